/*
 * Runs one confirm-or-apply step against a target chosen by mode. The step either forwards to a
 * fragment's applyAction, shows a confirmation alert or dialog whose message depends on the two
 * flags, or adds or removes the id in one of two MessagesController id lists. Each branch reads
 * the flags the same way: useAltList selects the alternate message or list, and addToList selects
 * the add case.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;

/**
 * mode picks the type target is cast to: 0 ChatFragment3, 1 MessageListFragment, 2 PreviewHost,
 * any other MessagesController. A mode that does not match the target throws ClassCastException.
 */
public final class ConfirmActionRunnable
        implements Runnable {

    public final byte mode;
    public final NotificationCenter.NotificationCenterDelegate target;
    public final long messageId;
    public final boolean useAltList;
    public final boolean addToList;

    /**
     * Fixes mode 0, so run always forwards to applyAction on the ChatFragment3.
     */
    public ConfirmActionRunnable(ChatFragment3 chatFragment3, long j, boolean z, boolean z2) {
        this.mode = 0;
        this.target = chatFragment3;
        this.messageId = j;
        this.useAltList = z;
        this.addToList = z2;
    }

    /**
     * The argument order differs from the other constructor: the flags come before the id, then
     * the mode.
     */
    public ConfirmActionRunnable(NotificationCenter.NotificationCenterDelegate notificationObserver2, boolean z, boolean z2, long j, byte b) {
        this.mode = b;
        this.target = notificationObserver2;
        this.useAltList = z;
        this.addToList = z2;
        this.messageId = j;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        long j = this.messageId;
        boolean z = this.addToList;
        boolean z2 = this.useAltList;
        NotificationCenter.NotificationCenterDelegate notificationObserver2 = this.target;
        // This default message is kept when neither flag is set; useAltList takes priority over
        // addToList when both are true.
        int i = 2131751450;
        switch (b) {
            case 0:
                ((ChatFragment3) notificationObserver2).applyAction(j, z2, z);
                return;
            case 1:
                MessageListFragment fragment = (MessageListFragment) notificationObserver2;
                String title = LocaleController.getString(2131751451, null);
                if (z2) {
                    i = 2131751453;
                } else if (z) {
                    i = 2131751452;
                }
                FileUtils.showConfirmAlert(fragment, title, LocaleController.getString(i, null), LocaleController.getString(2131744573, null), true, new MessageListAction(fragment, j, (byte) 0));
                return;
            case 2:
                PreviewHost previewHost = (PreviewHost) notificationObserver2;
                Context context = previewHost.getContext();
                RenderHost renderHost = previewHost.resourceProvider;
                String title2 = LocaleController.getString(2131751451, null);
                if (z2) {
                    i = 2131751453;
                } else if (z) {
                    i = 2131751452;
                }
                // Unlike case 1, this branch builds the dialog itself so it can restyle the
                // positive button after showing it.
                AlertDialog dialog = FileUtils.createConfirmDialog(context, renderHost, title2, LocaleController.getString(i, null), LocaleController.getString(2131744573, null), new TranslationCallback2(previewHost, j, (byte) 12));
                dialog.show();
                // getButton(-1) asks for the positive button and is only called after show(); a
                // null result skips the recoloring.
                TextView textView = (TextView) dialog.getButton(-1);
                if (textView != null) {
                    ThemeUtils3.applyTextColor(textView, Theme.destructiveTextColor, null);
                    return;
                }
                return;
            default:
                MessagesController accountController = (MessagesController) notificationObserver2;
                // useAltList picks secondaryIds, otherwise primaryIds.
                ArrayList list = z2 ? accountController.secondaryIds : accountController.primaryIds;
                // Adding checks contains first, so the id appears at most once. For example, list
                // [5] with addToList true and id 5 stays [5]. Removing takes out only the first
                // matching Long.
                if (z) {
                    if (!list.contains(Long.valueOf(j))) {
                        list.add(Long.valueOf(j));
                        return;
                    }
                    return;
                }
                list.remove(Long.valueOf(j));
                return;
        }
    }
}
