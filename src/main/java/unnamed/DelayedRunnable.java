/*
 * Packs many small deferred UI and background actions into one Runnable class so they can be
 * posted to handlers without a separate class for each. One constructor stores a target object and
 * a type code, and run() casts the target to the type that code expects and performs that single
 * action. The other constructor stores an account controller, a time and an optional callback;
 * run() treats a non-null account as that mode and skips the type switch. A wrong type code for a
 * target fails with a ClassCastException when run.
 */
package unnamed;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.util.StateSet;
import android.view.ViewGroup;

import com.google.firebase.messaging.FirebaseMessaging;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.Components.RLottieNative;
import org.telegram.ui.ProxyListActivity;
import org.telegram.ui.Stories.ProfileStoriesView;
import org.telegram.ui.Components.RecyclerListView;

public final class DelayedRunnable implements Runnable {

    /**
     * Picks the action in the type switch; 29 and above, like any unlisted value, fall to the
     * default text-selection case.
     */
    public final byte type;
    public final Object target;

    /**
     * Only read when account is set; both the zero and the default branch refresh and then run the
     * callback.
     */
    public final byte mode;
    public final MessagesController account;
    public final long time;
    public final Runnable callback;

    public DelayedRunnable(Object target, byte type) {
        this.type = type;
        this.target = target;
        this.mode = 0;
        this.account = null;
        this.time = 0;
        this.callback = null;
    }

    public DelayedRunnable(MessagesController account, long time, Runnable callback, byte mode) {
        this.mode = mode;
        this.account = account;
        this.time = time;
        this.callback = callback;
        this.type = 0;
        this.target = null;
    }

