/*
 * Checks that a click on PromoPopupClickListener flips a shared flag and places a tooltip naming
 * another user in a holder array. The user is first stored in the selected account's
 * MessagesController under id 5151, the id the listener is given. The tooltip text is read by
 * reflection from BaseBubbleDrawable's private text field.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BottomSheet;

@RunWith(RobolectricTestRunner.class)
public class PromoPopupClickListenerTest {

    @Test
    public void theTooltipAboutAnotherUserNamesThatUser() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TLRPC.User user = new TLRPC.TL_user();
        user.id = 5151;
        user.first_name = "Roberta";
        // Stored before the click, so the id 5151 passed to the listener resolves to this first
        // name.
        MessagesController.getInstance(UserConfig.selectedAccount).putUser(user, false);

        // One-element arrays let the listener hand the shown bubble and the toggled flag back to
        // the test.
        BaseBubbleDrawable[] popupHolder = new BaseBubbleDrawable[1];
        boolean[] enabled = {false};
        PromoPopupClickListener listener = new PromoPopupClickListener(enabled,
                new DrawableView2(0, 10, 10), popupHolder, 5151, activity, 1, null, new BottomSheet(activity, false));
        listener.onClick(null);

        java.lang.reflect.Field text = BaseBubbleDrawable.class.getDeclaredField("text");
        text.setAccessible(true);
        String shown = String.valueOf(text.get(popupHolder[0]));
        assertTrue(shown.contains("Roberta"));
        assertTrue(enabled[0]);

        // Clicked again, the setting turns back and the other tooltip names the user too.
        listener.onClick(null);
        assertFalse(enabled[0]);
        assertTrue(String.valueOf(text.get(popupHolder[0])).contains("Roberta"));
        // The second tooltip's text differs from the first, so each flag state shows its own
        // message.
        assertNotEquals(shown, String.valueOf(text.get(popupHolder[0])));
    }
}
