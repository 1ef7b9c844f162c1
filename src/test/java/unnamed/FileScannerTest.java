/*
 * Builds a tree in a temporary folder and checks that FileScanner.collectFiles walks nested
 * folders, leaves out .nomedia and any path in the static activeFiles set, and that forgetFile
 * lets such a file back in. A missing folder and a null folder both collect nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileScannerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reduces the collected CachedFile items to a sorted set of bare names, so the checks ignore
     * order and folder depth.
     */
    private static TreeSet<String> names(File dir) {
        ArrayList<CachedFile> found = new ArrayList<>();
        FileScanner.collectFiles(dir, found);
        TreeSet<String> names = new TreeSet<>();
        for (CachedFile item : found) {
            names.add(item.file.getName());
        }
        return names;
    }

    @Test
    public void collectsNestedFilesSkippingNomediaAndFilesInUseUntilForgotten() throws Exception {
        File root = folder.getRoot();
        folder.newFile("a.ogg");
        folder.newFile(".nomedia");
        folder.newFolder("sub", "deeper");
        new File(root, "sub/b.mp4").createNewFile();
        File recording = new File(root, "sub/deeper/rec.ogg");
        recording.createNewFile();
        // Marks the recording as in use, which hides it from the first scan. activeFiles is
        // static, so it stays in the set until forgetFile below takes it out.
        FileScanner.activeFiles.add(recording.getAbsolutePath());

        assertEquals(new TreeSet<>(Arrays.asList("a.ogg", "b.mp4")), names(root));
        FileScanner.forgetFile(recording);
        assertEquals(new TreeSet<>(Arrays.asList("a.ogg", "b.mp4", "rec.ogg")), names(root));
        assertEquals(0, names(new File(root, "missing")).size());
        // A null file is accepted without throwing.
        FileScanner.forgetFile(null);
        assertEquals(0, names(null).size());
    }
}
