package unnamed;

import java.io.File;

import org.telegram.messenger.ApplicationLoader;

/**
 * The folder the app writes files into that it hands to other apps (the exported settings file).
 * It is known only once asked for; the folder lies in the app's cache, which the app's file
 * provider serves.
 */
public final class AppStorage {

    private static volatile AppStorage instance;

    public volatile File configDirectory;

    public static AppStorage getInstance() {
        AppStorage local = instance;
        if (local == null) {
            synchronized (AppStorage.class) {
                local = instance;
                if (local == null) {
                    instance = local = new AppStorage();
                }
            }
        }
        return local;
    }

    /** Creates the folder and, once it is there, runs onReady. */
    public void requestDirectory(Runnable onReady) {
        File dir = new File(ApplicationLoader.applicationContext.getCacheDir(), "config");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        configDirectory = dir;
        onReady.run();
    }
}
