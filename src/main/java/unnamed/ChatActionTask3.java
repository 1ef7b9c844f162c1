/*
 * Runs one of five deferred actions on an ActionSheet2, chosen by the kind byte given at
 * construction. The actions are opening a full-screen premium preview, refreshing the list
 * adapter, showing a bulletin about sent invite links, updating the unrestrict button's boost
 * count, or, in compact mode, detaching the hint and shadow views. Each run reads the sheet's
 * fields as they are when it executes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;

import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PremiumPreviewFragment;

public final class ChatActionTask3 implements Runnable {
    /**
     * Values 0 to 3 pick a specific branch; every other value, including negatives, runs the
     * default branch.
     */
    public final byte kind;
    public final ActionSheet2 chatFragment;

    public ChatActionTask3(ActionSheet2 sheet, byte b) {
        this.kind = b;
        this.chatFragment = sheet;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        ActionSheet2 sheet = this.chatFragment;
        switch (b) {
            case 0:
                // The check is on LaunchActivity's last fragment, but the preview is shown through
                // the sheet's own parentFragment.
                if (LaunchActivity.getLastFragment() != null) {
                    SheetParams sheetParams = new SheetParams();
                    sheetParams.fullScreen = true;
                    sheet.parentFragment.showAsSheet(new PremiumPreviewFragment(0, "noncontacts"), sheetParams);
                    break;
                }
                break;
            case 1:
                sheet.listAdapter.update(sheet.items, false);
                sheet.updateViews();
                break;
            case 2:
                HashSet hashSet = sheet.selectedUsers;
                BulletinFactory container = BulletinFactory.global();
                if (container != null) {
                    // With one selected user the message names that user, taken from the set's
                    // only element; with three users it uses the plural InviteLinkSent form with
                    // count 3.
                    NoticeFactory.show(hashSet.size() == 1 ? LocaleController.formatString(2131747947, null, null, UserObject.getUserName((TLRPC.User) hashSet.iterator().next())) : LocaleController.formatPluralString(hashSet.size(), "InviteLinkSent", Integer.valueOf(hashSet.size())), container, 2131820949, 36);
                    break;
                }
                break;
            case 3:
                ActionButton button = sheet.unrestrictButton;
                // The chat is looked up under its negated id.
                TLRPC.ChatFull full = MessagesController.getInstance(sheet.currentAccount).getChatFull(-sheet.chatId);
                // Shows the boosts still needed, floored at zero: 5 required and 2 applied gives
                // 3, while 5 required and 7 applied gives 0.
                button.setCount(Math.max(full.boosts_unrestrict - full.boosts_applied, 0), false);
                break;
            default:
                if (ChatObject.isCompact(sheet.getParentActivity())) {
                    // The parent checks keep a view that is not attached from being removed, and
                    // the shadow view may also be null.
                    if (sheet.hintView.getParent() != null) {
                        ((ViewGroup) sheet.hintView.getParent()).removeView(sheet.hintView);
                    }
                    View view = sheet.shadowView;
                    if (view != null && view.getParent() != null) {
                        ((ViewGroup) sheet.shadowView.getParent()).removeView(sheet.shadowView);
                    }
                    sheet.containerView.setPadding(0, 0, 0, 0);
                    break;
                }
                break;
        }
    }
}
