package app.multidex;

import java.io.File;
import java.util.ArrayList;

public abstract class MultiDexInstaller {
    public static final ArrayList<File> dexFiles = new ArrayList<>();
    public static final ArrayList<String> loadedPaths = new ArrayList<>();

    /**
     * Paths seen before are skipped, yet the whole accumulated dexFiles list is passed on each
     * call; failures are printed and rethrown as a RuntimeException.
     */
    public static void install(ClassLoader classLoader, ArrayList<String> paths, File optDir){
        try {
            for (String path:paths){
                File file = new File(path);
                if (!loadedPaths.contains(path)){
                    loadedPaths.add(path);
                    dexFiles.add(file);
                }
            }
            LoginCallback.installDexFiles(classLoader,dexFiles,optDir);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Dex installation failed", e);
        }
    }
}
