/*
 * Checks an invite-link screen: it shows a spinner until its chat's full info arrives through the
 * notification center under its own class guid, then lists the invite stored in account 0's
 * controller. Other tests tap the rows to copy, share and revoke the link, wait on the main looper
 * for server answers, and cover a screen closed or left behind before the full info arrives, which
 * must not take the invite.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class ChatInviteLinkFragmentTest {

    @Test
    public void theChatsInviteLinkReplacesTheSpinnerOnceTheFullChatLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        TLRPC.TL_chatInviteExported invite = new TLRPC.TL_chatInviteExported();
        invite.link = "https://example.org/+invite";
        // The invite sits in account 0's controller under chat id 4242, the id the screen is given
        // before it is presented.
        MessagesController.getInstance(0).exportedInvites.put(4242, invite);

        ChatInviteLinkFragment fragment = new ChatInviteLinkFragment(new Bundle());
        fragment.chatId = 4242;
        assertTrue(layout.presentFragment(fragment));
        // Before the full chat arrives the spinner shows and the list has no rows.
        assertEquals(View.VISIBLE, fragment.loadingView.getVisibility());
        assertEquals(0, fragment.listView.getAdapter().getItemCount());

        // Full info of another chat leaves the screen loading.
        TLRPC.ChatFull other = new TLRPC.ChatFull();
        other.id = 7;
        NotificationCenter.getInstance(0).postNotificationName(NotificationCenter.chatInfoDidLoad, other, fragment.getClassGuid(), false, false);
        assertEquals(View.VISIBLE, fragment.loadingView.getVisibility());
        // So does this chat's full info loaded for another screen.
        TLRPC.ChatFull forOther = new TLRPC.ChatFull();
        forOther.id = 4242;
        // The chat id matches but the class guid is one more than the screen's, so the invite is
        // still not taken.
        NotificationCenter.getInstance(0).postNotificationName(NotificationCenter.chatInfoDidLoad, forOther, fragment.getClassGuid() + 1, false, false);
        assertNull(fragment.exportedInvite);

        TLRPC.ChatFull chatFull = new TLRPC.ChatFull();
        chatFull.id = 4242;
        NotificationCenter.getInstance(0).postNotificationName(NotificationCenter.chatInfoDidLoad, chatFull, fragment.getClassGuid(), false, false);
        // Running the main looper's pending work lets whatever the notification queued take effect
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // It is the very object stored in the controller, not a copy.
        assertSame(invite, fragment.exportedInvite);
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
        // An exact measure and layout make the list create its row views; without them
        // findViewHolderForAdapterPosition can return null.
        fragment.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fragment.listView.layout(0, 0, 1080, 1920);
        TextView linkRow = (TextView) fragment.listView.findViewHolderForAdapterPosition(fragment.rowLink).itemView;
        assertEquals("https://example.org/+invite", linkRow.getText().toString());
    }

    /** A tap on the link copies it, on share offers it to other apps, on revoke asks the server for a new one. */
    @Test
    public void theRowsCopyShareAndRevokeTheLink() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        TLRPC.TL_chatInviteExported invite = new TLRPC.TL_chatInviteExported();
        invite.link = "https://example.org/+rows";
        MessagesController.getInstance(0).exportedInvites.put(4343, invite);
        ChatInviteLinkFragment fragment = new ChatInviteLinkFragment(new Bundle());
        fragment.chatId = 4343;
        assertTrue(layout.presentFragment(fragment));
        // The screen's own full-chat load lands first, so its answer cannot end the revoke's wait below.
        waitWhileLoading(fragment);

        tap(fragment, fragment.rowLink);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/+rows", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(fragment, fragment.rowShare);
        // Sharing starts a chooser activity; the wrapped intent in its EXTRA_INTENT carries the
        // link as EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.org/+rows", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Revoking sets the screen loading again, so the same wait ends when the server's answer
        // arrives, after which a different invite object is held.
        tap(fragment, fragment.rowRevoke);
        waitWhileLoading(fragment);
        assertNotSame(invite, fragment.exportedInvite);
    }

    /** Lets the server stand-in's answer arrive on the main thread, for at most a minute. */
    private static void waitWhileLoading(ChatInviteLinkFragment fragment) throws InterruptedException {
        // The loop ends once loading is false or a minute has passed; it returns quietly on
        // timeout, leaving the caller's next assertion to fail.
        long end = System.currentTimeMillis() + 60000;
        while (fragment.loading && System.currentTimeMillis() < end) {
            // Sleeping lets work on other threads progress, and idling the main looper then
            // delivers what they posted.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void tap(ChatInviteLinkFragment fragment, int row) {
        // The list is measured and laid out again before each tap so the row's view exists and has
        // current bounds.
        fragment.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fragment.listView.layout(0, 0, 1080, 1920);
        View child = fragment.listView.findViewHolderForAdapterPosition(row).itemView;
        float x = child.getLeft() + 10, y = child.getTop() + 10;
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point 10 ms apart form a tap, and idling the looper
        // afterwards runs the click work it posted.
        fragment.listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        fragment.listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChatWhoseFullInfoIsNotKnownStopsLoadingOnceTheServerAnswers() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        ChatInviteLinkFragment fragment = new ChatInviteLinkFragment(new Bundle());
        // Nothing is stored for chat 5151, so the screen has to get its full info from the server.
        fragment.chatId = 5151;
        assertTrue(layout.presentFragment(fragment));

        waitWhileLoading(fragment);
        assertEquals(false, fragment.loading);
        // The answer has been stored in the controller, so getChatFull now returns info with the
        // requested id.
        assertEquals(5151, MessagesController.getInstance(0).getChatFull(5151).id);
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
    }

    @Test
    public void aScreenClosedWhileTheFullChatIsDeliveredDoesNotTakeTheInvite() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        TLRPC.TL_chatInviteExported invite = new TLRPC.TL_chatInviteExported();
        MessagesController.getInstance(0).exportedInvites.put(6262, invite);
        // An array holder lets the lambda reach the fragment, which is created only after the
        // observer is added.
        ChatInviteLinkFragment[] shown = new ChatInviteLinkFragment[1];
        // An observer heard first closes the screen (its onFragmentDestroy removes its observer).
        NotificationCenter.NotificationCenterDelegate closer = (id, account, args) -> shown[0].finishFragment();
        // Added before the screen exists, this observer is registered ahead of the screen's own.
        NotificationCenter.getInstance(0).addObserver(closer, NotificationCenter.chatInfoDidLoad);
        try {
            shown[0] = new ChatInviteLinkFragment(new Bundle());
            shown[0].chatId = 6262;
            assertTrue(layout.presentFragment(shown[0]));
            TLRPC.ChatFull chatFull = new TLRPC.ChatFull();
            chatFull.id = 6262;
            NotificationCenter.getInstance(0).postNotificationName(NotificationCenter.chatInfoDidLoad, chatFull, shown[0].getClassGuid(), false, false);
            assertTrue(shown[0].isFinishing());
            assertNull(shown[0].exportedInvite);
        } finally {
            // Removed in finally even when an assertion fails, so the observer holding this test's
            // fragment is not left on the shared account-0 center.
            NotificationCenter.getInstance(0).removeObserver(closer, NotificationCenter.chatInfoDidLoad);
        }
    }

    @Test
    public void aScreenLeftOnTheStackWhenTheActivityGoesNoLongerHearsTheFullChat() {
        ShadowEnvironment.addExternalDir("external");
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        TLRPC.TL_chatInviteExported invite = new TLRPC.TL_chatInviteExported();
        MessagesController.getInstance(0).exportedInvites.put(7373, invite);
        ChatInviteLinkFragment fragment = new ChatInviteLinkFragment(new Bundle());
        fragment.chatId = 7373;
        assertTrue(controller.get().getActionBarLayout().presentFragment(fragment));
        // The activity goes through pause, stop and destroy while the screen is still on its
        // stack.
        controller.pause().stop().destroy();

        TLRPC.ChatFull chatFull = new TLRPC.ChatFull();
        chatFull.id = 7373;
        // Posted after the activity is gone and with the screen's own guid, this full info matches
        // everything the first test needed for the invite to be taken.
        NotificationCenter.getInstance(0).postNotificationName(NotificationCenter.chatInfoDidLoad, chatFull, fragment.getClassGuid(), false, false);
        assertTrue(fragment.isFinishing());
        assertNull(fragment.exportedInvite);
    }
}
