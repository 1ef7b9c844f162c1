/*
 * Lets the user pick the sticker pack for the chat with chatId, or the custom emoji pack when
 * built with the two-argument constructor, and saves the choice when the screen closes.
 * onFragmentCreate loads the account's sets of the matching type and listens for set, chat-info
 * and set-update notifications, each of which can recompute the row indices in updateRows. Taps
 * open a preview sheet through showStickerSetSheet, while setStickerSet and applyStickerSet change
 * the pending stickerSet and the checked row. onFragmentDestroy sends a channels request only when
 * the pending choice differs from chatFull's, and onStickerSetSaved writes a successful result
 * back into chatFull, storage and notifications.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class StickerSetFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Row indices are recomputed by updateRows; -1 marks a row that is absent in the current mode
     * or state.
     */
    public int emojiHeaderRow;
    public int infoRow;
    public ImageCell2 loadingView;
    public ActionSearchItem searchItem;
    public StickerSetAdapter3 adapter;
    public int headerRow;

    public int footerRow;

    /**
     * Null until setChatFull runs or the first chatInfoDidLoad for chatId arrives.
     */
    public TLRPC.ChatFull chatFull;
    /**
     * The pending choice; null means nothing picked yet or the set was removed, which
     * stickerSetRemoved tells apart.
     */
    public TLRPC.TL_messages_stickerSet stickerSet;
    public final long chatId;

    public int shadowRow;

    public RecyclerListView listView;
    /**
     * When true, onItemClick maps positions through sectionAdapter's pinned and regular lists
     * instead of firstSetRow..lastSetRow.
     */
    public boolean sectionedLayout;
    /**
     * lastSetRow is exclusive: set rows run from firstSetRow to lastSetRow - 1, and all three set
     * indices are -1 when the account has no sets of this type.
     */
    public int lastSetRow;
    public int firstSetRow;

    public int rowCount;
    public SectionAdapter sectionAdapter;
    public int selectedSetRow;
    /**
     * Position in getStickerSetsByType of the pending or current chat set, or -1 when none
     * matches; kept by findSelectedIndex.
     */
    public int selectedIndex = -1;

    /**
     * True once the user cleared the set, so onFragmentDestroy sends an empty input set and
     * findSelectedIndex selects nothing.
     */
    public boolean stickerSetRemoved;

    public androidx.recyclerview.widget.LinearLayoutManager layoutManager;

    /**
     * Set only by the two-argument constructor; it switches the title, the type code (5 instead of
     * 0), emojiset instead of stickerset and the request kind.
     */
    public boolean isEmojiSet;

    public BaseAnimatedView placeholderView;

    public FrameLayout emptyContainer;
    public EmojiPackLinkView selectionIndicator;

    public StickerSetFragment(long chatId) {
        super(null);
        this.chatId = chatId;
    }

    /**
     * The type argument is not read; using this constructor is what switches the screen to emoji
     * mode.
     */
    public StickerSetFragment(long chatId, int type) {
        super(null);
        isEmojiSet = true;
        this.chatId = chatId;
    }

    @Override
    public void addThemeColorKeys(HashSet themeColorKeys) {
        super.addThemeColorKeys(themeColorKeys);
        themeColorKeys.add(Theme.windowBackgroundWhiteKey);
        themeColorKeys.add(Theme.windowBackgroundGrayKey);
        themeColorKeys.add(Theme.actionBarBackgroundKey);
        themeColorKeys.add(Theme.actionBarIconKey);
        themeColorKeys.add(Theme.actionBarTitleKey);
        themeColorKeys.add(Theme.actionBarSelectorKey);
        themeColorKeys.add(Theme.actionBarSearchKey);
        themeColorKeys.add(Theme.actionBarSearchPlaceholderKey);
        themeColorKeys.add(Theme.listSelectorKey);
        themeColorKeys.add(Theme.dividerKey);
        themeColorKeys.add(Theme.headerTextKey);
        themeColorKeys.add(Theme.primaryTextKey);
        themeColorKeys.add(Theme.secondaryTextKey);
        themeColorKeys.add(Theme.linkTextKey);
    }

    @Override
    public View createView(Context context) {
        setHasOwnBackground(true);
        simpleActionBar.setBackButtonImage(R.drawable.ic_ab_back);
        simpleActionBar.setTitle(LocaleController.getString(isEmojiSet ? R.string.EditAppearancePack : R.string.EditStickerPack, null));
        simpleActionBar.setActionBarMenuOnItemClick(new ActionBarMenuListener(this, (byte) 0));
        ActionSearchItem searchMenuItem = simpleActionBar.ensureMenu().addSearchItem(0, R.drawable.ic_ab_search);
        searchItem = searchMenuItem;
        searchMenuItem.prepareSearch();
        searchMenuItem.searchListener = new SearchFieldListener(this, (byte) 13);
        searchItem.setSearchFieldHint(LocaleController.getString(R.string.SearchFor, null));
        adapter = new StickerSetAdapter3(this, context);
        sectionAdapter = new SectionAdapter(this, context);
        FrameLayout frameLayout = new FrameLayout(context);
        fragmentView = frameLayout;
        if (Theme.useCustomBackground) {
            frameLayout.setBackgroundColor(Theme.customBackgroundColor);
        }
        RecyclerListView recyclerListView = new RecyclerListView(context, null);
        listView = recyclerListView;
        recyclerListView.configure();
        listView.setSectionsDrawBackground(true);
        ListItemAnimator defaultItemAnimator = new ListItemAnimator();
        defaultItemAnimator.setDurations(200L);
        defaultItemAnimator.supportsChangeAnimations = true;
        listView.setItemAnimator(defaultItemAnimator);
        androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(context);
        layoutManager = linearLayoutManager;
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        listView.setLayoutManager(layoutManager);
        FrameLayout emptyLayout = new FrameLayout(context);
        emptyContainer = emptyLayout;
        ThemeUtils3.applyBackground(Theme.backgroundColorKey, null, emptyLayout);
        BaseAnimatedView animatedView = new BaseAnimatedView(context, getResourceProvider());
        placeholderView = animatedView;
        animatedView.setViewType(19);
        placeholderView.setIsSingleCell(true);
        // One placeholder row per 58dp of screen height, e.g. a 2340px screen at 3x density gives
        // 2340 / 174 = 13 rows.
        placeholderView.setItemsCount((int) Math.ceil(AndroidUtilities.displaySize.y / AndroidUtilities.dp(58.0f)));
        emptyContainer.addView(placeholderView, LayoutHelper.createFrame(-1.0F, -1));
        ImageCell2 loadingView = new ImageCell2(context, placeholderView, 1, null);
        this.loadingView = loadingView;
        TypedHolder.forView(loadingView);
        emptyContainer.addView(this.loadingView);
        emptyContainer.setVisibility(View.GONE);
        listView.setEmptyView(emptyContainer);
        frameLayout.addView(listView, LayoutHelper.createFrame(-1.0F, -1));
        frameLayout.addView(emptyContainer);
        // Only the flat adapter is attached here; sectionAdapter is built alongside but not
        // installed in this method.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener(this, (byte) 6));
        listView.setOnScrollListener(new OnScrollListener(this, (byte) 22));
        return fragmentView;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // stickersDidLoad carries the loaded type in args[0]; loads of the other type leave the
        // rows untouched.
        if (id == NotificationCenter.stickersDidLoad) {
            if ((Integer) args[0] == getStickerType()) {
                updateRows(true);
                return;
            }
            return;
        } else if (id == NotificationCenter.chatInfoDidLoad) {
            TLRPC.ChatFull loadedChatFull = (TLRPC.ChatFull) args[0];
            if (loadedChatFull.id == chatId) {
                // Only when no chatFull was held yet is the chat's set resolved into stickerSet,
                // so later chat-info loads keep whatever the user has picked.
                if (this.chatFull == null && getStickerSetFor(loadedChatFull) != null) {
                    stickerSet = AccountInstance.getInstance(currentAccount).findStickerSet(getStickerSetFor(loadedChatFull));
                }
                this.chatFull = loadedChatFull;
                updateRows(true);
                return;
            }
            return;
        } else if (id != NotificationCenter.stickerSetUpdated) {
            return;
        }
        // stickerSetUpdated carries a set id; rows refresh only when it is the chat's current set,
        // and a null chatFull simply yields no set.
        long longValue = (Long) args[0];
        if (getStickerSetFor(chatFull) != null && getStickerSetFor(chatFull).id == longValue) {
            updateRows(true);
        }
    }

    /**
     * Picks emojiset or stickerset of the given chat by mode; a null chatFull gives null.
     */
    public TLRPC.StickerSet getStickerSetFor(TLRPC.ChatFull chatFull) {
        if (chatFull == null) {
            return null;
        }
        if (isEmojiSet) {
            return chatFull.emojiset;
        }
        return chatFull.stickerset;
    }

    /**
     * Type code passed to loadStickerSets and getStickerSetsByType and compared with
     * stickersDidLoad's first argument.
     */
    public int getStickerType() {
        if (isEmojiSet) {
            return 5;
        }
        return 0;
    }

    public void onItemClick(int position, View view) {
        // Sheets need an activity, so taps are ignored while getParentActivity is null.
        if (getParentActivity() == null) {
            return;
        }
        // Sectioned positions 0 to pinnedSets.size() - 1 are pinned sets, position
        // pinnedSets.size() opens nothing, and later positions index sets after skipping it; e.g.
        // with two pinned sets, position 3 opens sets[0].
        if (sectionedLayout) {
            if (position > sectionAdapter.pinnedSets.size()) {
                boolean checked = ((ContextMenuCell) view).isChecked();
                SectionAdapter sectionAdapter = this.sectionAdapter;
                showStickerSetSheet((TLRPC.TL_messages_stickerSet) sectionAdapter.sets.get(position - sectionAdapter.pinnedSets.size() - 1), checked, false);
                return;
            }
            if (position != sectionAdapter.pinnedSets.size()) {
                boolean checked = ((ContextMenuCell) view).isChecked();
                showStickerSetSheet((TLRPC.TL_messages_stickerSet) sectionAdapter.pinnedSets.get(position), checked, true);
            }
            return;
        }
        // Flat layout: position - firstSetRow indexes the account's set list, e.g. firstSetRow 5
        // and position 7 open the third set; a tap on selectedSetRow, which exists only in emoji
        // mode, reopens the pending set as checked.
        if (position >= firstSetRow && position < lastSetRow) {
            ArrayList stickerSets = AccountInstance.getInstance(currentAccount).getStickerSetsByType(getStickerType());
            showStickerSetSheet((TLRPC.TL_messages_stickerSet) stickerSets.get(position - firstSetRow), ((ContextMenuCell) view).isChecked(), false);
        }
        if (position == selectedSetRow) {
            showStickerSetSheet(stickerSet, true, false);
        }
    }

    @Override
    public RecyclerListView getListViewForSimpleGlass() {
        return listView;
    }

    @Override
    public ArrayList getThemeDescriptions() {
        return new ArrayList<>();
    }

    public void onStickerSetSaved(TLRPC.TL_error tL_error) {
        // A null error means success; chatFull must be non-null here because both branches write
        // into it.
        if (tL_error == null) {
            TLRPC.messages_StickerSet currentSet = stickerSet;
            // With no pending set the chat's set field is cleared; otherwise the chosen set goes
            // into chatFull and into the account's stickerSetCache under its set id.
            if (currentSet == null) {
                TLRPC.ChatFull chatFull = this.chatFull;
                if (isEmojiSet) {
                    chatFull.emojiset = null;
                } else {
                    chatFull.stickerset = null;
                }
            } else {
                TLRPC.StickerSet set = currentSet.set;
                TLRPC.ChatFull info = chatFull;
                if (isEmojiSet) {
                    info.emojiset = set;
                } else {
                    info.stickerset = set;
                }
                AccountInstance accountInstance = AccountInstance.getInstance(currentAccount);
                TLRPC.messages_StickerSet savedSet = stickerSet;
                accountInstance.stickerSetCache.put(savedSet.set.id, savedSet);
            }
            findSelectedIndex();
            TLRPC.ChatFull info = this.chatFull;
            // The flag bit follows the field: 1024 in flags2 for emojiset, 256 in flags for
            // stickerset, with -1025 and -257 as the masks that clear those bits.
            if (isEmojiSet) {
                if (info.emojiset != null) {
                    info.flags2 |= 1024;
                } else {
                    info.flags2 &= -1025;
                }
            } else if (info.stickerset != null) {
                info.flags |= 256;
            } else {
                info.flags &= -257;
            }
            // The chat info is stored before chatInfoDidLoad is posted with the updated chatFull,
            // followed by chatStickersChanged carrying the chat id and the emoji flag; the screen
            // then closes.
            ChatInfoStorage.getInstance(currentAccount).putChatFull(chatFull, false);
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.chatInfoDidLoad, chatFull, 0, Boolean.TRUE, Boolean.FALSE);
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.chatStickersChanged, Long.valueOf(chatFull.id), Boolean.valueOf(isEmojiSet));
            finishFragment();
            return;
        }
        // On failure the screen stays open and toasts the error text under a localized header, but
        // only when an activity exists.
        if (getParentActivity() != null) {
            StringBuilder sb = new StringBuilder(LocaleController.getString(R.string.ErrorOccurred, null));
            sb.append("\n");
            sb.append(tL_error.text);
            Toast.makeText(getParentActivity(), sb, Toast.LENGTH_SHORT).show();
        }
    }

    public void showStickerSetSheet(TLRPC.TL_messages_stickerSet stickerSet, boolean isChecked, boolean isNotEmpty) {
        TLRPC.InputStickerSet inputStickerSet = null;
        // With the flag set the sheet gets only a short-name reference and no set object;
        // otherwise it gets the set object and no reference. getParentActivity must be non-null,
        // as its focused view is read to hide the keyboard.
        if (isNotEmpty) {
            inputStickerSet = new TLRPC.TL_inputStickerSetShortName();
            inputStickerSet.short_name = stickerSet.set.short_name;
        }
        HeaderHost headerHost = new HeaderHost(getParentActivity(), this, inputStickerSet, !isNotEmpty ? stickerSet : null, null, null);
        headerHost.callback = new StickerSetCallback2(this, isChecked, stickerSet);
        headerHost.prepare();
        AndroidUtilities.hideKeyboard(getParentActivity().getCurrentFocus());
        headerHost.show();
    }

    @Override
    public boolean isSupportEdgeToEdge() {
        return true;
    }

    public void setStickerSet(TLRPC.TL_messages_stickerSet stickerSet) {
        // The old index is kept so its row can be unchecked after findSelectedIndex replaces
        // selectedIndex.
        int selectedIndex = this.selectedIndex;
        // A null set marks a removal, which makes onFragmentDestroy send an empty input set; the
        // removal toast shows only if a set had been selected.
        if (stickerSet == null) {
            if (this.stickerSet != null) {
                ViewUtils2.showToast(null, R.string.StickerPackRemoved, BulletinFactory.forFragment(this), R.raw.contact_check, 36);
            }
            this.stickerSet = null;
            this.stickerSetRemoved = true;
        } else {
            this.stickerSet = stickerSet;
            this.stickerSetRemoved = false;
            ViewUtils2.showToast(null, R.string.StickerPackRemoved, BulletinFactory.forFragment(this), R.raw.contact_check, 36);
        }
        findSelectedIndex();
        // applyStickerSet returns at once outside emoji mode; in emoji mode it inserts, refreshes
        // or removes the selected-set row.
        applyStickerSet(this.stickerSet, false);
        // Uncheck the previously selected row, then check the new one
        if (selectedIndex != -1) {
            // In sectioned mode the row goes straight to adapter.g; otherwise a visible child
            // whose holder's d() equals the row is unchecked in place, and adapter.g is called
            // only when no visible child matches.
            if (sectionedLayout) {
                adapter.g(this.firstSetRow + selectedIndex);
            } else {
                int i = 0;
                while (true) {
                    if (i >= listView.getChildCount()) {
                        adapter.g(firstSetRow + selectedIndex);
                        break;
                    }
                    View childAt = listView.getChildAt(i);
                    if (listView.getChildViewHolder(childAt).d() == firstSetRow + selectedIndex) {
                        ((ContextMenuCell) childAt).setChecked(false, true);
                        break;
                    }
                    i++;
                }
            }
        }
        // The same lookup for the new index checks the row instead, e.g. firstSetRow 5 and
        // selectedIndex 2 target row 7.
        if (this.selectedIndex != -1) {
            if (sectionedLayout) {
                adapter.g(this.firstSetRow + this.selectedIndex);
                return;
            }
            int j = 0;
            while (true) {
                if (j >= listView.getChildCount()) {
                    adapter.g(firstSetRow + this.selectedIndex);
                    break;
                }
                View childAt = listView.getChildAt(j);
                if (listView.getChildViewHolder(childAt).d() == firstSetRow + this.selectedIndex) {
                    ((ContextMenuCell) childAt).setChecked(true, true);
                    return;
                }
                j++;
            }
        }
    }

    /**
     * Unlike the chatInfoDidLoad path, this always replaces chatFull and resolves stickerSet
     * whenever the chat has a set; with no set the previous stickerSet stays.
     */
    public void setChatFull(TLRPC.ChatFull chatFull) {
        this.chatFull = chatFull;
        if (getStickerSetFor(chatFull) != null) {
            this.stickerSet = AccountInstance.getInstance(currentAccount).findStickerSet(getStickerSetFor(this.chatFull));
        }
    }

    public void applyStickerSet(TLRPC.TL_messages_stickerSet stickerSet, boolean notify) {
        if (!isEmojiSet) {
            return;
        }
        // selectedSetRow is 2 when the row exists and -1 otherwise, so previousRow tells whether
        // the row must be inserted or refreshed.
        int previousRow = selectedSetRow;
        if (stickerSet != null) {
            boolean wasMissing = previousRow == -1;
            this.stickerSet = stickerSet;
            // updateRows(false) recomputes indices without a whole-list refresh, so selectedSetRow
            // is already 2 for the row-level adapter call below.
            updateRows(false);
            if (wasMissing) {
                // adapter.i is used when the row is new and adapter.g when it existed; with
                // notify, infoRow also gets adapter.g.
                adapter.i(selectedSetRow);
            } else {
                adapter.g(selectedSetRow);
            }
            if (notify) {
                adapter.g(infoRow);
            }
            selectionIndicator.showDivider = true;
        } else {
            // An existing row always sits at 2, so > 0 detects it; adapter.r runs with the old
            // index before updateRows drops the row.
            boolean hadRow = previousRow > 0;
            this.stickerSet = null;
            if (hadRow) {
                adapter.r(previousRow);
                if (notify) {
                    adapter.g(infoRow);
                }
            }
            updateRows(false);
            // showDivider follows whether a set is chosen, and invalidate redraws the indicator in
            // both branches.
            selectionIndicator.showDivider = false;
        }
        selectionIndicator.invalidate();
    }

    public void updateRows(boolean notify) {
        // Every index is reset to -1 first, so rows that do not apply to this mode or state stay
        // absent.
        emojiHeaderRow = -1;
        infoRow = -1;
        selectedSetRow = -1;
        footerRow = -1;
        rowCount = 0;
        // Emoji mode lays out header 0, info 1, the selected set at 2 only when stickerSet is
        // non-null, then the footer; e.g. with a set the footer is 3 and rowCount 4, without one
        // the footer is 2 and rowCount 3.
        if (isEmojiSet) {
            emojiHeaderRow = 0;
            int i = 2;
            rowCount = 2;
            infoRow = 1;
            if (this.stickerSet != null) {
                i = 3;
                rowCount = 3;
                selectedSetRow = 2;
            }
            rowCount = i + 1;
            footerRow = i;
        }
        ArrayList stickerSets = AccountInstance.getInstance(currentAccount).getStickerSetsByType(getStickerType());
        // A header row precedes the set rows; e.g. rowCount 4 and five sets give headerRow 4,
        // firstSetRow 5, lastSetRow 10 and rowCount 10.
        if (!stickerSets.isEmpty()) {
            int headerPosition = rowCount;
            int firstPosition = headerPosition + 1;
            rowCount = firstPosition;
            headerRow = headerPosition;
            firstSetRow = firstPosition;
            lastSetRow = firstSetRow + stickerSets.size();
            rowCount += stickerSets.size();
        } else {
            headerRow = -1;
            firstSetRow = -1;
            lastSetRow = -1;
        }
        // The shadow row always ends the list; in sticker mode with five sets the rows are header
        // 0, sets 1 to 5, shadow 6, and rowCount 7.
        int shadowPosition = rowCount;
        rowCount = shadowPosition + 1;
        shadowRow = shadowPosition;
        findSelectedIndex();
        // adapter stays null until createView runs, so calls made before that only compute
        // indices.
        if (adapter != null && notify) {
            adapter.f();
        }
    }

    public void findSelectedIndex() {
        ArrayList stickerSets = AccountInstance.getInstance(currentAccount).getStickerSetsByType(getStickerType());
        selectedIndex = -1;
        // The target id comes from the pending stickerSet, else from the chat's current set, and
        // stays 0, meaning no search, when the set was removed or neither exists.
        long selectedStickerSetId = 0;
        if (!stickerSetRemoved) {
            TLRPC.messages_StickerSet currentSet = stickerSet;
            if (currentSet != null) {
                selectedStickerSetId = currentSet.set.id;
            } else if (getStickerSetFor(chatFull) != null) {
                selectedStickerSetId = getStickerSetFor(chatFull).id;
            }
        }
        // A linear scan takes the first set with a matching id; selectedIndex stays -1 when the
        // set is not in the account's list.
        if (selectedStickerSetId != 0) {
            int i = 0;
            while (true) {
                if (i >= stickerSets.size()) {
                    break;
                }
                if (((TLRPC.TL_messages_stickerSet) stickerSets.get(i)).set.id == selectedStickerSetId) {
                    selectedIndex = i;
                    break;
                }
                i++;
            }
        }
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // updateRows at the end covers sets already available, and stickersDidLoad of the same
        // type refreshes the rows once loading delivers them.
        AccountInstance.getInstance(currentAccount).loadStickerSets(getStickerType());
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.stickersDidLoad);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.chatInfoDidLoad);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.stickerSetUpdated);
        updateRows(true);
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Each observer added in onFragmentCreate is removed here.
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.stickersDidLoad);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.chatInfoDidLoad);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.stickerSetUpdated);
        // Nothing is saved when no set was picked or removed, when chatFull never arrived, when
        // the pick has the same id as the chat's current set, or when the chat has no set and none
        // was picked.
        if (stickerSet == null && !stickerSetRemoved) {
            return;
        }
        TLRPC.ChatFull chatFull = this.chatFull;
        if (chatFull == null) {
            return;
        }
        if (getStickerSetFor(chatFull) != null) {
            TLRPC.messages_StickerSet currentSet = stickerSet;
            if (currentSet != null && currentSet.set.id == getStickerSetFor(chatFull).id) {
                return;
            }
        }
        if (getStickerSetFor(this.chatFull) == null && stickerSet == null) {
            return;
        }
        boolean isEmojiSet = this.isEmojiSet;
        long channelId = chatId;
        TLObject request;
        // Emoji mode sends channels.setEmojiStickers and sticker mode channels.setStickers; a
        // removal sends TL_inputStickerSetEmpty, a pick sends the set's id and access_hash.
        if (isEmojiSet) {
            TLRPC.TL_channels_setEmojiStickers setEmojiStickers = new TLRPC.TL_channels_setEmojiStickers();
            request = setEmojiStickers;
            setEmojiStickers.channel = MessagesController.getInstance(currentAccount).getInputChannel(channelId);
            if (stickerSetRemoved) {
                setEmojiStickers.stickerset = new TLRPC.TL_inputStickerSetEmpty();
            } else {
                setEmojiStickers.stickerset = new TLRPC.TL_inputStickerSetID();
                setEmojiStickers.stickerset.id = stickerSet.set.id;
                setEmojiStickers.stickerset.access_hash = stickerSet.set.access_hash;
            }
        } else {
            TLRPC.TL_channels_setStickers setStickers = new TLRPC.TL_channels_setStickers();
            request = setStickers;
            setStickers.channel = MessagesController.getInstance(currentAccount).getInputChannel(channelId);
            if (stickerSetRemoved) {
                setStickers.stickerset = new TLRPC.TL_inputStickerSetEmpty();
            } else {
                // Picking a sticker set also deletes the "group_hide_stickers_" preference for
                // this chat id from mainPreferences.
                MessagesController.getInstance(currentAccount).mainPreferences.edit().remove("group_hide_stickers_" + this.chatFull.id).apply();
                setStickers.stickerset = new TLRPC.TL_inputStickerSetID();
                setStickers.stickerset.id = stickerSet.set.id;
                setStickers.stickerset.access_hash = stickerSet.set.access_hash;
            }
        }
        // The response goes to RequestCallback6 built with this fragment and code 5.
        ConnectionsManager.getInstance(currentAccount).sendRequest(request, new RequestCallback6(this, (byte) 5));
    }

    @Override
    public boolean useSimpleActionBar() {
        return true;
    }

}
