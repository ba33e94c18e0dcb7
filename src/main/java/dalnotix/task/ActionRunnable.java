/*
 * Runs one numbered SDK task, chosen by its action code, either on a worker thread through run()
 * or inline through executeSync(), which also returns whether the task succeeded. Most codes are
 * handed on to StatsConfig, DataFiles, SystemInfo, NativeLogScanner, FileUtil or AsyncDispatcher,
 * and the arguments in args are passed along unchanged. A few tasks are done here: the upgrade
 * check and data reset, the stats snapshot, crash and stat-file upload and merge, keyword counting
 * in native logs, and reading and writing the four-number version record. State is shared through
 * static fields of those classes, so several tasks take the same locks used elsewhere.
 */
package dalnotix.task;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.camera.camera2.internal.T_2;

import com.uc.dalnotix.JNIBridge;

import common.SdkEnv;
import config.SdkConfig;
import core.NativeLogScanner;
import core.StatsConfig;
import core.SystemInfo;
import core.UpdateInfo;
import core.VersionInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Immutable once built: the action code and argument array are fixed at construction and are only
 * read afterwards, so the object can be queued and run on another thread.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Task code that selects the branch in run() or executeSync(); codes with no branch are logged
     * as unknown.
     */
    public final int action;
    /**
     * Positional arguments for the task, or null from the one-argument constructor; the sync file
     * and log tasks index into it directly, so they need an array whose slots hold the expected
     * types.
     */
    public final Object[] args;

    /**
     * For tasks that take no arguments; args stays null.
     */
    public ActionRunnable(int action) {
        this.action = action;
        this.args = null;
    }

    /**
     * The array is stored as given, so the caller should not change it before the task runs.
     */
    public ActionRunnable(int action, Object[] args) {
        this.action = action;
        this.args = args;
    }

    /**
     * Walks the code through nested checks: 10 goes to AsyncDispatcher, 500, 700 and 800 run their
     * own work, 201 and 202 run the update blocks, and 100–104, 301–303, 401–403 and 405–416 are
     * handed to their owning class; anything else, 404 included, only logs a warning.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        if (action != 10) {
            if (action != 500) {
                if (action != 700) {
                    if (action != 800) {
                        if (action != 201 && action != 202) {
                            switch (action) {
                                case 100:
                                case 101:
                                case 102:
                                case 103:
                                case 104:
                                    // Codes 100 to 104 are handled entirely by StatsConfig.
                                    StatsConfig.handleAction(action);
                                    return;
                                default:
                                    switch (action) {
                                        case 301:
                                        case 302:
                                        case 303:
                                            // Codes 301 to 303 go to DataFiles together with the
                                            // arguments.
                                            DataFiles.handleAction(action, this.args);
                                            return;
                                        default:
                                            switch (action) {
                                                case 401:
                                                case 402:
                                                case 403:
                                                    // Codes 401 to 403 leave the switch here and reach
                                                    // the SystemInfo call after it, giving them the same
                                                    // handling as 405 to 416.
                                                    break;
                                                default:
                                                    switch (action) {
                                                        case 405:
                                                        case 406:
                                                        case 407:
                                                        case 408:
                                                        case 409:
                                                        case 410:
                                                        case 411:
                                                        case 412:
                                                        case 413:
                                                        case 414:
                                                        case 415:
                                                        case 416:
                                                            SystemInfo.handleAction(action, this.args);
                                                            return;
                                                        default:
                                                            // Reaches this point for any code outside the listed
                                                            // ranges, for example 404 or 417; the task does
                                                            // nothing but log.
                                                            SdkEnv.warn("dalnotix", "Unknown async runnable: " + toString());
                                                            return;
                                                    }
                                            }
                                            SystemInfo.handleAction(action, this.args);
                                            return;
                                    }
                            }
                        }
                        String updateTag = UpdateInfo.tag;
                        if (action != 201) {
                            if (action == 202) {
                                // Code 202, the upgrade check: compares the running build, written
                                // as versionName/subVersion/buildSeq, with the value saved in the
                                // "ver" file in the data directory.
                                UpdateInfo.load();
                                Locale locale = Locale.US;
                                String version = SdkEnv.versionName() + "/" + SdkEnv.subVersion() + "/" + SdkEnv.buildSeq();
                                // The saved version is read from disk only once per process, and
                                // versionLoaded keeps it cached for later runs.
                                if (!UpdateInfo.versionLoaded) {
                                    if (StatsConfig.versionFilePath == null) {
                                        StatsConfig.versionFilePath = SdkEnv.dataDir() + "ver";
                                    }
                                    String savedVersion = UpdateInfo.lastVersion = TextFiles.read(StatsConfig.versionFilePath);
                                    UpdateInfo.versionLoaded = true;
                                    // A missing or unreadable file leaves an empty string, so the
                                    // first run after install counts as a new version.
                                    if (savedVersion == null) {
                                        UpdateInfo.lastVersion = "";
                                    }
                                }
                                // The previous version is passed to native code only after the
                                // native side reports it is ready.
                                if (StatsConfig.nativeReady) {
                                    JNIBridge.b(128, UpdateInfo.lastVersion);
                                }
                                boolean isNewVersion = !version.equals(UpdateInfo.lastVersion);
                                // The file is updated to the running build whenever they differ,
                                // so the next start compares against the new value whether or not
                                // a reset happens.
                                if (isNewVersion) {
                                    if (StatsConfig.versionFilePath == null) {
                                        StatsConfig.versionFilePath = SdkEnv.dataDir() + "ver";
                                    }
                                    TextFiles.write(StatsConfig.versionFilePath, version);
                                }
                                // A reset takes place only when the version changed and the config
                                // asks for it; it deletes stats, clears every exit flag and
                                // removes the matching files, so the reports of the new build
                                // start empty.
                                if (isNewVersion && SdkEnv.config.resetOnUpgrade) {
                                    SdkEnv.info("Is new version ('" + UpdateInfo.lastVersion + "' -> '" + version
                                            + "'), deleting old stats data!");
                                    StatsConfig.deleteStats(SdkEnv.dataDir());
                                    StatsConfig.newVersion = true;
                                    StatsConfig.lastExitAbnormal = false;
                                    StatsConfig.lastExitAbnormalForeground = false;
                                    StatsConfig.lastExitChecked = false;
                                    StatsConfig.exitCauseFirst = false;
                                    StatsConfig.exitCauseSecond = false;
                                    StatsConfig.exitCauseThird = false;
                                    // Files removed when the version changes: matched by suffix or by exact name.
                                    String[] suffixes = {".st", ".wa", ".callback", ".ctn", ".ctj", ".cta", ".signal"};
                                    String[] names = {"up", "authu", "statu", "poli"};
                                    // listFiles returns null if the directory is missing or cannot
                                    // be read, and then no file is removed.
                                    File[] files = new File(SdkEnv.dataDir()).listFiles();
                                    if (files != null) {
                                        for (File file : files) {
                                            String name = file.getName();
                                            boolean matches = false;
                                            for (String suffix : suffixes) {
                                                if (name.endsWith(suffix)) {
                                                    matches = true;
                                                    break;
                                                }
                                            }
                                            if (!matches) {
                                                for (String fixedName : names) {
                                                    if (name.equals(fixedName)) {
                                                        matches = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            // A file is deleted if its name ends with one of the
                                            // suffixes or equals one of the fixed names; for
                                            // example "a.st" and "up" are deleted, but "up.bak" is
                                            // kept.
                                            if (!matches) {
                                                continue;
                                            }
                                            SdkEnv.info("delete file: " + file.getPath());
                                            FileUtil.deleteFile(file);
                                        }
                                    }
                                    // The cleared flags are saved after the files are gone, so a
                                    // crash in between cannot bring back the old state.
                                    StatsConfig.saveState();
                                }
                            }
                        } else {
                            // Code 201: the native command runs only if native code is ready and
                            // the info feature is on, but the elapsed time is logged and onUpdated
                            // is called either way.
                            SdkEnv.info("Begin update info ...");
                            long currentTimeMillis = System.currentTimeMillis();
                            if (StatsConfig.nativeReady && UpdateInfo.infoEnabled) {
                                SdkConfig config = SdkEnv.config;
                                JNIBridge.nativeCmd(11, config.infoName, String.valueOf(config.infoValue), null);
                            }
                            SdkEnv.info("Update info took " + (System.currentTimeMillis() - currentTimeMillis) + " ms");
                            UpdateInfo.onUpdated();
                        }
                        return;
                    }
                    if (action != 800) {
                        Context context = FileUtil.context;
                    } else {
                        // Code 800 runs FileUtil maintenance.
                        FileUtil.runMaintenance();
                    }
                    return;
                }
                if (action != 700) {
                    HashMap processCounts = NativeLogScanner.processCounts;
                } else {
                    // Code 700 scans native logs; the per-process counts it fills are also updated
                    // by sync task 752.
                    NativeLogScanner.scanLogs();
                }
                return;
            }
            if (action != 500) {
                boolean enabled = StatsCollector.enabled;
            } else {
                // Code 500 takes a snapshot of the stats while holding StatsCollector.lock, so
                // pending cannot be replaced by another thread between the collect call and the
                // submit call.
                synchronized (StatsCollector.lock) {
                    // pending is cleared first, so an empty result from collect is not confused
                    // with data left over from an earlier run.
                    StatsCollector.pending = null;
                    // The flag passed to collect is true when the app is not in the foreground.
                    StatsCollector.collect(!StatsConfig.isForeground());
                    // The snapshot is sent to DataFiles only when it has content.
                    if (FileUtil.hasContent(StatsCollector.pending)) {
                        DataFiles.submit(StatsCollector.pending);
                    }
                }
            }
            return;
        }
        // Code 10 is forwarded to AsyncDispatcher with its arguments.
        AsyncDispatcher.dispatch(action, this.args);
    }

    @Override // java.lang.Object
    public final String toString() {
        return super.toString() + "@action_" + this.action;
    }

    /**
     * Runs the task on the calling thread and reports the outcome: 451/452 read or write the
     * version record, 351–354 handle crash and stat files, and 751–753 handle native logs; any
     * other code logs a warning and returns false.
     */
    public final boolean executeSync() {
        int action = this.action;
        if (action != 451 && action != 452) {
            switch (action) {
                case 351:
                case 352:
                case 353:
                case 354:
                    Object[] args = this.args;
                    Object prefix = DataFiles.prefix;
                    // Code 351 uploads a crash-report file. args holds the path and an integer
                    // type: type 1 adds exit details and may run only once per process, type 2 and
                    // type 3 add fixed fields, and type 4 uploads only the items already in the
                    // file.
                    if (action == 351) {
                        String path = (String) args[0];
                        int type = (Integer) args[1];
                        // When type is 1 and a report was already saved, the method returns false
                        // without reading anything.
                        if (type != 1 || !DataFiles.crashStatsSaved) {
                            // For type 1 the assignment sets crashStatsSaved to true and evaluates
                            // to true, so the flag is claimed before the upload and a second type
                            // 1 call is turned away.
                            if (type != 1 || (DataFiles.crashStatsSaved = true)) {
                                File file = new File(path);
                                // Items already in the file come first; the new record is then put
                                // at index 0, so it leads the upload.
                                ArrayList items = DataFiles.readItems(file, 100, "crp");
                                if (type != 4) {
                                    MessageAdapter messageAdapter = new MessageAdapter("crp", false, false);
                                    if (type == 1) {
                                        messageAdapter.put("et", String.valueOf(StatsConfig.exitType()));
                                        StatsConfig.ensureLoaded();
                                        boolean causeFirst = StatsConfig.exitCauseFirst;
                                        StatsConfig.ensureLoaded();
                                        boolean causeSecond = StatsConfig.exitCauseSecond;
                                        StatsConfig.ensureLoaded();
                                        boolean causeThird = StatsConfig.exitCauseThird;
                                        StatsConfig.ensureLoaded();
                                        int exitCode;
                                        // Exit codes: a foreground abnormal exit gives 12, 14 or
                                        // 16 for the first matching cause, or 98 when none is set;
                                        // a background abnormal exit gives 11, 13, 15 or 97; a
                                        // normal exit gives 1. For example, an abnormal background
                                        // exit with only the second cause set gives 13.
                                        if (StatsConfig.lastExitAbnormalForeground) {
                                            if (causeFirst) {
                                                exitCode = 12;
                                            } else if (causeSecond) {
                                                exitCode = 14;
                                            } else {
                                                exitCode = causeThird ? 16 : 98;
                                            }
                                        } else {
                                            StatsConfig.ensureLoaded();
                                            if (StatsConfig.lastExitAbnormal) {
                                                if (causeFirst) {
                                                    exitCode = 11;
                                                } else if (causeSecond) {
                                                    exitCode = 13;
                                                } else if (causeThird) {
                                                    exitCode = 15;
                                                } else {
                                                    exitCode = 97;
                                                }
                                            } else {
                                                exitCode = 1;
                                            }
                                        }
                                        messageAdapter.put("ete", String.valueOf(exitCode));
                                    } else if (type == 3) {
                                        messageAdapter.put("et", "1");
                                        messageAdapter.put("ete", "1");
                                    } else if (type == 2) {
                                        messageAdapter.put("hpv", "1");
                                    }
                                    messageAdapter.put("prc", SystemInfo.processName());
                                    messageAdapter.put("imp", StatsConfig.isForeground() ? "1" : "0");
                                    DataFiles.fillCommon(messageAdapter);
                                    items.add(0, messageAdapter);
                                }
                                // If nothing is left to send, the file is not touched and the
                                // method still returns true.
                                if (!items.isEmpty()) {
                                    StringBuilder content = DataFiles.buildContent(items, true, false);
                                    boolean uploaded = DataFiles.upload(SystemInfo.uploadUrl, content.toString());
                                    // The file is emptied before the result is checked, so a
                                    // successful upload is not sent again, and a failed upload
                                    // writes the items back in their other format to retry later.
                                    FileUtil.writeText(file, "");
                                    if (!uploaded) {
                                        FileUtil.writeText(file, DataFiles.buildContent(items, false, true).toString());
                                    }
                                }
                                // Returns true once an upload was tried, whether or not it
                                // succeeded.
                                return true;
                            }
                        }
                        return false;
                    }
                    // Code 353 counts one stat event for a process and type in the stats file;
                    // code 354 uploads that file.
                    if (action != 352) {
                        if (action == 353) {
                            String process = (String) args[0];
                            String statType = (String) args[1];
                            boolean limited = (Boolean) args[2];
                            boolean syncUpload = (Boolean) args[3];
                            String statsPath = DataFiles.statsFilePath();
                            File statsFile = new File(statsPath);
                            ArrayList items = DataFiles.readItems(statsFile, 30, "cst");
                            // The key to match comes from T_2.p and is compared with each item's
                            // prc and typ joined together, with a missing field counted as an
                            // empty string.
                            String wantedKey = T_2.p(process, statType);
                            MessageAdapter found = null;
                            Iterator it = items.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                MessageAdapter item = (MessageAdapter) it.next();
                                String itemProcess = (String) item.fields.get("prc");
                                if (itemProcess == null) {
                                    itemProcess = "";
                                }
                                String itemType = (String) item.fields.get("typ");
                                if (itemType == null) {
                                    itemType = "";
                                }
                                if (wantedKey.equals(itemProcess.concat(itemType))) {
                                    found = item;
                                    break;
                                }
                            }
                            // If no item matches, a new one is created with the common fields and
                            // added to the end, and then it is counted like a match.
                            if (found == null) {
                                found = new MessageAdapter("cst", false, true);
                                found.put("prc", process);
                                found.put("typ", statType);
                                DataFiles.fillCommon(found);
                                items.add(found);
                            }
                            // cnt is always increased by 1, while lim and syu increase only when
                            // their flags are set, so for one item lim and syu never exceed cnt.
                            found.add("cnt", 1L);
                            if (limited) {
                                found.add("lim", 1L);
                            }
                            if (syncUpload) {
                                found.add("syu", 1L);
                            }
                            // The whole list is rewritten, and the result is that of the file
                            // write.
                            return FileUtil.writeText(statsFile, DataFiles.buildContent(items, false, false).toString());
                        } else if (action != 354) {
                            return false;
                        } else {
                            String path = (String) args[0];
                            File file = new File(path);
                            ArrayList items = DataFiles.readItems(file, 30, "cst");
                            StringBuilder content = DataFiles.buildContent(items, true, false);
                            boolean uploaded = DataFiles.upload(SystemInfo.uploadUrl, content.toString());
                            // The file is cleared only after a successful upload, so items that
                            // failed to send stay in the file for the next attempt; the upload
                            // result is returned.
                            if (uploaded) {
                                FileUtil.writeText(file, "");
                            }
                            return uploaded;
                        }
                    }
                    // Code 352 merges the stats in a file into DataFiles.mergedStats, one entry
                    // per process, then uploads all merged entries.
                    String path = (String) args[0];
                    File file = new File(path);
                    ArrayList items = DataFiles.readItems(file, 30, "cst");
                    HashMap merged = DataFiles.mergedStats;
                    for (Object entry : items) {
                        MessageAdapter stat = (MessageAdapter) entry;
                        String process = (String) stat.fields.get("prc");
                        // Items with no process name are skipped, because the process name is the
                        // merge key.
                        if (FileUtil.isEmpty(process)) {
                            continue;
                        }
                        MessageAdapter existing = (MessageAdapter) merged.get(process);
                        if (existing != null) {
                            // An existing entry marked as not mergeable keeps its values, and the
                            // new item is dropped after the error is logged.
                            if (!existing.mergeable) {
                                Locale locale = Locale.US;
                                SdkEnv.error("WaItem '" + existing.name + "' is not mergable!", null);
                            } else {
                                for (String key : (Set<String>) stat.fields.keySet()) {
                                    // Keys starting with "c_" are overwritten by the latest value
                                    // rather than added up.
                                    if (key.startsWith("c_")) {
                                        existing.put(key, (String) stat.fields.get(key));
                                    } else {
                                        // Other keys are parsed as numbers: values below 100 are
                                        // added to the stored one, so a stored cnt of 5 and an
                                        // incoming 3 give 8, values of 100 or more are ignored,
                                        // and 0 overwrites with the raw string.
                                        long n = FileUtil.parseLong((String) stat.fields.get(key));
                                        if (n != 0) {
                                            if (n < 100) {
                                                existing.add(key, n);
                                            }
                                        } else {
                                            existing.put(key, (String) stat.fields.get(key));
                                        }
                                    }
                                }
                            }
                        } else {
                            // The first item seen for a process becomes the merged entry itself;
                            // it is not copied, so later merges change that same object.
                            merged.put(process, stat);
                        }
                    }
                    StringBuilder content = DataFiles.buildContent(merged.values(), true, false);
                    boolean saved = DataFiles.upload(SystemInfo.uploadUrl, content.toString());
                    // The file is emptied before the upload result is checked; on failure the
                    // merged data is written back to it.
                    FileUtil.writeText(file, "");
                    if (!saved) {
                        saved = FileUtil.writeText(file, DataFiles.buildContent(merged.values(), false, true).toString());
                    }
                    // If neither the upload nor the rewrite worked, mergedStats is kept so the
                    // data can be sent on a later call; the method returns true in every case.
                    if (!saved) {
                        return true;
                    }
                    // After the upload or the rewrite succeeds, the map is emptied so those
                    // entries are not merged or sent again.
                    merged.clear();
                    return true;
                default:
                    switch (action) {
                        case 751:
                        case 752:
                        case 753:
                            Object[] scanArgs = this.args;
                            HashMap processCounts = NativeLogScanner.processCounts;
                            if (action == 751) {
                                // Code 751: the result comes from NativeLogScanner.checkLimit with
                                // the two integer arguments.
                                return NativeLogScanner.checkLimit((Integer) scanArgs[0], (Integer) scanArgs[1]);
                            }
                            if (action != 752) {
                                if (action == 753) {
                                    // Code 753 deletes the log file at the given path and returns
                                    // true if it existed, even if the delete itself fails; a
                                    // missing file gives false.
                                    String path2 = (String) scanArgs[0];
                                    File logFile = new File(path2);
                                    if (logFile.exists()) {
                                        logFile.delete();
                                        return true;
                                    }
                                }
                                return false;
                            } else {
                                String path2 = (String) scanArgs[0];
                                // Code 752: the keyword list is loaded first, then locked for the
                                // whole scan so it cannot change while the buffer is being matched
                                // and edited.
                                NativeLogScanner.ensureLoaded();
                                synchronized (NativeLogScanner.keywords) {
                                    File logFile = new File(path2);
                                    StringBuffer buffer = NativeLogScanner.readLog(logFile);
                                    Context context = FileUtil.context;
                                    // An unreadable or empty log gives false without any change.
                                    if (buffer != null && buffer.length() != 0) {
                                        // The process name is the text between the first "[" and
                                        // the next "]"; for example, a log starting with
                                        // "[com.app:svc] crash" gives "com.app:svc". If either
                                        // bracket is missing, the method logs an error and returns
                                        // false.
                                        int indexOf = buffer.indexOf("[");
                                        if (indexOf < 0) {
                                            SdkEnv.error("Can not found process name start!", null);
                                            return false;
                                        }
                                        int nameStart = indexOf + 1;
                                        int nameEnd = buffer.indexOf("]", nameStart);
                                        if (nameEnd < 0) {
                                            SdkEnv.error("Can not found process name end!", null);
                                            return false;
                                        }
                                        String processName = buffer.substring(nameStart, nameEnd);
                                        boolean changed = false;
                                        int index = 0;
                                        try {
                                            while (true) {
                                                SparseArray keywords = NativeLogScanner.keywords;
                                                // The loop ends here and returns true after every
                                                // keyword was tried; the finally block still saves
                                                // the buffer if it changed.
                                                if (index >= keywords.size()) {
                                                    return true;
                                                }
                                                int keyAt = keywords.keyAt(index);
                                                String keyword = (String) keywords.get(keyAt);
                                                // Each keyword is counted across the whole buffer; a
                                                // count of zero leaves the buffer and all counters
                                                // unchanged.
                                                int count = NativeLogScanner.countMatches(keyword, buffer);
                                                if (count > 0) {
                                                    // Each count is recorded through DataFiles and also
                                                    // added to the in-memory counts of the process.
                                                    DataFiles.recordLogCount(processName, keyAt, count);
                                                    HashMap counts = NativeLogScanner.processCounts;
                                                    // processCounts is shared with other users of the
                                                    // scanner, so the read, add and put on it run as one
                                                    // step under its own lock.
                                                    synchronized (counts) {
                                                        SparseIntArray sparseIntArray = (SparseIntArray) counts.get(processName);
                                                        if (sparseIntArray == null) {
                                                            sparseIntArray = new SparseIntArray();
                                                            counts.put(processName, sparseIntArray);
                                                        }
                                                        // Counts add up between scans; for example, 2
                                                        // matches already stored and 3 new ones give 5 under
                                                        // that keyword's key.
                                                        sparseIntArray.put(keyAt, sparseIntArray.get(keyAt, 0) + count);
                                                    }
                                                    // Matched text is removed from the buffer so that
                                                    // the rewritten log does not count the same entries
                                                    // again on the next scan.
                                                    NativeLogScanner.removeMatches(buffer, keyword, 0);
                                                    changed = true;
                                                }
                                                index++;
                                            }
                                        } finally {
                                            // Write the log back once matched entries were removed from it.
                                            if (changed) {
                                                NativeLogScanner.writeLog(logFile, buffer);
                                            }
                                        }
                                    }
                                }
                                // Reached only when the log was null or empty.
                                return false;
                            }
                        default:
                            // Any code outside the sync ranges gets this warning and a false
                            // result.
                            SdkEnv.warn("dalnotix", "Unknown sync runnable: " + toString());
                            return false;
                    }
            }
        } else {
            // Codes 451 and 452 read and write a version record at args[0] into or from the
            // VersionInfo at args[1], as text of the form "timestamp total count level".
            Object[] versionArgs = this.args;
            AtomicBoolean initialized = SystemInfo.initialized;
            if (action == 451) {
                String path = (String) versionArgs[0];
                VersionInfo versionInfo = (VersionInfo) versionArgs[1];
                // At most 64 characters are read; a null result, such as from a missing file, is
                // the only case that returns false.
                String content = FileUtil.readText(new File(path), 64, false);
                if (content == null) {
                    return false;
                }
                try {
                    // The first four whitespace-separated integers are taken; an example "5000 300
                    // 2 1" would give timestamp 5000, total 300, count 2 and level 1.
                    Matcher matcher = Pattern.compile("(\\d+)\\s+(\\d+)\\s+(\\d+)\\s+(\\d+)").matcher(content);
                    if (matcher.find()) {
                        long parseLong = Long.parseLong(matcher.group(1));
                        // Only values saved within the last day are taken over.
                        if (System.currentTimeMillis() - parseLong < 86400000L) {
                            // Fields are copied only when the timestamp is fresh, so a stale or
                            // unmatched record leaves versionInfo as it was and still returns
                            // true.
                            versionInfo.total = Long.parseLong(matcher.group(2));
                            versionInfo.count = Integer.parseInt(matcher.group(3));
                            versionInfo.level = Integer.parseInt(matcher.group(4));
                            versionInfo.timestamp = parseLong;
                        }
                    }
                } catch (Throwable th) {
                    // A number too large for its type raises an error that is logged here; fields
                    // set before the failure keep their new values.
                    FileUtil.logError(false, th);
                }
                return true;
            } else if (action != 452) {
                return false;
            } else {
                String path = (String) versionArgs[0];
                VersionInfo versionInfo = (VersionInfo) versionArgs[1];
                Locale locale = Locale.US;
                // Writes the same four numbers, separated by single spaces, in the order the regex
                // of code 451 reads them back.
                StringBuilder sb = new StringBuilder();
                sb.append(versionInfo.timestamp);
                sb.append(" ");
                sb.append(versionInfo.total);
                sb.append(" ");
                sb.append(versionInfo.count);
                sb.append(" ");
                sb.append(versionInfo.level);
                String line = sb.toString();
                File file = new File(path);
                // The text is digits, spaces and possibly a minus sign, so the default charset
                // from getBytes does not change it; the result is that of the file write.
                return FileUtil.writeBytes(file, line.getBytes());
            }
        }
    }
}
