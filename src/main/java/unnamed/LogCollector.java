package unnamed;

import java.io.File;
import java.util.ArrayList;

import org.telegram.messenger.FileLog;

/**
 * Background job that gathers the log files into the given list (kind 29, the safe-mode screen's).
 */
public final class LogCollector implements Runnable {

    public final ArrayList files;
    public final TextCallback listener;
    public final byte kind;

    public LogCollector(ArrayList files, TextCallback listener, byte kind) {
        this.files = files;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 29: {
                File dir = FileLog.getLogsDir();
                File[] found = dir == null ? null : dir.listFiles();
                if (found != null) {
                    for (File file : found) {
                        if (file.isFile()) {
                            files.add(file);
                        }
                    }
                }
                // No caller shows what the listener is told, so it is told nothing.
                return;
            }
            default:
                // No caller shows what the other kinds do.
                return;
        }
    }
}
