/*
 * Finds wallpaper files in a wallpaper directory, created lazily under the app files directory,
 * and writes files there so a partial write never replaces the target. Each write goes to a .tmp
 * sibling, is synced to disk, then renamed over the target. All of this happens under one shared
 * lock, which also guards moving files from the files directory itself into the wallpaper
 * directory. A name is used as given or taken from an MD5 hash plus ".wp", and a missing name maps
 * to ".none".
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.regex.Pattern;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.Utilities;

public abstract class WallpaperFiles {
    /**
     * Cached root, volatile so that a value stored by one thread is visible to the others; two
     * threads may both create it, which mkdirs tolerates.
     */
    public static volatile File directory;
    /**
     * Matches three name shapes, for example "-5_12.jpg", "wallpaper_thumb_7.png", and names with
     * _digits_ parts ending in "_v" digits, an optional "_debug", and ".jpg".
     */
    public static final Pattern cacheFilePattern;
    public static final Object fileLock;

    static {
        cacheFilePattern = Pattern.compile("^(.+_\\d+_.+_v\\d+(_debug)?\\.jpg|-?\\d+_-?\\d+\\.jpg|wallpaper_thumb_-?\\d+\\.png)$");
        fileLock = new Object();
    }

    public static boolean copyFile(File source, File destination) {
        if(source == null) {
            return false;
        }
        // Copying a file onto itself counts as success and touches nothing.
        if(source.equals(destination)) {
            return true;
        }
        Object lock = WallpaperFiles.fileLock;
        synchronized(lock) {
            boolean result = false;
            // The temp file sits beside the destination, so the rename stays within one directory.
            File tmpFile = new File(destination.getParentFile(), destination.getName() + ".tmp");
            try {
                try(FileInputStream in = new FileInputStream(source); FileOutputStream out = new FileOutputStream(tmpFile)) {
                    FileChannel inChannel = in.getChannel();
                    // The whole source size is transferred from position 0, and sync forces the
                    // bytes to disk before the rename exposes them.
                    out.getChannel().transferFrom(inChannel, 0, inChannel.size());
                    FileDescriptor fd = out.getFD();
                    fd.sync();
                }
                // the copy replaces the destination only once it is complete and closed
                result = tmpFile.renameTo(destination);
            } catch(Throwable e) {
                Logger2.logError(e);
            } finally {
                // After a successful rename the temp file is gone, so this delete only removes
                // leftovers from a failed copy.
                tmpFile.delete();
            }
            return result;
        }
    }

    public static File getHashedWallpaperFile(String hash) {
        if(TextUtils.isEmpty(hash)) {
            hash = null;
        } else {
            // The file is named by the MD5 of the hash plus ".wp", so equal hashes share one file;
            // an empty hash falls through to the ".none" file.
            String hashBase = Utilities.MD5(hash);
            hash = hashBase + ".wp";
        }
        return getWallpaperFile(hash);
    }

    public static File getWallpaperFile(String name) {
        Object lock;
        File root = directory;
        if(root == null) {
            root = new File(ApplicationLoader.getFilesDirectory(), "wallpaper");
            root.mkdirs();
            directory = root;
        }
        if(name == null) {
            return new File(root, ".none");
        }
        File file = new File(root, name);
        // An existing file returns without taking the lock.
        if(file.exists()) {
            return file;
        }
        lock = WallpaperFiles.fileLock;
        synchronized(lock) {
            // files from the old location are moved into the wallpaper directory
            File legacyFile = new File(ApplicationLoader.getFilesDirectory(), name);
            // Checking file.exists again under the lock keeps two racing threads from moving the
            // file twice; if the move fails, the old file is returned so it can still be read.
            if(legacyFile.isFile() && !file.exists() && !legacyFile.renameTo(file)) {
                return legacyFile;
            }
        }
        return file;
    }

    public static File getWallpaperFileByName(String name) {
        if(TextUtils.isEmpty(name)) {
            name = null;
        }
        return getWallpaperFile(name);
    }

    public static boolean saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, File dest) {
        if(bitmap == null) {
            return false;
        }
        Object lock = WallpaperFiles.fileLock;
        synchronized(lock) {
            boolean result = false;
            File tmpFile = new File(dest.getParentFile(), dest.getName() + ".tmp");
            try {
                try(FileOutputStream out = new FileOutputStream(tmpFile)) {
                    // 87 is the compression quality; if compress returns false, the method returns
                    // false and the finally block removes the partial temp file.
                    if(!bitmap.compress(format, 87, out)) {
                        return false;
                    }
                    out.flush();
                    FileDescriptor fd = out.getFD();
                    fd.sync();
                }
                result = tmpFile.renameTo(dest);
            } catch(Throwable e) {
                Logger2.logError(e);
            } finally {
                tmpFile.delete();
            }
            return result;
        }
    }
}
