/*
 * Connects a notification settings screen to selection callbacks, fragment results and an
 * AlertDialog button, all acting on the owner's exception lists. When a dialog is picked, types
 * other than 3 open a per-dialog exception fragment, and results from onResult go to the head of
 * list x. For type 3, any earlier entries for that dialog are dropped and a single new one is
 * appended. Clearing removes each exception's stored preferences and resets its cached dialog
 * settings. It then empties x and y and posts a NotificationCenter event.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.NotificationsCustomSettingsActivity;

public final class NotificationExceptionsCallback implements ClickableItem, ChatListener, ItemChangeListener {
    /**
     * Owner whose fields s, n, w, x and y this callback reads and rewrites; all work goes through
     * it.
     */
    public final NotificationsCustomSettingsActivity a;

    public NotificationExceptionsCallback(NotificationsCustomSettingsActivity owner) {
        this.a = owner;
    }

    @Override
    public final boolean allowSelection(AnimatedPanel host, ArrayList keys, CharSequence message, boolean selected, int authorPos, int messageId, ChatActivity chatActivity, boolean parent) {
        // Returns true for every input, so no selection is refused here.
        return true;
    }

    @Override
    public final boolean isSelectionLocked() {
        return false;
    }

    @Override
    public final void onResult(NotificationException exception) {
        NotificationsCustomSettingsActivity notificationsCustomSettingsActivity = this.a;
        // Index 0 puts the newest exception first; x must already be non-null here, whereas
        // onDialogClick creates it when missing.
        notificationsCustomSettingsActivity.x.add(0, exception);
        notificationsCustomSettingsActivity.r0(true);
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final boolean onDialogClick(AnimatedPanel host, ArrayList keys, CharSequence message, boolean parent, boolean selected, int position, int messageId, ChatActivity chatActivity) {
        NotificationsCustomSettingsActivity notificationsCustomSettingsActivity = this.a;
        notificationsCustomSettingsActivity.getClass();
        // Only the first key is used, and its field a is the dialog id; an empty list throws
        // IndexOutOfBoundsException.
        long dialogId = ((DialogKey) keys.get(0)).a;
        int type = notificationsCustomSettingsActivity.s;
        // Every type except 3 opens the exception fragment and hands it a new callback bound to
        // the same owner; the else-if test below is always true when reached.
        if (type != 3) {
            Bundle bundle = new Bundle();
            bundle.putLong("dialog_id", dialogId);
            bundle.putBoolean("exception", true);
            NotificationsExceptionFragment notificationsExceptionFragment = new NotificationsExceptionFragment(bundle, notificationsCustomSettingsActivity.getResourceProvider());
            notificationsExceptionFragment.s = new NotificationExceptionsCallback(notificationsCustomSettingsActivity);
            notificationsCustomSettingsActivity.presentFragment(notificationsExceptionFragment, true);
        } else if (type == 3) {
            // Earlier entries for this dialog id are removed from w and x first, so x ends with
            // exactly one entry for it; a null list is skipped.
            ArrayList arrayList = notificationsCustomSettingsActivity.w;
            if (arrayList != null) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    if (((NotificationException) it.next()).d == dialogId) {
                        it.remove();
                    }
                }
            }
            ArrayList arrayList2 = notificationsCustomSettingsActivity.x;
            if (arrayList2 != null) {
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    if (((NotificationException) it2.next()).d == dialogId) {
                        it2.remove();
                    }
                }
            }
            NotificationException notificationException = new NotificationException();
            notificationException.d = dialogId;
            notificationException.e = true;
            Boolean bool = notificationsCustomSettingsActivity.n;
            // c becomes Integer.MAX_VALUE only when n is non-null and true; null or false gives 0.
            notificationException.c = bool != null && bool.booleanValue() ? Integer.MAX_VALUE : 0;
            ArrayList arrayList3 = notificationsCustomSettingsActivity.x;
            // x is created here because it may still be null on this path.
            if (arrayList3 == null) {
                ArrayList arrayList4 = new ArrayList();
                notificationsCustomSettingsActivity.x = arrayList4;
                arrayList3 = arrayList4;
            }
            arrayList3.add(notificationException);
            notificationsCustomSettingsActivity.r0(true);
        }
        return true;
    }

    @Override
    public final boolean onLongClick(AnimatedPanel host) {
        // Long clicks are not handled, and false reports that.
        return false;
    }

    @Override
    public final void clearAllExceptions(AlertDialog host, int which) {
        NotificationsCustomSettingsActivity notificationsCustomSettingsActivity = this.a;
        SharedPreferences.Editor edit = notificationsCustomSettingsActivity.getNotificationsSettings().edit();
        int size = notificationsCustomSettingsActivity.x.size();
        for (int i = 0; i < size; i++) {
            NotificationException notificationException = (NotificationException) notificationsCustomSettingsActivity.x.get(i);
            // Type 3 keeps one key per dialog and other types keep two: for dialog id 42 that is
            // stories_42, or else notify2_42 and custom_42.
            if (notificationsCustomSettingsActivity.s == 3) {
                edit.remove("stories_" + notificationException.d);
            } else {
                edit.remove("notify2_" + notificationException.d).remove("custom_" + notificationException.d);
            }
            notificationsCustomSettingsActivity.getMessagesStorage().E1(notificationException.d, 0L);
            TLRPC.Dialog dialog = (TLRPC.Dialog) notificationsCustomSettingsActivity.getMessagesController().G0.f(notificationException.d);
            // A dialog missing from the controller's G0 lookup is skipped; a present one gets a
            // new TL_peerNotifySettings.
            if (dialog != null) {
                dialog.notify_settings = new TLRPC.TL_peerNotifySettings();
            }
        }
        // commit writes all removals synchronously in one batch, before the controller calls in
        // the next loop.
        edit.commit();
        int size2 = notificationsCustomSettingsActivity.x.size();
        // This second pass must run before x is cleared, because it reads each id from x.
        for (int i2 = 0; i2 < size2; i2++) {
            notificationsCustomSettingsActivity.getNotificationsController().c0(((NotificationException) notificationsCustomSettingsActivity.x.get(i2)).d, 0L, false);
        }
        // y is emptied together with x, and only then do r0(true) and the e0 post run.
        notificationsCustomSettingsActivity.x.clear();
        notificationsCustomSettingsActivity.y.clear();
        notificationsCustomSettingsActivity.r0(true);
        notificationsCustomSettingsActivity.getNotificationCenter().postNotificationName(NotificationCenter.e0);
    }
}
