package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class UpdateProgressTest {

    /** Equal progress compares and hashes equal; each field counts; the status prints by name. */
    @Test
    public void equalityAndStatusNames() {
        UpdateProgress progress = new UpdateProgress(10L, 2, 100L);
        assertEquals(new UpdateProgress(10L, 2, 100L), progress);
        assertEquals(new UpdateProgress(10L, 2, 100L).hashCode(), progress.hashCode());
        assertNotEquals(new UpdateProgress(11L, 2, 100L), progress);
        assertNotEquals(new UpdateProgress(10L, 3, 100L), progress);
        assertNotEquals(new UpdateProgress(10L, 2, 101L), progress);
        assertNotEquals(new UpdateProgress(100L, 2, 10L), progress);
        assertEquals("UpdateProgressImpl{apkBytesDownloaded=10, apkFileTotalBytes=100, updateStatus=DOWNLOADING}", progress.toString());
        assertEquals("UpdateProgressImpl{apkBytesDownloaded=0, apkFileTotalBytes=0, updateStatus=NEW_RELEASE_CHECK_FAILED}",
                new UpdateProgress(0L, 9, 0L).toString());
        assertEquals("UpdateProgressImpl{apkBytesDownloaded=0, apkFileTotalBytes=0, updateStatus=null}",
                new UpdateProgress(0L, 0, 0L).toString());
    }
}
