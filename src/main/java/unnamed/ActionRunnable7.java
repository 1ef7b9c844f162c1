/*
 * Holds a DividerHost page and a byte action code, and when run performs the one UI step that code
 * selects. The steps are resetting timestamps and refreshing, opening fragments for folder 1,
 * accounts or settings, syncing, hiding the hint bubble, updating or hiding tabs, and showing
 * menus. Any code outside 0 to 11 falls to the default branch, which builds and shows the
 * account-switch hint. That hint's onHide is another instance with code 3, so the hint is also
 * hidden through this class.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.Components.LayoutHelper;

public final class ActionRunnable7
        implements Runnable {

    public final DividerHost page;
    /**
     * Selects the branch in run(); values 0 through 11 have their own cases and every other value
     * runs the default hint-building branch.
     */
    public final byte action;

    public ActionRunnable7(final DividerHost message, final byte type) {
        action = type;
        page = message;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // Case 0 only acts on SDK 31 and up and does nothing on older versions; when
                // apiState is null it exits before touching either settings object.
                if (Build.VERSION.SDK_INT >= 31) {
                    if (page.apiState == null) {
                        break;
                    }
                    // Both timestamps are zeroed before refresh(); only apiState is checked for
                    // null, and secondaryApiState is used as is.
                    page.apiState.settings
                            .timestamp = 0L;
                    page.secondaryApiState.settings
                            .timestamp = 0L;
                    page.refresh();
                }
                break;
            }
            case 1: {
                // Opens the dialog list of folder 1
                Bundle bundle = new Bundle();
                bundle.putInt("folderId", 1);
                page.presentFragment(new DialogsFragment(bundle));
                break;
            }
            case 2: {
                page.syncSettings();
                break;
            }
            case 3: {
                AndroidUtilities.hideHint(page.hintPopup);
                break;
            }
            case 4: {
                page.updateTabs();
                break;
            }
            case 5: {
                // The max-accounts dialog only opens when BuildFlags.debugMode is set; otherwise
                // case 5 does nothing.
                if (BuildFlags.debugMode) {
                    PlusSettings.showMaxAccountsDialog(page.getHost());
                }
                break;
            }
            case 6: {
                AccountController2.openAccounts(page);
                break;
            }
            case 7: {
                page.showFolderMenu();
                break;
            }
            case 8: {
                final var menu = new ChatItem2(page.getParentActivity(), page);
                menu.show();
                break;
            }
            case 9: {
                // The AccountController2 fragment gets a bundle with needFinishFragment set to
                // false.
                Bundle args = GeneralUtils.createFlagBundle("needFinishFragment", false);
                page.presentFragment(new AccountController2(args));
                break;
            }
            case 10: {
                page.presentFragment(new PlusSettingsFragment());
                break;
            }
            case 11: {
                page.setTabsVisible(false);
                break;
            }
            default: {
                // The hint needs an attached activity and built tab views, and it reads
                // tabViews[5], so the array must hold at least six entries.
                if (page.getParentActivity() != null && page.tabViews != null) {
                    final View coverRef = page.tabViews[5];

                    // dx is the distance, converted to dp, from the container's right edge back to
                    // the centre of tab 5. For example, container width 1080, tabsLayout x 0, tab
                    // x 900 and width 120 give 1080-1020=60, plus 60 makes 120 px, which is 40 at
                    // density 3.
                    float dx = page.container.getWidth() - (page.tabsLayout.getX() + coverRef.getX() + coverRef
                            .getWidth());
                    dx += coverRef.getWidth() / 2.0F;
                    dx /= AndroidUtilities.density;
                    page.hintPopup = new BaseBubbleDrawable(page.getParentActivity(), 3);
                    page.hintPopup.setTranslationY(-page.hintHeight + AndroidUtilities.dp(4.0F));
                    page.hintPopup.setPadding(AndroidUtilities.dp(7.33F), 0, AndroidUtilities.dp(7.33F), 0);
                    page.hintPopup.setTouchable(false);
                    page.hintPopup.setFullWidth(true);
                    page.hintPopup.setText(LocaleController.getString(R.string.plus_MultiAccountHint, null));
                    // The arrow position is measured back from the right edge by dx, with the same
                    // 7.33 that is used for the horizontal padding above added on.
                    page.hintPopup.setArrowPosition(1.0F, -dx + 7.33F);
                    // The bubble fills the width, is 100 tall and is anchored to the bottom with a
                    // bottom margin of 72.
                    page.container.addView(page.hintPopup, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 100.0F,
                            Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0.0F, 0.0F, 0.0F, 72.0F));
                    // When the bubble hides, action 3 runs AndroidUtilities.hideHint on
                    // page.hintPopup.
                    page.hintPopup.onHide = new ActionRunnable7(page, (byte) 3);
                    page.hintPopup.duration = 8000L;
                    page.hintPopup.show();
                    HintType.AccountSwitchHint.show();
                }

            }
        }
    }
}
