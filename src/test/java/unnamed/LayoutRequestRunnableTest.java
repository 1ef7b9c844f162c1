/*
 * Checks that LayoutRequestRunnable requests a new layout of a MessageFragment cell, in mode bytes
 * 0 and 1, only for the message the cell currently shows. The cell is measured and laid out first,
 * so isLayoutRequested starts false and any later true comes from the runnable.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class LayoutRequestRunnableTest {

    /**
     * Measures and lays the view out at a fixed 100 by 40, which clears its pending layout
     * request, so later asserts see only new requests.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 40);
    }

    /** The service-message cell is laid out again only while it still shows the message the request was for. */
    @Test
    public void relayoutOnlyForTheShownMessage() {
        MessageFragment cell = new MessageFragment(null, RuntimeEnvironment.getApplication(), false);
        MessageObject shown = new MessageObject(0, new TLRPC.TL_message(), false, false);
        MessageObject replaced = new MessageObject(0, new TLRPC.TL_message(), false, false);
        cell.setMessage(shown, false);
        layOut(cell);

        // replaced is built the same way as shown but is a separate object, and neither mode acts
        // for it.
        new LayoutRequestRunnable(cell, replaced, (byte) 0).run();
        new LayoutRequestRunnable(cell, replaced, (byte) 1).run();
        assertFalse(cell.isLayoutRequested());

        new LayoutRequestRunnable(cell, shown, (byte) 0).run();
        assertTrue(cell.isLayoutRequested());
        // Lay out again to clear the flag, so mode 1 is tested on its own.
        layOut(cell);
        new LayoutRequestRunnable(cell, shown, (byte) 1).run();
        assertTrue(cell.isLayoutRequested());
    }
}
