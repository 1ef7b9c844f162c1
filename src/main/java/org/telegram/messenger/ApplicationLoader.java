package org.telegram.messenger;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;

import org.telegram.ui.ActionBar.PlusSettings;

/**
 * The program's Application: it keeps the application context and the main-thread handler that the
 * rest of the code reads statically, and the connectivity state, read again each time it is asked for.
 */
public class ApplicationLoader extends Application {

    public static ApplicationLoader applicationLoader;
    public static volatile Context applicationContext;
    public static volatile Handler applicationHandler;
    public static volatile ConnectivityManager connectivityManager;
    public static volatile NetworkInfo activeNetworkInfo;
    public static volatile boolean applicationInited;
    public static volatile boolean appPaused = true;
    public static volatile boolean screenOn = true;
    public static volatile long startTime;
    /** Set when the recovery screen starts (it stays set), so code reached from it can tell the app is in safe mode. */
    public static volatile boolean safeMode;

    @Override
    public void onCreate() {
        applicationLoader = this;
        super.onCreate();
        startTime = SystemClock.elapsedRealtime();
        if (applicationContext == null) {
            applicationContext = getApplicationContext();
        }
        applicationHandler = new Handler(applicationContext.getMainLooper());
        BuildVars.LOGS_ENABLED = applicationContext.getSharedPreferences("systemConfig", MODE_PRIVATE).getBoolean("logsEnabled", BuildVars.LOGS_ENABLED);
    }

    /** Work that waits until something first needs the application: the settings and the connectivity manager. */
    public static void ensureInitialized() {
        if (applicationInited) {
            return;
        }
        synchronized (ApplicationLoader.class) {
            if (applicationInited) {
                return;
            }
            SharedConfig.loadConfig();
            PlusSettings.loadPlusSettings();
            try {
                connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (Exception ignore) {
            }
            applicationInited = true;
        }
    }

    /** Makes sure the folder that the app's file provider hands files out of exists before a file is shared. */
    public static void prepareFileSharing() {
        applicationContext.getCacheDir().mkdirs();
    }

    public static Context getAppContext() {
        return applicationContext;
    }

    public static File getFilesDirectory() {
        File dir = applicationContext.getFilesDir();
        if (dir == null) {
            dir = new File(applicationContext.getApplicationInfo().dataDir, "files");
        }
        dir.mkdirs();
        return dir;
    }

    /** The network the device is on now; the last one known when the system can't be asked. */
    private static NetworkInfo currentNetworkInfo() {
        ensureInitialized();
        try {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception ignore) {
        }
        return activeNetworkInfo;
    }

    public static boolean isNetworkOnline() {
        NetworkInfo info = currentNetworkInfo();
        return info != null && (info.isConnectedOrConnecting() || info.isAvailable());
    }

    public static boolean isConnectedToWiFi() {
        NetworkInfo info = currentNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
    }

    /**
     * Whether an updated language model is stamped as the default identifier; this build has no
     * identifier of its own to prefer over the model.
     */
    public static boolean shouldUseDefaultLid() {
        return false;
    }

    /** Whether this build is the one distributed through the Huawei store. */
    public static boolean isHuaweiStoreBuild() {
        return BuildVars.isHuaweiStoreApp();
    }
}
