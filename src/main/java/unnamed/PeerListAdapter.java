/*
 * Adapter for two separate lists chosen by constructor: given a list of send-as peers it shows one
 * row per peer with a selection mark, and given a ShareAlert it shows the share sheet's contact
 * rows and its search results. The peers field is the switch, and each overridden method first
 * checks it; only share mode uses the query, the position fields and the search state. In share
 * mode getItemCount rebuilds the row layout on each call and stores the positions that
 * getItemViewType and onBindViewHolder then read, so both rely on the last count taken. setQuery
 * clears results and hands a new search task the query and a fresh request id.
 */
package unnamed;
import androidx.recyclerview.widget.RecyclerView;
import org.telegram.messenger.ContactsController;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.collection.LongSparseArray;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

public final class PeerListAdapter extends RecyclerListView.SelectionAdapter {

    public final ChatAccessFilter searchData;
    public final Context context;
    public final ShareAlert owner;
    /**
     * Non-null only in peer-list mode; the overridden methods branch on it.
     */
    public final List peers;
    public final MessagesController accountController;
    public final int availableWidth;
    public final TLRPC.Peer selectedPeer;
    public final RenderHost themeDelegate;

    /**
     * Search matches bound before the entries of searchData.results in the query layout; setQuery
     * empties it.
     */
    public final ArrayList items = new ArrayList();
    public String query;
    public int footerPosition;
    /**
     * Row positions rebuilt by getItemCount in share mode; -1 means the row is absent, and in
     * peer-list mode they all stay -1.
     */
    public int emptyPosition = -1;
    public int firstPosition = -1;
    public int recentPosition = -1;
    public int contactsPosition = -1;
    public int sectionPosition = -1;
    public boolean searching = false;

    public int headerPosition;
    public int itemCount;
    /**
     * Incremented for each non-empty query and passed to that query's task; an empty query resets
     * it to -1, so the next search gets id 0.
     */
    public int requestId;
    /**
     * Both task references are cleared whenever the query changes, so no reference to an older
     * query's task stays on the adapter.
     */
    public SearchTask pendingTask;
    public int searchCounter;
    public SearchTask searchTask;
    public SearchResultsAdapter searchAdapter;

    /**
     * Share mode: the peer-list fields stay null or 0, and the search filter reports back through
     * a Fragment2 listener bound to this adapter.
     */
    public PeerListAdapter(ShareAlert owner, Context context) {
        this.owner = owner;
        this.context = context;

        searchData = new ChatAccessFilter(false);
        searchData.listener = new Fragment2(this, (byte) 16);
        this.peers = null;
        this.accountController = null;
        this.availableWidth = 0;
        this.selectedPeer = null;
        this.themeDelegate = null;
    }

    /**
     * Peer-list mode: the share-mode fields are null, and the overridden methods take their peers
     * branch.
     */
    public PeerListAdapter(RenderHost themeDelegate, List peers, MessagesController accountController, int availableWidth, TLRPC.Peer selectedPeer) {
        super();
        this.themeDelegate = themeDelegate;
        this.peers = peers;
        this.accountController = accountController;
        this.availableWidth = availableWidth;
        this.selectedPeer = selectedPeer;
        this.searchData = null;
        this.context = null;
        this.owner = null;
    }

    @Override
    public final boolean onFailedToRecycleView(ViewHolder holder) {
        // Only the peer-list constructor sets peers; other lists keep the adapter default.
        if (peers == null) {
            return super.onFailedToRecycleView(holder);
        }
        // Returning true tells RecyclerView to recycle a peer row even when it failed to recycle
        // normally.
        return true;
    }

    /**
     * Types 1 and 4, the spacer and section rows, are not clickable; every other type is.
     */
    @Override
    public final boolean isEnabled(ViewHolder holder) {
        final int viewType = holder.getItemViewType();
        return viewType != 1 && viewType != 4;
    }

