package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class MediaDataControllerTest {

    @Test
    public void loadedDocumentsReplaceListAndNullKeepsIt() {
        MediaDataController controller = MediaDataController.getInstance(0);
        TLRPC.Document a = new TLRPC.Document();
        TLRPC.Document b = new TLRPC.Document();
        ArrayList<TLRPC.Document> loaded = new ArrayList<>();
        loaded.add(a);
        loaded.add(b);
        controller.processLoadedDocuments(3, loaded, false, 0, true);
        controller.processLoadedDocuments(3, null, false, 0, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, controller.recentDocuments[3].size());
        assertSame(b, controller.recentDocuments[3].get(1));
    }
}
