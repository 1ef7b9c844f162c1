/*
 * Orders FileItem entries for a FileBrowser and reads its sortByName flag on every comparison, so
 * a change takes effect on the next sort. Mode 0 compares by case-insensitive name, or by
 * modification time with the newest first. Any other mode first puts an item with a null file
 * ahead of one with a file, and directories before files.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class FileSortComparator implements Comparator<Object> {


    public final byte sortMode;
    public final FileBrowser sorter;

    public FileSortComparator(FileBrowser sorter, byte sortMode) {
        this.sortMode = sortMode;
        this.sorter = sorter;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.sortMode) {
            case 0:
                FileItem item = (FileItem) obj;
                FileItem item2 = (FileItem) obj2;
                if (this.sorter.sortByName) {
                    return item.file.getName().compareToIgnoreCase(item2.file.getName());
                }
                long lastModified = item.file.lastModified();
                long lastModified2 = item2.file.lastModified();
                if (lastModified != lastModified2) {
                    // Newer files sort first: the later lastModified returns -1.
                    return lastModified > lastModified2 ? -1 : 1;
                }
                return 0;
            default:
                FileItem item3 = (FileItem) obj;
                FileItem item4 = (FileItem) obj2;
                File file2 = item3.file;
                // An item whose file is null is placed ahead of one that has a file.
                if (file2 == null) {
                    return -1;
                }
                if (item4.file == null) {
                    return 1;
                }
                boolean isDirectory = file2.isDirectory();
                boolean isDirectory2 = item4.file.isDirectory();
                if (isDirectory != isDirectory2) {
                    return isDirectory ? -1 : 1;
                }
                // Two directories are always compared by name; two plain files use modification
                // time unless name sorting is on.
                if ((!isDirectory || !isDirectory2) && !this.sorter.sortByName) {
                    long lastModified3 = item3.file.lastModified();
                    long lastModified4 = item4.file.lastModified();
                    if (lastModified3 == lastModified4) {
                        return 0;
                    }
                    return lastModified3 > lastModified4 ? -1 : 1;
                }
                // Case-insensitive name order, used for pairs of directories and whenever
                // sortByName is set.
                return item3.file.getName().compareToIgnoreCase(item4.file.getName());
        }
    }
}