    public final void setQuery(String query) {
        // A null query always resets, even when the previous query was also null, while repeating
        // the same non-null query does nothing.
        if (query == null || !query.equals(this.query)) {
            this.query = query;
            if (searchTask != null) {
                Utilities.g.a(searchTask);
                searchTask = null;
            }

            if (pendingTask != null) {
                AndroidUtilities.cancelRunOnUIThread(pendingTask);
                pendingTask = null;
            }

            // Results, filter state and the list are cleared before either branch, so an empty
            // query falls back to the default rows alone.
            items.clear();
            searchData.reset(null, null);
            searchData.update(null, true, true, true, true, 0, false, 0, 0);
            notifyDataSetChanged();
            owner.setLoading(true);

            if (TextUtils.isEmpty(query)) {
                owner.clearSearchResults();

                requestId = -1;
                searching = false;
            } else {
                searching = true;
                // The task gets the new id and query, so a later query always carries a larger id
                // than earlier ones.
                final int id = ++requestId;
                owner.searchPanel.setVisible(true, true);
                searchTask = new SearchTask(this, query, id, (byte) 0);
                Utilities.g.d(searchTask, 300L);
            }

            owner.setLoading(false);
        }
    }

    @Override
    public final int getItemCount() {
        // Peer-list mode: one row per peer and no position bookkeeping.
        if (peers != null) {
        return peers.size();
        }
        itemCount = 0;
        firstPosition = -1;
        recentPosition = -1;
        contactsPosition = -1;
        sectionPosition = -1;
        if (TextUtils.isEmpty(query)) {
            // Empty-query layout: spacer, horizontal list, an optional header plus one row per
            // selection item, then the section row, with footerPosition equal to the count. With 3
            // selection items: spacer 0, list 1, header 2, items 3 to 5, section 6, count 7.
            emptyPosition = itemCount++;
            firstPosition = itemCount++;
            if (owner.selectionItems.size() > 0) {
                recentPosition = itemCount++;
                contactsPosition = itemCount;
                itemCount += owner.selectionItems.size();
            }
            sectionPosition = itemCount++;
            return footerPosition = itemCount;
        } else {
            emptyPosition = itemCount++;
            // Query layout: the spacer at 0, then the search rows; a total of exactly 1 empties
            // the whole list, with no spacer, no section row and footer 0.
            itemCount = ListUtils.totalCount(items.size(), itemCount, searchData.results);
            if (itemCount == 1) {
                emptyPosition = -1;
                footerPosition = 0;
                return itemCount = 0;
            } else {
                sectionPosition = itemCount++;
                return footerPosition = itemCount;
            }
        }
    }

