/*
 * Music search sheet that merges three sources of audio into one list: local audio via DataLoader,
 * paged global music search on the server, and inline bot results. Each network search tracks a
 * request id (-1 when none), a pending flag and the last query it sent. A change of searchQuery
 * cancels and resets that search before the next request goes out. Embedded sheets skip DataLoader
 * and global search and instead post one prefetch task. When a selected audio's file path is
 * reported through onText, the delegate receives it and the sheet dismisses itself and its parent.
 */
package unnamed;
import org.telegram.messenger.DownloadController;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class MediaSearchSheet extends BaseFragment3 implements NotificationCenter.NotificationCenterDelegate, ObserverListener, PointerListener {

    /**
     * Callback handle of kind 1. Its counterpart inlineSearchDelegate uses kind 2.
     */
    public final AnimationHandle globalSearchDelegate;
    /**
     * Generated once per sheet by DownloadController and returned by getObserverTag.
     */
    public final int observerTag;
    public final AnimationHandle inlineSearchDelegate;
    /**
     * Animates the toolbar state over 380 ms with ease-out. updateToolbarShadow drives it on every
     * child draw.
     */
    public final ValueAnimator2 toolbarAnimator;
    public final ArrayList localAudios = new ArrayList();
    public final ArrayList globalAudios = new ArrayList();
    public final ArrayList inlineResults = new ArrayList();
    public final BlurView blurView;
    public final ColorPalette backgroundDrawable;
    public final TransitionFinishListener searchWatcher;
    public final DecorationView loadingView;
    public final FrameLayout searchContainer;
    public final MediaSearchSheet parentSheet;
    public final Acceptor delegate;
    public final DataLoader dataLoader;
    public BaseSearchFragment listAdapter;
    public MessageObject playingAudio;
    public TLRPC.User inlineBot;
    public String lastInlineQuery;
    public MessageObject selectedAudio;
    public String inlineOffset;
    public String searchQuery;
    public String lastGlobalQuery;
    public int scrollPosition;
    public int globalOffsetRate;
    /**
     * -1 means no global request is in flight. Only values of 0 or more are passed to
     * cancelRequest.
     */
    public int globalRequestId;
    public int inlineRequestId;
    public boolean embedded;
    public boolean inlineSearchEnded;
    public boolean botResolving;
    public boolean botResolveFailed;
    public boolean inlineRequestPending;
    public boolean canLoadMoreGlobal;
    public boolean globalSearchEnded;
    public boolean globalRequestPending;
    public boolean inlineSearchDone;
    public boolean searchFocused;
    public boolean hasPrefetched;
    public boolean listScrolled;

    public MediaSearchSheet(Context context, boolean embedded, MediaSearchSheet parentSheet, Acceptor delegate, RtlHost host) {
        super(2, host, context, true);
        // Both request ids start at -1, so the first cancel calls do not send a cancel to the
        // server.
        toolbarAnimator = new ValueAnimator2(0, this, Interpolators2.EASE_OUT, 380, false);
        globalRequestId = -1;
        globalSearchDelegate = new AnimationHandle(this, (byte) 1);
        inlineRequestId = -1;
        scrollPosition = -2000000000;
        inlineSearchDelegate = new AnimationHandle(this, (byte) 2);
        dimAlpha = 0.35f;
        initLayout();
        initActionBar();
        topOffset = AndroidUtilities.dp(4);
        bottomOffset = AndroidUtilities.dp(-20);
        this.embedded = embedded;
        observerTag = DownloadController.getInstance(currentAccount).generateObserverTag();
        this.parentSheet = parentSheet;
        this.delegate = delegate;
        backgroundDrawable = attachTracker.createPalette(new PaletteListener(this));
        ViewStateBuilder stateBuilder;
        // Blur is used only on API 31 or later with blur enabled in SharedConfig. Otherwise the
        // plain palette serves all three view states and blurView stays null.
        if (Build.VERSION.SDK_INT >= 31 && SharedConfig.isBlurEnabled()) {
            blurView = new BlurView(false);
            attachTracker.addBlurView(blurView);
            ApiState apiState = new ApiState(backgroundDrawable);
            apiState.palette = backgroundDrawable;
            apiState.blur = blurView;
            apiState.radius = -2;
            stateBuilder = new ViewStateBuilder(apiState, apiState, apiState);
            stateBuilder.forceEnabled = true;
            // The offset is 8dp when that performance flag is enabled and 48dp otherwise, applied
            // to both axes.
            int offset = PerformanceFlags.isEnabled(262144) ? AndroidUtilities.dp(8) : AndroidUtilities.dp(48);
            stateBuilder.offsetX = offset;
            stateBuilder.offsetY = offset;
            stateBuilder.attachTracker = attachTracker;
        } else {
            blurView = null;
            stateBuilder = new ViewStateBuilder(backgroundDrawable, backgroundDrawable, backgroundDrawable);
        }
        searchWatcher = new TransitionFinishListener(this, (byte) 10);
        loadingView = new DecorationView(Theme.KEY_SEARCH_BACKGROUND, host, context);
        loadingView.setVisibility(View.INVISIBLE);
        searchContainer = new FrameLayout(context);
        BaseLayout searchField = new BaseLayout(context, host);
        searchField.input.setOnFocusChangeListener(new FocusChangeHandler(this, (byte) 5));
        searchField.showBackground = true;
        // The 3dp padding set before updateColors is replaced by 4dp afterwards, so 4dp is what
        // the search field keeps.
        searchField.setPadding(AndroidUtilities.dp(3), AndroidUtilities.dp(3), AndroidUtilities.dp(3), AndroidUtilities.dp(3));
        searchField.updateColors();
        searchField.setPadding(AndroidUtilities.dp(4), AndroidUtilities.dp(4), AndroidUtilities.dp(4), AndroidUtilities.dp(4));
        // Typing goes to a ModalTextWatcher of kind 15, and focus changes go to a
        // FocusChangeHandler of kind 5.
        searchField.input.addTextChangedListener(new ModalTextWatcher(this, (byte) 15));
        searchField.input.setHint(LocaleController.getString(2131743993, null));
        searchContainer.addView(loadingView, LayoutHelper.createMatchParams());
        searchContainer.addView(searchField, LayoutHelper.createFloatParams(-1, 48, Gravity.TOP | Gravity.LEFT, 0, 8, 0, 4));
        searchField.setupBlurredBackground(stateBuilder.createStateFull(searchField, ComponentStyles.surfaceStyle(host), false));
        searchContainer.setPadding(sidePadding + AndroidUtilities.dp(8), 0, sidePadding + AndroidUtilities.dp(8), 0);
        container.addView(searchContainer, LayoutHelper.createGravityParams(-1, -2, Gravity.TOP | Gravity.FILL_HORIZONTAL));
        setBackgroundKey(Theme.KEY_SEARCH_BACKGROUND);
        listView.setPadding(sidePadding, 0, sidePadding, 0);
        listView.configure();
        ListItemAnimator animator = new ListItemAnimator();
        animator.supportsChangeAnimations = false;
        animator.shouldStagger = false;
        animator.setAllInterpolators(Interpolators2.EASE_OUT);
        animator.setAllDurations(350);
        listView.setItemAnimator(animator);
        // At this point searchQuery is null, so the global search requests an empty query as its
        // first page. searchInlineBot finds lastInlineQuery (null) unequal to "" and only resets
        // inline state, because an empty query never sends a request.
        if (!embedded) {
            dataLoader = new DataLoader(currentAccount, UserConfig.getInstance(currentAccount).getClientUserId());
            dataLoader.load();
            searchGlobalAudio();
            searchInlineBot();
        } else {
            dataLoader = null;
            // this.embedded is already true in this branch. hasPrefetched is false on a new sheet,
            // so the prefetch task of kind 0 is posted once to the global queue.
            if (this.embedded && !hasPrefetched) {
                hasPrefetched = true;
                Utilities.globalQueue.postRunnable(new AnimationHandle(this, (byte) 0));
            }
        }
        listView.setOnScrollListener(new ScrollListener(this, (byte) 21));
        listView.setOnItemClickListener(new ClickHandler6(this, delegate, host, (byte) 4));
        attachTracker.attachList(listView);
        attachTracker.attachContainer(container);
        // Replaces any listener set earlier with a new PaletteListener for this sheet. The offset
        // provider is given a 48dp toolbar height.
        attachTracker.listener = new PaletteListener(this);
        attachTracker.offsetProvider = new ToolbarOffset(AndroidUtilities.dp(48));
    }

    // Matches the query at the start of the text or of any word, also in normalized form
    public static boolean matchesQuery(String query, String normalizedQuery, String text) {
        if (text == null) {
            return false;
        }
        // The query must already be lower case, because only the text is lower-cased here. A null
        // text, such as a missing title or artist, never matches.
        String lower = text.toLowerCase();
        if (lower.startsWith(query) || StringFormat.startsWithWord(" ", query, lower)) {
            return true;
        }
        String normalized = AndroidUtilities.normalize(lower);
        // Fallback on the normalized form. For example, the normalized text "the beatles" and the
        // normalized query "bea" match because the text contains " bea".
        return normalized.startsWith(normalizedQuery) || normalized.contains(" ".concat(normalizedQuery));
    }

    @Override
    public final void onText(String filePath) {
        // Acts only when the reported path equals the selected audio's document path. Other paths,
        // or no selection, are ignored.
        if (selectedAudio != null && TextUtils.equals(selectedAudio.getDocumentPath(), filePath)) {
            MessageObject audio = selectedAudio;
            delegate.accept(audio);
            // The parent sheet is dismissed before this one, so the delegate's choice closes the
            // whole stack.
            if (parentSheet != null) {
                parentSheet.dismiss();
            }
            dismiss();
        }
    }

    @Override
    public final RecyclerListView.SelectionAdapter createAdapter(RecyclerListView listView) {
        // Row building is routed through a BotInlineResultsCallback of kind 0. Kind 1 of the same
        // class handles inline bot responses.
        listAdapter = new BaseSearchFragment(listView, getContext(), currentAccount, 0, false, new BotInlineResultsCallback(this, (byte) 0), resourcesProvider);
        listAdapter.showHeader = false;
        return listAdapter;
    }

    @Override
    public final void onPointerMove(int position, float positionOffset, float positionOffsetPixels, PageState state) {
        // Only page 0 drives the loading view: its alpha follows the offset, and it turns
        // invisible when the offset is exactly 0.
        if (position == 0) {
            loadingView.setAlpha(positionOffset);
            loadingView.setVisibility(positionOffset > 0.0F ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public final void onPageScrolled(float progress, int position) {
    }

    @Override
    public final void onDrawChild(Canvas canvas, View child) {
        // Runs before each child is drawn, so the search bar position and toolbar state track list
        // scrolling.
        updateToolbarShadow();
        super.onDrawChild(canvas, child);
    }

    /**
     * Appends one section to rows and returns the pixel height it adds. Nothing is added, and 0 is
     * returned, when audios is null, or when nothing remains to show and no loading rows are
     * requested. For example, with 3 rows already present, 2 matching audios, no loading and a
     * show-all button, the result is 12 + 2*56 + 50 = 174dp.
     */
    public final int buildAudioRows(boolean filterBySearch, ArrayList rows, String header, ArrayList audios, boolean showLoading, boolean showAllButton, int buttonId) {
        if (audios == null || audios.isEmpty() && !showLoading) {
            return 0;
        }

        ArrayList filtered = new ArrayList();
        String lowerQuery = searchQuery == null ? null : searchQuery.toLowerCase();
        String normalizedQuery = AndroidUtilities.normalize(lowerQuery);

        for (Object element : audios) {
            MessageObject audio = (MessageObject) element;
            // Without filtering, every audio is kept and highlighted with the current query.
            if (!filterBySearch) {
                audio.setHighlightText(searchQuery, true);
                filtered.add(audio);
                continue;
            }

            // Server results in globalAudios, and every list when the query is empty, pass through
            // without filtering or highlight. Other lists keep only audios whose title or artist
            // matches.
            if (!TextUtils.isEmpty(lowerQuery) && audios != globalAudios) {
                String title = audio.getTitle(true);
                String artist = audio.getArtist(true);
                if (matchesQuery(lowerQuery, normalizedQuery, title) || matchesQuery(lowerQuery, normalizedQuery, artist)) {
                    audio.setHighlightText(searchQuery, true);
                    filtered.add(audio);
                }
            } else {
                audio.setHighlightText(null, true);
                filtered.add(audio);
            }
        }

        if (filtered.isEmpty() && !showLoading) {
            return 0;
        }

        int height = 0;
        // A divider and 12dp go in only when at least two rows already exist. This separates the
        // section from an earlier one.
        if (!rows.isEmpty() && rows.size() > 1) {
            rows.add(ItemHolder3.createDivider(null));
            height = AndroidUtilities.dp(12);
        }

        // All rows of the section are added between beginUpdate and endUpdate on the adapter.
        listAdapter.beginUpdate();
        // The header row adds no height to the total.
        rows.add(ItemHolder3.createHeader(header));

        for (Object element : filtered) {
            MessageObject audio = (MessageObject) element;
            CallbackDispatcher2 clickHandler = new CallbackDispatcher2(this, (byte) 9);
            ItemHolder3 item = ItemHolder3.createItem(AudioRowHolder.class);
            item.audio = audio;
            item.clickHandler = clickHandler;
            rows.add(item);
            height += AndroidUtilities.dp(56);
        }

        // Three spacer rows stand in for items still loading, 56dp each.
        if (showLoading) {
            rows.add(ItemHolder3.createSpacer(4));
            rows.add(ItemHolder3.createSpacer(4));
            rows.add(ItemHolder3.createSpacer(4));
            height += AndroidUtilities.dp(56) * 3;
        }

        // The show-all action appears only when the section is not loading, and it is highlighted.
        if (showAllButton && !showLoading) {
            ItemHolder3 item = ItemHolder3.createAction(buttonId, 2131230888, LocaleController.getString(2131743371, null));
            item.highlighted = true;
            rows.add(item);
            height += AndroidUtilities.dp(50);
        }

        listAdapter.endUpdate();
        return height;
    }

    /**
     * Resets all paging state for the inline bot search, so the next request starts from an empty
     * offset. inlineBot is kept, so the bot is not looked up again.
     */
    public final void cancelInlineSearch() {
        if (inlineRequestId >= 0) {
            ConnectionsManager.getInstance(currentAccount).cancelRequest(inlineRequestId, true);
        }
        inlineRequestId = -1;
        inlineSearchEnded = false;
        inlineOffset = "";
        inlineResults.clear();
        inlineRequestPending = false;
        inlineSearchDone = false;
    }

    /**
     * lastGlobalQuery is left unchanged here. searchGlobalAudio overwrites it when it sends the
     * next request.
     */
    public final void cancelGlobalSearch() {
        if (globalRequestId >= 0) {
            ConnectionsManager.getInstance(currentAccount).cancelRequest(globalRequestId, true);
        }
        globalAudios.clear();
        globalOffsetRate = 0;
        globalRequestId = -1;
        globalSearchEnded = false;
        globalRequestPending = false;
    }

    /**
     * Nothing happens without a bot username in the account settings. A request is sent only when
     * none is pending, the query has at least 3 characters (so "ab" sends nothing), and there are
     * either no results yet or inlineSearchEnded is set.
     */
    public final void searchInlineBot() {
        String botUsername = MessagesController.forAccount(currentAccount).resources.settings.botUsername;
        if (!TextUtils.isEmpty(botUsername)) {
            if (!TextUtils.equals(lastInlineQuery, searchQuery == null ? "" : searchQuery)) {
                cancelInlineSearch();
            }
            if (!inlineRequestPending && !TextUtils.isEmpty(searchQuery) && (searchQuery == null || searchQuery.length() >= 3)
                    && (inlineResults.isEmpty() || inlineSearchEnded)) {
                // The bot is first looked up among known users. If it is not found, a username
                // resolve starts once, guarded by botResolving and botResolveFailed, and this call
                // ends without a request.
                if (inlineBot == null) {
                    TLObject botObject = MessagesController.forAccount(currentAccount).getUserByName(botUsername);
                    inlineBot = botObject instanceof TLRPC.User ? (TLRPC.User) botObject : null;
                }
                if (inlineBot == null) {
                    if (!botResolving && !botResolveFailed) {
                        botResolving = true;
                        MessagesController.forAccount(currentAccount).getUsernameResolver().resolve(
                                botUsername, null, new ThemeConfig(this, (byte) 2)
                        );
                    }
                    return;
                }
                inlineRequestPending = true;
                TLRPC.User currentUser = UserConfig.getInstance(currentAccount).getCurrentUser();
                TLRPC.TL_messages_getInlineBotResults request = new TLRPC.TL_messages_getInlineBotResults();
                request.bot = MessagesController.forAccount(currentAccount).getInputBot(inlineBot);
                request.peer = MessagesController.getInputPeer(currentUser);
                // The first page always sends an empty offset. Later pages send the stored
                // inlineOffset, or "" if that is null.
                request.offset = inlineResults.isEmpty() || inlineOffset == null ? "" : inlineOffset;
                if (searchQuery == null) {
                    lastInlineQuery = "";
                    request.query = lastInlineQuery;
                } else {
                    lastInlineQuery = searchQuery;
                    request.query = searchQuery;
                }
                // The request id is stored so that cancelInlineSearch can cancel the request.
                // Responses go to a BotInlineResultsCallback of kind 1.
                inlineRequestId = ConnectionsManager.getInstance(currentAccount).sendRequestTyped(
                        request, new EmptyRequestOptions((byte) 0), new BotInlineResultsCallback(this, (byte) 1)
                );
                listAdapter.setLoading(true);
            }
        }
    }

    /**
     * Embedded sheets never search globally. Requests use the music filter with 20 results per
     * page, and a new page is requested only when none is pending and the list is either empty or
     * canLoadMoreGlobal is set.
     */
    public final void searchGlobalAudio() {
        if (embedded) {
            return;
        }
        if (!TextUtils.equals(lastGlobalQuery, searchQuery == null ? "" : searchQuery)) {
            cancelGlobalSearch();
        }
        if (!globalRequestPending && (globalAudios.isEmpty() || canLoadMoreGlobal)) {
            globalRequestPending = true;
            TLRPC.TL_messages_searchGlobal request = new TLRPC.TL_messages_searchGlobal();
            request.filter = new TLRPC.TL_inputMessagesFilterMusic();
            if (searchQuery == null) {
                lastGlobalQuery = "";
                request.q = lastGlobalQuery;
            } else {
                lastGlobalQuery = searchQuery;
                request.q = searchQuery;
            }
            request.limit = 20;
            // The next page is keyed by the last result's id, its chat peer and the stored
            // globalOffsetRate. The first page sends zeros and an empty peer.
            if (globalAudios.size() > 0) {
                MessageObject last = (MessageObject) MathUtils2.getFromEnd(1, globalAudios);
                request.offset_id = last.getId();
                request.offset_rate = globalOffsetRate;
                TLRPC.InputPeer inputPeer = MessagesController.forAccount(currentAccount).getInputPeerById(
                        MessageObject.getDialogId(last.message.peer_id)
                );
                request.offset_peer = inputPeer;
            } else {
                request.offset_rate = 0;
                request.offset_id = 0;
                request.offset_peer = new TLRPC.TL_inputPeerEmpty();
            }
            // Responses go to a SearchResponseHandler of kind 6. The stored id lets
            // cancelGlobalSearch cancel the request.
            globalRequestId = ConnectionsManager.getInstance(currentAccount).sendRequest(
                    request, new SearchResponseHandler(this, (byte) 6)
            );
            listAdapter.setLoading(true);
        }
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        // Registered in onAttachedToWindow and removed in onDetachedFromWindow, so this fires only
        // while the sheet is attached.
        if (id == NotificationCenter.MEDIA_UPDATED) {
            listAdapter.setLoading(true);
        }
    }

    @Override
    public final int getObserverTag() {
        return observerTag;
    }

    @Override
    public final void onProgress(long current, long total) {
    }

    @Override
    public final void onComplete(long current, long total) {
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Playback is cleaned up only if the player is still playing this sheet's playingAudio.
        // The reference is cleared either way.
        if (playingAudio != null && MediaController.getInstance().isPlayingMessage(playingAudio)) {
            MediaController.getInstance().cleanupPlayer(true, true, false, false);
        }
        playingAudio = null;
    }

    public final void updateToolbarShadow() {
        // Starts at the screen height and takes the smallest Y among visible children at adapter
        // position 1 or later. Position 0 is skipped.
        float headerTop = AndroidUtilities.displaySize.y;
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (listView.getChildAdapterPosition(child) >= 1 && child.getY() < headerTop) {
                headerTop = child.getY();
            }
        }
        // For example, with a 24px status bar and a 56px action bar, the floor is 80. A child at
        // y=40 clamps to 80 and shows the toolbar state, while a child at y=200 gives 200 and
        // hides it.
        headerTop = Math.max(AndroidUtilities.statusBarHeight + ActionBar.getCurrentActionBarHeight(), headerTop);
        searchContainer.setTranslationY(headerTop);
        boolean show = headerTop <= (AndroidUtilities.statusBarHeight + ActionBar.getCurrentActionBarHeight());
        toolbarAnimator.animateTo(show, true);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.MEDIA_UPDATED);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.MEDIA_UPDATED);
    }

    @Override
    public final void updateTheme() {
        // Exceptions from the superclass theme update or the color change are logged rather than
        // thrown.
        try {
            super.updateTheme();
            if (backgroundDrawable != null) {
                backgroundDrawable.setColor(Theme.getColor(Theme.KEY_SHEET_BACKGROUND, resourcesProvider));
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public final void onStateChanged(boolean expanded) {
    }
}
