/*
 * Sheet that shows a list through a BaseSearchFragment adapter, with a centered footer line of
 * clickable localized text. Balance notifications for the current account are observed only
 * between show and onDestroy. Each BALANCE_UPDATED or BALANCE_RELOADED notification calls
 * setLoading(true) on the adapter once it exists. Before the sheet appears, show dismisses the
 * keyboard of an underlying chat screen.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

public final class BalanceSheet extends BaseFragment3 implements NotificationCenter.NotificationCenterDelegate {
    public BaseSearchFragment listAdapter;
    public final FrameLayout footerContainer;
    public boolean pendingLoading;

    public BalanceSheet(Context context, RenderHost theme) {
        super(context, null, false, false, theme);

        // The list gets the same horizontal sidePadding as the sheet, and clicks on its items go
        // to a BalanceClickListener of kind 18.
        listView.setPadding(sidePadding, 0, sidePadding, 0);
        listView.setOnItemClickListener(new BalanceClickListener(this, (byte) 18));

        // Item animations use ease-out and 350 ms for every phase, with change animations and
        // staggering turned off.
        ListItemAnimator animator = new ListItemAnimator();
        animator.supportsChangeAnimations = false;
        animator.shouldStagger = false;
        animator.setAllInterpolators(Interpolators2.EASE_OUT);
        animator.setAllDurations(350);
        listView.setItemAnimator(animator);

        setBackgroundKey(Theme.KEY_SHEET_BACKGROUND);
        setActionBarKey(Theme.KEY_SHEET_BACKGROUND);
        actionBar.setTitle(getTitle());

        footerContainer = new FrameLayout(context);
        BaseTextView richText = new BaseTextView(context, theme);
        footerContainer.setPadding(0, AndroidUtilities.dp(11), 0, AndroidUtilities.dp(11));

        richText.setTextSize(1, 12);
        ThemeUtils3.setTextColor(richText, Theme.KEY_TEXT, theme);
        ThemeUtils3.setLinkColor(richText, Theme.KEY_LINK, theme);

        // The link portion of the localized string runs a TaskRunnable12 of kind 5 when tapped.
        richText.setText(
                AndroidUtilities.createClickableText(
                        LocaleController.getString(2131742862, null), -1, 0, new TaskRunnable12(this, (byte) 5), null
                )
        );
        richText.setGravity(Gravity.CENTER);
        // Caps the text width at the value measured from the text and its paint, so the centered
        // footer stays no wider than that measurement.
        richText.setMaxWidth(BaseBubbleDrawable.measureWidth(richText.getText(), richText.getPaint()));

        footerContainer.addView(richText, LayoutHelper.createGravityParams(-2, -1, Gravity.CENTER));
        ThemeUtils3.setBackground(Theme.KEY_BLUR, theme, footerContainer);

        LayerView layerView = new LayerView(getContext());
        container.addView(layerView, LayoutHelper.createFrame(-1.0F, -1));
        // listAdapter is assigned only in createAdapter, so it may still be null at this point.
        // The check skips setLoading(false) in that case.
        if (listAdapter != null) {
            listAdapter.setLoading(false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the same two observers that show adds, so notifications stop reaching a
        // destroyed sheet.
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.BALANCE_UPDATED);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.BALANCE_RELOADED);
    }

    @Override
    public final RecyclerListView.SelectionAdapter createAdapter(RecyclerListView host) {
        listAdapter = new BaseSearchFragment(
                listView,
                getContext(),
                currentAccount,
                0,
                true,
                new ItemListBuilder(this, (byte) 28),
                resourcesProvider
        );
        // The shared adapter's header is switched off for this sheet. The adapter's rows come from
        // an ItemListBuilder of kind 28.
        listAdapter.showHeader = false;
        return listAdapter;
    }

    @Override
    public final CharSequence getTitle() {
        return LocaleController.getString(2131743046, null);
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        // Both notification ids are handled the same way. Until createAdapter has run,
        // notifications are ignored.
        if (id == NotificationCenter.BALANCE_UPDATED || id == NotificationCenter.BALANCE_RELOADED) {
            if (listAdapter != null) {
                listAdapter.setLoading(true);
            }
        }
    }

    @Override
    public final void show() {
        long amount = AccountInstance.forAccount(currentAccount, false).getStarsBalance().amount;

        // If the top fragment is a chat screen with its keyboard visible and an input view
        // present, V() is called on that view before the sheet shows.
        BaseFragment topFragment = LaunchActivity.getLastFragment();
        if (topFragment instanceof ChatFragment3) {
            ChatFragment3 chatFragment = (ChatFragment3) topFragment;
            if (chatFragment.isKeyboardVisible() && chatFragment.chatEnterView != null) {
                chatFragment.chatEnterView.V();
            }
        }

        super.show();
        // Observers are registered only after super.show() returns, and onDestroy unregisters
        // them.
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.BALANCE_UPDATED);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.BALANCE_RELOADED);
    }
}
