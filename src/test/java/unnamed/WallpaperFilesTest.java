/*
 * Writes a file at the old place in the app's files directory and checks that asking for it moves
 * it, bytes intact, into a "wallpaper" subfolder. It then copies onto an existing file and checks
 * that the target is replaced whole, that no temporary file is left and that failed copies leave
 * the target as it was.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.Utilities;

@RunWith(RobolectricTestRunner.class)
public class WallpaperFilesTest {

    /** Files move from the old place into the wallpaper folder; copies replace the target whole. */
    @Test
    public void legacyFilesMoveAndCopiesReplaceTheTarget() throws Exception {
        // Clearing the cached folder makes WallpaperFiles resolve it again under this test's files
        // directory.
        WallpaperFiles.directory = null;
        File files = ApplicationLoader.getFilesDirectory();
        File legacy = new File(files, "old.jpg");
        Files.write(legacy.toPath(), new byte[] {1, 2, 3});
        File moved = WallpaperFiles.getWallpaperFile("old.jpg");
        assertEquals(new File(new File(files, "wallpaper"), "old.jpg"), moved);
        assertFalse(legacy.exists());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(moved.toPath()));
        assertEquals(".none", WallpaperFiles.getWallpaperFileByName("").getName());
        // A hashed name is the MD5 of the key followed by ".wp".
        assertEquals(Utilities.MD5("abc") + ".wp", WallpaperFiles.getHashedWallpaperFile("abc").getName());

        File target = WallpaperFiles.getWallpaperFile("copy.jpg");
        Files.write(target.toPath(), new byte[] {9, 9, 9, 9, 9});
        // The target held 5 bytes; after the copy it must hold exactly the source's 3.
        assertTrue(WallpaperFiles.copyFile(moved, target));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(target.toPath()));
        assertFalse(new File(target.getParentFile(), "copy.jpg.tmp").exists());
        // Copying a file onto itself counts as success and keeps its content.
        assertTrue(WallpaperFiles.copyFile(target, target));
        // A null or missing source gives false, and the target keeps the 3 bytes checked below.
        assertFalse(WallpaperFiles.copyFile(null, target));
        assertFalse(WallpaperFiles.copyFile(new File(files, "missing.jpg"), target));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(target.toPath()));
    }
}
