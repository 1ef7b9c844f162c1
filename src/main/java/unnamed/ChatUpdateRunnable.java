/*
 * Packs a chat-screen action code and an int argument into a Runnable so the action can be posted
 * now and run later against a ChatFragment3. run switches on the code, and what value means
 * depends on it: a bar offset, a dp margin, a message id, a request token or a mode. Codes 5, 6
 * and 9 share the request-cancel branch, and any unlisted code ends up there too.
 */
package unnamed;

import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

public final class ChatUpdateRunnable implements Runnable {

    /**
     * Picks the branch in run; codes 5, 6 and 9, and anything outside 0 to 10, all cancel a
     * request.
     */
    public final byte action;
    public final ChatFragment3 owner;
    public final int value;

    public ChatUpdateRunnable(ChatFragment3 owner, int value, byte action) {
        this.action = action;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        final ChatFragment3 context = owner;
        switch (action) {
            case 0: {
                context.hideTopBar(value);
                break;
            }

            case 1: {
                context.showTopBar(value);
                break;
            }

            case 2: {
                try {
                    SlideState slideState = context.slideState;
                    // The margin changes only while the slide panel is shown; a hidden panel keeps
                    // its old layout. value is in dp, so a value of 48 becomes
                    // AndroidUtilities.dp(48) pixels.
                    if (!slideState.hidden) {
                        // The cast assumes the panel's parent is a FrameLayout; any failure here
                        // is logged by the catch below and does not escape run.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) slideState.getLayoutParams();
                        layoutParams.topMargin = AndroidUtilities.dp(value);
                        slideState.setLayoutParams(layoutParams);
                    }
                } catch (Exception exception) {
                    Logger2.logError("tmessages", exception);
                }
                break;
            }

            case 3: {
                context.refreshPinned(value);
                break;
            }

            case 4: {
                owner.loadMessages(value, 0, 0, 0, false, true);
                break;
            }

            case 5:
            case 6:
            case 9: {
                context.getConnectionsManager().cancelRequest(value, true);
                break;
            }
            case 7:
                ActionItem actionItem = context.pinnedItem;
                String title;
                int icon;
                // A value of 0 picks the hide label and its icon; any non-zero value picks the
                // show label.
                if (value == 0) {
                    title = LocaleController.getString(2131748183, "HidePinnedMessage");
                    icon = 2131232280;
                } else {
                    title = LocaleController.getString(2131743348, "ShowPinnedMessage");
                    icon = 2131232766;
                }
                actionItem.show(title, icon, null);
                break;
            case 8:
                context.refreshBanner(value);
                break;
            case 10:
                context.updateMode(value);
                break;

            default:
                context.getConnectionsManager().cancelRequest(value, true);
                break;
        }
    }
}
