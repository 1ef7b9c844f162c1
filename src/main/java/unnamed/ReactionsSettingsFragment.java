/*
 * Settings screen that lists reaction options in a RecyclerListView with a simple action bar. The
 * fragment registers a MessageHandler for reactionsChanged and premiumStatusChanged when it is
 * created and unregisters it on destroy; notifications for the current account refresh the
 * adapter. Clicking a ReactionCell either applies that reaction or opens a premium dialog.
 * Clicking the ReactionView opens a selector popup placed near its drawable and preselects the
 * current double-tap reaction. updateRowIndices sets which rows exist from the account's premium
 * status.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class ReactionsSettingsFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    public RecyclerListView listView;
    public ReactionsAdapter adapter;

    public ReactionPopup reactionPopup;

    /**
     * reactionRow starts at -1 and premiumRow at 0 until updateRowIndices assigns both.
     */
    public int reactionRow = -1, premiumRow;
    public int rowCount;
    public boolean rowsCalculated;

    public MessageHandler notificationObserver;

    public ReactionsSettingsFragment() {
        super(null);
    }

    @Override
    public boolean isSupportEdgeToEdge() {
        return true;
    }

    @Override
    public boolean onFragmentCreate() {
        // Any earlier observer is unregistered first, so a repeated create does not deliver each
        // notification twice.
        if (notificationObserver != null) {
            notificationObserver.unregister();
            notificationObserver = null;
        }

        NotificationCenter notificationCenter = getNotificationCenter();
        MessageHandler observer = new MessageHandler(notificationCenter, this);
        observer.addObserver(NotificationCenter.reactionsChanged);
        observer.addObserver(NotificationCenter.premiumStatusChanged);
        notificationObserver = observer;
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        if (notificationObserver != null) {
            notificationObserver.unregister();
            notificationObserver = null;
        }
    }

    @Override
    public boolean useSimpleActionBar() {
        return true;
    }

    @Override
    public View createView(Context context) {
        setHasOwnBackground(true);
        simpleActionBar.setTitle(LocaleController.getString(2131744649, null));
        simpleActionBar.setBackButtonImage(2131231368);
        simpleActionBar.setActionBarMenuOnItemClick(new ActionBarMenuListener(this, (byte) 18));

        ViewGroup fl = new FrameLayout(context);
        listView = new RecyclerListView(context, null);
        listView.initialize();

        listView.setSectionsDrawBackground(true);
        ((ListItemAnimator) listView.getItemAnimator()).supportsChangeAnimations = false;
        listView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        listView.setAdapter(adapter = new ReactionsAdapter(this, context));
        listView.setOnItemClickListener(new ReactionItemClickListener(this, (byte) 4));

        fl.addView(listView, LayoutHelper.createFrame(-1.0F, -1));

        fragmentView = fl;
        // The view is built before the adapter refresh and the row calculation, and fragmentView
        // is set before either runs.
        adapter.refresh();
        updateRowIndices();

        return fl;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Notifications that belong to other accounts are dropped.
        if (account != currentAccount) {
            return;
        }

        if (id == NotificationCenter.reactionsChanged) {
            adapter.refresh();
        } else if (id == NotificationCenter.premiumStatusChanged) {
            // A premium change can add or remove a row, so the indices are recalculated before the
            // adapter refreshes.
            updateRowIndices();
            adapter.refresh();
        }
    }

    @Override
    public RecyclerListView getListViewForSimpleGlass() {
        return listView;
    }

    @Override
    public ArrayList getThemeDescriptions() {
        return ItemFactory.createItems(new ThemeDescriptionListener(this, (byte) 15),
                Theme.key_windowBackgroundWhite,
                Theme.key_windowBackgroundWhiteBlackText,
                Theme.key_windowBackgroundWhiteGrayText2,
                Theme.key_listSelector,
                Theme.key_windowBackgroundGray,
                Theme.key_windowBackgroundWhiteGrayText4,
                Theme.key_text_RedRegular,
                Theme.key_windowBackgroundChecked,
                Theme.key_windowBackgroundCheckText,
                Theme.key_switchTrackBlue,
                Theme.key_switchTrackBlueChecked,
                Theme.key_switchTrackBlueThumb,
                Theme.key_switchTrackBlueThumbChecked);
    }

    public void onReactionViewClick(View v) {
        if (v instanceof ReactionCell) {
            ReactionCell cell = (ReactionCell)v;
            // A premium-only cell opens the dialog for non-premium users and returns without
            // changing the reaction.
            if (cell.requiresPremium && !getUserConfig().isPremium()) {
                showDialog(new ChatDialog(this, 4, true));
                return;
            }
            AccountInstance.getInstance(currentAccount).setReaction(cell.data.reaction);
            // Every item is notified so that all cells redraw their selection state, not just the
            // clicked one.
            listView.getAdapter().notifyItemRangeChanged(0, listView.getAdapter().getItemCount());
            return;
        }
        if (v instanceof ReactionView) {
            ReactionView reactionView = (ReactionView)v;

            // While a popup is set, further clicks on the reaction view do nothing.
            if (reactionPopup == null) {
                // A one-element array is handed to the selector before the popup exists and is
                // filled once the popup is built.
                BaseDialog2[] dialogs = new BaseDialog2[1];
                int reactionSelectorOffset = 0;
                int x = 0;

                CrossfadeDrawable drawable = reactionView.drawable;

                if (drawable != null) {
                    drawable.detach();
                    reactionView.refreshDrawable();
                    Rect rect = AndroidUtilities.tmpIntRect;
                    rect.set(drawable.getBounds());

                    // Moves the popup up by the distance from the drawable's centre to the view's
                    // bottom, plus 16dp. Example: height 100 and centre y 40 give -60 - dp(16).
                    reactionSelectorOffset = -(v.getHeight() - rect.centerY()) - AndroidUtilities.dp(16.0F);

                    // Example: a 1080px-wide screen at density 3 gives min(972, 1026) = 972.
                    int w = (int) Math.min(AndroidUtilities.dp(324.0F), AndroidUtilities.displaySize.x * 0.95f);
                    // The drawable's centre x, measured from the left edge of a w-wide popup that
                    // ends 12dp from the screen's right side. Example: 1080 - 36 - 972 = 72, so a
                    // centre x of 500 gives 428.
                    x = rect.centerX() - (AndroidUtilities.displaySize.x - AndroidUtilities.dp(12.0F) - w);
                }

                ReactionSelectorView selectorView = new ReactionSelectorView(this, this, getParentActivity(), x, reactionView, dialogs);

                String effectId = getMediaDataController().getDoubleTapReaction();
                if (effectId != null) {
                    // Only values with the 9-character "animated_" prefix are parsed as an id; a
                    // parse failure leaves nothing preselected.
                    if (effectId.startsWith("animated_")) {
                        try {
                            selectorView.setSelected(Long.parseLong(effectId.substring(9)));
                        } catch (Exception ignore) {
                        }
                    }
                }

                ArrayList<TLRPC.TL_availableReaction> list = getMediaDataController().reactionsList;
                // Each available reaction becomes a VisibleReaction that carries only its
                // emoticon, in list order.
                ArrayList<VisibleReaction> visibleReactions = new ArrayList<>(20);
                for (int i = 0; i < list.size(); i++) {
                    VisibleReaction reaction = new VisibleReaction();
                    TLRPC.TL_availableReaction item = list.get(i);
                    reaction.emoticon = item.reaction;
                    visibleReactions.add(reaction);
                }
                selectorView.setRecentReactions(visibleReactions);
                selectorView.setSaveState(3);
                selectorView.show(drawable, reactionView);

                reactionPopup = new ReactionPopup(this, selectorView);
                dialogs[0] = reactionPopup;
                reactionPopup.showAsDropDown(reactionView, 0, reactionSelectorOffset, 53);
                dialogs[0].show();
            }
        }
    }

    /**
     * For a premium account premiumRow is 2, rowCount becomes 3 and reactionRow is -1. Otherwise
     * premiumRow is -1, reactionRow is 2 and rowCount stays 2.
     */
    public void updateRowIndices() {
        rowCount = 2;
        rowsCalculated = true;
        if (UserConfig.getInstance(currentAccount).isPremium()) {
            reactionRow = -1;
            premiumRow = rowCount++;
        }
        else {
            premiumRow = -1;
            reactionRow = rowCount;
        }
    }
}
