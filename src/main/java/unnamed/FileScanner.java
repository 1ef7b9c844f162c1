/*
 * Walks a directory tree and gathers every file as a CachedFile, skipping .nomedia files and any
 * path held in the shared, thread-safe activeFiles set. forgetFile removes a path from that set,
 * so a later scan picks the file up again.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FileScanner {
    public final static Set<String> activeFiles = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static void collectFiles(File directory, ArrayList<CachedFile> cachedFiles) {
        // A null directory adds nothing, and so does one whose listFiles returns null because it
        // is not a directory or cannot be read.
        if(directory != null) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (final File file : files) {
                    if (file.isDirectory()) {
                        collectFiles(file, cachedFiles);
                    } else if (!file.getName().equals(".nomedia") && !activeFiles.contains(file.getAbsolutePath())) {
                        cachedFiles.add(new CachedFile(file));
                    }
                }
            }
        }

    }

    public static void forgetFile(File file) {
        if(file != null) {
            String absolutePath = file.getAbsolutePath();
            if(absolutePath != null) {
                activeFiles.remove(absolutePath);
            }
        }
    }
}
