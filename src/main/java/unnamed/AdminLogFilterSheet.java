/*
 * Shows a bottom sheet for choosing which channel admin-log event kinds and which participants to
 * show. The constructor copies the caller's event flags, or turns every flag on when none are
 * given, and clones the caller's participant map, so edits stay on the sheet. It then sets up the
 * list and a save button pinned to the bottom. The list adapter comes from createAdapter and reads
 * filter, participantsMap and isSupergroup, for example through getPermissionsSummary.
 * setParticipants refreshes the adapter once the member list arrives.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class AdminLogFilterSheet extends BaseFragment3 {
    /**
     * Working set of event flags, kept as a separate object from any filter passed to the
     * constructor.
     */
    public TLRPC.TL_channelAdminLogEventsFilter filter = new TLRPC.TL_channelAdminLogEventsFilter();
    public ArrayList<TLRPC.ChannelParticipant> participants;
    /**
     * Selected participants keyed by peer dialog id. It stays null until the constructor receives
     * a map or setParticipants fills it with every loaded participant.
     */
    public LongSparseArray participantsMap;

    public BaseSearchFragment adapter;
    public SheetHeaderView headerView;

    public boolean showAdmins = false;
    public boolean showMembers = false;
    public boolean showBots = false;
    public final boolean isSupergroup;
    public int currentTheme;
    public final PromoCardLayout buttonContainer;

    public AdminLogFilterSheet(BaseFragment dialog, TLRPC.TL_channelAdminLogEventsFilter currentFilter, LongSparseArray currentParticipants, boolean isSupergroup) {
        super(dialog.getContext(), dialog, false, true, 2, dialog.getResourceProvider());
        topPadding = 0.35f;
        setupNavigationBar();
        // Caches the background colour so that onThemeChanged repaints only when the colour really
        // changes.
        currentTheme = Theme.getColor(Theme.backgroundKey, resourcesProvider);
        applyBackgroundColor(currentTheme);
        setupSheet();
        translateWithList = true;

        // Copies the flags one by one, so toggling them here never changes the caller's filter
        // object.
        if (currentFilter != null) {
            filter.join = currentFilter.join;
            filter.leave = currentFilter.leave;
            filter.edit_rank = currentFilter.edit_rank;
            filter.invite = currentFilter.invite;
            filter.ban = currentFilter.ban;
            filter.unban = currentFilter.unban;
            filter.kick = currentFilter.kick;
            filter.unkick = currentFilter.unkick;
            filter.promote = currentFilter.promote;
            filter.demote = currentFilter.demote;
            filter.info = currentFilter.info;
            filter.settings = currentFilter.settings;
            filter.pinned = currentFilter.pinned;
            filter.edit = currentFilter.edit;
            filter.delete = currentFilter.delete;
            filter.group_call = currentFilter.group_call;
            filter.invites = currentFilter.invites;
        } else {
            filter.join = true;
            filter.leave = true;
            filter.edit_rank = true;
            filter.invite = true;
            filter.ban = true;
            filter.unban = true;
            filter.kick = true;
            filter.unkick = true;
            filter.promote = true;
            filter.demote = true;
            filter.info = true;
            filter.settings = true;
            filter.pinned = true;
            filter.edit = true;
            filter.delete = true;
            filter.group_call = true;
            filter.invites = true;
        }

        if (currentParticipants != null) {
            // Clones the map so that selection changes stay off the caller's map until something
            // hands this one back.
            participantsMap = currentParticipants.clone();
        }

        // Assigned before the adapter's first update below, because the section counters read
        // isSupergroup.
        this.isSupergroup = isSupergroup;

        // There is no null check, so createAdapter must already have run during the sheet's setup
        // by this point.
        adapter.updateItems(false);
        final ru3 itemAnimator = new ru3();
        itemAnimator.m = false;
        itemAnimator.C = false;
        itemAnimator.o(Interpolators2.DEFAULT);
        itemAnimator.n(350L);
        recyclerListView.setItemAnimator(itemAnimator);
        recyclerListView.setOnItemClickListener(new ItemClickDispatcher(this, (byte) 6));

        buttonContainer = new PromoCardLayout(getContext(), resourcesProvider, null);
        // Being clickable, the bar takes the touches that land on it instead of passing them
        // through to the list rows underneath.
        buttonContainer.setClickable(true);
        buttonContainer.setOrientation(LinearLayout.VERTICAL);
        buttonContainer.setPadding(AndroidUtilities.dp(10), AndroidUtilities.dp(10), AndroidUtilities.dp(10), AndroidUtilities.dp(10));
        ThemeUtils3.applyBackground(Theme.backgroundKey, resourcesProvider, buttonContainer);

        final ActionButton saveButton = new ActionButton(resourcesProvider, getContext(), true);
        saveButton.applyStyle();
        saveButton.setText(LocaleController.getString(2131750302, null), false, true);
        saveButton.setOnClickListener(new ClickDispatcher6(this, (byte) 6));
        buttonContainer.addView(saveButton, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 48, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL));

        containerView.addView(buttonContainer, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, -2.0f, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, backgroundPaddingLeft, 0, backgroundPaddingLeft, 0));

        // The 68dp bottom padding is the 48dp button plus 10dp of container padding above and
        // below. This lets the last row scroll clear of the pinned button.
        recyclerListView.setPadding(backgroundPaddingLeft, 0, backgroundPaddingLeft, AndroidUtilities.dp(68));
        recyclerListView.refreshLayout();
    }

    @Override
    public final CharSequence getTitle() {
        return LocaleController.getString(2131750382, null);
    }

    /**
     * Builds the "selected/total" counter shown for the given filter section.
     */
    public final String getPermissionsSummary(int section) {
        final TLRPC.TL_channelAdminLogEventsFilter filter1 = filter;
        int count = 0;
        switch (section) {
            case 0:
                count += (filter1.promote || filter1.demote ? 1 : 0);
                count += (isSupergroup && (filter1.kick || filter1.ban || filter1.unkick || filter1.unban) ? 1 : 0);
                count += (filter1.invite || filter1.join ? 1 : 0);
                count += (filter1.leave ? 1 : 0);
                count += (filter1.edit_rank ? 1 : 0);
                return count + "/" + (isSupergroup ? 5 : 4);
            case 1:
                count += (filter1.info || filter1.settings ? 1 : 0);
                count += (filter1.invites ? 1 : 0);
                count += (filter1.group_call ? 1 : 0);
                return count + "/" + 3;
            case 2:
            default:
                count += (filter1.delete ? 1 : 0);
                count += (filter1.edit ? 1 : 0);
                count += (filter1.pinned ? 1 : 0);
                return count + "/" + 3;
        }
    }

    /**
     * Builds the map only when none exists yet, so a selection passed to the constructor survives.
     * Each participant's peer id is mapped to the User cached for the current account.
     */
    public final void setParticipants(ArrayList<TLRPC.ChannelParticipant> participants) {
        this.participants = participants;
        if (this.participants != null && participantsMap == null) {
            participantsMap = new LongSparseArray();
            for (TLRPC.ChannelParticipant p : this.participants) {
                final long peerId = DialogObject.getPeerDialogId(p.peer);
                final TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(peerId);
                participantsMap.put(peerId, user);
            }
        }
        if (adapter != null) {
            adapter.updateItems(true);
        }
    }

    @Override
    public final RecyclerListView.SelectionAdapter createAdapter(RecyclerListView listView) {
        adapter = new BaseSearchFragment(listView, getContext(), currentAccount, 0, true, new Task2(this, (byte) 6), resourcesProvider);
        return adapter;
    }

    @Override
    public final void onContainerTranslation(float y) {
        super.onContainerTranslation(y);
        // Moves the button by the opposite of the sheet's offset, so it keeps its place while the
        // sheet slides.
        buttonContainer.setTranslationY(-y);
    }

    @Override
    public final boolean canDismissWithSwipe() {
        // Swipe-to-dismiss is allowed only while the list is scrolled to its top.
        return !recyclerListView.canScrollVertically(-1);
    }

    @Override
    public final void onThemeChanged() {
        // Any exception during the theme refresh is logged rather than thrown.
        try {
            super.onThemeChanged();
            final int theme = Theme.getColor(Theme.backgroundKey, resourcesProvider);
            if (theme != currentTheme) {
                currentTheme = theme;
                applyBackgroundColor(theme);
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
    }
}
