/*
 * Dispatches action-bar item clicks to one of sixteen screen types, chosen by the kind code given
 * at construction. onAction casts the owner to the type that kind expects, then maps the item id
 * to that screen's actions. Id -1 is the back action in every kind. Id 1 confirms in kinds 0, 13
 * and 14. Any code outside 0 to 14 drives the wallet send screen, which also handles ids 2 and 3.
 */
package unnamed;

import android.app.Activity;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.TwoStepVerificationActivity;
import org.telegram.ui.UserInfoActivity;
import org.telegram.ui.UsersSelectActivity;

public final class ActionBarResultCallback extends Callback8 {
    /**
     * Chooses the owner's type and id handling in onAction; codes 0 to 14 have their own cases and
     * every other value falls to the wallet send branch.
     */
    public final byte kind;
    public final BaseFragment owner;

    public ActionBarResultCallback(BaseFragment owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAction(int id) {
        byte kind = this.kind;
        BaseFragment owner = this.owner;
        // The owner must be of the type its kind expects, or the cast throws ClassCastException.
        // Kinds 0, 13, 14 and the default cast on every id; the rest cast only when id is -1.
        switch (kind) {
            case 0:
                CopyHolder holder = (CopyHolder) owner;
                if (id == -1) {
                    holder.finishFragment();
                } else if (id == 1) {
                    holder.onDonePressed();
                }
                break;
            case 1:
                if (id == -1) {
                    ((FragmentBase) owner).finishFragment();
                }
                break;
            case 2:
                if (id == -1) {
                    ((ChatThemeFragment) owner).finishFragment();
                }
                break;
            case 3:
                if (id == -1) {
                    ((AppearanceSettingsFragment) owner).finishFragment();
                }
                break;
            case 4:
                if (id == -1) {
                    ((ContactsSettings) owner).finishFragment();
                }
                break;
            case 5:
                if (id == -1) {
                    ((DrawerFragment) owner).finishFragment();
                }
                break;
            case 6:
                if (id == -1) {
                    ((FragmentBaseF) owner).finishFragment();
                }
                break;
            case 7:
                if (id == -1) {
                    ((ListSettingsFragment) owner).finishFragment();
                }
                break;
            case 8:
                if (id == -1) {
                    ((NotificationFragment) owner).finishFragment();
                }
                break;
            case 9:
                if (id == -1) {
                    ((InactiveChannelsFragment) owner).finishFragment();
                }
                break;
            case 10:
                if (id == -1) {
                    ((BackgroundFragment) owner).finishFragment();
                }
                break;
            case 11:
                if (id == -1) {
                    TwoStepVerificationActivity activity = (TwoStepVerificationActivity) owner;
                    // Back walks the two-step flow one step back while currentStep is 0 or more,
                    // and closes the screen only when currentStep is negative.
                    if (activity.currentStep >= 0) {
                        activity.goToPreviousStep();
                    } else {
                        activity.finishFragment();
                    }
                }
                break;
            case 12:
                if (id == -1) {
                    ((DevSettingsFragment) owner).finishFragment();
                }
                break;
            case 13:
                UserInfoActivity activity2 = (UserInfoActivity) owner;
                if (id == -1) {
                    // onBackPressed(true) decides whether leaving is allowed; the screen closes
                    // only when it returns true, otherwise it stays open.
                    if (activity2.onBackPressed(true)) {
                        activity2.finishFragment();
                    }
                } else if (id == 1) {
                    activity2.applyChanges(true);
                }
                break;
            case 14:
                UsersSelectActivity activity3 = (UsersSelectActivity) owner;
                if (id == -1) {
                    activity3.finishFragment();
                } else if (id == 1) {
                    activity3.onDonePressed();
                }
                break;
            default:
                WalletSendFragment walletSend = (WalletSendFragment) owner;
                if (id == -1) {
                    walletSend.finishFragment();
                } else if (id == 2) {
                    // Id 2 opens the wallet notice using the screen's account, resource provider
                    // and host activity; id 3 opens the comment dialog instead.
                    Activity activity4 = walletSend.getParentActivity();
                    WalletFragment.showWalletNotice(WalletSendFragment.accountOf(walletSend), walletSend.getResourceProvider(), activity4);
                } else if (id == 3) {
                    walletSend.showCommentDialog();
                }
                break;
        }
    }
}
