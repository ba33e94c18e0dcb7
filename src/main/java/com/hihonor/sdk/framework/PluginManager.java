/*
 * Installs a versioned plugin package from the app's gcjoint assets or from a downloaded update,
 * and loads it through PathClassLoaders. installPlugin compares the asset version, the installed
 * version and the update version, the last two read from SharedPreferences, and installs the
 * newest one. getOrCreateClassLoaderByPath then parses the package once per path and builds one
 * loader per package name and version code. It merges the package's resources and hands the new
 * loader to every registered proxy provider. The shared static state is the loader and
 * package-info caches, the proxy lists, and currentClassLoader, which holds the loader returned
 * most recently.
 */
package com.hihonor.sdk.framework;

import K5.a_2;
import K5.b_2;
import K5.d_2;

import L5.c_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.hihonor.appmarketjointsdk.androidx.annotation.Keep;
import com.hihonor.sdk.framework.activity.IPluginActivity;
import com.hihonor.sdk.framework.provider.PluginProxyProvider;
import com.hihonor.sdk.utils.SdkLogUtil;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Keep
public class PluginManager {

    public static final String PLUGIN_NAME = "hihonor_gcjointsdk.img";

    private static final String TAG = "PluginManager";

    /**
     * Each loader is stored twice, under packageName+versionCode and under the bare packageName,
     * so the bare key reveals whether some earlier version is already loaded.
     */
    private static final HashMap<String, ClassLoader> classLoaderMap = new HashMap<>();

    public static ClassLoader currentClassLoader;

    /**
     * Keyed by the package file path, so a path that is parsed once keeps returning that first
     * result.
     */
    public static final ConcurrentHashMap<String, PackageInfo> packageInfoMap = new ConcurrentHashMap<>();

    /**
     * Registered proxy activities; getPluginActivityList hands out this list itself, so changes
     * made by callers show up here.
     */
    private static final ArrayList<IPluginActivity> sInstances = new ArrayList<>();

    private static final ArrayList<PluginProxyProvider> contentProviderProxies =
            new ArrayList<>();

    /**
     * 添加代理activity
     * @param activity IPluginActivity
     */
    public static void add(IPluginActivity activity) {
        // No duplicate check; registering the same activity twice adds two entries, and each
        // remove call drops only the first one.
        sInstances.add(activity);
    }

    /**
     * 添加代理ContentProvider
     * @param proxy PluginProxyProvider
     */
    public static void add(PluginProxyProvider proxy) {
        // Only providers registered before a new loader is built get a real provider from it in
        // getOrCreateClassLoaderByPath.
        contentProviderProxies.add(proxy);
    }

    /**
     * Remove 代理activity
     * @param activity IPluginActivity
     */
    public static void remove(IPluginActivity activity) {
        sInstances.remove(activity);
    }

    /**
     * 加载apk资源
     * @param context 上下文
     */
    public static void loadApkResource(Context context, String apkPath) {
        // Unlike loadResource, failures from c_2.a propagate to the caller here.
        c_2.a(context, context.getResources(), apkPath);
    }

    /**
     * 加载插件的资源
     * @param context 上下文
     * @param pluginName 名字
     */
    public static void loadResource(Context context, String pluginName) {
        // Any Throwable from path lookup or resource merging is logged and swallowed, so the
        // caller cannot tell whether resources were added.
        try {
            String apkFilePath = b_2.b(context, pluginName);
            c_2.a(context, context.getResources(), apkFilePath);
        } catch (Throwable e) {
            SdkLogUtil.e(TAG, "loadResource exception:" + e.getMessage());
        }
    }

    /**
     * 加载插件的插件ClassLoader
     * @param context 上下文
     * @param pluginName 名字
     * @return ClassLoader
     * @throws Exception 异常
     */
    public static ClassLoader getClassLoader(Context context, String pluginName)
            throws Exception {
        // Resolves the plugin name to a path with b_2.b, then shares the path-keyed cache below.
        String apkFilePath = b_2.b(context, pluginName);
        return getOrCreateClassLoaderByPath(context, apkFilePath);
    }

