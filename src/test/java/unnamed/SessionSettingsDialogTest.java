/*
 * Checks that a long press on a row carrying CountryCopyListener opens a one-item menu, and that
 * clicking that item copies the authorization's country to the clipboard and closes the menu. The
 * test attaches the listener to a bare View in a Robolectric activity and drains the main looper
 * so the dialog is shown. It then looks up the item's on-screen text view with findText and clicks
 * it, so the dialog's own click handling runs instead of a direct call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SessionSettingsDialogTest {

    @Test
    public void longPressOnTheCountryOffersCopyAndCopiesIt() {
        // A real activity is needed as the context for the sheet, the menu dialog and the
        // clipboard service read at the end.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SessionSettingsDialog sheet = new SessionSettingsDialog(activity, false);
        TLRPC.TL_authorization authorization = new TLRPC.TL_authorization();
        authorization.country = "Lisbon, Portugal";
        View row = new View(activity);
        row.setOnLongClickListener(new CountryCopyListener(sheet, authorization));

        assertTrue(row.performLongClick());
        // Runs all work queued on the main looper, so anything the listener posted has taken
        // effect before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, menu.items.length);
        // The label comes from menu.items rather than a literal, so the test does not depend on
        // the item's wording.
        TextView copy = findText((ViewGroup) menu.getWindow().getDecorView(), menu.items[0].toString());
        assertTrue(copy.performClick());
        assertFalse(menu.isShowing());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Lisbon, Portugal", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Searches the tree depth-first in child order and returns the first TextView whose characters
     * equal the text, or null when none does; contentEquals compares a styled CharSequence by its
     * characters alone.
     */
    private static TextView findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = findText((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
