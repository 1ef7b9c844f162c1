/*
 * The single FileLog is made lazily, and the first write call runs init. init opens a new
 * "log-<millis>.txt" file in the logs folder and starts a DispatchQueue; after that every line is
 * formatted and written on that queue, so file output keeps call order and stays off the caller's
 * thread. Once logQueue is set, init returns at once, so one process writes one file. debug,
 * error, logException and logError only forward to d and e.
 */
package org.telegram.messenger;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log: errors and logWarning's lines always go to logcat, other lines only while logs are
 * enabled; while logs are enabled each line also goes to a file in the logs folder written on its own queue.
 */
public class FileLog {

    private static final String TAG = "tmessages";
    private static volatile FileLog instance;
    public OutputStreamWriter writer;
    private File currentFile;
    private DispatchQueue logQueue;
    /**
     * Used only inside runnables on the single log thread, so SimpleDateFormat's lack of thread
     * safety has no effect here.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public static FileLog getInstance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads.
        FileLog local = instance;
        if (local == null) {
            synchronized (FileLog.class) {
                local = instance;
                if (local == null) {
                    instance = local = new FileLog();
                }
            }
        }
        return local;
    }

    private synchronized void init() {
        // Returns without doing anything when the log is already set up, logs are disabled or
        // there is no context yet; a later call tries again in the last case.
        if (logQueue != null || !BuildVars.LOGS_ENABLED || ApplicationLoader.applicationContext == null) {
            return;
        }
        try {
            File dir = getLogsDir();
            if (dir == null) {
                return;
            }
            File file = new File(dir, "log-" + System.currentTimeMillis() + ".txt");
            logQueue = new DispatchQueue("logQueue");
            writer = new OutputStreamWriter(new FileOutputStream(file));
            currentFile = file;
        } catch (Exception e) {
            Log.e(TAG, "log init failed", e);
        }
    }

    public static File getLogsDir() {
        if (ApplicationLoader.applicationContext == null) {
            return null;
        }
        File dir = new File(ApplicationLoader.applicationContext.getExternalFilesDir(null), "logs");
        dir.mkdirs();
        // Returns null when there is no context or the folder cannot be made.
        return dir.isDirectory() ? dir : null;
    }

    private static void write(String level, String message, Throwable e) {
        if (!BuildVars.LOGS_ENABLED) {
            return;
        }
        FileLog log = getInstance();
        log.init();
        if (log.logQueue == null || log.writer == null) {
            return;
        }
        // The time is taken on the caller's thread, so the stamp shows when the line was logged,
        // not when the queue wrote it.
        long time = System.currentTimeMillis();
        log.logQueue.postRunnable(() -> {
            try {
                // Each line has the form "<yyyy-MM-dd HH:mm:ss.SSS> E/tmessages: message",
                // followed by the stack trace on the next lines when there is one.
                log.writer.write(log.dateFormat.format(new Date(time)) + " " + level + "/" + TAG + ": " + message + "\n");
                if (e != null) {
                    log.writer.write(Log.getStackTraceString(e) + "\n");
                }
                // Flushing after each line keeps the file up to date if the process dies.
                log.writer.flush();
            } catch (Exception ignore) {
            }
        });
    }

    /** Deletes the log files, except the one being written. */
    public static void cleanupLogs() {
        File dir = getLogsDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // With no file open, every file in the folder is deleted.
            if (getInstance().currentFile == null || !file.equals(getInstance().currentFile)) {
                file.delete();
            }
        }
    }

    public static void d(String message) {
        if (!BuildVars.LOGS_ENABLED) {
            return;
        }
        Log.d(TAG, message);
        write("D", message, null);
    }

    public static void d(String tag, String message) {
        if (!BuildVars.LOGS_ENABLED) {
            return;
        }
        Log.d(tag, message);
        // Logcat gets the caller's tag; the file line keeps tmessages and puts the tag in front of
        // the message.
        write("D", tag + ": " + message, null);
    }

    public static void w(String message) {
        if (!BuildVars.LOGS_ENABLED) {
            return;
        }
        Log.w(TAG, message);
        write("W", message, null);
    }

    public static void e(String message) {
        Log.e(TAG, message);
        write("E", message, null);
    }

    public static void e(String message, Throwable exception) {
        Log.e(TAG, message, exception);
        write("E", message, exception);
    }

    public static void e(Throwable e) {
        Log.e(TAG, "", e);
        // The file line's message is the throwable's toString, followed by its stack trace.
        write("E", String.valueOf(e), e);
    }

    public static void debug(String message) {
        d(message);
    }

    public static void error(Throwable e) {
        e(e);
    }

    public static void error(String message) {
        e(message);
    }

    public static void logException(Throwable e) {
        e(e);
    }

    public static void logError(Throwable e) {
        e(e);
    }

    public static void logError(String message) {
        e(message);
    }

    public static void logWarning(String message, Throwable e) {
        Log.w(TAG, message, e);
        write("W", message, e);
    }
}