    @Override
    public final int getItemViewType(int i) {
        // Positions are tested in this order, and any position not matched is a content row: type
        // 0 for the contact list, 5 for search results. In peer-list mode all these positions are
        // -1, so every row is type 0.
        if (i == sectionPosition) {
            return 4;
        } else if (i == emptyPosition) {
            return 1;
        } else if (i == firstPosition) {
            return 2;
        } else if (i == recentPosition) {
            return 3;
        } else {
            return TextUtils.isEmpty(query) ? 0 : 5;
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        if (peers != null) {
        int position = i;
        ItemRowLayout rowLayout = (ItemRowLayout) holder.itemView;
        TLRPC.TL_sendAsPeer peer = (TLRPC.TL_sendAsPeer) peers.get(position);
        // Channels are held as negative ids and users as positive ones; a peer with neither id
        // stays 0 and goes down the user branch.
        long peerId = peer.peer.channel_id != 0 ? -peer.peer.channel_id : 0L;
        if (peerId == 0 && peer.peer.user_id != 0) {
            peerId = peer.peer.user_id;
        }
        TLRPC.Peer selectedPeer = this.selectedPeer;

        if (peerId < 0) {
            TLRPC.Chat chat = accountController.getChat(-peerId);

            if (chat != null) {
                if (!peer.premium_required) {
                    rowLayout.titleView.setEllipsize(TextUtils.TruncateAt.END);
                    rowLayout.titleView.setText(chat.title);
                } else {
                    TextView titleView = rowLayout.titleView;
                    TextPaint paint = titleView.getPaint();
                    // Premium-only chats get the title ellipsized by hand to the width minus 100
                    // dp, then a trailing placeholder character carries an icon span; the view's
                    // own ellipsize is turned off so it cannot cut the icon.
                    CharSequence title = TextUtils.ellipsize(
                            chat.title, paint,
                            availableWidth - AndroidUtilities.dp(100), TextUtils.TruncateAt.END);
                    SpannableString spanned = new SpannableString(title + " d");
                    IconSpan span = new IconSpan(2131232547, 0);
                    span.paddingDp = 1;
                    span.setSize(AndroidUtilities.dp(14));
                    span.setThemeKey(Theme.KEY_TEXT_PREMIUM);
                    spanned.setSpan(span, spanned.length() - 1, spanned.length(), 33);
                    titleView.setEllipsize(null);
                    titleView.setText(spanned);
                }

                // Non-channels and megagroups are counted as "Members"; other channels as
                // "Subscribers".
                rowLayout.subtitleView.setText(LocaleController.formatPluralString(
                        chat.participants_count,
                        !ChatObject.isChannel(chat) || chat.megagroup ? "Members" : "Subscribers"
                ));
                rowLayout.avatar.setAvatar(chat);
            }
            // With no preselected peer the first row is marked; otherwise the row whose channel id
            // matches the selected peer's.
            boolean isSelected = selectedPeer != null ? selectedPeer.channel_id == peer.peer.channel_id : position == 0;
            rowLayout.avatar.setSelected(isSelected, false);
        } else {
            TLRPC.User user = accountController.getUser(peerId);

            if (user != null) {
                rowLayout.titleView.setText(UserUtils.getFullDisplayName(user));
                rowLayout.subtitleView.setText(LocaleController.getString(2131741012, null));
                rowLayout.avatar.setAvatar(user);
            }
            boolean isSelected = selectedPeer != null ? selectedPeer.user_id == peer.peer.user_id : position == 0;
            rowLayout.avatar.setSelected(isSelected, false);
        }
        return;
        }
        final LongSparseArray selection = owner.selection;
        final int type = holder.getItemViewType();
        final View view = holder.itemView;
        long id = 0;
        TLRPC.EncryptedChat encryptedChat = null;
        CharSequence name = null;

        switch (type) {
            case 2: {
                // The horizontal list's own adapter is refreshed on every bind of this row.
                final RecyclerListView listView = (RecyclerListView) view;
                listView.getAdapter().notifyDataSetChanged();
                break;
            }
            case 0:
            case 5: {
                Object object = null;
                Object defaultName = null;
                ParticipantSearcher data = searchData;
                Object text;

                if (TextUtils.isEmpty(query)) {
                    // Rows from contactsPosition onward map to selection items shifted by
                    // contactsPosition: with contactsPosition 3, row 5 reads item 2.
                    if (contactsPosition >= 0 && i >= contactsPosition) {
                        object = ((SelectionItem) owner.selectionItems.get(i - contactsPosition)).item;

                        if (object instanceof TLRPC.User) {
                            final TLRPC.User user = (TLRPC.User) object;
                            id = user.id;
                            defaultName = ContactsController.formatName(0, user.first_name, user.last_name);
                            text = defaultName;
                        } else if (object instanceof TLRPC.Chat) {
                            final TLRPC.Chat chat = (TLRPC.Chat) object;
                            id = -chat.id;
                            defaultName = chat.title;
                            text = defaultName;
                        } else if (object instanceof TLRPC.TL_encryptedChat) {
                            encryptedChat = (TLRPC.TL_encryptedChat) object;
                            final TLRPC.User user = MessagesController.getInstance(owner.accountId).getUser(encryptedChat.user_id);
                            if (user != null) {
                                id = user.id;
                                defaultName = ContactsController.formatName(0, user.first_name, user.last_name);
                                text = defaultName;
                            } else {
                                text = defaultName;
                            }
                        } else {
                            text = defaultName;
                        }

                        final int filter;
                        final String txt2;
                        // When a filter text is set and found in the name, the match is
                        // highlighted; name becomes a String only inside this test. For "Anna
                        // Smith" with filter "smi", the span covers 5 to 8.
                        if (!TextUtils.isEmpty(txt2 = data.filterText) && text != null && (filter = AndroidUtilities.indexOfIgnoreCase(name = text.toString(), txt2)) != -1) {
                            final SpannableStringBuilder sb = new SpannableStringBuilder(name);
                            sb.setSpan(new ThemedTextStyle(Theme.highlightColor, owner.resourcesProvider), filter, filter + txt2.length(), 33);
                            name = sb;
                        } else {
                            name = (String) text;
                        }
                    }

                    if (view instanceof UserCell) {
                        final UserCell cell = (UserCell) view;
                        cell.bind(object, encryptedChat, name, null, false, false);
                        // The divider is left off the last selection row before the section row:
                        // with a count of 7, rows up to 4 get one and row 5 does not.
                        cell.showDivider = (i < getItemCount() - 2);
                        return;
                    } else if (view instanceof DialogCellView) {
                        final DialogCellView cell = (DialogCellView) view;
                        cell.setDialog(id, selection.indexOf(id) >= 0, name);
                        return;
                    }
                } else {
                    // Search rows start after the spacer at 0: the first items.size() rows come
                    // from items, the rest from searchData.results. With 2 items, row 3 reads
                    // results index 0.
                    int offset = i - 1;
                    if (offset < items.size()) {
                        final SortableItem item = (SortableItem) items.get(offset);
                        id = item.object.id;
                        name = item.displayName;
                    } else {
                        offset -= items.size();
                        object = data.results.get(offset);
                        if (object instanceof TLRPC.User) {
                            final TLRPC.User user = (TLRPC.User) object;
                            id = user.id;
                            defaultName = ContactsController.formatName(0, user.first_name, user.last_name);
                        } else {
                            final TLRPC.Chat chat = (TLRPC.Chat) object;
                            id = -chat.id;
                            defaultName = chat.title;
                        }

                        final int filter;
                        final String txt2;
                        if (!TextUtils.isEmpty(txt2 = data.filterText) && (defaultName != null && (filter = AndroidUtilities.indexOfIgnoreCase(name = defaultName.toString(), txt2)) != -1)) {
                            final SpannableStringBuilder sb = new SpannableStringBuilder(name);
                            sb.setSpan(new ThemedTextStyle(Theme.highlightColor, owner.resourcesProvider), filter, filter + txt2.length(), 33);
                            name = sb;
                        } else {
                            name = (String) defaultName;
                        }
                    }

                    if (view instanceof UserCell) {
                        final UserCell cell = (UserCell) view;
                        cell.bind(object, null, name, null, false, false);
                        cell.showDivider = (offset < getItemCount() - 2);
                        return;
                    } else if (view instanceof DialogCellView) {
                        final DialogCellView cell = (DialogCellView) view;
                        cell.setDialog(id, selection.indexOf(id) >= 0, name);
                        return;
                    }
                }
                break;
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Peer-list mode uses one row layout for every view type.
        if (peers != null) {
        return new RecyclerListView.Holder(
                new ItemRowLayout(parent.getContext(), themeDelegate));
        }
        final Context context = this.context;
        View view = null;
        switch (viewType) {
            case 0: {
                final UserCell cell = new UserCell(context, owner.resourcesProvider);
                cell.showSelection = true;
                cell.compact = true;
                view = cell;
                break;
            }
            // Type 1 and any type not listed become a blank spacer, 56 dp tall, or 109 dp when the
            // owner has a second row with its second view set.
            default: {
                view = new View(context);
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, AndroidUtilities.dp(owner.hasSecondRow && owner.secondRowViews[1] != null ? 109.0F : 56.0F)));
                break;
            }
            case 2: {
                final SearchRecyclerView searchListView = new SearchRecyclerView(context, owner.resourcesProvider, (byte) 12);
                searchListView.setItemAnimator(null);
                searchListView.setLayoutAnimation(null);
                // Orientation 0 lays the inner list out horizontally.
                final androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager = new ModeLayoutManager((byte) 20);
                linearLayoutManager.setOrientation(0);
                searchListView.setLayoutManager(linearLayoutManager);
                // A new search adapter is created each time this row's view is created and
                // replaces the one stored on the field.
                searchAdapter = new SearchResultsAdapter(this, context, owner.accountId, owner.resourcesProvider);
                searchListView.setAdapter(searchAdapter);
                searchListView.setOnItemClickListener(new SearchItemClickListener(this, (byte) 12));
                view = searchListView;
                break;
            }
            case 3: {
                final org.telegram.ui.Cells.GraySectionCell badgeView = new org.telegram.ui.Cells.GraySectionCell(context, owner.resourcesProvider);
                view = badgeView;
                badgeView.setTextColor(Theme.badgeTextColor);
                ThemeUtils3.applyBackgroundColor(Theme.badgeBackgroundColor, owner.resourcesProvider, view);
                badgeView.setText(LocaleController.getString(2131744628, null));
                break;
            }
            case 4: {
                view = new ToggleSwitch((byte) 6, context, this);
                break;
            }
            case 5: {
                final DialogCellView cell = new DialogCellView(0, owner.resourcesProvider, context);
                view = cell;
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, AndroidUtilities.dp(100.0F)));
                break;
            }
        }

        return new RecyclerListView.Holder(view);
    }
}
