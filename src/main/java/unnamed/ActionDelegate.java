/*
 * A single delegate class implements many unrelated callback interfaces. Each method casts the one
 * target field to the object that method needs, so an instance only works for the methods that
 * match the object it was built around. The constructors set kind and target together. Kind picks
 * the target in the byte constructor and picks the branch in get(), while the other methods just
 * cast target. Calling a method that expects a different target type fails at the cast. Static
 * helpers parse header lines and hand out a lazily created shared instance.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.LongSparseArray;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemsSearchActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.PhotoViewer;

public final class ActionDelegate implements ActionModeCallback2, ItemStateListener, AttachStateListener, ValueCallback4, SelectionListener, ChatEnterViewListener2, ViewHost, ValueCallback2, TabListener, PageListener, ItemClickHandler, ScrollListener, OptionsProvider, ProgressListener, ContentListener, ParticipantsCallback, MediaListener, Visitor, PlayerCallback, PlaybackCallback, WindowListener {
    /**
     * Filled lazily by getInstance with a kind-0 delegate whose target stays null.
     */
    public static ActionDelegate instance;
    public static final StateSnapshot emptyState = new StateSnapshot(0, 0, 0, false, false);
    /**
     * Shared key manager that every kind-1 delegate puts into its registry array, after the
     * default registry.
     */
    public static final ByteKeyManager defaultKeyManager = new ByteKeyManager((byte) 3);
    /**
     * Tag fixed at construction; only the byte constructor and get() read it.
     */
    public byte kind;
    /**
     * The wrapped object; each interface method casts it, so its runtime type must match the
     * methods that will be called.
     */
    public Object target;

    /**
     * Kind 1 wraps a FlushAction and kind 21 a fresh LongSparseArray. Any other kind leaves target
     * null until a setter or another constructor fills it.
     */
    public ActionDelegate(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                ProtoRegistry protoRegistry = ProtoRegistry.instance;
                ClassRegistry[] classRegistryArr = {BaseRegistries.defaultRegistry, defaultKeyManager};
                // The flush action receives the default registry and the shared key manager in
                // that order, with tag 27.
                FlushAction flushAction = new FlushAction(classRegistryArr, (byte) 27);
                Charset charset = Encodings.charset;
                this.target = flushAction;
                return;
            case 21:
                this.target = new LongSparseArray();
                return;
            default:
                return;
        }
    }

    /**
     * Delegates to the three-argument constructor with no render host and false, which yields a
     * kind-7 bottom sheet delegate.
     */
    public ActionDelegate(Context context) {
        this(null, context, false);
    }

    /**
     * Wraps any object with any kind and checks nothing, so the caller must pair the kind and
     * target with the methods it will invoke.
     */
    public ActionDelegate(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /**
     * Builds a kind-7 delegate around a new BottomSheet and calls init only after target is set;
     * disableDismiss, setSheetDelegate and showSheet rely on this target type.
     */
    public ActionDelegate(RenderHost renderHost, Context context, boolean z) {
        this.kind = (byte) 7;
        BottomSheet bottomSheet = new BottomSheet(1, renderHost, context, z);
        this.target = bottomSheet;
        bottomSheet.init();
    }

    /**
     * Parses one "name: value" line into a multimap of lists. The split limit of 2 keeps later
     * colons in the value, so "Host: a:80" gives name "Host" and value "a:80". Lines with no colon
     * are ignored, both parts are trimmed, and a repeated name appends to its existing list in
     * arrival order.
     */
    public static void addHeaderEntry(String str, TreeMap treeMap) {
        String[] split = str.split(":", 2);
        if (split.length < 2) {
            return;
        }
        String trim = split[0].trim();
        String trim2 = split[1].trim();
        List list = (List) treeMap.get(trim);
        if (list == null) {
            list = new ArrayList();
            treeMap.put(trim, list);
        }
        list.add(trim2);
    }

    /**
     * The static synchronized method and the inner block lock the same class monitor, so
     * concurrent first calls still create only one kind-0 instance.
     */
    public static synchronized ActionDelegate getInstance() {
        ActionDelegate actionDelegate;
        synchronized (ActionDelegate.class) {
            actionDelegate = instance;
            if (actionDelegate == null) {
                actionDelegate = new ActionDelegate((byte) 0);
                instance = actionDelegate;
            }
        }
        return actionDelegate;
    }

    /**
     * Marks the controller attached. If a load was requested earlier, it resets the position to 0
     * and then loads messages only when ads are ready, loadedCount is still -1, canLoad passes and
     * the fragment is neither paused nor finished.
     */
    @Override
    public final void onAttached() {
        ChatController2 chatController2 = (ChatController2) this.target;
        ChatFragment3 chatFragment3 = chatController2.chatFragment;
        chatController2.attached = true;
        chatController2.detached = false;
        if (chatController2.loadPending) {
            boolean z = chatFragment3.isPaused || chatFragment3.isFinished;
            boolean z2 = AdsManager.getInstance().ready && chatController2.loadedCount == -1 && chatController2.canLoad() && !z;
            chatController2.currentPosition = 0;
            chatController2.setPosition(0);
            if (z2) {
                chatFragment3.loadMessages(false);
                // Storing the message count moves loadedCount off -1, so later attaches skip the
                // load.
                chatController2.loadedCount = chatFragment3.messages.size();
            }
        }
    }

    @Override
    public final int getPriority() {
        return 0;
    }

    @Override
    public final void onPlaybackStarted() {
    }

    @Override
    public final void onLoadingChanged(boolean z) {
    }

    /**
     * The seek reaches the viewer's player only when a player exists and its engine reports ready;
     * otherwise it is dropped without notice.
     */
    @Override
    public final void seekTo(long j) {
        BaseChatActivity baseChatActivity = (BaseChatActivity) this.target;
        PhotoViewer photoViewer = baseChatActivity.photoViewer;
        Player player = photoViewer.videoPlayer;
        if (player == null) {
            return;
        }
        PlayerEngine engine = player.engine;
        if (engine == null || !engine.isReady()) {
            return;
        }
        photoViewer.videoPlayer.seekTo(j);
    }

    @Override
    public final void onPlaybackEnded() {
    }

    /**
     * Toggles the cell through its own delegate only when z equals the layout's dragSelectValue
     * and the view is a CheckBoxCell; any other view or value is ignored.
     */
    @Override
    public final void updateCheckState(View view, boolean z) {
        ChatAttachAlertPhotoLayout chatAttachAlertPhotoLayout = (ChatAttachAlertPhotoLayout) this.target;
        if (z == chatAttachAlertPhotoLayout.dragSelectValue && (view instanceof CheckBoxCell)) {
            CheckBoxCell checkBoxCell = (CheckBoxCell) view;
            checkBoxCell.delegate.toggle(checkBoxCell);
        }
    }

    /**
     * The selected action id is ignored; every call asks the fragment to update with state code
     * 62.
     */
    @Override
    public final void onActionSelected(int i) {
        ChatFragment3 chatFragment3 = (ChatFragment3) ((FragmentHolder) this.target).fragment;
        int i2 = ChatFragment3.initMarker;
        chatFragment3.updateState(62);
    }

    @Override
    public final boolean isCurrentType(int i) {
        ScrollToTopTask2 scrollToTopTask2 = (ScrollToTopTask2) this.target;
        return i == scrollToTopTask2.selectedType;
    }

    @Override
    public final boolean onItemLongClick(int i, View view) {
        return false;
    }

    @Override
    public final FrameLayout getContainerView() {
        return ((BaseChatActivity) this.target).photoViewer.containerView;
    }

    /**
     * A negative read means end of stream: it is reported and 0 is returned instead of throwing,
     * so the multi-byte reads below carry on with zero bytes.
     */
    public final byte readByte() {
        int read = ((Mp3Reader) this.target).read();
        if (read >= 0) {
            return (byte) read;
        }
        Logger5.reportEndOfStream();
        return (byte) 0;
    }

    @Override
    public final RenderHost getRenderHost() {
        return ((BaseChatActivity) this.target).renderHost;
    }

    /**
     * Passes the mode change on only when the menu view has a builder callback set.
     */
    @Override
    public final void onMenuModeChange(MenuModel menuModel) {
        ActionModeCallback2 actionModeCallback2 = ((ActionMenuView) this.target).mMenuBuilderCallback;
        if (actionModeCallback2 != null) {
            actionModeCallback2.onMenuModeChange(menuModel);
        }
    }

    /**
     * Appends each entry's value in list order, then keeps the loading indicator on while
     * pendingLoads is above zero, then refreshes the task.
     */
    @Override
    public final void onItemsLoaded(ArrayList arrayList) {
        ScrollToTopTask2 scrollToTopTask2 = (ScrollToTopTask2) this.target;
        for (int i = 0; i < arrayList.size(); i++) {
            scrollToTopTask2.items.add(((PriorityEntry) arrayList.get(i)).value);
        }
        ChatActions chatActions = scrollToTopTask2.chatActions;
        if (chatActions != null) {
            chatActions.setLoading(scrollToTopTask2.pendingLoads > 0, false);
        }
        scrollToTopTask2.update();
    }

    /**
     * A position is selected only when the adapter has a photo entry there and that entry's
     * imageId is a key in the static selectedPhotos map; positions with no entry give false.
     */
    @Override
    public final boolean isPositionSelected(int i) {
        MediaController.PhotoEntry entry = ((ChatAttachAlertPhotoLayout) this.target).adapter.getPhotoEntry(i);
        return entry != null && ChatAttachAlertPhotoLayout.selectedPhotos.containsKey(entry.imageId);
    }

    @Override
    public final void onHostPaused() {
    }

    @Override
    public final FrameLayout getHostView() {
        return (BaseChatActivity) this.target;
    }

    /**
     * Big-endian 32-bit read: bytes 0x12 0x34 0x56 0x78 give 0x12345678. Masking each byte with
     * 255 stops negative bytes from sign-extending into the higher bits.
     */
    public final int readInt() {
        return ((readByte() & 255) << 24) | ((readByte() & 255) << 16) | ((readByte() & 255) << 8) | (readByte() & 255);
    }

    // Synchsafe integer: only the low 7 bits of each byte are used.
    public final int readSyncSafeInt() {
        // Groups shift by 21, 14, 7 and 0, so bytes 0x00 0x00 0x02 0x01 give 2*128+1 = 257, and
        // the result never exceeds 2^28 - 1.
        return ((readByte() & Byte.MAX_VALUE) << 21) | ((readByte() & Byte.MAX_VALUE) << 14) | ((readByte() & Byte.MAX_VALUE) << 7) | (readByte() & Byte.MAX_VALUE);
    }

    /**
     * Finishes one pending load for type i in a fixed order. It decrements pendingLoads, clears
     * cached and search items that belong to a different type, and marks the task loaded. Then it
     * updates the loading indicator, refreshes, and finally signals load completion.
     */
    @Override
    public final void onTypeLoaded(int i) {
        ScrollToTopTask2 scrollToTopTask2 = (ScrollToTopTask2) this.target;
        scrollToTopTask2.pendingLoads--;
        scrollToTopTask2.loadedType = i;
        if (scrollToTopTask2.cachedType != i) {
            scrollToTopTask2.cachedItems.clear();
        }
        if (scrollToTopTask2.searchType != i) {
            scrollToTopTask2.searchItems.clear();
        }
        scrollToTopTask2.loaded = true;
        ChatActions chatActions = scrollToTopTask2.chatActions;
        if (chatActions != null) {
            chatActions.setLoading(scrollToTopTask2.pendingLoads > 0, true);
        }
        scrollToTopTask2.update();
        ChatActions chatActions2 = scrollToTopTask2.chatActions;
        if (chatActions2 != null) {
            chatActions2.onLoadFinished();
        }
    }

    /**
     * Needs a BottomSheet target, as set by the kind-7 constructors; it only clears canDismiss.
     */
    public final void disableDismiss() {
        ((BottomSheet) this.target).canDismiss = false;
    }

    public final void setSheetDelegate(SheetDelegate sheetDelegate) {
        ((BottomSheet) this.target).sheetDelegate = sheetDelegate;
    }

    /**
     * Routes a menu click through the Toolbar behind the click callback. Each registered menu
     * provider is asked in order, and the first one that handles it ends the search. Only when
     * none does is the toolbar's own listener consulted. The result is false when the menu view
     * has no callback.
     */
    @Override
    public final boolean onMenuItemSelected(MenuModel menuModel, MenuItem menuItem) {
        boolean onMenuItemClick;
        ItemClickCallback clickCallback = ((ActionMenuView) this.target).mOnMenuItemClickListener;
        if (clickCallback == null) {
            return false;
        }
        // The click callback must be a ViewDelegate whose target is the Toolbar.
        Toolbar toolbar = (Toolbar) ((ViewDelegate) clickCallback).target;
        Iterator it = ((CopyOnWriteArrayList) toolbar.mMenuHostHelper.mMenuProviders).iterator();
        while (true) {
            if (!it.hasNext()) {
                MenuItemClickListener menuItemClickListener = toolbar.mOnMenuItemClickListener;
                onMenuItemClick = menuItemClickListener != null ? menuItemClickListener.onMenuItemClick(menuItem) : false;
                break;
            } else if (((SourceHolder) it.next()).source.dispatchSelected()) {
                onMenuItemClick = true;
                break;
            }
        }
        return onMenuItemClick;
    }

    @Override
    public final long getCaptionsTrimStart() {
        return ((BaseChatActivity) this.target).getCaptionsTrimStart();
    }

    /**
     * Raises the loader's own error first, then any stored fatalError. Checked exceptions pass
     * through rethrow unchanged, without being declared or wrapped.
     */
    @Override
    public final void maybeThrowError() {
        try {
            LoadTask loadTask = (LoadTask) this.target;
            loadTask.loader.maybeThrowError();
            IOException iOException = loadTask.fatalError;
            if (iOException != null) {
                throw iOException;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void onScheduleSelected(int i, int i2, boolean z) {
        ((ChatActivityEnterView) this.target).sendMessageScheduled(z, i, i2, 0L, true);
    }

    /**
     * When scrubbing starts on a playing video, it pauses the video and sets pausedByScrubbing.
     * When scrubbing ends, it resumes only if that flag was set and the viewer is neither manually
     * paused nor closing. The flag is cleared before those checks, so a second scrub end cannot
     * resume again.
     */
    @Override
    public final void onScrubbingChanged(boolean z) {
        BaseChatActivity baseChatActivity = (BaseChatActivity) this.target;
        PhotoViewer photoViewer = baseChatActivity.photoViewer;
        Player player = photoViewer.videoPlayer;
        if (player == null) {
            return;
        }
        if (z) {
            if (player.isPlaying()) {
                baseChatActivity.pausedByScrubbing = true;
                photoViewer.onVideoPaused();
                photoViewer.videoPlayer.pause();
                return;
            }
            return;
        }
        if (baseChatActivity.pausedByScrubbing) {
            baseChatActivity.pausedByScrubbing = false;
            if (photoViewer.manuallyPaused || photoViewer.isClosing()) {
                return;
            }
            photoViewer.videoPlayer.play();
        }
    }

    @Override
    public final void addEditor(SegmentEditor segmentEditor) {
        ((BaseChatActivity) this.target).addEditor(segmentEditor);
    }

    /**
     * Slides two pages for progress f from 0 to 1. Going forward with width 1000 and f 0.25, page
     * 0 moves to -250 and page 1 to 750; going backward mirrors this to 250 and -750. At f 1 the
     * slots swap and the old front page becomes GONE (8), so a repeated call at 1 returns early
     * because the back page is no longer VISIBLE (0).
     */
    @Override
    public final void onSwipeProgress(float f) {
        SwipeHost swipeHost = (SwipeHost) this.target;
        SwipeablePageLayout[] swipeablePageLayoutArr = swipeHost.pages;
        if (f == 1.0f && swipeablePageLayoutArr[1].getVisibility() != 0) {
            return;
        }
        if (swipeHost.forward) {
            swipeablePageLayoutArr[0].setTranslationX((-f) * swipeablePageLayoutArr[0].getMeasuredWidth());
            swipeablePageLayoutArr[1].setTranslationX(swipeablePageLayoutArr[0].getMeasuredWidth() - (f * swipeablePageLayoutArr[0].getMeasuredWidth()));
        } else {
            swipeablePageLayoutArr[0].setTranslationX(swipeablePageLayoutArr[0].getMeasuredWidth() * f);
            swipeablePageLayoutArr[1].setTranslationX((f * swipeablePageLayoutArr[0].getMeasuredWidth()) - swipeablePageLayoutArr[0].getMeasuredWidth());
        }
        if (f == 1.0f) {
            SwipeablePageLayout swipeablePageLayout = swipeablePageLayoutArr[0];
            swipeablePageLayoutArr[0] = swipeablePageLayoutArr[1];
            swipeablePageLayoutArr[1] = swipeablePageLayout;
            swipeablePageLayout.setVisibility(8);
        }
    }

    public final void showSheet() {
        ((BottomSheet) this.target).show();
    }

    @Override
    public final void onClosed() {
    }

    /**
     * Loops because skip may advance fewer bytes than asked. A non-positive skip is reported as
     * end of stream and ends the loop with fewer than j bytes skipped.
     */
    public final void skipBytes(long j) {
        long j2 = 0;
        while (j2 < j) {
            long skip = ((Mp3Reader) this.target).skip(j - j2);
            if (skip <= 0) {
                Logger5.reportEndOfStream();
                return;
            }
            j2 += skip;
        }
    }

    @Override
    public final void onCloseMenu(MenuModel menuModel, boolean z) {
        ((BackAction) this.target).closeActionMenu(menuModel);
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
    }

    @Override
    public final void onRefresh() {
    }

    public final void setItemChecked(boolean z) {
        ToggleRow toggleRow = (ToggleRow) this.target;
        toggleRow.switchView.setItemChecked(toggleRow.item, z);
    }

    @Override
    public final void onTextChanged(String str) {
    }

    /**
     * Acts only when the insets differ from the stored ones. It stores them and draws a status bar
     * background when the top system inset is positive. It lets the view skip drawing only when it
     * has neither that background nor its own. Then it requests layout, and the incoming insets
     * are returned in every case.
     */
    @Override
    public final WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat rootWindowInsets) {
        WindowInsetsCompat windowInsetsSet = rootWindowInsets;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        if (!Objects.equals(coordinatorLayout.mLastInsets, rootWindowInsets)) {
            coordinatorLayout.mLastInsets = rootWindowInsets;
            boolean z = rootWindowInsets.getSystemWindowInsetTop() > 0;
            coordinatorLayout.mDrawStatusBarBackground = z;
            coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
            if (!windowInsetsSet.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewSupport.viewMap;
                    if (childAt.getFitsSystemWindows() && ((ChildLayoutParams) childAt.getLayoutParams()).behavior != null && windowInsetsSet.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return rootWindowInsets;
    }

    /**
     * Kind 26 returns target as is. Every other kind expects a TaggedDelegate whose delegate is a
     * Context, and builds a new sessions metadata object from it on each call.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 26:
                return this.target;
            default:
                return new FirebaseSessionsMetadata((Context) ((TaggedDelegate) this.target).delegate);
        }
    }

    /**
     * Splits both times into minutes and seconds for the spoken description: 125 seconds becomes 2
     * minutes and 5 seconds, once for the current position and once for the total.
     */
    @Override
    public final CharSequence getContentDescription() {
        ChatOwner chatOwner = (ChatOwner) this.target;
        int i = chatOwner.currentSeconds;
        String str = LocaleController.formatPluralString(i / 60, "Minutes") + " " + LocaleController.formatPluralString(i % 60, "Seconds");
        int i2 = chatOwner.totalSeconds;
        return LocaleController.formatString(R.string.AccDescrPlayerDuration, "AccDescrPlayerDuration", null, str, LocaleController.formatPluralString(i2 / 60, "Minutes") + " " + LocaleController.formatPluralString(i2 % 60, "Seconds"));
    }

    /**
     * Choosing the page already in front does nothing. Otherwise it loads index i into the back
     * page, makes it visible and refreshes the pages. It then stores direction z, which
     * onSwipeProgress reads to decide the slide direction.
     */
    @Override
    public final void onPageSelected(int i, boolean z) {
        SwipeHost swipeHost = (SwipeHost) this.target;
        SwipeablePageLayout[] swipeablePageLayoutArr = swipeHost.pages;
        if (swipeablePageLayoutArr[0].index == i) {
            return;
        }
        swipeHost.firstTabSelected = i == swipeHost.tabsView.getFirstTabId();
        SwipeablePageLayout swipeablePageLayout = swipeablePageLayoutArr[1];
        swipeablePageLayout.index = i;
        swipeablePageLayout.setVisibility(0);
        swipeHost.updatePages(true);
        swipeHost.forward = z;
    }

    @Override
    public final void setActiveScreen(ActiveScreen activeScreen) {
        ((BaseChatActivity) this.target).setActiveScreen(activeScreen);
    }

    @Override
    public final SegmentEditor getEditor() {
        return ((BaseChatActivity) this.target).getEditor();
    }

    /**
     * Only the first header value is checked. A missing header, a null value or an empty string
     * passes, while any other value ends the handshake with error code 19. Lists built by
     * addHeaderEntry always hold at least one value.
     */
    public final void verifyProtocol(TextCursor textCursor, TreeMap treeMap) throws HandshakeException {
        List list = (List) treeMap.get("Sec-WebSocket-Protocol");
        if (list != null) {
            String protocol = (String) list.get(0);
            if (protocol != null && protocol.length() != 0) {
                synchronized (((SocketSession) this.target).lock) {
                }
                throw new HandshakeException(19, "The protocol contained in the Sec-WebSocket-Protocol header is not supported: ".concat(protocol), textCursor);
            }
        }
    }

    @Override
    public final void onAdLoaded(NativeAdHolder nativeAdHolder) {
        ((ChatController2) this.target).addAd(nativeAdHolder);
    }

    /**
     * Uses only the first selected path. A missing file shows a long toast. Otherwise a confirm
     * dialog shows the file name, and its OK button hands the fragment, name and path to a
     * callback tagged 14.
     */
    @Override
    public final void onFilesSelected(FileSelectAlert fileSelectAlert, ArrayList arrayList) {
        CategoryListFragment categoryListFragment = (CategoryListFragment) this.target;
        String str = (String) arrayList.get(0);
        File file = new File(str);
        if (!file.exists()) {
            Toast.makeText(categoryListFragment.getParentActivity(), "File not found", 1).show();
            return;
        }
        AlertDialog.Builder alertDialog$Builder = new AlertDialog.Builder(categoryListFragment.getParentActivity());
        alertDialog$Builder.dialog.title = LocaleController.getString(R.string.ImportCategories, "ImportCategories");
        String name = file.getName();
        alertDialog$Builder.dialog.message = file.getName();
        alertDialog$Builder.setPositiveButton(LocaleController.getString(R.string.OK, "OK"), new MultiCallback2(categoryListFragment, name, str, (byte) 14));
        alertDialog$Builder.setNegativeButton(LocaleController.getString(R.string.Cancel, "Cancel"), null);
        categoryListFragment.showDialog(alertDialog$Builder.dialog);
    }

    /**
     * Both query changes and submissions refilter the adapter through a new filter on each call.
     */
    @Override
    public final void onSearchQueryChanged(String str) {
        ConfigurationItemsSearchActivity configurationItemsSearchActivity = (ConfigurationItemsSearchActivity) this.target;
        FilterableItemsAdapter itemsAdapter = configurationItemsSearchActivity.itemsFragment.itemsAdapter;
        new ItemsFilter(itemsAdapter).filter(str);
    }

    /**
     * Kind-21 delegates hold a LongSparseArray; returns the cache stored under key j, or null when
     * there is none.
     */
    public final SparseIntArray getSparseCache(long j) {
        return (SparseIntArray) ((LongSparseArray) this.target).get(j);
    }

    /**
     * Reports the opened submenu to the window callback with feature id 108 when a callback
     * exists, and returns true either way.
     */
    @Override
    public final boolean onOpenSubMenu(MenuModel menuModel) {
        Window.Callback callback = ((BackAction) this.target).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menuModel);
        }
        return true;
    }

    /**
     * Pairs the result with the oldest pending launch record and delivers it with that record's
     * request code to the owner found by its who string. When there is no record or no owner, it
     * only logs a warning.
     */
    @Override
    public final void onResult(Object obj) {
        ResultData result = (ResultData) obj;
        ErrorCollector errorCollector = (ErrorCollector) this.target;
        LaunchRecord record = (LaunchRecord) errorCollector.pendingLaunches.pollFirst();
        if (record == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String str = record.who;
        int i = record.requestCode;
        ContextOwner owner = errorCollector.fragmentStore.findByWho(str);
        if (owner == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + str);
            return;
        }
        owner.onActivityResult(i, result.resultCode, result.data);
    }

    /**
     * Returns the first SegmentEditor child of the editor container in child order, or null when
     * there is none.
     */
    @Override
    public final SegmentEditor findEditor() {
        ViewGroup viewGroup = ((BaseChatActivity) this.target).editorContainer;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof SegmentEditor) {
                return (SegmentEditor) viewGroup.getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public final LongSparseArray getSelection() {
        return null;
    }

    /**
     * Seeks only when z is true. The owner is still updated for any playing music or voice message
     * even when no seek happened.
     */
    @Override
    public final void onSeekProgress(boolean z, float f) {
        if (z) {
            MediaController.getInstance().seekToProgress(MediaController.getInstance().playingMessage, f);
        }
        MessageObject messageObject = MediaController.getInstance().playingMessage;
        if (messageObject != null && (messageObject.isMusic() || MessageObject.isVoice(messageObject.messageOwner))) {
            ((ChatOwner) this.target).updatePlayingMessage(messageObject, false);
        }
    }

    /**
     * Maps true to mode 1 and false to 0, then refreshes the grid's selection.
     */
    @Override
    public final void setSelectionMode(boolean z) {
        ChatAttachAlertPhotoLayout chatAttachAlertPhotoLayout = (ChatAttachAlertPhotoLayout) this.target;
        chatAttachAlertPhotoLayout.dragSelectMode = z ? (byte) 1 : (byte) 0;
        chatAttachAlertPhotoLayout.gridView.updateSelection(true);
    }

    /**
     * Clears both pending flags so the next attach starts no load. It restores the current
     * position when one is set (above -1), then resets both positions to -1.
     */
    @Override
    public final void onDetached() {
        ChatController2 chatController2 = (ChatController2) this.target;
        chatController2.detached = true;
        chatController2.attached = false;
        chatController2.reloadPending = false;
        chatController2.loadPending = false;
        int i = chatController2.currentPosition;
        if (i > -1) {
            chatController2.restorePosition(i);
        }
        chatController2.lastPosition = -1;
        chatController2.currentPosition = -1;
    }

    @Override
    public final void onCancelled() {
    }

    /**
     * Adapter item type 0 marks a photo cell.
     */
    @Override
    public final boolean isPhotoItem(int i) {
        return ((ChatAttachAlertPhotoLayout) this.target).adapter.getItemType(i) == 0;
    }

    @Override
    public final void onAdRemoved(NativeAdHolder nativeAdHolder) {
    }

    @Override
    public final void onSearchClosed(String str) {
    }

    @Override
    public final LongSparseArray getPendingSelection() {
        return null;
    }

    @Override
    public final long getCaptionsVideoPosition() {
        return ((BaseChatActivity) this.target).getCaptionsVideoPosition();
    }

    @Override
    public final void onSearchSubmitted(String str) {
        ConfigurationItemsSearchActivity configurationItemsSearchActivity = (ConfigurationItemsSearchActivity) this.target;
        FilterableItemsAdapter itemsAdapter = configurationItemsSearchActivity.itemsFragment.itemsAdapter;
        new ItemsFilter(itemsAdapter).filter(str);
    }

    /**
     * Acts only on true. The fragment moves to state 1 and hides progress, and the view model's
     * result value, created on first use, is then posted false.
     */
    @Override
    public final void onChanged(Object obj) {
        Boolean loaded = (Boolean) obj;
        LoadingFragment loadingFragment = (LoadingFragment) this.target;
        if (loaded.booleanValue()) {
            loadingFragment.setState(1);
            loadingFragment.hideProgress();
            DeferredLoadViewModel deviceInfoRegistry = loadingFragment.viewModel;
            LiveValue value = deviceInfoRegistry.resultData;
            if (value == null) {
                value = new LiveValue();
                deviceInfoRegistry.resultData = value;
            }
            DeferredLoadViewModel.postValue(value, Boolean.FALSE);
        }
    }

    @Override
    public final void invalidateTrack() {
        ((SliderPanel) this.target).trackView.invalidate();
    }

    @Override
    public final long getCaptionsTrimEnd() {
        return ((BaseChatActivity) this.target).getCaptionsTrimEnd();
    }

    /**
     * The cast targets a type variable that is erased at runtime, so any Throwable escapes
     * unchecked. The return type only lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
