package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.plus.SafeModeActivity;

/**
 * Kind 12: packs the log files (all of them, or only the newest) into one zip in the app's cache
 * and hands it to LogsEmailSender, which on the UI thread closes the safe-mode screen's progress
 * dialog and offers the zip to other apps through the app's file provider.
 */
public final class SendLogsTask implements Runnable {

    public final Object target;
    public final boolean all;
    public final byte kind;

    public SendLogsTask(Object target, boolean all, byte kind) {
        this.target = target;
        this.all = all;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 12) {
            // No caller shows what the other kinds do.
            return;
        }
        SafeModeActivity activity = (SafeModeActivity) target;
        File dir = FileLog.getLogsDir();
        File[] logs = dir == null ? null : dir.listFiles();
        File zip = null;
        if (logs != null && logs.length > 0) {
            if (!all) {
                File newest = logs[0];
                for (File file : logs) {
                    if (file.lastModified() > newest.lastModified()) {
                        newest = file;
                    }
                }
                logs = new File[]{newest};
            }
            zip = new File(activity.getCacheDir(), "logs.zip");
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                byte[] buffer = new byte[64 * 1024];
                for (File file : logs) {
                    if (!file.isFile()) {
                        continue;
                    }
                    out.putNextEntry(new ZipEntry(file.getName()));
                    try (InputStream in = new FileInputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    }
                    out.closeEntry();
                }
            } catch (Exception e) {
                FileLog.e(e);
                zip = null;
            }
        }
        // Back on the UI thread LogsEmailSender closes the progress dialog and
        // offers the zip (kind 1), or says that sending failed.
        AndroidUtilities.runOnUIThread(new LogsEmailSender(activity.progressDialog, new boolean[]{zip != null}, activity, zip, (byte) 1));
    }
}
