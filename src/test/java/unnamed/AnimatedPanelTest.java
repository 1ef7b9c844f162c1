/*
 * Runs AnimatedPanel inside a real ActionBarLayout under Robolectric, after filling the dialogs
 * list of account 0 in MessagesController so the panel starts from known ids. Undo views receive
 * actions through showWithAction. One action is expected to remove a dialog from both the panel's
 * list and its adapter and to block hiding until the main looper has run its pending work; other
 * actions and unknown ids are expected to change nothing. A DialogClickHandler3 change callback is
 * checked to mark the panel confirmed and push a ChatFragment3 for the given dialog and topic.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarLayout;

@RunWith(RobolectricTestRunner.class)
public class AnimatedPanelTest {

    private AnimatedPanel openList(ActionBarLayout layout, long... ids) {
        // The list belongs to the controller for account 0, which every test reaches through
        // getInstance(0), so it is cleared first to keep one test's ids out of the next.
        MessagesController.getInstance(0).getDialogs(0).clear();
        for (long id : ids) {
            TLRPC.TL_dialog dialog = new TLRPC.TL_dialog();
            dialog.id = id;
            MessagesController.getInstance(0).getDialogs(0).add(dialog);
        }
        AnimatedPanel list = new AnimatedPanel(new Bundle());
        // presentFragment must return true; the tests then read the panel's viewPages and
        // undoViews.
        assertTrue(layout.presentFragment(list));
        return list;
    }

    /** The undo bar takes the archived dialog out of the list and holds it still until the removal has played out. */
    @Test
    public void anArchivedDialogLeavesTheListAndTheBarWaitsForIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnimatedPanel list = openList(new ActionBarLayout(activity), 5L, 6L, 7L);
        // The adapter starts with one item per dialog, three in all.
        assertEquals(3, list.viewPages[0].content.getItemCount());

        // Action 1 for dialog 6 removes the middle of the three dialogs.
        list.undoViews[0].showWithAction(6L, 1, null, null, null, null);

        assertEquals(2, list.dialogs.size());
        // After 6 is removed, index 1 holds 7, so the remaining dialogs keep their order.
        assertEquals(7L, list.dialogs.get(1).id);
        assertEquals(2, list.viewPages[0].content.getItemCount());
        // canHide stays false while the removal is pending; idling the main looper runs the queued
        // work, after which the bar may hide.
        assertFalse(list.undoViews[0].canHide());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.undoViews[0].canHide());
    }

    /** Other actions, and a dialog the list does not hold, leave the list as it was and free to hide. */
    @Test
    public void otherActionsAndUnknownDialogsLeaveTheListAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnimatedPanel list = openList(new ActionBarLayout(activity), 5L, 6L);

        // Action 2 on a dialog the list holds, and action 27 on id 99, which it does not hold,
        // must both leave the two dialogs in place.
        list.undoViews[0].showWithAction(6L, 2, null, null, null, null);
        list.undoViews[1].showWithAction(99L, 27, null, null, null, null);

        assertEquals(2, list.dialogs.size());
        assertTrue(list.undoViews[0].canHide());
    }

    /** A confirmed tap opens the dialog's chat at its thread over the list. */
    @Test
    public void aConfirmedDialogOpensItsChat() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        TLRPC.Chat chat = new TLRPC.Chat();
        chat.id = 40L;
        chat.title = "Group";
        // The chat with id 40 is put into the controller before the list opens dialog -40.
        MessagesController.getInstance(0).putChat(chat, false);
        AnimatedPanel list = openList(layout, -40L);

        // The third argument, 12, is the value the opened chat is expected to report as its
        // topicId.
        new DialogClickHandler3(list, -40L, 12L).onChange(null, 0);

        assertTrue(list.confirmed);
        // getLastFragment is the top of the layout's stack, so the chat was pushed over the list.
        ChatFragment3 opened = (ChatFragment3) layout.getLastFragment();
        assertEquals(-40L, opened.dialogId);
        assertEquals(12L, opened.topicId);
    }
}
