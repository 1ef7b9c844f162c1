/*
 * Routes calls from many unrelated listener interfaces to one shared target object, and casts
 * target to whatever type the invoked method needs. Each instance must therefore be built with a
 * target that matches the interface it is handed out for; any other method fails with
 * ClassCastException. The kind byte is fixed at construction, and among these methods only the
 * kind-29 constructor branch and onColorChanged read it. Many methods are empty or return
 * constants, so they act as fixed no-op implementations. Checked exceptions from the remote-call
 * path are rethrown unchecked through sneakyThrow.
 */
package unnamed;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Parcel;
import android.text.Editable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.Stories.ProfileStoriesView;

// One callback object shared by many listener types; kind tells which use an instance serves.
public final class TaggedListenerAdapter implements Releasable, ClickHandler, RequestEventListener, ChatPanelDelegate, OnCompleteListener, ContentChangeListener, StoryTransitionProvider, SelectionListener, ConnectionFailureListener, StoryLoadListener, WorkEventSink, RemoteCallHandler, SizeController, PagerTabsDelegate, TimeMapping, OffsetMapping, FrameHandler, EntryListListener, TimelineSource, ProfileActionListener, Continuation {
    /**
     * Set once at construction; onColorChanged branches on it to choose which color preference it
     * writes.
     */
    public final byte kind;
    /**
     * Receiver of every forwarded call; no method checks its runtime type before casting it.
     */
    public Object target;