    /**
     * 获取ClassLoader
     * @param context 上下文
     * @param apkFile 文件路径
     * @return ClassLoader
     * @throws Exception 异常
     */
    public static ClassLoader getOrCreateClassLoaderByPath(
            Context context, String apkFile) throws Exception {
        PackageInfo mPackageInfo = getOrCreatePkgInfo(context, apkFile);
        String packageName = mPackageInfo.packageName +
                mPackageInfo.versionCode;
        // A hit on the versioned key reuses the loader; a miss means this version has not been
        // loaded yet.
        ClassLoader classLoader = classLoaderMap.get(packageName);

        if (classLoader == null) {
            ClassLoader classLoader2 = classLoaderMap.get(
                    mPackageInfo.packageName);
            // A loader under the bare name means another version is loaded; the LayoutInflater
            // constructor cache is cleared so views inflated by class name are resolved again and
            // do not reuse constructors from the replaced loader.
            if (classLoader2 != null) {
                clearLayoutInflateCache();
                classLoaderMap.remove(mPackageInfo.packageName);
            }
            HashMap pluginInfo = b_2.a;
            // getDir creates the private "lib" directory if needed; getCanonicalPath may throw
            // IOException, which propagates through the throws clause.
            File dir = context.getDir("lib", Context.MODE_PRIVATE);
            String dexPath = apkFile;
            String optimizedDirectory = dir.getCanonicalPath();
            ClassLoader parent = context.getClassLoader();

            PathClassLoader newClassLoader = new PathClassLoader(dexPath, optimizedDirectory,
                    parent);
            classLoaderMap.put(packageName, newClassLoader);
            // The bare-name entry is overwritten so the next version change sees this loader as
            // the one to replace.
            classLoaderMap.put(mPackageInfo.packageName, newClassLoader);

            c_2.a(context, context.getResources(), apkFile);

            ApplicationInfo info = mPackageInfo.applicationInfo;
            // This changes the ApplicationInfo inside the cached PackageInfo, so later readers of
            // packageInfoMap see the file path as the source directory.
            info.sourceDir = apkFile;
            info.publicSourceDir = apkFile;

            for (PluginProxyProvider proxyProvider : contentProviderProxies) {
                proxyProvider.createAndActivateRealContentProvider(newClassLoader);
            }
            classLoader = newClassLoader;
        }
        // Set on cache hits as well, so it always names the loader from the latest call.
        currentClassLoader = classLoader;
        return classLoader;
    }

    /**
     * 获取或创建插件的PackageInfo
     * @param context 上下文
     * @param apkFile 文件路径
     * @return PackageInfo
     */
    public static PackageInfo getOrCreatePkgInfo(Context context,
            String apkFile) {
        ConcurrentHashMap<String, PackageInfo> hashMap = packageInfoMap;

        PackageInfo info = hashMap.get(apkFile);
        if (null == info) {
            // A null parse result throws instead of caching, so a failed path is parsed again on
            // the next call.
            PackageInfo tempInfo = a_2.b(context, apkFile, 1);
            if (null != tempInfo) {
                hashMap.put(apkFile, tempInfo);
                info = tempInfo;
            } else {
                throw new RuntimeException("Get Package Info Failed!");
            }
        }

        return info;
    }

    public static List<IPluginActivity> getPluginActivityList() {
        return sInstances;
    }

