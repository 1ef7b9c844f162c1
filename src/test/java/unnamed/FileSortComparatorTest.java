/*
 * Sorts one folder and two files with FileSortComparator, using mode 1 and mode 0 and switching
 * the browser's sortByName flag, and checks the resulting order of the FileItem list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FileSortComparatorTest {

    private static FileItem item(File file) {
        FileItem item = new FileItem();
        item.file = file;
        return item;
    }

    /** Mode 1 puts folders first; files then go newest first, or by name ignoring case when sorting by name; mode 0 has no folder rule. */
    @Test
    public void listsFoldersFirstThenByDateOrName() throws Exception {
        File dir = Files.createTempDirectory("browse").toFile();
        File folder = new File(dir, "z");
        folder.mkdir();
        File old = new File(dir, "a.txt");
        File recent = new File(dir, "B.txt");
        old.createNewFile();
        recent.createNewFile();
        // Gives the two files distinct modification times, so the date order puts B.txt, the newer
        // one, before a.txt.
        old.setLastModified(1_000_000_000L);
        recent.setLastModified(2_000_000_000L);
        FileItem f = item(folder), o = item(old), r = item(recent);
        FileBrowser browser = new FileBrowser() { };
        List<FileItem> items = new ArrayList<>(Arrays.asList(o, f, r));
        items.sort(new FileSortComparator(browser, (byte) 1));
        assertEquals(Arrays.asList(f, r, o), items);
        browser.sortByName = true;
        items = new ArrayList<>(Arrays.asList(o, f, r));
        items.sort(new FileSortComparator(browser, (byte) 1));
        // The case-insensitive name order puts "a.txt" before "B.txt", although plain char order
        // would put 'B' first.
        assertEquals(Arrays.asList(f, o, r), items);
        items.sort(new FileSortComparator(browser, (byte) 0));
        // Mode 0 has no folder-first rule, so folder "z" sorts after both files.
        assertEquals(Arrays.asList(o, r, f), items);
    }
}