    @Override
    public final void run() {
        // Only the MessagesController constructor sets account; it runs the account refresh body.
        if (account != null) {
        switch (mode) {
        
            default:
                // Refreshes using the stored time, then runs the optional callback after the
                // refresh call returns.
                account.refresh(0, time, true);
                Runnable cb = callback;
                if (cb != null) {
                    cb.run();
                }
                break;

             case 0:
                account.refresh(0, time, true);
                Runnable cb2 = callback;
                if (cb2 != null) {
                    cb2.run();
                }
                break;
        }
        return;
        }
        int index = 0;
        boolean checkStarted = false;
        boolean keepPlaying = false;
        final byte type = this.type;
        Object obj = this.target;
        switch (type) {
            // Queues the holder's own entry, then processes the next item, so the entry is in the
            // queue before processing looks at it.
            case 0:
                PendingQueue pendingQueue = (PendingQueue) obj;
                pendingQueue.queue.add(pendingQueue.entry);
                pendingQueue.processNext();
                return;
            case 1:
                Runnable[] runnables = (Runnable[]) obj;
                // One-shot slot: the runnable in element zero runs once and the slot is cleared,
                // dropping the holder's reference to it.
                runnables[0].run();
                runnables[0] = null;
                return;
            case 2:
                AnimatedView animatedView = (AnimatedView) obj;
                animatedView.invalidate();
                return;
            case 3:
                ListItemView itemView = (ListItemView) obj;
                // Inside a RecyclerListView, the list's item click listener is called with the
                // adapter position, so list click handling runs; otherwise a plain click is
                // simulated.
                if (itemView.getParent() instanceof RecyclerListView) {
                    RecyclerListView recyclerlistview = (RecyclerListView) itemView.getParent();
                    recyclerlistview.getOnItemClickListener().onItemClick(recyclerlistview.getChildAdapterPosition(itemView), itemView);
                } else {
                    itemView.callOnClick();
                }
                return;
            case 4:
                PreviewCard cardView = (PreviewCard) obj;
                cardView.update();
                return;
            case 5:
                ProfileStoriesView profileStoriesView = (ProfileStoriesView) obj;
                UiUtils.refreshView(profileStoriesView);
                return;
            case 6:
                DismissAction dismissAction = (DismissAction) obj;
                // Detaches the overlay from its parent if it has a ViewGroup parent, then runs its
                // onRemoved hook. Any exception is logged rather than thrown out of the posted
                // runnable.
                try {
                    OverlayView overlayView = dismissAction.view;
                    if (overlayView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) overlayView.getParent()).removeView(overlayView);
                    }
                    overlayView.onRemoved.run();
                    return;
                } catch (Exception e) {
                    Logger2.error(e);
                    return;
                }
            case 7:
                ProxyListActivity proxyListActivity = (ProxyListActivity) obj;
                proxyListActivity.updateRows();
                return;
            case 8:
                ProxyChecker proxyChecker = (ProxyChecker) obj;
                // Starts a check for each proxy that is not already being checked and whose last
                // check is at least 120000 ms (two minutes) old. For example, a proxy checked 90 s
                // ago is skipped. If no check started, the flag is cleared and another pass is
                // scheduled; otherwise the flag stays set while checks run.
                proxyChecker.checking = true;
                int account = UserConfig.selectedAccount;
                while (index < SharedConfig.proxyList.size()) {
                    final ProxySettingsHolder proxy = (ProxySettingsHolder) SharedConfig.proxyList.get(index);
                    if (!proxy.checking && SystemClock.elapsedRealtime() - proxy.lastCheckTime >= 120000) {
                        checkStarted = true;
                        proxy.checking = true;
                        ConnectionsManager.getInstance(account).checkProxy(proxy.info, new ProxyCheckCallback(proxy, (byte) 1));
                    }
                    index++;
                }
                if (!checkStarted) {
                    proxyChecker.checking = false;
                    proxyChecker.scheduleCheck();
                    return;
                }
                return;
            case 9:
                org.telegram.messenger.PushTokenHandler pushTokenHandler = (org.telegram.messenger.PushTokenHandler) obj;
                try {
                    // Records when the token request began, initializes Firebase with the
                    // application context, and asks FirebaseMessaging for a token with a
                    // completion listener; failures are logged.
                    SharedConfig.pushTokenRequestTime = SystemClock.elapsedRealtime();
                    FirebaseInitializer.initialize(org.telegram.messenger.ApplicationLoader.applicationContext);
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new CopyFilter(pushTokenHandler, (byte) 7));
                    return;
                } catch (Throwable th) {
                    Logger2.error(th);
                    return;
                }
            case 10:
                ((DispatchTask8) obj).onResult(Boolean.FALSE);
                return;
            case 11:
                NotificationCenter.getInstance(((AccountTask) obj).account).postNotificationName(122);
                return;
            case 12:
                ((RLottieNative) obj).release();
                return;
            case 13:
                // Clears the pending runnable reference before updating, so this posted task is no
                // longer seen as pending, then lays out and notifies the delegate if there is one.
                MenuDelegateHolder menuDelegateHolder = (MenuDelegateHolder) obj;
                menuDelegateHolder.pendingRunnable = null;
                menuDelegateHolder.updateLayout();
                MenuDelegate menuDelegate = menuDelegateHolder.delegate;
                if (menuDelegate != null) {
                    menuDelegate.onUpdated();
                    return;
                }
                return;
            case 14:
                ((PreviewView2) obj).owner.view.setVisibility(4);
                return;
            case 15:
                ((ListUpdateTask) obj).fragment.listAdapter.update(true);
                return;
            case 16:
                ((DeferredTask) obj).execute();
                return;
            case 17:
                // Restarts the timeline from zero: the start time is reset, the flag is set to
                // running, and the owner's player seeks to position 0 before redraw.
                TimelineView timelineView = (TimelineView) ((ViewRef) obj).view;
                timelineView.startTime = System.currentTimeMillis();
                timelineView.elapsed = 0L;
                timelineView.running = true;
                ((TaskOwner) timelineView.delegate).owner.player.seek(0L, true);
                timelineView.invalidate();
                return;
            case 18:
                ((ChatTranslationTranslatePopup) obj).resetEnterView();
                return;
            case 19:
                // Playback tick for trimming. progress is position divided by duration. With a
                // duration of 10000 ms, a position of 1000 ms and audioLeft 0.2, progress 0.1 is
                // left of the trim, so the player seeks to 2000 ms. Past audioRight, or at the end
                // in the new style, playback stops. Otherwise the tick re-posts itself every 16 ms
                // while playing.
                AudioTrimView audioTrimView = (AudioTrimView) obj;
                AudioPlayer player = audioTrimView.player;
                if (player != null) {
                    boolean playing = player.isPlaying();
                    float progress = (float) audioTrimView.player.getCurrentPosition() / audioTrimView.player.getDuration();
                    float audioLeft = audioTrimView.audioLeft;
                    if (progress < audioLeft) {
                        AudioPlayer player2 = audioTrimView.player;
                        player2.seekTo((long) (audioLeft * player2.getDuration()), false);
                        keepPlaying = playing;
                    } else if (progress > audioTrimView.audioRight || audioTrimView.newStyle && !playing && audioTrimView.trimActive && audioTrimView.player.getCurrentPosition() >= audioTrimView.player.getDuration() - 50L) {
                        audioTrimView.setPlaying(false);
                    } else {
                        keepPlaying = playing;
                    }
                    if (keepPlaying) {
                        AndroidUtilities.runOnUIThread(audioTrimView.playbackRunnable, 16L);
                    }
                    if (audioTrimView.newStyle) {
                        audioTrimView.updateTimeText(true);
                    }
                }
                audioTrimView.invalidate();
                return;
            case 20:
                RecyclerListView recyclerListView = (RecyclerListView) obj;
                // Clears the pressed child and holder, then resets a TransitionDrawable selector
                // and sets a stateful selector to an empty state, so no pressed highlight stays.
                recyclerListView.pressedChild = null;
                recyclerListView.pressedHolder = null;
                Drawable drawable = recyclerListView.selectorDrawable;
                if (drawable != null) {
                    Drawable current = drawable.getCurrent();
                    if (current instanceof TransitionDrawable) {
                        ((TransitionDrawable) current).resetTransition();
                    }
                }
                Drawable drawable2 = recyclerListView.selectorDrawable;
                if (drawable2 != null && drawable2.isStateful()) {
                    recyclerListView.selectorDrawable.setState(StateSet.NOTHING);
                    return;
                }
                return;
            case 21:
                ((PagerHost) ((FlingRunnable) obj).target).pager.adapter.notifyChanged();
                return;
            case 22:
                ((ResaleGiftsLoader) obj).callback.onResult(Boolean.TRUE);
                return;
            case 23:
                DataLoader loader = ((LoaderTask) obj).loader;
                // Does not load here: it posts a further task of type 18 onto the loader's own
                // queue.
                loader.queue.post(new FlingRunnable(loader, (byte) 18));
                return;
            case 24:
                AndroidUtilities.showKeyboard(((SearchPage) obj).searchBar.editText);
                return;
            case 25:
                ((LoadingView) obj).invalidate();
                return;
            case 26:
                SelectionState selectionState = (SelectionState) obj;
                // Drops all four selection references before apply(null), so apply sees no
                // selection left.
                selectionState.current = null;
                selectionState.previous = null;
                selectionState.pending = null;
                selectionState.extra = null;
                selectionState.apply(null);
                return;
            case 27:
                ((BackgroundDrawable2) obj).invalidateSelf();
                return;
            case 28:
                ((BlockDetailsAdapter) obj).refresh();
                return;
            default:
                // Clears the text selection unless the message has a layout that still holds
                // drawable text; in that case the selection is kept.
                RichMessageView richMessageView = (RichMessageView) obj;
                InstantPageLayout instantPageLayout = richMessageView.layout;
                if (instantPageLayout == null || !instantPageLayout.hasDrawableText()) {
                    richMessageView.textSelectionHelper.clearSelection();
                    return;
                }
                return;
        }
    }
}
