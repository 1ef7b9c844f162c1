/*
 * Opens a web app from a keyboard button once the soft keyboard and popup are gone; while either
 * is visible, it hides them and re-posts itself to the UI thread after 150 ms. When both are gone,
 * it builds a launch request and first tries to reopen it in an existing sheet tab. If that fails,
 * it shows an alert when the user has a restriction reason, and otherwise opens a new web app
 * sheet.
 */
package unnamed;

import android.text.TextUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.LaunchActivity;

public final class KeyboardButtonClickTask implements Runnable {
    public final ChatActivityEnterView enterView;
    public final MessageObject fragment;
    public final long chatId;
    public final TL_keyboard.KeyboardButtonProto button;
    public final MessageObject replyMessageObject;
    public final TLRPC.User user;

    public KeyboardButtonClickTask(ChatActivityEnterView view, MessageObject fragment, long chatId, TL_keyboard.KeyboardButtonProto button, MessageObject replyMessageObject, TLRPC.User user) {
        this.enterView = view;
        this.fragment = fragment;
        this.chatId = chatId;
        this.button = button;
        this.replyMessageObject = replyMessageObject;
        this.user = user;
    }

    @Override
    public final void run() {
        ChatActivityEnterView view = this.enterView;
        ChatFragment3 parent = view.parentFragment;
        // A keyboard height of up to 20 dp counts as closed.
        if (view.sizeNotifierLayout.measureKeyboardHeight() <= AndroidUtilities.dp(20.0F) && !view.isPopupShowing()) {
            // Without a parent fragment nothing can host the sheet, so the task ends without
            // retrying.
            if (parent == null) {
                return;
            }
            // The button type sets the launch mode flag: 1 for a simple web view button, otherwise
            // 0. A reply message contributes its id, and without one the id is 0.
            WebAppLaunchRequest webApp = WebAppLaunchRequest.create(
                    view.currentAccount,
                    fragment.messageOwner.dialog_id,
                    this.chatId,
                    this.button.getText(),
                    this.button.getUrl(),
                    TypeChecks.isOfType(this.button, TL_keyboard.TL_buttonTypeSimpleWebView.class) ? 1 : 0,
                    this.replyMessageObject != null ? this.replyMessageObject.messageOwner.id : 0,
                    parent == null ? 0L : parent.getTopicId(),
                    null,
                    false,
                    null,
                    null,
                    0,
                    false,
                    false
            );
            // A non-null result from reopenWebApp means an existing tab took the request, so the
            // only remaining step is to reset the bot menu button.
            if (LaunchActivity.instance != null && LaunchActivity.instance.getSheetTabs() != null && LaunchActivity.instance.getSheetTabs().reopenWebApp(webApp) != null) {
                Invalidator invalidator = view.botMenuButton;
                if (invalidator != null) {
                    invalidator.setOpened(false);
                    return;
                }
                return;
            }
            // Without a user there is no restriction reason, so the sheet opens.
            String reason = user == null ? null : MessagesController.getInstance(view.currentAccount).getRestrictionReason(user.restriction_reason);
            if (!TextUtils.isEmpty(reason)) {
                MessagesController.getInstance(view.currentAccount).showRestrictionAlert(reason, parent);
                return;
            }
            WebAppSheet dialog = new WebAppSheet(view.getContext(), view.resourcesProvider);
            dialog.delegate = view.webViewDelegate;
            dialog.open(parent, webApp);
            dialog.show();
            return;
        }
        // Each retry reuses this same task, so all captured arguments stay unchanged across
        // attempts.
        view.hidePopup(false);
        AndroidUtilities.hideKeyboard(view);
        AndroidUtilities.runOnUIThread(this, 150L);
    }
}