    /**
     * Kind 29 gets a new AtomicBoolean set to false as its target; every other kind leaves target
     * null, so a method that dereferences it would fail until target is assigned.
     */
    public TaggedListenerAdapter(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 29:
                target = new AtomicBoolean(false);
                return;
            default:
                return;
        }
    }

    public TaggedListenerAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Wraps the handler in a HandlerExecutor so that postResponse can post delivery tasks onto
     * that handler's thread.
     */
    public TaggedListenerAdapter(Handler handler) {
        kind = 23;
        target = new HandlerExecutor(handler, (byte) 5);
    }

    public TaggedListenerAdapter(WorkDatabase_Impl database) {
        kind = 19;
        this.target = database;
        new WorkStatement(database, (byte) 5);
    }

    /**
     * Resolves the target from the integer through IndexKeys and IndexTargets and tags the
     * instance with kind 21.
     */
    public static TaggedListenerAdapter fromIndex(int index) {
        return new TaggedListenerAdapter(IndexTargets.resolve(IndexKeys.of(index)), (byte) 21);
    }

    @Override
    public final void onIndexSelected(int i) {
    }

    @Override
    public final void onItemsChanged(ArrayList list) {
        // A pager without a delegate drops the change silently.
        PagerViewDelegate delegate = ((PagerView) target).delegate;
        if (delegate == null) {
            return;
        }
        delegate.onItemsChanged(list);
    }

    @Override
    public final void showItemOptions(OptionsItem item, View view) {
        ChatFragment chat = (ChatFragment) target;
        // The holder for the tapped view is marked dimmed before the menu is built, and the menu
        // is stored on the fragment.
        ResultHolder holder = ResultHolder.forView(chat, view);
        holder.dimmed = true;
        chat.getParentActivity();
        chat.getResourceProvider();
        chat.optionsMenu = OptionsMenus.forItem(holder, chat, item, false);
    }

    @Override
    public final long countAt(long j) {
        return 1L;
    }

    @Override
    public final float getScaledSize() {
        // Scales the base size 9.66 by the factor that SizeScale gives for the cell's current
        // sizeLevel.
        return ListUtils.scale(9.66f, SizeScale.sizeFor(((PreviewCell) target).sizeLevel), 0);
    }

    @Override
    public final void onWorkEvent(long taskId, WorkEvent event) {
        // Hands the event and task id to every listener registered on the WorkTracker target.
        WorkEvents.dispatch(taskId, event, ((WorkTracker) target).listeners);
    }

    @Override
    public final void onProfileAction() {
        ProfileActivity activity = (ProfileActivity) target;
        RectF rect = ProfileActivity.tempRect;
        // The work is posted as a ProfileTask instead of being run inline.
        UiTasks.post(new ProfileTask(activity, (byte) 6));
    }

    @Override
    public final boolean checkPanelTouch(float f10) {
        ChatFragment chat = (ChatFragment) target;
        View panel = chat.bottomPanel;
        boolean result = false;
        // Gives true when screen y f10 is at or below the panel's top edge, and shows or hides the
        // panel to match. For example, a panel top at 1800 with f10 1850 gives true. Without a
        // panel the result is false and the panel is hidden.
        if (panel != null) {
            int[] location = new int[2];
            panel.getLocationOnScreen(location);
            if (f10 >= location[1]) {
                result = true;
            }
        }
        chat.setPanelVisible(result, true);
        return result;
    }

    @Override
    public final int getCurrentValue() {
        PreviewCell view = (PreviewCell) target;
        return view.currentValue;
    }

    @Override
    public final void onLinkPressed(LinkTarget link, String str) {
        ChatFragment chat = (ChatFragment) target;
        LinkMenu menu = chat.linkMenu;
        if (menu == null) {
            // The menu is created on the first press and cached on the fragment, so later presses
            // reuse it.
            menu = new LinkMenu(new LinkMenuCallback(this, (byte) 29), chat.getResourceProvider());
            chat.linkMenu = menu;
        }
        menu.show(link, str);
    }

    @Override
    public final void onSamePageSelected() {
        ((PagerView) target).onReselected();
    }

    @Override
    public final void onEntriesChanged() {
        NavigationController controller = (NavigationController) target;
        int size = controller.entries.size();
        View preview = controller.previewView;
        // With no entries the preview pivot goes back to its top-left corner and the preview is
        // hidden; otherwise the preview is redrawn and shown.
        if (size == 0) {
            preview.setPivotX(0.0f);
            controller.previewView.setPivotY(0.0f);
            controller.setPreviewVisible(false);
            return;
        }
        preview.invalidate();
        controller.setPreviewVisible(true);
    }

    @Override
    public final void onCleared() {
    }

    @Override
    public final void onRequestReplaced(String receiveSessionId, long streamId, long framePts, long requestId) {
        PendingRequest request = (PendingRequest) target;
        try {
            // A replacement is reported with the fixed code 2103, both to the pending request and
            // to every client listener.
            Status status = new Status(2103, null, null);
            request.deliver(new RequestResult(status, (byte) 1));
        } catch (IllegalStateException err) {
            TaggedLogger log = TabManager.LOG;
            Object[] args = new Object[0];
            Log.e(log.tag, log.format("Result already set when calling onRequestReplaced", args), err);
        }
        // Iterating a CopyOnWriteArrayList uses a snapshot, so listeners can register or
        // unregister during this loop without a ConcurrentModificationException.
        for (RequestListener listener : (CopyOnWriteArrayList<RequestListener>) request.client.listeners) {
            listener.onRequestFinished(receiveSessionId, streamId, 2103, framePts, requestId);
        }
    }

    @Override
    public final boolean canSelectPage(int i) {
        // Without a delegate no page can be selected.
        PagerViewDelegate delegate = ((PagerView) target).delegate;
        if (delegate == null) {
            return false;
        }
        return delegate.canSelect(i);
    }

    @Override
    public final void onSizeChanged(float f) {
        DrawingView home = (DrawingLayout) target;
        BrushSettings settings = BrushSettings.getInstance(home.currentAccount);
        // Sizes are stored per brush under the brush's index in PaintBrush.ALL, written as a
        // string; get() reads the same key. A brush missing from ALL maps to the key "-1".
        String key = String.valueOf(PaintBrush.ALL.indexOf(home.brushView.getCurrentBrush()));
        settings.setSize(key, f);
        BrushState brushData = home.brushState;
        // Updates the live brush state as well as the stored setting, then reapplies the state so
        // the new size takes effect at once.
        brushData.size = f;
        home.applyBrush(brushData, null, false);
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onRequestCompleted(String receiveSessionId, long streamId, int connekoErrorCode, ResponseData data, long framePts, long requestId) {
        PendingRequest request = (PendingRequest) target;
        try {
            // The status carries the caller's error code unchanged, unlike onRequestReplaced,
            // which always reports 2103.
            request.deliver(new RequestResult(new Status(connekoErrorCode, null, null), (byte) 2));
        } catch (IllegalStateException err) {
            TaggedLogger log = TabManager.LOG;
            Object[] args = new Object[0];
            Log.e(log.tag, log.format("Result already set when calling onRequestCompleted", args), err);
        }
        for (RequestListener listener : (CopyOnWriteArrayList<RequestListener>) request.client.listeners) {
            listener.onRequestFinished(receiveSessionId, streamId, connekoErrorCode, framePts, requestId);
        }
    }

    @Override
    public final void onPanelClosed() {
        ChatFragment messagesFragment = (ChatFragment) target;
        messagesFragment.setPanelVisible(false, true);
        int mode = messagesFragment.panelMode;
        // Closing resets mode 2, which onPanelOpened sets, to 0; any other mode is kept.
        messagesFragment.setPanelMode(mode != 2 ? mode : 0, true);
    }

    @Override
    public final boolean canOpenPanel() {
        return true;
    }

    @Override
    public final ResultHolder createOptions(View view) {
        return ResultHolder.forView((ChatFragment) target, view);
    }

    @Override
    public final void onInputStateChanged() {
        ChatFragment chat = (ChatFragment) target;
        // Refreshes the input state first, so the send button's lock reflects the updated
        // isInputLocked result; without a send button only the refresh happens.
        chat.updateInputState();
        LockableButton button = chat.sendButton;
        if (button == null) {
            return;
        }
        button.setLocked(chat.isInputLocked());
    }

    @Override
    public final long baseTime() {
        return 0L;
    }

    @Override
    public final void showEntryOptions(OptionsEntry entry, View view) {
        ChatFragment chat = (ChatFragment) target;
        ResultHolder holder = ResultHolder.forView(chat, view);
        holder.dimmed = true;
        // Same flow as showItemOptions, but the menu is built from an entry and receives the
        // parent activity and resource provider.
        chat.optionsMenu = OptionsMenus.forEntry(holder, chat, chat.getParentActivity(), chat.getResourceProvider(), entry, false);
    }

    public final void postResponse(QueuedRequest request, ObjectDescriber response, TaskRunnable runnable) {
        // The delivered flag is set under the request's own lock before posting, so the flag is
        // already set when the delivery task runs. This needs an instance built with the Handler
        // constructor, because target must be a HandlerExecutor.
        synchronized (request.lock) {
            request.delivered = true;
        }
        // The marker is added before posting, so it always comes before anything the delivery task
        // records.
        request.addMarker("post-response");
        DeliveryTask task = new DeliveryTask(request, response, runnable, false, (byte) 26);
        ((HandlerExecutor) target).handler.post(task);
    }

    /**
     * Constant offset of zero at every position.
     */
    @Override
    public final long offsetAt(long j) {
        return 0L;
    }

    @Override
    public final long countBetween(long std, long j) {
        return 1L;
    }

    @Override
    public final void accept(Object client, Object taskCompletionSource) {
        try {
            // Writes the RequestParcel target into a parcel obtained from the remote proxy and
            // sends it as transaction 1 with flags 1 and no reply parcel. It then completes the
            // task source with null.
            TaskCompletionSource source = (TaskCompletionSource) taskCompletionSource;
            RemoteProxy proxy = (ServiceProxy) ((ServiceClient) client).getRemote();
            RequestParcel request = (RequestParcel) target;
            Parcel parcel = proxy.obtainData();
            ParcelHelper.writeValue(parcel, request);
            try {
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            source.setResult(null);
        } catch (Throwable thrown) {
            // Any failure, checked or unchecked, propagates unchanged through sneakyThrow, and the
            // task source is then left without a result.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean canPerformActions() {
        PagerView pagerView = (PagerView) target;
        // Actions are allowed only while the pager is neither being dragged nor animating.
        return !pagerView.dragging && !pagerView.animating;
    }

    @Override
    public final void onReleased() {
    }

    @Override
    public final void onPageScrolled(float f10) {
        PagerView pagerView = (PagerView) target;
        View[] pages = pagerView.pages;
        // At progress 1 the page in slot 1 is recycled under its key, removed from the pager and
        // cleared, slot 0 is reset to no offset, and the current page is reported as settled.
        if (f10 == 1.0f) {
            if (pages[1] != null) {
                pagerView.beforeRecycle();
                pagerView.recycledPages.put(pagerView.pageKeys[1], pages[1]);
                pagerView.removeView(pages[1]);
                pagerView.setPageTranslation(pages[0], 0.0f);
                pages[1] = null;
            }
            pagerView.onPageSettled(pagerView.currentPage);
            return;
        }
        if (pages[1] == null) {
            return;
        }
        // Moves both pages in step with progress. Going forward with a width of 1000 and f10 0.25,
        // slot 1 sits at 750 and slot 0 at -250; going backward, the signs flip to -750 and 250.
        if (pagerView.forward) {
            pagerView.setPageTranslation(pages[1], (1.0f - f10) * pages[0].getMeasuredWidth());
            pagerView.setPageTranslation(pages[0], -pages[0].getMeasuredWidth() * f10);
        } else {
            pagerView.setPageTranslation(pages[1], (1.0f - f10) * -pages[0].getMeasuredWidth());
            pagerView.setPageTranslation(pages[0], pages[0].getMeasuredWidth() * f10);
        }
        pagerView.onPageMoved(false);
    }

    @Override
    public final boolean isPanelAvailable() {
        return true;
    }

    @Override
    public final void onColorChanged(int color) {
        // Kind 15 saves the contacts header color; every other kind applies the shadow color.
        switch (kind) {
            case 15:
                ThemePrefs.contactsHeaderColor = color;
                ((ContactsSettingsScreen) ((ColorTarget) target).screen).saveColor(color, "contactsHeaderColor");
                return;
            default:
                ThemePrefs.prefShadowColor = color;
                ((ShadowSettingsScreen) ((ColorTarget) target).screen).applyColor(color, "prefShadowColor");
                return;
        }
    }

    @Override
    public final void onPageSelected(int direction, boolean opaque) {
        PagerView pagerView = (PagerView) target;
        // Records the flag and the page index passed as direction, prepares slot 1, and then
        // places it one full slot-0 width to the right when opaque is true or to the left
        // otherwise. onPageScrolled starts from that offset. The width is 0 when slot 0 is empty.
        pagerView.forward = opaque;
        pagerView.nextPage = direction;
        pagerView.preparePage(1);
        pagerView.onPageSelecting(direction, opaque);
        View[] pages = pagerView.pages;
        int i = 0;
        if (pages[0] != null)
            i = pages[0].getMeasuredWidth();
        if (pages[1] != null) {
            if (opaque) {
                pagerView.setPageTranslation(pages[1], i);
                return;
            }
            pagerView.setPageTranslation(pages[1], -i);
        }
    }

    @Override
    public final void onToggled(boolean z) {
    }

    @Override
    public final float get() {
        DrawingView home = (DrawingLayout) target;
        PaintBrush brush = home.brushView.getCurrentBrush();
        int account = home.currentAccount;
        // Without a selected brush, falls back to the account's default size. Otherwise it reads
        // the value stored under the brush's index key, and uses that brush's own default when
        // nothing is stored.
        if (brush == null) {
            return BrushSettings.getInstance(account).defaultSize;
        }
        String key = String.valueOf(PaintBrush.ALL.indexOf(brush));
        return BrushSettings.getInstance(account).getSize(key, brush.getDefaultSize());
    }

    @Override
    public final long resolveStart(long oldStartId, long newCount) {
        // Ignores the old start and returns newCount unchanged.
        return newCount;
    }

    @Override
    public final boolean findStoryView(long j, int i, int i2, int i3, StoryTransition transition) {
        // Both images are cleared first, so a false return leaves neither one set.
        transition.avatarImage = null;
        transition.storyImage = null;
        ProfileStoriesBar bar = (ProfileStoriesBar) target;
        ImageSlot slot = bar.avatarSlot;
        ArrayList stories = bar.stories;
        // Nearly collapsed: animate from the avatar instead of a story circle.
        if (bar.expandProgress < 0.2f) {
            transition.avatarImage = slot.getImageReceiver();
            transition.storyImage = null;
            transition.view = slot;
            transition.radius = 0.0f;
            transition.clipBottom = AndroidUtilities.displaySize.y;
            transition.parentView = (View) bar.getParent();
            transition.avatarParams = bar.avatarParams;
            transition.fromAvatar = true;
            return true;
        }
        StoryPreview currentStory = null;
        ImageReceiver receiver = null;
        StoryPreview cutStory = null;
        // Finds the first fully loaded preview (progress at least 1) whose storyId equals i2, and
        // passes it with up to two previews before it to ProfileStoriesView.d. At index 0 both
        // neighbours are null; at index 1 only the one before is set.
        for (int i8 = 0; i8 < stories.size(); i8++) {
            StoryPreview some = (StoryPreview) stories.get(i8);
            if (some.progress >= 1.0f && some.storyId == i2) {
                int j1 = i8 - 1;
                StoryPreview prevStory = j1 >= 0 ? (StoryPreview) stories.get(j1) : null;
                int j2 = i8 - 2;
                StoryPreview prevprevStory = j2 >= 0 ? (StoryPreview) stories.get(j2) : null;
                cutStory = ProfileStoriesView.d(prevStory, prevprevStory, some);
                receiver = some.imageReceiver;
                currentStory = some;
                break;
            }
        }
        // No matching preview means no transition can be built.
        if (receiver == null) {
            return false;
        }
        transition.storyImage = receiver;
        transition.avatarImage = null;
        transition.view = bar;
        transition.radius = 0.0f;
        transition.clipBottom = AndroidUtilities.displaySize.y;
        transition.parentView = (View) bar.getParent();
        // A swap animator is attached only when d returned a preview. Its bounds are copied into
        // new RectF objects, so the animation works on its own rectangles.
        if (currentStory != null && cutStory != null) {
            RectF fromBounds = new RectF(currentStory.bounds);
            RectF toBounds = new RectF(cutStory.bounds);
            transition.animator = new StorySwapAnimator(this, fromBounds, currentStory, toBounds, cutStory);
        } else {
            transition.animator = null;
        }
        return true;
    }

    @Override
    public final void invalidate() {
        ((PhotoViewer) target).v0.invalidate();
    }

    @Override
    public final long startBetween(long std, long newStart) {
        return 0L;
    }

    @Override
    public final void onConfirmed(final boolean z) {
        // Only a confirmed dialog posts the close event and calls rebuildAllFragmentViews(false, false) on the settings
        // fragment's layout.
        if (z) {
            EventCenter.getGlobal().post(EventCenter.CLOSE_EVENT);
            ((ActionBarLayout) SettingsFragment.layoutOf((SettingsFragment) target)).rebuildAllFragmentViews(false, false);
        }
    }

    @Override
    public final void onTextChanged(final Editable editable) {
        NavigationController controller = (NavigationController) target;
        SlideView slide = controller.textView;
        // Keeps the editable on the controller and shows the same text in the slide view.
        controller.text = editable;
        slide.setText(controller.text);
    }

    @Override
    public final long durationBetween(long std, long newStart) {
        // Returns Long.MIN_VALUE + 1 for every pair of arguments.
        return -9223372036854775807L;
    }

    @Override
    public final void onCheckedChanged(boolean bl) {
        PreviewCell view = (PreviewCell) target;
        // Each update is skipped when its view has not been created.
        if (view.toggle != null)
            view.toggle.setActive(bl, true);
        if (view.contentView != null)
            view.contentView.invalidate();
    }

    @Override
    public final TimelineEntry entryAt(long j) {
        // Every position maps to the single entry held as target.
        return (TimelineEntry) target;
    }

    @Override
    public final void onComplete(Task task) {
        AlertDialog.Builder builder = (AlertDialog.Builder) target;
        // A failed task shows nothing. On success, the returned string is stored in the builder, a
        // confirm button and a Cancel button are set, and show() is called.
        if (!task.isSuccessful()) {
            return;
        }
        String myLink = (String) task.getResult();
        builder.dialog.message = myLink;
        builder.setPositiveButton(Strings.getString(2131744538, null), new DialogDismissRunnable(this, builder));
        builder.setNegativeButton(Strings.getString(2131752282, "Cancel"), null);
        builder.show();
    }

    @Override
    public final void onConnectionFailed(ConnectionState result) {
        AppContext ctx = (AppContext) target;
        // Clears the service and callback while holding the shared lock, then wakes every thread
        // waiting on that lock.
        synchronized (ctx.lock) {
            ctx.service = null;
            if (ctx.callback != null) {
                ctx.callback = null;
            }
            ctx.lock.notifyAll();
        }
    }

    @Override
    public final void onContentChanged() {
        ChatFragment messagesFragment = (ChatFragment) target;
        // Recomputes whether sending is allowed and updates and redraws the button to match.
        if (messagesFragment.sendButton != null) {
            messagesFragment.canSend = messagesFragment.session.canSendMessage();
            messagesFragment.sendButton.setActive(messagesFragment.canSend);
            messagesFragment.sendButton.invalidate();
        }
        if (messagesFragment.sendButton != null)
            messagesFragment.sendButton.setLocked(messagesFragment.isInputLocked());
        // Cancels the pending update runnable and posts it again with a one-second delay, so a
        // burst of changes leads to one update, one second after the last change.
        AndroidUtilities.cancelRunOnUIThread(
            messagesFragment.updateRunnable
        );
        AndroidUtilities.runOnUIThread(messagesFragment.updateRunnable, 1_000L);
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        ScrollableView view = (ScrollableView) target;
        // A touch-down stops any running fling, so the content follows the finger.
        if (view.scroller != null)
            view.scroller.abortAnimation();
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        ScrollableView view = (ScrollableView) target;
        if (view.scroller == null)
            return true;
        view.scroller.abortAnimation();
        // Starts a fling from the current scrollX with the horizontal velocity negated. The x
        // range is 0 to maxScrollX; y starts at 0 with a range of 0 to Integer.MAX_VALUE.
        view.scroller.fling((int) view.scrollX, 0, Math.round(-velocityX), Math.round(velocityY), 0, (int) view.maxScrollX, 0, Integer.MAX_VALUE);
        view.listView.postInvalidate();
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        ScrollableView view = (ScrollableView) target;
        if (view.scroller != null)
            view.scroller.abortAnimation();

        // Adds the drag distance to scrollX; the value returned by Utilities.clamp becomes the new
        // offset before listeners and the list are refreshed.
        view.scrollX = Utilities.clamp(view.scrollX + distanceX, view.maxScrollX, 0.0f);
        view.onScrollChanged();
        view.listView.invalidate();
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public final void onOptionChosen(int oldPeerId) {
        ChatFragment chat = (ChatFragment) target;
        // Forwards the chosen id to the fragment as action 74.
        chat.performAction(74, oldPeerId);
    }

    @Override
    public final void onReplyChanged() {
        ChatFragment chat = (ChatFragment) target;
        ReplyTarget w = chat.session.replyTarget;
        int i = 0;
        // Mode 1 applies only when a reply target exists, is active and the session also reports
        // one; otherwise the mode is 0.
        if (w != null && w.isActive() && chat.session.hasReplyTarget()) {
            i = 1;
        }
        chat.setPanelMode(i, true);
        chat.updatePanel();
        chat.updateHint();
    }

    @Override
    public final void onStoriesLoaded(long j, int i, DoneCallback d) {
        ProfileStoriesView view = (ProfileStoriesBar) target;
        int size = ProfileStoriesView.G0;
        // Refreshes the view through f(true, false) before the done callback runs.
        view.f(true, false);
        d.run();
    }

    @Override
    public final void onStopped() {
    }

    @Override
    public final void onPackSelected(String packId) {
        // Posts the pack id to the UI thread inside a TaskRunnable instead of acting here.
        AndroidUtilities.runOnUIThread(new TaskRunnable(this, packId, (byte) 2));
    }

    @Override
    public final Object then(Task task) {
        PhenotypeContext context = (PhenotypeContext) target;
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            Checks.checkNotNull(exception);
            Log.e("RecaptchaCallWrapper",
                    "Failed to get Recaptcha token, error - " + exception.getMessage()
                    + "\n\n Failing open with a fake token.");
            return context.withToken("NO_RECAPTCHA");
        }
        // On success, the task's string result becomes the token of the returned context.
        return context.withToken((String) task.getResult());
    }

    @Override
    public final void onEntryDone(int peerId, boolean push, boolean updated) {
        NavigationController controller = (NavigationController) target;
        // The controller leaves the stack first. finish runs only when push is false, and updated
        // is passed through as its third argument.
        controller.removeSelfFromStack();
        if (!push) {
            if (updated)
                controller.finish(controller.entries, controller.selection, true, peerId);
            else
                controller.finish(controller.entries, controller.selection, false, peerId);
        }
    }

    @Override
    public final void onPanelOpened() {
        ChatFragment chat = (ChatFragment) target;
        // Applies the pending mode, hides the panel without animation, then switches to mode 2,
        // which onPanelClosed turns back into 0.
        chat.panelMode = chat.pendingPanelMode;
        chat.setPanelVisible(false, false);
        chat.setPanelMode(2, true);
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final long offsetBetween(long j, long j2) {
        return 0L;
    }

    @Override
    public final void onMenuToggled(MenuState state, boolean opened) {
    }

    @Override
    public final void onBlockPressed(Drawable2 drawable) {
        ChatFragment chat = (ChatFragment) target;
        if (drawable == null)
            return;
        // Only a map block opens a sheet, and only when maps are available for this fragment.
        if (!(drawable.block instanceof TL_iv.pageBlockMap) ||
                !UiUtilities.isMapAvailable(chat))
            return;

        MainSheetView sheetView = new MainSheetView(chat.getParentActivity(), chat, false, false, false, chat.getResourceProvider());
        // The sheet is full height with its header hidden; choosing a location goes to
        // MapSheetCallback with the fragment and the pressed block.
        sheetView.closeCallback = new SheetAction((byte) 27);
        sheetView.fullHeight = true;
        sheetView.headerView.setVisibility(View.GONE);
        sheetView.selectCallback = new MapSheetCallback(chat, drawable, sheetView, (byte) 25);
        sheetView.prepare();
        sheetView.show();
    }

    @Override
    public final void onEngineLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        EngineLoadState loadState = (EngineLoadState) target;
        long j = loadState.startTime;
        // Records the time since startTime in latencies and logs only the first recorded value.
        ArrayList arrayList = (ArrayList) loadState.latencies;
        arrayList.add(Long.valueOf(currentTimeMillis - j));
        AdLog.debug("LoadNewJavascriptEngine(onEngLoaded) latency is " + arrayList.get(0) + " ms.");
        Handler handler = MainThread.HANDLER;
        EngineCheckTask runnable = new EngineCheckTask((RequestService) loadState.service, (EngineConfig) loadState.engine, (EngineCallback) loadState.callback, arrayList, j, (byte) 0);
        ConfigFlag schedDelayMsCfg = ConfigFlags.ENGINE_CHECK_DELAY;
        // Schedules an EngineCheckTask on the main-thread handler after the delay read from the
        // ENGINE_CHECK_DELAY flag, passing along the latency list and start time.
        handler.postDelayed(runnable, ((Integer) ConfigRegistry.INSTANCE.flags.get(schedDelayMsCfg)).intValue());
    }

    /**
     * The cast to the type variable T is unchecked, so the original throwable is thrown as it is,
     * without wrapping. The RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
