/*
 * Routes callbacks from many interfaces to whatever object is stored in target; each method casts
 * target to the type it expects. The byte kind matters only in the methods that branch on it
 * (applySlideOffset, onTabChanged, dispatch, setColor); everywhere else the method called decides
 * the behaviour. A caller must pair each instance's target type with the methods it invokes,
 * because a mismatch fails with a ClassCastException at the cast. Many PlayerController setters
 * share one pattern: do nothing without an entry, write one MediaEntry field, usually set dirty,
 * then call applyChanges, refresh or refreshTimeline.
 */
package unnamed;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Parcel;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Stories.ProfileStoriesView;

public final class ListenerAdapter2 implements PageCallback, MediaCallback, FilterCallback, AnimationCallbacks, GestureCallback, PremiumPreviewListener, TextCallback, LoadCallback, LongMath, ProgressHost, GestureListener2, ColorChangeListener, ScrollCallback, ExecuteParam, TimedEventListener, InterfaceJ, TransitionCallback, StateCallback, Continuation, JsonParser, ErrorListener, UpdateCallback {
    /**
     * Branch selector fixed at construction. Values seen here are 0 and other (pager slide and
     * tab), 13 and other (colour), 27 and other (dispatch), plus 17, 19 and 21 set by the
     * dedicated constructors.
     */
    public final byte kind;
    /**
     * Not final, so it can be assigned after the byte-only constructor, which leaves it null;
     * every callback below dereferences it through a cast.
     */
    public Object target;

