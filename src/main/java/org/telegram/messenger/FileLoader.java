package org.telegram.messenger;

import android.content.Context;
import android.util.SparseArray;

import java.io.File;

/**
 * Where each kind of media is kept on the device, and the loading of files of one account.
 * Directory kinds: 0 images, 1 audio, 2 video, 3 documents, 4 cache, 5 files, 6 stickers,
 * 7 custom downloads, 10 and 11 other saved media, 100 and 101 public images and videos.
 */
public class FileLoader {

    public static final int MEDIA_DIR_IMAGE = 0;
    public static final int MEDIA_DIR_AUDIO = 1;
    public static final int MEDIA_DIR_VIDEO = 2;
    public static final int MEDIA_DIR_DOCUMENT = 3;
    public static final int MEDIA_DIR_CACHE = 4;
    public static final int MEDIA_DIR_FILES = 5;
    public static final int MEDIA_DIR_STICKERS = 6;
    public static final int MEDIA_DIR_CUSTOM = 7;
    public static final int MEDIA_DIR_OTHER = 10;
    public static final int MEDIA_DIR_OTHER2 = 11;
    public static final int MEDIA_DIR_IMAGE_PUBLIC = 100;
    public static final int MEDIA_DIR_VIDEO_PUBLIC = 101;

    private static final SparseArray<File> mediaDirs = new SparseArray<>();
    private static final FileLoader[] Instance = new FileLoader[64];

    public final int accountId;

    public FileLoader(int account) {
        accountId = account;
    }

    public static FileLoader getInstance(int num) {
        FileLoader local = Instance[num];
        if (local == null) {
            synchronized (FileLoader.class) {
                local = Instance[num];
                if (local == null) {
                    Instance[num] = local = new FileLoader(num);
                }
            }
        }
        return local;
    }

    public static void setMediaDirs(SparseArray<File> dirs) {
        synchronized (mediaDirs) {
            mediaDirs.clear();
            for (int a = 0; a < dirs.size(); a++) {
                mediaDirs.put(dirs.keyAt(a), dirs.valueAt(a));
            }
        }
    }

    private static String dirName(int type) {
        switch (type) {
            case MEDIA_DIR_IMAGE: return "Images";
            case MEDIA_DIR_AUDIO: return "Audio";
            case MEDIA_DIR_VIDEO: return "Video";
            case MEDIA_DIR_DOCUMENT: return "Documents";
            case MEDIA_DIR_FILES: return "Files";
            case MEDIA_DIR_STICKERS: return "Stickers";
            case MEDIA_DIR_CUSTOM: return "Downloads";
            case MEDIA_DIR_IMAGE_PUBLIC: return "Pictures";
            case MEDIA_DIR_VIDEO_PUBLIC: return "Movies";
            default: return "Media" + type;
        }
    }

    /** The directory for a kind of media; made on first use, under the app's own storage. */
    public static File getDirectory(int type) {
        synchronized (mediaDirs) {
            File dir = mediaDirs.get(type);
            if (dir == null) {
                Context context = ApplicationLoader.applicationContext;
                if (type == MEDIA_DIR_CACHE) {
                    dir = context.getCacheDir();
                } else {
                    File base = context.getExternalFilesDir(null);
                    if (base == null) {
                        base = ApplicationLoader.getFilesDirectory();
                    }
                    dir = new File(base, dirName(type));
                }
                mediaDirs.put(type, dir);
            }
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
            return dir;
        }
    }

    /** The extension of a file name, without the dot, or "" when it has none. */
    public static String getFileExtension(File file) {
        String name = file.getName();
        try {
            return name.substring(name.lastIndexOf('.') + 1);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getExtension(File file) {
        return getFileExtension(file);
    }

    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int index = path.lastIndexOf('/');
        return index >= 0 ? path.substring(index + 1) : path;
    }
}
