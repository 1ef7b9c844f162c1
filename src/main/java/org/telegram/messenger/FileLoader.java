/*
 * Maps server media objects to local files. getAttachFileName builds a name from server ids,
 * getPathToAttach picks a directory kind for the object, and getDirectory turns that kind into a
 * folder that is cached per kind in a shared map. getPathToMessage and getClosestPhotoSize choose
 * which document or photo size of a message to resolve. Each account also gets one lazily made
 * FileLoader holding its load bookkeeping, which callers read and change through the returned
 * collections themselves.
 */
package org.telegram.messenger;

import android.content.Context;
import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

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
    public static final int MEDIA_DIR_IMAGE_PUBLIC = 100;
    public static final int MEDIA_DIR_VIDEO_PUBLIC = 101;

    /**
     * Holds one folder per kind, filled on first lookup; access is synchronized on the map itself
     * because SparseArray has no locking of its own.
     */
    private static final SparseArray<File> mediaDirs = new SparseArray<>();
    private static final FileLoader[] Instance = new FileLoader[UserConfig.MAX_ACCOUNT_COUNT];

    public final int accountId;
    /** Loads that are running now, and every started or queued load by the file name it writes. */
    private final ArrayList<FileLoadOperation> activeFileLoadOperation = new ArrayList<>();
    private final ConcurrentHashMap<String, FileLoadOperation> loadOperationPaths = new ConcurrentHashMap<>();

    public FileLoader(int account) {
        accountId = account;
    }

    /**
     * Makes one loader per account index on first request; num must be below
     * UserConfig.MAX_ACCOUNT_COUNT or the array index throws.
     */
    public static synchronized FileLoader getInstance(int num) {
        FileLoader local = Instance[num];
        if (local == null) {
            Instance[num] = local = new FileLoader(num);
        }
        return local;
    }

    /**
     * Kinds without a name of their own, such as 10, get "Media" plus the number ("Media10"); the
     * cache kind never reaches here.
     */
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
                // ApplicationLoader.applicationContext must be set the first time a kind is looked
                // up. The cache kind uses the app's cache dir; the others go under the external
                // files dir, or under ApplicationLoader.getFilesDirectory() when external storage
                // is unavailable and getExternalFilesDir returns null.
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
            // This runs on every call, not just the first, so a folder removed later is made
            // again.
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
            return dir;
        }
    }

    /** The text after the file name's last dot (the whole name when it has no dot). */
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
        // "/a/b/c.jpg" gives "c.jpg"; a path with no slash comes back whole.
        int index = path.lastIndexOf('/');
        return index >= 0 ? path.substring(index + 1) : path;
    }

    // --- names and paths of server files ---

    public static String getDocumentFileName(TLRPC.Document document) {
        return MessageObject.getDocumentFileName(document);
    }

    private static String documentExtension(TLRPC.Document document) {
        String name = getDocumentFileName(document);
        // The dot stays in the result, so "clip.mp4" gives ".mp4". With no dot in the name the
        // mime type picks the extension, and an unknown type gives "", so the file name is the
        // bare id.
        int index = name.lastIndexOf('.');
        if (index >= 0) {
            return name.substring(index);
        }
        String mime = document.mime_type;
        if (mime != null) {
            switch (mime) {
                case "video/mp4": return ".mp4";
                case "audio/ogg": return ".ogg";
                case "audio/mpeg": return ".mp3";
                case "image/webp": return ".webp";
                case "image/jpeg": return ".jpg";
                case "image/png": return ".png";
                case "application/x-tgsticker": return ".tgs";
            }
        }
        return "";
    }

    /** The local file name of a document or photo size: its server id and its extension. */
    public static String getAttachFileName(TLObject attach, String ext) {
        if (attach instanceof TLRPC.Document) {
            TLRPC.Document document = (TLRPC.Document) attach;
            // A given ext replaces the document's own: id 123 with ext "gif" gives "123.gif", and
            // id 123 with a null ext and the name "a.mp4" gives "123.mp4".
            return document.id + (ext != null ? "." + ext : documentExtension(document));
        } else if (attach instanceof TLRPC.PhotoSize) {
            Object location = ((TLRPC.PhotoSize) attach).location;
            if (location instanceof TLRPC.FileLocation) {
                TLRPC.FileLocation fileLocation = (TLRPC.FileLocation) location;
                // dc_id 2 and local_id 55 give "2_55.jpg" when no ext is given.
                return fileLocation.dc_id + "_" + fileLocation.local_id + "." + (ext != null ? ext : "jpg");
            } else if (location != null) {
                // Any other kind of location object is named by the MD5 of its toString.
                return Utilities.MD5(location.toString()) + "." + (ext != null ? ext : "jpg");
            }
        } else if (attach instanceof TLRPC.Photo) {
            TLRPC.Photo photo = (TLRPC.Photo) attach;
            return photo.id + "." + (ext != null ? ext : "jpg");
        }
        // Anything else, null included, yields "", which getPathToAttach turns into an empty path.
        return "";
    }

    public static String getAttachFileName(TLObject attach) {
        return getAttachFileName(attach, null);
    }

    /** Where a document or photo is kept: media of a kind in its own folder, or the cache. */
    public static File getPathToAttach(TLObject attach, String ext, boolean forceCache, boolean useFileDatabaseQueue) {
        String name = getAttachFileName(attach, ext);
        // An empty name means the object is not a document, a photo or a photo size with a
        // location, so new File("") is returned instead of a folder path.
        if (name.isEmpty()) {
            return new File("");
        }
        int type = MEDIA_DIR_CACHE;
        if (forceCache) {
            return new File(getDirectory(MEDIA_DIR_CACHE), name);
        } else if (attach instanceof TLRPC.Document) {
            TLRPC.Document document = (TLRPC.Document) attach;
            // Voice is tested before video, so a document matching both goes to the audio folder.
            if (MessageObject.isVoiceDocument(document)) {
                type = MEDIA_DIR_AUDIO;
            } else if (MessageObject.isVideoDocument(document)) {
                type = MEDIA_DIR_VIDEO;
            } else {
                type = MEDIA_DIR_DOCUMENT;
            }
        } else if (attach instanceof TLRPC.PhotoSize || attach instanceof TLRPC.Photo) {
            type = MEDIA_DIR_IMAGE;
        }
        return new File(getDirectory(type), name);
    }

    public static File getPathToAttach(TLObject attach) {
        return getPathToAttach(attach, null, false, true);
    }

    public static File getPathToMessage(TLRPC.Message message) {
        TLRPC.Document document = MessageObject.getDocument(message);
        if (document != null) {
            return getPathToAttach(document);
        }
        TLRPC.MessageMedia media = MessageObject.getMedia(message);
        if (media != null && media.photo != null) {
            // getClosestPhotoSize returns null when there are no sizes; getPathToAttach(null) then
            // gives the empty path.
            return getPathToAttach(getClosestPhotoSize(media.photo.sizes, AndroidUtilities.getPhotoSize()));
        }
        return new File("");
    }

    public static TLRPC.PhotoSize getClosestPhotoSize(ArrayList<TLRPC.PhotoSize> sizes, int side) {
        return getClosestPhotoSize(sizes, side, false);
    }

    public static TLRPC.PhotoSize getClosestPhotoSize(ArrayList<TLRPC.PhotoSize> sizes, int side, boolean byMinSide) {
        return getClosestPhotoSize(sizes, side, byMinSide, null, false);
    }

    /** The size whose longer (or shorter) side is nearest to {@code side}; the first such size wins a tie. */
    public static TLRPC.PhotoSize getClosestPhotoSize(ArrayList<TLRPC.PhotoSize> sizes, int side, boolean byMinSide, TLRPC.PhotoSize toIgnore, boolean ignoreStripped) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // bestDistance is only read after closestObject is set, so its start value has no effect.
        int bestDistance = 0;
        TLRPC.PhotoSize closestObject = null;
        for (TLRPC.PhotoSize obj : sizes) {
            // toIgnore is matched by identity, not equals. Null entries are skipped, so a list
            // holding only such entries returns null.
            if (obj == null || obj == toIgnore) {
                continue;
            }
            int currentSide = byMinSide ? Math.min(obj.h, obj.w) : Math.max(obj.w, obj.h);
            int distance = Math.abs(currentSide - side);
            // Example with side 500 and sizes 90x90, 320x240 and 800x600: the longer sides 90, 320
            // and 800 are at distances 410, 180 and 300, so 320x240 wins. By shorter side (90,
            // 240, 600) the distances are 410, 260 and 100, so 800x600 wins.
            if (closestObject == null || distance < bestDistance) {
                closestObject = obj;
                bestDistance = distance;
            }
        }
        return closestObject;
    }

    public ArrayList<FileLoadOperation> getActiveFileLoadOperations() {
        // Returns the live list, so a caller's changes become the loader's own state.
        return activeFileLoadOperation;
    }

    public ConcurrentHashMap<String, FileLoadOperation> getLoadOperationsPaths() {
        // Also the live map; ConcurrentHashMap lets several threads read and change it without
        // outside locking.
        return loadOperationPaths;
    }
}
