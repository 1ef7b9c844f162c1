/*
 * Checks that ParticipantRowView's rankView is invalidated on NotificationCenter.emojiLoaded only
 * while the row is attached, even when attaching and detaching happen inside a notification
 * delivery. First the row is attached and detached during one notice and must then ignore
 * emojiLoaded. Then it is detached and reattached during an emojiLoaded delivery and must still be
 * invalidated by that same delivery.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.NotificationCenter;

@RunWith(RobolectricTestRunner.class)
public class ParticipantRowViewTest {

    @Test
    public void aRowMovedInOrOutWhileANoticeIsDeliveredHearsLaterEmojiOnlyWhenShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        ParticipantRowView row = new ParticipantRowView(activity, null);
        NotificationCenter center = NotificationCenter.getGlobalInstance();
        // An id above NotificationCenter.totalEvents, used only by this test's observer.
        int rebind = NotificationCenter.totalEvents + 7;
        // A list rebinds on a notice: the row is attached, then detached again, during the delivery.
        NotificationCenter.NotificationCenterDelegate rebinder = (id, account, args) -> {
            list.addView(row);
            list.removeView(row);
        };
        center.addObserver(rebinder, rebind);
        center.postNotificationName(rebind);
        // Removed at once so the rebinder does not run on later posts.
        center.removeObserver(rebinder, rebind);

        // Clears the invalidation flag so that only the next post is measured.
        shadowOf(row.rankView).clearWasInvalidated();
        center.postNotificationName(NotificationCenter.emojiLoaded);
        // The row ended up detached, so emojiLoaded must not redraw its rank.
        assertFalse(shadowOf(row.rankView).wasInvalidated());

        // Taken away and shown again by a list that rebinds on the same notice: it still hears that one.
        NotificationCenter.NotificationCenterDelegate reshower = (id, account, args) -> {
            list.removeView(row);
            list.addView(row);
            // Clearing here drops any invalidation from before the reattach, so the final
            // assertion counts only what the row did after being shown again.
            shadowOf(row.rankView).clearWasInvalidated();
        };
        center.addObserver(reshower, NotificationCenter.emojiLoaded);
        // Attached before posting, so the row is showing when emojiLoaded arrives.
        list.addView(row);
        center.postNotificationName(NotificationCenter.emojiLoaded);
        center.removeObserver(reshower, NotificationCenter.emojiLoaded);
        assertTrue(shadowOf(row.rankView).wasInvalidated());
    }
}