    @Override
    public final void applySlideOffset(float f) {
        // f is slide progress, where 1 means finished. Case 0 drives a TabPagerHost's two
        // SlidePages; every other kind drives a PagerController's pageViews.
        switch (this.kind) {
            case 0:
                TabPagerHost tabPagerHost = (TabPagerHost) this.target;
                SlidePage[] slidePageArr = tabPagerHost.pages;
                // Visibility 0 is View.VISIBLE. If progress is already 1 and the second page is
                // not visible, the swap below has already happened, so returning here keeps the
                // pages from being swapped back.
                if (f == 1.0f && slidePageArr[1].getVisibility() != 0) {
                    return;
                }
                // Both pages move together one page width apart. Example with width 1080 and f
                // 0.25: reversed puts page 0 at -270 and page 1 at 810; otherwise page 0 is at 270
                // and page 1 at -810.
                if (tabPagerHost.reversed) {
                    slidePageArr[0].setTranslationX((-f) * slidePageArr[0].getMeasuredWidth());
                    slidePageArr[1].setTranslationX(slidePageArr[0].getMeasuredWidth() - (f * slidePageArr[0].getMeasuredWidth()));
                } else {
                    slidePageArr[0].setTranslationX(slidePageArr[0].getMeasuredWidth() * f);
                    slidePageArr[1].setTranslationX((slidePageArr[0].getMeasuredWidth() * f) - slidePageArr[0].getMeasuredWidth());
                }
                // At the end the array slots are exchanged so that pages[0] is always the page on
                // screen, and the outgoing page is set to 8 (View.GONE), which makes the check at
                // the top return on a repeated 1.
                if (f == 1.0f) {
                    SlidePage slidePage = slidePageArr[0];
                    slidePageArr[0] = slidePageArr[1];
                    slidePageArr[1] = slidePage;
                    slidePage.setVisibility(8);
                    return;
                }
                return;
            default:
                PagerController pagerController = (PagerController) this.target;
                View[] viewArr = pagerController.pageViews;
                // On completion, after detachCurrent, the view in slot 1 goes into recycledViews
                // under pageIds[1], is removed from the layout, slot 0 is reset to translation 0
                // and slot 1 is cleared. selectPage(index) runs even when slot 1 was already
                // empty.
                if (f == 1.0f) {
                    if (viewArr[1] != null) {
                        pagerController.detachCurrent();
                        pagerController.recycledViews.put(pagerController.pageIds[1], viewArr[1]);
                        pagerController.removeView(viewArr[1]);
                        pagerController.translateView(viewArr[0], 0.0f);
                        viewArr[1] = null;
                    }
                    pagerController.selectPage(pagerController.index);
                    return;
                }
                if (viewArr[1] != null) {
                    // Example with width 1000 and f 0.3: reverse puts slot 1 at 700 and slot 0 at
                    // -300; otherwise slot 1 is at -700 and slot 0 at 300. At f 0 these match the
                    // start positions set in onTabChanged.
                    if (pagerController.reverse) {
                        pagerController.translateView(viewArr[1], (1.0f - f) * viewArr[0].getMeasuredWidth());
                        pagerController.translateView(viewArr[0], -(viewArr[0].getMeasuredWidth() * f));
                    } else {
                        pagerController.translateView(viewArr[1], (-viewArr[0].getMeasuredWidth()) * (1.0f - f));
                        pagerController.translateView(viewArr[0], viewArr[0].getMeasuredWidth() * f);
                    }
                    // The indicator is updated on each intermediate frame, but only while a second
                    // view exists.
                    pagerController.updateIndicator(false);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onShow() {
        // Restores the default mode and then switches to mode 2 with animation. onResume maps mode
        // 2 back to 0, so these two calls bracket a temporary mode.
        MediaFragment fragment = (MediaFragment) this.target;
        fragment.mode = fragment.defaultMode;
        fragment.setToolbarVisible(false, false);
        fragment.setMode(2, true);
    }

    @Override
    public final long subtractExact(long j, long j2) {
        return 0L;
    }

    @Override
    public final long absValue(long j) {
        return 0L;
    }

    @Override
    public final long floorValue(long j) {
        return 1L;
    }

    @Override
    public final long remainderOf(long j, long j2) {
        return 0L;
    }

    @Override
    public final void reset() {
        // Tears down recording state: it stops this controller and the secondary player, releases
        // the chat controller, clears the round-video flag and deletes temporary video files. The
        // cast at the next step requires the same target to also be a ChatHost.
        PlayerController playerController = (PlayerController) this.target;
        playerController.stopPlayback(null, null, true);
        ChatHost chatHost = (ChatHost) playerController;
        PlayerController playerController2 = chatHost.inputHost.secondaryPlayer;
        if (playerController2 != null) {
            playerController2.stopPlayback(null, null, true);
        }
        ChatController chatController = chatHost.inputHost.chatController;
        if (chatController != null) {
            chatController.release();
        }
        RoundVideoView roundVideoView = chatHost.inputHost.roundVideo;
        if (roundVideoView != null) {
            roundVideoView.setHasRoundVideo(false);
        }
        MediaEntry mediaEntry = chatHost.inputHost.recordEntry;
        if (mediaEntry != null) {
            File file = mediaEntry.tempVideoFile;
            if (file != null) {
                // A failed delete is ignored, and the field is cleared either way, so the file is
                // not retried later.
                try {
                    file.delete();
                } catch (Exception ignored) {
                }
                chatHost.inputHost.recordEntry.tempVideoFile = null;
            }
            // The path string is deleted as a separate file from the File object above, and is
            // cleared whatever the outcome.
            if (chatHost.inputHost.recordEntry.tempVideoPath != null) {
                try {
                    new File(chatHost.inputHost.recordEntry.tempVideoPath).delete();
                } catch (Exception ignored) {
                }
                chatHost.inputHost.recordEntry.tempVideoPath = null;
            }
        }
    }

    @Override
    public final void onCompleted(PageBlockHolder pageBlockHolder) {
        // Acts only for map page blocks while the fragment's activity is alive; null holders and
        // other block types are ignored.
        MediaFragment fragment = (MediaFragment) this.target;
        if (pageBlockHolder == null || !(pageBlockHolder.block instanceof TL_iv.pageBlockMap) || !AndroidUtilities.isActivityAlive(fragment)) {
            return;
        }
        ActionSheet actionSheet = new ActionSheet(fragment.getParentActivity(), fragment, false, false, false, fragment.getResourceProvider());
        actionSheet.dismissListener = new ActionHandler((byte) 27);
        actionSheet.cancelable = true;
        // The sheet's container is hidden (8 is View.GONE) before prepare and show. The click
        // listener captures the fragment, the holder and the sheet itself.
        actionSheet.container.setVisibility(8);
        actionSheet.itemClickListener = new PageCallbackHelper(fragment, pageBlockHolder, actionSheet, (byte) 26);
        actionSheet.prepare();
        actionSheet.show();
    }

    @Override
    public final long clampValue(long j, long j2) {
        return 1L;
    }

    @Override
    public final long maxValue() {
        return 0L;
    }

    @Override
    public final Object provide() {
        // Delegates to the wrapped provider. With no provider it calls Assertions.fail, and
        // returns null if that call returns.
        Provider2 provider2 = (Provider2) this.target;
        if (provider2 != null) {
            return provider2.provide();
        }
        Assertions.fail();
        return null;
    }

    @Override
    public final void dispatch(Object obj) {
        // obj is the listener and target is the payload, so one instance can be handed to each
        // registered listener in turn. Kind 27 delivers a ResponseInfoParcel to an UpdateListener;
        // every other kind delivers EventData to a Listener2.
        switch (this.kind) {
            case 27:
                ((UpdateListener) obj).onUpdate((ResponseInfoParcel) this.target);
                return;
            default:
                ((Listener2) obj).onEvent((EventData) this.target);
                return;
        }
    }

    @Override
    public final void setTargetWithStep(float f, int i) {
        // This and the next three keyframe setters share one guard: the entry and its keyframe
        // list must exist and 0 <= i < size, else the call is ignored. Example: with 3 keyframes,
        // i = 3 does nothing. They set no dirty flag and trigger no refresh.
        PlayerController playerController = (PlayerController) this.target;
        MediaEntry mediaEntry = playerController.entry;
        if (mediaEntry == null || mediaEntry.keyframes == null || i < 0 || i >= mediaEntry.keyframes.size()) {
            return;
        }
        ((MediaEntry) playerController.entry.keyframes.get(i)).step = f;
    }

    @Override
    public final void animateToValue(float f, int i) {
        PlayerController playerController = (PlayerController) this.target;
        MediaEntry mediaEntry = playerController.entry;
        if (mediaEntry == null || mediaEntry.keyframes == null || i < 0 || i >= mediaEntry.keyframes.size()) {
            return;
        }
        ((MediaEntry) playerController.entry.keyframes.get(i)).fromValue = f;
    }

    @Override
    public final void scheduleDelayedStep(int i, long j) {
        PlayerController playerController = (PlayerController) this.target;
        MediaEntry mediaEntry = playerController.entry;
        if (mediaEntry == null || mediaEntry.keyframes == null || i < 0 || i >= mediaEntry.keyframes.size()) {
            return;
        }
        ((MediaEntry) playerController.entry.keyframes.get(i)).delay = j;
    }

    @Override
    public final void animateFromValue(float f, int i) {
        PlayerController playerController = (PlayerController) this.target;
        MediaEntry mediaEntry = playerController.entry;
        if (mediaEntry == null || mediaEntry.keyframes == null || i < 0 || i >= mediaEntry.keyframes.size()) {
            return;
        }
        ((MediaEntry) playerController.entry.keyframes.get(i)).speed = f;
    }

    @Override
    public final void setColor(int i) {
        // Kind 13 updates the contacts header colour and any other kind the preference shadow
        // colour. The static Theme field is written before the value is stored through the
        // settings object under the matching key name.
        switch (this.kind) {
            case 13:
                Theme.contactsHeaderColor = i;
                ((ContactsSettings) ((SettingsHolder) this.target).settings).setColor(i, "contactsHeaderColor");
                return;
            default:
                Theme.prefShadowColor = i;
                ((PrefsSettings) ((SettingsHolder) this.target).settings).setColor(i, "prefShadowColor");
                return;
        }
    }

    @Override
    public final boolean onSwipe(float f) {
        // Shows the toolbar when f is at or below the anchor's screen top. getLocationOnScreen
        // fills [x, y]. Example: with the anchor at y 400, f 450 returns true and f 350 returns
        // false. Without an anchor the toolbar is hidden and false is returned.
        MediaFragment fragment = (MediaFragment) this.target;
        View view = fragment.anchorView;
        boolean z = false;
        if (view == null) {
            fragment.setToolbarVisible(false, true);
            return false;
        }
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        if (f >= iArr[1]) {
            z = true;
        }
        fragment.setToolbarVisible(z, true);
        return z;
    }

    @Override
    public final void onMediaSelectedWithAlbum(NativeChatCell nativeChatCell, MediaItems mediaItems, MediaPayload mediaPayload, ConfigurableConsumer configurableConsumer) {
        ((ChatInputHelper) this.target).send(true, mediaItems, mediaPayload, configurableConsumer);
    }

    @Override
    public final void setDimmed(boolean z) {
        // The getClass call only dereferences the timeline, so a null timeline throws here while
        // the secondary source is active.
        PlayerController playerController = (PlayerController) this.target;
        if (playerController.isSecondaryActive()) {
            playerController.timeline.getClass();
        }
        playerController.setFlag(-4, z);
    }

    @Override
    public final boolean shouldHandleClick(int i, View view) {
        return false;
    }

    @Override
    public final void onResume() {
        // Mode 2 becomes 0 and any other mode is reapplied, undoing the switch made in onShow.
        MediaFragment fragment = (MediaFragment) this.target;
        fragment.setToolbarVisible(false, true);
        int i = fragment.mode;
        if (i == 2) {
            i = 0;
        }
        fragment.setMode(i, true);
    }

    @Override
    public final float getSpacing() {
        TextFormatter textFormatter = (TextFormatter) this.target;
        return AlertPresenter.clampMin(9.66f, HeaderMetrics.getOffset(textFormatter.headerHeight), 0);
    }

    @Override
    public final void setEnabledWithAlpha(boolean z, float f) {
        // Stores the value and marks the entry dirty, then seeks to that fraction of the playing
        // duration. Example: duration 10000 with f 0.25 seeks to 2500. A missing player or a
        // duration of Long.MIN_VALUE + 1 skips the seek; z is not used.
        PlayerController playerController = (PlayerController) this.target;
        MediaEntry mediaEntry = playerController.entry;
        if (mediaEntry == null) {
            return;
        }
        mediaEntry.enabledAlpha = f;
        mediaEntry.dirty = true;
        Player player = playerController.player;
        if (player == null || player.getDuration() == -9223372036854775807L) {
            return;
        }
        playerController.seekTo((long) (f * playerController.player.getDuration()));
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void setScale(float f) {
        // applyChanges(true) runs after dirty is set, so the changed scale is seen by it.
        PlayerController playerController = (PlayerController) this.target;
        MediaEntry mediaEntry = playerController.entry;
        if (mediaEntry == null) {
            return;
        }
        mediaEntry.scaleValue = f;
        mediaEntry.dirty = true;
        playerController.applyChanges(true);
    }

    @Override
    public final void setProgress(int i) {
    }

    @Override
    public final boolean isReady() {
        PagerController pagerController = (PagerController) this.target;
        // Ready only when the pager is neither scrolling nor animating.
        return (pagerController.scrolling || pagerController.animating) ? false : true;
    }

    @Override
    public final void onContentChanged() {
        MediaFragment fragment = (MediaFragment) this.target;
        ProgressState progressState = fragment.progressState;
        if (progressState != null) {
            // The selection state is stored on the fragment and mirrored into the progress state
            // before it is redrawn.
            boolean isMessageSelectionOpen = fragment.chatFragment.isMessageSelectionOpen();
            fragment.hasSelection = isMessageSelectionOpen;
            progressState.setShown(isMessageSelectionOpen);
            fragment.progressState.invalidate();
        }
        ProgressState progressState2 = fragment.progressState;
        if (progressState2 != null) {
            progressState2.setLocked(fragment.isLocked());
        }
        Runnable pendingRunnable = fragment.pendingRunnable;
        // Cancelling before re-posting keeps at most one pending run queued; each call pushes it
        // back to a full 1000 ms from now.
        AndroidUtilities.cancelRunOnUIThread(pendingRunnable);
        AndroidUtilities.runOnUIThread(pendingRunnable, 1000L);
    }

    @Override
    public final void setDelay(long j) {
        PlayerController playerController = (PlayerController) this.target;
        MediaEntry mediaEntry = playerController.entry;
        if (mediaEntry == null) {
            return;
        }
        // Same pattern as setScale: write, mark dirty, applyChanges(true).
        mediaEntry.startDelay = j;
        mediaEntry.dirty = true;
        playerController.applyChanges(true);
    }

    @Override
    public final void setMaxValue(float f) {
        PlayerController playerController = (PlayerController) this.target;
        MediaEntry mediaEntry = playerController.entry;
        if (mediaEntry == null) {
            return;
        }
        // Unlike setScale and setDelay, this refreshes the timeline rather than calling
        // applyChanges.
        mediaEntry.maxValue = f;
        mediaEntry.dirty = true;
        playerController.refreshTimeline(true);
    }

    @Override
    public final void onRefresh() {
        ((PagerController) this.target).refresh();
    }

    @Override
    public final void updateSelection(boolean z) {
        // With z true, selects the first CircularMediaView child of the chat container unless one
        // is already selected; with z false, clears the selection only when a CircularMediaView is
        // the one selected, so other selections stay.
        ChatHost chatHost = (ChatHost) ((PlayerController) this.target);
        ChatController chatController = chatHost.inputHost.chatController;
        if (chatController == null) {
            return;
        }
        if (z) {
            if (chatController.getSelectedEntity() instanceof CircularMediaView) {
                return;
            }
            ViewGroup container = chatHost.inputHost.chatController.container;
            CircularMediaView circularMediaView = null;
            int i2 = 0;
            while (true) {
                // This first scan only checks that at least one CircularMediaView child exists;
                // without one nothing is selected.
                if (i2 >= container.getChildCount()) {
                    break;
                }
                View childAt = container.getChildAt(i2);
                if (childAt instanceof CircularMediaView) {
                    circularMediaView = (CircularMediaView) childAt;
                    break;
                }
                i2++;
            }
            if (circularMediaView != null) {
                ChatController chatController2 = chatHost.inputHost.chatController;
                ViewGroup container2 = chatController2.container;
                CircularMediaView firstRoundView = null;
                // Scans the container again to find the view passed to select.
                for (int i = 0; i < container2.getChildCount(); i++) {
                    View childAt2 = container2.getChildAt(i);
                    if (childAt2 instanceof CircularMediaView) {
                        firstRoundView = (CircularMediaView) childAt2;
                        break;
                    }
                }
                chatController2.select(firstRoundView, true);
                return;
            }
            return;
        }
        if (chatController.getSelectedEntity() instanceof CircularMediaView) {
            chatHost.inputHost.chatController.select(null, true);
        }
    }

    @Override
    public final void onTabChanged(int i, boolean z) {
        // Prepares a page switch that applySlideOffset then animates. Case 0 uses a TabPagerHost
        // and any other kind a PagerController.
        switch (this.kind) {
            case 0:
                TabPagerHost tabPagerHost = (TabPagerHost) this.target;
                SlidePage[] slidePageArr = tabPagerHost.pages;
                // Asking for the tab already in pages[0] is a no-op.
                if (slidePageArr[0].tabId == i) {
                    return;
                }
                // The incoming page is pages[1]: it gets the new tab id and becomes visible (0).
                // The direction is stored in reversed for applySlideOffset.
                tabPagerHost.isFirstTab = i == tabPagerHost.tabs.getFirstTabId();
                slidePageArr[1].tabId = i;
                slidePageArr[1].setVisibility(0);
                tabPagerHost.updateTabs(true);
                tabPagerHost.reversed = z;
                ActionBarMenu actionBarMenu = tabPagerHost.searchMenu;
                // Tab 0 gets the plain search hint and any other tab the archived-chats hint.
                if (i == 0) {
                    actionBarMenu.setSearchFieldHint(LocaleController.getString(R.string.Search, null));
                    return;
                } else {
                    actionBarMenu.setSearchFieldHint(LocaleController.getString(R.string.SearchArchivedChats, null));
                    return;
                }
            default:
                PagerController pagerController = (PagerController) this.target;
                // Direction and page are stored and state 1 is set before listeners are notified.
                pagerController.reverse = z;
                pagerController.currentPage = i;
                pagerController.setState(1);
                pagerController.notifyPageChanged(i, z);
                View[] viewArr = pagerController.pageViews;
                // The incoming view starts one full width off to the side: +width when z is true,
                // -width otherwise. This is where applySlideOffset places it at f = 0. A missing
                // slot 0 makes the width 0.
                int measuredWidth = viewArr[0] != null ? viewArr[0].getMeasuredWidth() : 0;
                if (viewArr[1] != null) {
                    if (z) {
                        pagerController.translateView(viewArr[1], measuredWidth);
                        return;
                    } else {
                        pagerController.translateView(viewArr[1], -measuredWidth);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void setItems(ArrayList arrayList) {
        // Items are dropped when the pager has no adapter.
        PageAdapterBase pageAdapterBase = ((PagerController) this.target).adapter;
        if (pageAdapterBase == null) {
            return;
        }
        pageAdapterBase.setItems(arrayList);
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
    }

    @Override
    public final void setSpeed(float f) {
        // Unlike the other entry setters, this one sets no dirty flag before calling refresh.
        PlayerController playerController = (PlayerController) this.target;
        MediaEntry mediaEntry = playerController.entry;
        if (mediaEntry == null) {
            return;
        }
        mediaEntry.speed = f;
        playerController.refresh();
    }

    @Override
    public final void setToggled(boolean z) {
        // The toggle is set with animation, and the anchor view is redrawn when present.
        TextFormatter textFormatter = (TextFormatter) this.target;
        ToggleController toggleController = textFormatter.toggle;
        if (toggleController != null) {
            toggleController.setActive(z, true);
        }
        View view = textFormatter.anchor;
        if (view != null) {
            view.invalidate();
        }
    }

    @Override
    public final void updateVisibility() {
        // Mode 1 only when a selection base exists, is active and a banner is showing; otherwise
        // mode 0. The mode is applied before flags are updated and the state is dispatched.
        MediaFragment fragment = (MediaFragment) this.target;
        int i = 0;
        if (fragment.chatFragment.selectionBase != null && fragment.chatFragment.selectionBase.isActive() && fragment.chatFragment.isShowingBanner()) {
            i = 1;
        }
        fragment.setMode(i, true);
        fragment.updateFlags();
        fragment.dispatchState();
    }

    @Override
    public final void setSelected(RichEditText richEditText, boolean z) {
    }

    @Override
    public final void setCurrentTime(long j) {
        PlayerController playerController = (PlayerController) this.target;
        MediaEntry mediaEntry = playerController.entry;
        if (mediaEntry == null) {
            return;
        }
        // Same as setAlpha: write, mark dirty, refreshTimeline(true).
        mediaEntry.position = j;
        mediaEntry.dirty = true;
        playerController.refreshTimeline(true);
    }

    @Override
    public final void onMediaSelected(NativeChatCell nativeChatCell, MediaItems mediaItems, MediaSelection mediaSelection, PaymentCallback paymentCallback) {
        ((ChatInputHelper) this.target).send(false, mediaItems, mediaSelection, paymentCallback);
    }

    @Override
    public final ItemOptions createPopup(View view) {
        return ItemOptions.create((MediaFragment) this.target, view);
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void setAlpha(float f) {
        PlayerController playerController = (PlayerController) this.target;
        MediaEntry mediaEntry = playerController.entry;
        if (mediaEntry == null) {
            return;
        }
        mediaEntry.alpha = f;
        mediaEntry.dirty = true;
        playerController.refreshTimeline(true);
    }

    @Override
    public final int getCount() {
        return ((TextFormatter) this.target).count;
    }

    @Override
    public final void seekWithFlag(long j, boolean z) {
        // Without the flag it delegates to the controller's own seekTo. With it, the first
        // available target wins: the main player (flag true), then the timeline while the
        // secondary source is active, then the backup player (flag false). If none exists nothing
        // happens.
        PlayerController playerController = (PlayerController) this.target;
        if (!z) {
            playerController.seekTo(j);
            return;
        }
        Player player = playerController.player;
        if (player != null) {
            player.seekTo(j, true);
            return;
        }
        if (playerController.isSecondaryActive()) {
            playerController.timeline.seekTo(j, true);
            return;
        }
        Player player2 = playerController.backupPlayer;
        if (player2 != null) {
            player2.seekTo(j, false);
        }
    }

    @Override
    public final void onItemClick(TextButtonEditor textButtonEditor, View view) {
        // The popup is created full screen and kept in fragment.popupMenu.
        MediaFragment fragment = (MediaFragment) this.target;
        ItemOptions forView = ItemOptions.create(fragment, view);
        forView.fullscreen = true;
        fragment.getParentActivity();
        fragment.getResourceProvider();
        fragment.popupMenu = PopupFactory.buildForButton(forView, fragment, textButtonEditor, false);
    }

    @Override
    public final void onEditorItemClick(EditorItem editorItem, View view) {
        // Same as onItemClick but for editor items; the activity and resource provider are passed
        // to the popup builder.
        MediaFragment fragment = (MediaFragment) this.target;
        ItemOptions forView = ItemOptions.create(fragment, view);
        forView.fullscreen = true;
        fragment.popupMenu = PopupFactory.buildForItem(forView, fragment, fragment.getParentActivity(), fragment.getResourceProvider(), editorItem, false);
    }

    @Override
    public final void setOffset(float f) {
        PlayerController playerController = (PlayerController) this.target;
        MediaEntry mediaEntry = playerController.entry;
        if (mediaEntry == null) {
            return;
        }
        // Same pattern as setScale: write, mark dirty, applyChanges(true).
        mediaEntry.offsetValue = f;
        mediaEntry.dirty = true;
        playerController.applyChanges(true);
    }

    @Override
    public final void onRequestReplaced(String requestId, long clock, long total, long pointers) {
        // Completes the task with status 2103. If a result was already set, the
        // IllegalStateException is logged and listeners are still notified with the same code.
        RequestTask requestTask = (RequestTask) this.target;
        try {
            Status status = new Status(2103, null, null);
            requestTask.setResult(new StatusResult(status, (byte) 1));
        } catch (IllegalStateException e) {
            TaggedLogger taggedLogger = RemoteMediaRequests.LOGGER;
            Object[] objArr = new Object[0];
            Log.e(taggedLogger.tag, taggedLogger.formatMessage("Result already set when calling onRequestReplaced", objArr), e);
        }
        // The listener list is a CopyOnWriteArrayList, so listeners can be added or removed during
        // this loop without a ConcurrentModificationException.
        for (RequestListener requestListener : (CopyOnWriteArrayList<RequestListener>) requestTask.callbacks.items) {
            requestListener.onRequestEvent(requestId, clock, 2103, total, pointers);
        }
    }

    @Override
    public final void onRequestCompleted(String requestId, long pointers, int clock, KeyFormatFactory total, long eventTime, long httpCode) {
        // The int parameter named clock becomes the status code. Listeners receive requestId,
        // pointers, clock, eventTime and httpCode in that order; the KeyFormatFactory parameter is
        // not used.
        RequestTask requestTask = (RequestTask) this.target;
        try {
            requestTask.setResult(new StatusResult(new Status(clock, null, null), (byte) 2));
        } catch (IllegalStateException e) {
            TaggedLogger taggedLogger = RemoteMediaRequests.LOGGER;
            Object[] objArr = new Object[0];
            Log.e(taggedLogger.tag, taggedLogger.formatMessage("Result already set when calling onRequestCompleted", objArr), e);
        }
        for (RequestListener requestListener : (CopyOnWriteArrayList<RequestListener>) requestTask.callbacks.items) {
            requestListener.onRequestEvent(requestId, pointers, clock, eventTime, httpCode);
        }
    }

    @Override
    public final ClipRange toRange(long j) {
        // Ignores the argument and always returns the stored range.
        return (ClipRange) this.target;
    }

    @Override
    public final void onSuggestionsSelected(SuggestionSource suggestionSource, ArrayList arrayList) {
        ((SearchHost) this.target).search((String) arrayList.get(0), null, false);
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // Stops any fling in progress so a new touch takes over the content at once; true is
        // returned with or without a scroller.
        ThemeEditorFragment themeEditorFragment = (ThemeEditorFragment) this.target;
        Scroller scroller = themeEditorFragment.scroller;
        if (scroller == null) {
            return true;
        }
        scroller.abortAnimation();
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        // Restarts the scroller from the current offset. Scroller.fling takes start x/y, velocity
        // x/y, then min/max x and min/max y. The x velocity is negated, so a fling at -1200 moves
        // the offset forward at 1200, bounded to 0..maxOffset.
        ThemeEditorFragment themeEditorFragment = (ThemeEditorFragment) this.target;
        if (themeEditorFragment.scroller == null) {
            return true;
        }
        themeEditorFragment.scroller.abortAnimation();
        themeEditorFragment.scroller.fling((int) themeEditorFragment.offsetX, 0, Math.round(-f), Math.round(f2), 0, (int) themeEditorFragment.maxOffset, 0, Integer.MAX_VALUE);
        // postInvalidate triggers a redraw in which the content can read the scroller's progress.
        themeEditorFragment.contentView.postInvalidate();
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        ThemeEditorFragment themeEditorFragment = (ThemeEditorFragment) this.target;
        Scroller scroller = themeEditorFragment.scroller;
        // An active fling is stopped so it doesn't fight the drag.
        if (scroller != null) {
            scroller.abortAnimation();
        }
        // distanceX is added to offsetX and the result is passed through Utilities.clamp with
        // maxOffset and 0.
        themeEditorFragment.offsetX = Utilities.clamp(themeEditorFragment.offsetX + f, themeEditorFragment.maxOffset, 0.0f);
        // The offset is applied before the content is redrawn.
        themeEditorFragment.updateOffset();
        themeEditorFragment.contentView.invalidate();
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final void setMinValue(float f) {
        PlayerController playerController = (PlayerController) this.target;
        MediaEntry mediaEntry = playerController.entry;
        if (mediaEntry == null) {
            return;
        }
        // Unlike the other entry setters, this one calls nothing after marking dirty.
        mediaEntry.minValue = f;
        mediaEntry.dirty = true;
    }

    @Override
    public final void onTitleChanged(TitleInfo titleInfo, String str) {
        // Creates the title helper on first use and caches it on the fragment, so later titles
        // reuse it.
        MediaFragment fragment = (MediaFragment) this.target;
        TitleHelper titleHelper = fragment.titleHelper;
        if (titleHelper == null) {
            TitleHelper titleHelper2 = new TitleHelper(new ClickListener(this, (byte) 27), fragment.getResourceProvider());
            fragment.titleHelper = titleHelper2;
            titleHelper = titleHelper2;
        }
        titleHelper.show(titleInfo, str);
    }

    @Override
    public final void release() {
        ((PlayerController) this.target).setSource(null);
    }

    @Override
    public final void setStiffness(float f) {
        // Like setDampingRatio: write, mark dirty, then refresh().
        PlayerController playerController = (PlayerController) this.target;
        MediaEntry mediaEntry = playerController.entry;
        if (mediaEntry == null) {
            return;
        }
        mediaEntry.stiffness = f;
        mediaEntry.dirty = true;
        playerController.refresh();
    }

    @Override
    public final void onAnimationStart() {
    }

    @Override
    public final void onAnimationEnd() {
        // The header is updated even without a progress state; the lock state is synced only when
        // one exists.
        MediaFragment fragment = (MediaFragment) this.target;
        fragment.updateHeader();
        ProgressState progressState = fragment.progressState;
        if (progressState == null) {
            return;
        }
        progressState.setLocked(fragment.isLocked());
    }

    @Override
    public final void setMode2(int i) {
        // Linear search over the timeline markers; only the first marker whose id equals i gets
        // its selection set to (true, 1.0F) and triggers a redraw. No match, or no timeline,
        // returns without invalidating.
        Timeline timeline = ((PlayerController) this.target).timeline;
        if (timeline == null) {
            return;
        }
        ArrayList markers = timeline.markers;
        int size = markers.size();
        int index = 0;
        TimelineMarker marker;
        do {
            if (index >= size) {
                return;
            }
            marker = (TimelineMarker) markers.get(index);
            index++;
        } while (marker.id != i);
        marker.selection.set(true, 1.0F);
        timeline.invalidate();
    }

    @Override
    public final void onTimeout(long j, int i, TimeoutRunnable timeoutRunnable) {
        ProfileStoriesView profileStoriesView = (ProfileStoriesClickHandler) this.target;
        int i2 = ProfileStoriesView.J0;
        profileStoriesView.f(true, false);
        // The supplied runnable runs directly on the calling thread after the view call.
        timeoutRunnable.run();
    }

    @Override
    public final void setDampingRatio(float f) {
        PlayerController playerController = (PlayerController) this.target;
        MediaEntry mediaEntry = playerController.entry;
        if (mediaEntry == null) {
            return;
        }
        mediaEntry.dampingRatio = f;
        mediaEntry.dirty = true;
        playerController.refresh();
    }

    @Override
    public final void setMode(int i) {
        ((MediaFragment) this.target).sendAction(74, i);
    }

    @Override
    public final Object parse(Object obj) {
        // Walks each parameter entry and routes its JSON by key. A key found in the primary map is
        // handled there and skips the secondary map; only otherwise are the JSON's values
        // collected as strings for the secondary callback. Entries with null JSON are skipped. The
        // same list object is returned.
        ParserHolder parserHolder = (ParserHolder) this.target;
        ParamEntryList paramEntryList = (ParamEntryList) obj;
        Map map = (Map) parserHolder.config.secondary;
        Map map2 = (Map) parserHolder.config.primary;
        Iterator it = ((ArrayList) paramEntryList.handler.items).iterator();
        while (it.hasNext()) {
            ParamEntry paramEntry = (ParamEntry) it.next();
            String str = paramEntry.key;
            JSONObject jSONObject = paramEntry.json;
            if (map2.containsKey(str) && jSONObject != null) {
                HandlerEntry handlerEntry = (HandlerEntry) map2.get(str);
                switch (handlerEntry.kind) {
                    case 0:
                        // Kind 0 stores the JSON under the config's monitor, and only while the
                        // npa config flag is true.
                        if (jSONObject != null && ((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.npaFlag)).booleanValue()) {
                            ConsentConfig consentConfig = (ConsentConfig) handlerEntry.target;
                            synchronized (consentConfig) {
                                consentConfig.json = jSONObject;
                            }
                        }
                        continue;
                    default:
                        // Any other kind turns flags into a decision: npa_reset gives -1, else npa
                        // gives 1, else 0. Example: {"npa": true, "timestamp": 5} calls
                        // applyDecision(1, 5). A missing timestamp gives 0 from optLong.
                        long optLong = jSONObject.optLong("timestamp");
                        int i = jSONObject.optBoolean("npa_reset") ? -1 : jSONObject.optBoolean("npa") ? 1 : 0;
                        ((ConsentUpdater) ((DispatchHolder) handlerEntry.target).primary).applyDecision(i, optLong);
                        continue;
                }
            }
            if (map.containsKey(str) && jSONObject != null) {
                ValuesCallback valuesCallback = (ValuesCallback) map.get(str);
                HashMap hashMap = new HashMap();
                Iterator keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String str2 = (String) keys.next();
                    String optString = jSONObject.optString(str2);
                    if (optString != null) {
                        hashMap.put(str2, optString);
                    }
                }
                valuesCallback.onValues(hashMap);
            }
        }
        return paramEntryList;
    }

    @Override
    public final boolean getTransitionSource(long j, int i, int i2, int i3, TransitionSource transitionSource) {
        // Both receivers are cleared first, so a false result leaves no stale receiver from an
        // earlier call.
        transitionSource.imageReceiver = null;
        transitionSource.receiver = null;
        ProfileStoriesClickHandler profileStoriesClickHandler = (ProfileStoriesClickHandler) this.target;
        BackupImageView avatarImageView = profileStoriesClickHandler.avatarView;
        ArrayList arrayList = profileStoriesClickHandler.stories;
        // Early in the transition (progress below 0.2) the avatar image is the source, and the
        // result is marked immediate.
        if (profileStoriesClickHandler.transitionProgress < 0.2f) {
            transitionSource.imageReceiver = avatarImageView.getImageReceiver();
            transitionSource.receiver = null;
            transitionSource.view = avatarImageView;
            transitionSource.startOffset = 0.0f;
            transitionSource.screenY = AndroidUtilities.displayMetrics.y;
            transitionSource.parent = (View) profileStoriesClickHandler.getParent();
            transitionSource.sourceIndex = profileStoriesClickHandler.sourceIndex;
            transitionSource.immediate = true;
            return true;
        }
        ImageReceiver imageReceiver = null;
        StoryEntry storyEntry = null;
        StoryEntry neighbourEntry = null;
        // Takes the first story that is fully loaded (progress >= 1) and of type i2. The one or
        // two entries before it are passed along with it, null when the index would be below 0.
        for (int i5 = 0; i5 < arrayList.size(); i5++) {
            StoryEntry storyEntry2 = (StoryEntry) arrayList.get(i5);
            if (storyEntry2.progress >= 1.0f && storyEntry2.type == i2) {
                int i6 = i5 - 1;
                StoryEntry storyEntry3 = i6 >= 0 ? (StoryEntry) arrayList.get(i6) : null;
                int i4 = i5 - 2;
                neighbourEntry = ProfileStoriesView.d(storyEntry3, i4 >= 0 ? (StoryEntry) arrayList.get(i4) : null, storyEntry2);
                imageReceiver = storyEntry2.receiver;
                storyEntry = storyEntry2;
                break;
            }
        }
        if (imageReceiver != null) {
            transitionSource.receiver = imageReceiver;
            transitionSource.imageReceiver = null;
            transitionSource.view = profileStoriesClickHandler;
            transitionSource.startOffset = 0.0f;
            transitionSource.screenY = AndroidUtilities.displayMetrics.y;
            transitionSource.parent = (View) profileStoriesClickHandler.getParent();
            // Without a neighbour entry the transition has no animation but still succeeds.
            if (storyEntry == null || neighbourEntry == null) {
                transitionSource.animation = null;
                return true;
            }
            // Bounds are copied into new RectF objects, so the animator works on snapshots rather
            // than the entries' live rectangles.
            transitionSource.animation = new TransitionAnimator(this, new RectF(storyEntry.bounds), storyEntry, new RectF(neighbourEntry.bounds), neighbourEntry);
            return true;
        }
        return false;
    }

    @Override
    public final boolean canShowItem(int i) {
        // Without an adapter no item can be shown.
        PageAdapterBase pageAdapterBase = ((PagerController) this.target).adapter;
        if (pageAdapterBase == null) {
            return false;
        }
        return pageAdapterBase.isItemVisible(i);
    }

    @Override
    public final Object then(Task task) {
        RecaptchaTokenFetcher recaptchaTokenFetcher = (RecaptchaTokenFetcher) this.target;
        // On failure the error is logged and the site-key request still runs with the fixed string
        // "NO_RECAPTCHA"; on success the task's string result is used.
        if (!task.isSuccessful()) {
            Throwable exception = task.getException();
            Preconditions2.checkException(exception);
            Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + exception.getMessage() + "\n\n Failing open with a fake token.");
            return recaptchaTokenFetcher.requestSiteKey("NO_RECAPTCHA");
        }
        return recaptchaTokenFetcher.requestSiteKey((String) task.getResult());
    }

    @Override
    public final void onTimedEvent(long j, ByteBuffer2 packet) {
        // Forwards the timestamp and packet to the host's event sink.
        TimedEvents.send(j, packet, ((TimedEventHost) this.target).eventSink);
    }

    @Override
    public final long multiplyExact(long j, long j2) {
        return -9223372036854775807L;
    }

    @Override
    public final long addExact(long j, long j2) {
        return j2;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // Under the shared lock, the session and codec are cleared and then notifyAll wakes every
        // thread waiting on that lock so it can see the failure.
        synchronized (((CodecArgs) this.target).lock) {
            CodecArgs codecArgs = (CodecArgs) this.target;
            codecArgs.session = null;
            if (((CodecHandle) codecArgs.codec) != null) {
                codecArgs.codec = null;
            }
            codecArgs.lock.notifyAll();
        }
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        try {
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
            BinderProxy2 binderProxy2 = (BinderWrapper) ((ServiceHolder) obj).getService();
            RequestParcelable requestParcelable = (RequestParcelable) this.target;
            // Writes the request into a parcel for the service's descriptor and sends transaction
            // code 1. Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call
            // doesn't wait for the service.
            Parcel newRequestForDescriptor = binderProxy2.newRequestForDescriptor();
            ParcelUtils4.writeParcelable(newRequestForDescriptor, requestParcelable);
            try {
                binderProxy2.remote.transact(1, newRequestForDescriptor, null, 1);
            } finally {
                // The parcel is recycled even when transact throws.
                newRequestForDescriptor.recycle();
            }
            // The task completes with null only after transact returned.
            taskCompletionSource.setResult(null);
        } catch (Throwable th) {
            // Any throwable, checked or not, goes back to the caller through rethrow, since accept
            // declares no checked exceptions.
            throw rethrow(th);
        }
    }

    public final void postResponse(QueuedRequest request, RequestResult response, TaskRunnable2 callback) {
        // The delivered flag is set under the request's lock before anything is posted, so other
        // code holding that lock sees it before the response runs.
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        request.addMarker("post-response");
        // Delivery runs on the wrapped handler's thread, not the caller's.
        DeliveryRunnable deliveryRunnable = new DeliveryRunnable(request, response, callback, false, (byte) 27);
        ((HandlerHolder) this.target).handler.post(deliveryRunnable);
    }

    @Override
    public final void postLog(String str) {
        // Moves the log string onto the UI thread before handling it.
        AndroidUtilities.runOnUIThread(new TaskRunnable2(this, str, (byte) 2));
    }

    @Override
    public final void onEngineLoaded() {
        Clock.instance.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        EngineLoadState engineLoadState = (EngineLoadState) this.target;
        long j = engineLoadState.start;
        ArrayList times = (ArrayList) engineLoadState.times;
        // The latency from start to now is appended to times, but the log line prints
        // times.get(0), the first recorded value.
        times.add(Long.valueOf(currentTimeMillis - j));
        Logger3.log("LoadNewJavascriptEngine(onEngLoaded) latency is " + times.get(0) + " ms.");
        Handler handler = AdConfig.handler;
        EngineAllBlockedTask engineAllBlockedTask = new EngineAllBlockedTask((EngineHost) engineLoadState.host, (EngineConfig) engineLoadState.config, (EngineCallbacks) engineLoadState.callbacks, times, j, (byte) 0);
        // The follow-up task runs on the shared handler after a delay in milliseconds taken from
        // the timeout config value.
        handler.postDelayed(engineAllBlockedTask, ((Integer) AppConfig2.INSTANCE.store.get(ConfigKeys.timeoutFlag)).intValue());
    }

    public ListenerAdapter2(Handler handler) {
        // Kind 21 with the handler wrapped in a HandlerHolder, which is what postResponse casts
        // target to.
        this.kind = 21;
        this.target = new HandlerHolder(handler, (byte) 5);
    }

    public ListenerAdapter2(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    public ListenerAdapter2(byte b) {
        this.kind = b;
    }

    public static ListenerAdapter2 create(int i) {
        // Kind 19 with target holding the byte form of i produced by IntCodec and wrapped by
        // ByteArrayHolder2.
        return new ListenerAdapter2(ByteArrayHolder2.wrap(IntCodec.toBytes(i)), (byte) 19);
    }

    public ListenerAdapter2(WorkDatabase_Impl workDatabase_Impl) {
        this.kind = (byte) 17;
        this.target = workDatabase_Impl;
        new DatabaseHelper(workDatabase_Impl, (byte) 5);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is unchecked after
        // erasure, so a checked exception passes through undeclared. The RuntimeException return
        // type lets callers write throw rethrow(th) so the compiler knows control ends there.
        throw (T) thrown;
    }
}