    /**
     * 安装插件, 将assets下的img文件安装成apk
     * @param context 上下文
     * @param pluginName 插件名称， different plugin means its own so
     * @param assetName 文件名称，非必传参数
     * @param isRead 读取标识
     * @return 返回类型  0:fail 1:alreadyInstalled 2:successfully
     */
    public static synchronized int installPlugin(Context context, String pluginName,
            String assetName,
            boolean isRead) {
        // Start time, used only for the elapsed-time log at the end.
        long period = System.currentTimeMillis();
        Pattern compile = b_2.c(pluginName);
        String str = null;
        String assetVersion = null;
        String[] strArr = null;
        // A named asset is used only if it opens under gcjoint/; if it is missing, the code falls
        // back to scanning the whole directory.
        if (!TextUtils.isEmpty(assetName)) {
            // 仅用于确认指定的文件存在
            try (InputStream assetInputStream =
                         context.getAssets().open("gcjoint" + File.separator + assetName)) {
                strArr = new String[1];
                strArr[0] = assetName;
            } catch (IOException e) {
                SdkLogUtil.e("PluginLoader", "installPlugin exception:" + e.getMessage());
            }
        }
        if (strArr == null) {
            try {
                strArr = context.getAssets().list("gcjoint");
            } catch (IOException e2) {
                SdkLogUtil.e("PluginLoader", "installPlugin error 2 " + e2.getMessage());
            }
        }
        if (strArr != null) {
            int length = strArr.length;
            for (int index = 0; index < length; index++) {
                String file = strArr[index];
                Matcher matcher = compile.matcher(file);
                // The first name in array order that matches the plugin's pattern wins; group 0 is
                // the full file name and group 2 its version text, which parseInt rejects unless
                // it is a decimal integer.
                if (matcher.matches()) {
                    str = matcher.group(0);
                    assetVersion = matcher.group(2);
                    break;
                }
            }
        }
        int assetApkVersion;

        // Integer.MIN_VALUE marks "nothing installed"; it is below every real version, so any
        // found version compares as newer.
        int verOfPlugin = ((SharedPreferences) d_2.p(context).b)
                .getInt("cur_version_of_" + pluginName, Integer.MIN_VALUE);
        if (assetVersion != null) {
            assetApkVersion = Integer.parseInt(assetVersion);
        } else if (Integer.MIN_VALUE == verOfPlugin) {
            throw new RuntimeException("请检查 apk assets/nearme目录下是否正确放置了oppo_game_service_xxx.so包。");
        } else {
            assetApkVersion = Integer.MIN_VALUE;
        }
        int installResult = 2;

        int verOfPlugin2 = ((SharedPreferences) d_2.p(context).b)
                .getInt("update_version_of_" + pluginName, Integer.MIN_VALUE);
        String apkPath = b_2.e(context, verOfPlugin2, pluginName);
        // An update whose file is gone is treated as absent; an empty path leaves the stored
        // update version as it is.
        if (!TextUtils.isEmpty(apkPath) && !new File(apkPath).exists()) {
            verOfPlugin2 = Integer.MIN_VALUE;
        }
        // For example, with installed 3, asset 5 and update 4, the condition holds, and because 5
        // is not below 4 the asset branch installs version 5.
        if (verOfPlugin2 > verOfPlugin || assetApkVersion > verOfPlugin) {
            boolean installResult2;
            boolean keepCurrent = false;
            // The update file is preferred only when its stored version is strictly above the
            // asset version; on a tie the asset branch is taken.
            if (assetApkVersion < verOfPlugin2) {
                SdkLogUtil.d("PluginLoader",
                        "installPlugin from update curVersion = " + verOfPlugin + " updateVersion = "
                                + verOfPlugin2);
                String pluginApkPath = b_2.e(context, verOfPlugin2, pluginName);
                File update = new File(pluginApkPath);
                if (update.exists()) {
                    try {
                        // Reads the real versions of the installed file and the update file; -1 on
                        // either side forces the install rather than risk keeping an unknown file.
                        int version = a_2.a(context, b_2.a(context, verOfPlugin, pluginName));
                        int version2 = a_2.a(context, pluginApkPath);
                        if (-1 == version ||
                                -1 == version2 ||
                                version2 > version) {
                            installResult2 =
                                    K5.c_2.l(context, b_2.a(context, verOfPlugin2, pluginName),
                                            pluginApkPath, pluginName, verOfPlugin2, true);
                        } else {
                            // 已安装版本不低于更新包版本，无需重新安装
                            installResult2 = true;
                            // Nothing was replaced, so the installed file must not be deleted
                            // below.
                            keepCurrent = true;
                        }
                    } catch (IOException e3) {
                        SdkLogUtil.e("PluginLoader", "updatePlugin exception:" + e3.getMessage());
                        installResult2 = false;
                    }
                } else {
                    installResult2 = false;
                }
            } else {
                SdkLogUtil.d("PluginLoader",
                        "installPlugin from assert curVersion = " + verOfPlugin +
                                " assertVersion = " + assetApkVersion);
                // An asset install needs a matched file name; reaching here without one means only
                // the update version was newer and its branch was not taken.
                if (!TextUtils.isEmpty(str)) {
                    installResult2 = K5.c_2.k(context, str, pluginName, verOfPlugin, assetApkVersion,
                            isRead);
                } else {
                    throw new RuntimeException(
                            "make sure there is ${pluginName}_xxx.img in assets/gcjoint");
                }
            }
            if (installResult2) {
                // After a successful replacement the old version's file is removed, unless nothing
                // was installed before or the current file was kept.
                if (!(Integer.MIN_VALUE == verOfPlugin) && !keepCurrent) {
                    try {
                        new File(b_2.a(context, verOfPlugin, pluginName)).delete();
                    } catch (IOException e4) {
                        SdkLogUtil.e("PluginLoader", "delete exception:" + e4.getMessage());
                    }
                }
            } else {
                installResult = 0;
            }
        } else {
            SdkLogUtil.d("PluginLoader",
                    "installPlugin already installed curVersion = " + verOfPlugin);
            // Neither candidate is newer than the installed version, so the method installs
            // nothing and reports "already installed".
            installResult = 1;
        }
        SdkLogUtil.d("PluginLoader",
                "installPlugin status = " + installResult + " time cost is = "
                        + (System.currentTimeMillis() - period));
        return installResult;
    }

    /**
     * 清理布局
     * @return 是否清理成功，true表示成功，false表示失败
     */
    @SuppressLint("SoonBlockedPrivateApi")
    private static boolean clearLayoutInflateCache() {
        try {
            // Reads the private static constructor cache by reflection; any failure, such as the
            // field being absent, is logged and reported as false.
            Field declaredConstructors = LayoutInflater.class.getDeclaredField(
                    "sConstructorMap");
            declaredConstructors.setAccessible(true);
            ((HashMap) declaredConstructors.get(null)).clear();
            return true;
        } catch (Exception e) {
            SdkLogUtil.e(TAG, "clearLayoutInflateCache exception:" + e.getMessage());
            return false;
        }
    }
}
