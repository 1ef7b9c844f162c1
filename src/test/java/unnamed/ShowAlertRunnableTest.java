/*
 * Checks where ShowAlertRunnable puts its persistent notice. When the chat screen has been
 * presented in an ActionBarLayout, the notice goes over that screen's view. When the screen was
 * never presented, no notice appears. Each test clears the shared Bulletin.current first, so the
 * assertions see only what this run produced.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.Components.Bulletin;

@RunWith(RobolectricTestRunner.class)
public class ShowAlertRunnableTest {

    /** The chat screen that the gift opened shows the persistent notice over itself. */
    @Test
    public void theNoticeShowsOverTheChatScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = 77L;
        // Registers user 77 with account 0's MessagesController before the chat screen for that id
        // is created and presented.
        MessagesController.getInstance(0).putUser(user, false);
        ChatFragment3 chat = ChatFragment3.newInstance(77L);
        // Presenting the screen gives it a fragmentView, which the final assertSame compares with
        // the notice layout's parent.
        assertTrue(layout.presentFragment(chat));
        GiftDepositHost host = new GiftDepositHost(RuntimeEnvironment.getApplication(), 0, 0L, null, null);
        // Bulletin.current is static and outlives a test, so it is reset before the run.
        Bulletin.current = null;
        new ShowAlertRunnable(host, chat, 77L, (byte) 0).run();
        assertTrue(Bulletin.current.persistent);
        assertSame(chat.fragmentView, Bulletin.current.layout.getParent());
    }

    /** A chat screen no longer on a window has nowhere to show the notice: nothing is shown, and nothing fails. */
    @Test
    public void theNoticeForAScreenThatIsGoneIsDroppedQuietly() {
        // Built straight from an empty Bundle and never presented, so this screen has no view for
        // the notice to attach to.
        ChatFragment3 closed = new ChatFragment3(new Bundle());
        GiftDepositHost host = new GiftDepositHost(RuntimeEnvironment.getApplication(), 0, 0L, null, null);
        Bulletin.current = null;
        new ShowAlertRunnable(host, closed, 0L, (byte) 0).run();
        assertNull(Bulletin.current);
    }
}
