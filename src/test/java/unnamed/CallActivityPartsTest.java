/*
 * Checks three pieces tied to the call screen: the invite picker's send path showing the screen's
 * undo notice, the spacing decoration that reads the screen's static layout flag, and a rounded
 * label painted with the screen's background paint. Native graphics let the label's pixels be read
 * back from a real bitmap.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallActivityPartsTest {

    /**
     * Builds a bare dialog entry carrying only an id, enough for the picker's selection map.
     */
    private static TLRPC.Dialog dialog(long id) {
        TLRPC.Dialog dialog = new TLRPC.TL_dialog();
        dialog.id = id;
        return dialog;
    }

    /** Sending the call's invite to one chat or second shows the call screen's undo notice; a choice made elsewhere shows none. */
    @Test
    public void sharingTheInviteShowsTheNotice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CallActivity call = new CallActivity(activity);
        TopicPickerCallback picker = new TopicPickerCallback(call, activity, "invite", null, null, null);
        picker.selectedDialogs.put(5L, dialog(5));
        picker.sendButton.performClick();
        assertEquals(View.VISIBLE, call.getUndoView().getVisibility());

        CallActivity other = new CallActivity(activity);
        TopicPickerCallback second = new TopicPickerCallback(other, activity, "invite", null, null, null);
        second.selectedDialogs.put(5L, dialog(5));
        // Calling onSend directly with one chosen chat leaves the notice INVISIBLE, unlike the
        // button click on the first picker.
        second.onSend(second.selectedDialogs, 1, null, false);
        assertEquals(View.INVISIBLE, other.getUndoView().getVisibility());
        // With a second chat added the map holds two entries, and the button click now shows the
        // notice.
        second.selectedDialogs.put(6L, dialog(6));
        second.sendButton.performClick();
        assertEquals(View.VISIBLE, other.getUndoView().getVisibility());
    }

    /** The video tiles are kept apart along the list's direction, which the call screen's layout flag gives. */
    @Test
    public void tilesAreSpacedAlongTheLayoutDirection() {
        RecyclerView list = new RecyclerView(Robolectric.buildActivity(Activity.class).get());
        View tile = new View(list.getContext());
        tile.setLayoutParams(new RecyclerView.LayoutParams(10, 10));
        Rect rect = new Rect();
        int gap = AndroidUtilities.dp(4);
        try {
            // The flag is static and shared, so it is set per case and put back to false in the
            // finally block for any test that runs later.
            CallActivity.isVerticalLayout = false;
            new SpacingItemDecoration().getItemOffsets(rect, tile, list, new RecyclerView.State());
            assertEquals(new Rect(gap, 0, gap, 0), rect);
            CallActivity.isVerticalLayout = true;
            // The same rect is reused, and the second result has zeros where the first had gaps,
            // so getItemOffsets sets all four sides rather than only the ones for its direction.
            new SpacingItemDecoration().getItemOffsets(rect, tile, list, new RecyclerView.State());
            assertEquals(new Rect(0, gap, 0, gap), rect);
        } finally {
            CallActivity.isVerticalLayout = false;
        }
    }

    /** A rounded label fills its box with the call screen's background paint, leaving the corners clear. */
    @Test
    public void roundedLabelDrawsTheScreensBackground() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CallActivity call = new CallActivity(activity);
        call.backgroundPaint.setColor(0xff2266aa);
        RoundedTextView label = new RoundedTextView(call, activity);
        // An exact 100 by 40 measure and layout give the label the size of the bitmap it is drawn
        // into.
        label.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        label.layout(0, 0, 100, 40);
        Bitmap bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        label.draw(new Canvas(bitmap));

        // The centre pixel reads back exactly the colour put on the call screen's paint before the
        // label was built.
        assertEquals(0xff2266aa, bitmap.getPixel(50, 20));
        assertNotEquals(0xff2266aa, bitmap.getPixel(0, 0));
    }
}
