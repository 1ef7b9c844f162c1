/*
 * Runs GroupCallInviteResponder with an open progress AlertDialog and checks what happens once the
 * main looper runs. On success, the dialog closes and the users carried in the TL_updates are
 * stored in MessagesController. On error, for both mode 0 and mode 1, the dialog closes and a
 * Bulletin shows the error text.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class GroupCallInviteResponderTest {

    /**
     * Opens an AlertDialog on the activity. Its isShowing state later tells whether the responder
     * dismissed it.
     */
    private static AlertDialog progress(LaunchActivity activity) {
        AlertDialog dialog = new AlertDialog(3, null, activity);
        dialog.show();
        return dialog;
    }

    /**
     * Reads the message text from the last child of the current Bulletin's layout.
     */
    private static String bulletinText() {
        LinearLayout layout = (LinearLayout) Bulletin.current.layout;
        return ((TextView) layout.getChildAt(layout.getChildCount() - 1)).getText().toString();
    }

    /** The invite's answer closes the progress dialog on the UI thread and takes in the users it carries. */
    @Test
    public void anAnsweredInviteTakesInItsUpdates() {
        ShadowEnvironment.addExternalDir("external");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        MessagesController controller = MessagesController.getInstance(0);
        AlertDialog dialog = progress(activity);
        TLRPC.TL_updates updates = new TLRPC.TL_updates();
        TLRPC.User invited = new TLRPC.TL_user();
        // Id 321 is looked up later through getUser, to show that the users list in the answer was
        // taken in.
        invited.id = 321;
        updates.users.add(invited);

        new GroupCallInviteResponder(controller, dialog, new HashSet<>(), new TLRPC.TL_inputGroupCallInviteMessage(), true, (byte) 0).run(updates, null);
        // The dialog is still showing because the responder's work is posted to the main thread
        // and has not run yet.
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertNotNull(controller.getUser(321L));
    }

    /** A failed invite, reported through either variant, closes the dialog and shows the error's text. */
    @Test
    public void aFailedInviteShowsItsError() {
        ShadowEnvironment.addExternalDir("external");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        MessagesController controller = MessagesController.getInstance(0);
        TLRPC.TL_error error = new TLRPC.TL_error();
        error.text = "USER_PRIVACY_RESTRICTED";
        // Both modes go through the same checks. Each pass opens a new dialog and clears
        // Bulletin.current, so the text it reads comes from that pass.
        for (byte mode = 0; mode < 2; mode++) {
            AlertDialog dialog = progress(activity);
            Bulletin.current = null;
            new GroupCallInviteResponder(controller, dialog, new HashSet<>(), new TLRPC.TL_inputGroupCallInviteMessage(), false, mode).run(null, error);
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            // The Bulletin shows the server's error text as given.
            assertTrue(bulletinText().contains("USER_PRIVACY_RESTRICTED"));
        }
    }
}
