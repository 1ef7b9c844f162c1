/*
 * Bundles many unrelated callback interfaces into one object that holds a target and a type byte.
 * Each callback casts target to the class it expects and acts on it. Callbacks that serve more
 * than one role switch on type to pick the cast and the action. Nothing is shared between calls
 * beyond these two final fields, so the creator must pair each target with the callbacks that will
 * really be invoked; a mismatched target fails with ClassCastException at the cast.
 */
package unnamed;

import android.content.Intent;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.EventListener;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.PhotoViewer;
import org.telegram.utils.twidget.WidgetEngineService;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.VideoTrack;

public final class DispatchAdapter
        implements InsetsListener,
        TextListener,
        ShadowListener,
        ItemClickListener,
        ClickHandler,
        TabSelectionListener,
        ImageDelegate,
        ProgressListener,
        DropListener,
        EventListener.Factory,
        Continuation,
        FlushListener,
        TimeSource,
        NativeLifecycleLock.NativeDisposer,
        SessionListener,
        OnCompleteListener,
        ResultFactory,
        MessageListener  {
    /**
     * Selects the branch in the callbacks that switch on it: 4 in refresh, 18 in applyShadow, 24
     * in openWidgetAsset, 17 and 28 in onComplete, and 14 in onImageLoaded. Callbacks that do not
     * switch ignore it.
     */
    public final byte type;
    public final Object target;

    public DispatchAdapter(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Pushes the system-bar insets into the tab fragment's fields, padding and margins, then hands
     * the insets to every tab's view.
     */
    @Override
    public final SystemInsets onApplyInsets(View view, SystemInsets windowInsets) {
        MainTabsFragment fragment = (MainTabsFragment) (TabsFragmentBase) this.target;

        // Left, right and bottom are stored on the fragment before updateTabsPosition and
        // updateFabVisibility run further down.
        InsetValues systemBarsInsets = AndroidUtilities.getSystemInsets(windowInsets, false);
        fragment.blurInset = systemBarsInsets.left;
        fragment.lastSelectedIndex = systemBarsInsets.right;
        fragment.bottomInset = systemBarsInsets.bottom;
        boolean isAppUpdateVisible = fragment.appUpdateContainer.isShowing();
        // The update banner adds a fixed 44dp only while it is showing; when hidden it contributes
        // 0.
        int appUpdateHeight = isAppUpdateVisible ? AndroidUtilities.dp(44f) : 0;
        fragment.appUpdateContainer.setPadding(0, 0, 0, fragment.bottomInset);
        int totalBottomOffset = fragment.bottomInset + appUpdateHeight;
        // Worked example at density 1, with bottomInset 48, the banner showing and tabsHeight 56:
        // 48 + 44 + 56 = 148. With hideTabs the tabs term drops to 0. When overlayFirstTab is set
        // and the pager is on the first tab, another 60dp is subtracted, giving 88.
        int tabsContainerHeight = totalBottomOffset + AndroidUtilities.dp(UiConfig.hideTabs ? 0.0f : fragment.tabsHeight) -
                (Theme.overlayFirstTab && fragment.viewPager.getCurrentPosition() == fragment.getFirstTabIndex() ? AndroidUtilities.dp(60.0f) : 0);

        ViewGroup.MarginLayoutParams fabViewLayoutParams = (ViewGroup.MarginLayoutParams) fragment.fabView.getLayoutParams();
        // Layout params are written back only when the height differs, so repeated passes with the
        // same values skip setLayoutParams.
        if (fabViewLayoutParams.height != tabsContainerHeight) {
            fabViewLayoutParams.height = tabsContainerHeight;
            fragment.fabView.setLayoutParams(fabViewLayoutParams);
        }

        // The pager gets a bottom margin only while the banner shows; otherwise its margin is 0
        // and the full bottom inset stays in the insets sent to the tabs.
        int interactionsBottomMargin = isAppUpdateVisible ? (fragment.bottomInset + appUpdateHeight) : 0;
        ViewGroup.MarginLayoutParams interactionsParams = (ViewGroup.MarginLayoutParams) fragment.viewPager.getLayoutParams();
        if (interactionsParams.bottomMargin != interactionsBottomMargin || interactionsParams.leftMargin != systemBarsInsets.left || interactionsParams.rightMargin != systemBarsInsets.right) {
            interactionsParams.leftMargin = systemBarsInsets.left;
            interactionsParams.rightMargin = systemBarsInsets.right;
            interactionsParams.bottomMargin = interactionsBottomMargin;
            fragment.viewPager.setLayoutParams(interactionsParams);
        }

        fragment.tabsContainer.setPadding(systemBarsInsets.left, 0, systemBarsInsets.right, fragment.bottomInset);
        // While the banner is visible, its container already pads by bottomInset, so that inset is
        // removed from what the tab fragments receive and is not applied twice.
        if (isAppUpdateVisible) {
            windowInsets = windowInsets.impl.inset(0, 0, 0, fragment.bottomInset);
        }
        fragment.updateTabsPosition();
        fragment.updateFabVisibility();

        // Tabs with no fragment or no fragment view yet are skipped and get nothing from this
        // pass.
        for (int i = 0, n = fragment.tabFragments.size(); i < n; ++i) {
            MainTab tab = (MainTab) fragment.tabFragments.valueAt(i);
            if (tab != null) {
                View fragmentView = tab.fragment.getFragmentView();
                if (fragmentView != null) {
                    InsetsDispatcher.dispatch(fragmentView, windowInsets);
                }
            }
        }
        // Returning CONSUMED stops the default propagation, so tab views receive insets only
        // through the loop above.
        return SystemInsets.CONSUMED;
    }

    private void setPlaceholder(int type1, Drawable drawable) { }

    private void setErrorDrawable(int drawableType, Drawable drawable) {}

    private void onReceiverAttached(ImageReceiver receiver) {}

    private void onReceiverDetached(ImageReceiver receiver) {}

    /**
     * Type 4 dismisses the target sheet; every other type reloads the wallet dialog host. Neither
     * branch reads the dialog or the integer argument.
     */
    @Override
    public final void refresh(AlertDialog alertDialog2, int n) {
        switch (this.type) {
            case 4: {
                SheetHolder sheetHolder = (SheetHolder) this.target;
                sheetHolder.sheet.dismiss(true);
                break;
            }
            default: {
                WalletDialogHost walletDialogHost = (WalletDialogHost) this.target;
                walletDialogHost.reload();
            }
        }
    }

    @Override
    public final void onListChanged(ArrayList arrayList) {}

    /**
     * Type 18 draws the shadow on the view's own text paint; every other type forwards the three
     * values unchanged to the target's setShadow.
     */
    @Override
    public final void applyShadow(float radius, float dx, int color) {
        switch (this.type) {
            case 18: {
                ShadowTextView shadowTextView = (ShadowTextView) this.target;
                // The radius is doubled, the vertical offset is fixed at -0.0 and alpha is halved
                // with rounding. A colour with alpha 201 gets alpha round(100.5) = 101, with RGB
                // unchanged.
                shadowTextView.textPaint.setShadowLayer(radius * 2.0f, dx, -0.0f, ColorUtils2.setAlpha(color, Math.round(Color.alpha(color) * 0.5f)));
                break;
            }
            default: {
                ShadowReceiver shadowReceiver = (ShadowReceiver) this.target;
                shadowReceiver.setShadow(radius, dx, color);
            }
        }
    }

    /**
     * Accepts every type without looking at it.
     */
    @Override
    public final boolean canHandle(int type) {
        return true;
    }

    @Override
    public final void onTabSelected(int n) {
        TabSwitcher tabSwitcher = (TabSwitcher) this.target;
        // The toolbar is hidden only when no action is pending and no tab animation is running;
        // update runs in every case.
        if (tabSwitcher.pendingAction == null) {
            TabAnimator tabAnimator = tabSwitcher.animator;
            if (!tabAnimator.isRunning()) {
                tabSwitcher.host.toolbar.setVisible(false, true);
            }
        }
        tabSwitcher.update();
    }

    @Override
    public final void onCancel() {}

    @Override
    public final void onDrawableChanged(int n, Drawable drawable) {}

    /**
     * The text is stored on the controller before refresh(true) is called on its adapter, so
     * anything the refresh reads from the controller already holds the new value.
     */
    @Override
    public final void onTextChanged(String text) {
        ChatInputController controller = (ChatInputController) this.target;
        controller.currentText = text;
        controller.adapter.refresh(true);
    }

    @Override
    public final void dispose(long nativeHandle) {
        VideoTrack.h((VideoTrack) this.target, nativeHandle);
    }

    @Override
    public final void flush() {
        ((PendingFlush) this.target).flush();
    }

    /**
     * Runs both statements in one transaction: dropped-event rows are deleted, and
     * last_metrics_upload_ms is set to the event store clock's current time. If either statement
     * throws, the finally block ends the transaction without it being marked successful, so
     * neither change is committed. Always returns null.
     */
    @Override
    public final Object resetLogState() {
        EventStore eventStore = (EventStore) ((AdDisplay) this.target).eventStore;
        SQLiteDatabase database = eventStore.getDatabase();
        database.beginTransaction();
        try {
            SQLiteStatement statement = database.compileStatement("DELETE FROM log_event_dropped");
            statement.execute();
            SQLiteStatement statement2 = database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.now());
            statement2.execute();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
        return null;
    }

    /**
     * Progress is dropped when the item has no callback set.
     */
    @Override
    public final void onProgress(int progressValue) {
        ItemView itemView = (ItemView) this.target;
        ProgressCallback progressCallback = itemView.progressCallback;
        if (progressCallback != null) {
            progressCallback.onProgress(progressValue);
        }
    }

    @Override
    public final void onReceiverUpdated(ImageReceiver imageReceiver) {
    }

    /**
     * Returns the photo viewer's current player position, or 0 when no player exists; no unit
     * conversion happens here.
     */
    @Override
    public final long get() {
        VideoPlayer videoPlayer = ((PhotoViewer) ((EciEncodedText) this.target).payload).videoPlayer;
        if (videoPlayer == null) {
            return 0L;
        }
        return videoPlayer.getCurrentPosition();
    }

    /**
     * Only the first two arguments are used, cast to ItemView and View; the number and both
     * serializables are ignored.
     */
    @Override
    public final void onItemDrop(Object movableHorizontalLayout, Object movableHorizontalLayout2, Number n, Serializable serializable, Serializable serializable2) {
        ItemDragHelper dragHelper = (ItemDragHelper) this.target;
        dragHelper.onItemDropped((ItemView) movableHorizontalLayout, (View) movableHorizontalLayout2);
    }

    /**
     * Returns null rather than an instance; createEmptyResult does the same.
     */
    @Override
    public final MediaSettings createEmpty() {
        return null;
    }

    /**
     * Opens a widget sandbox file by relative path from one of two sources chosen by type. Type 24
     * reads it from a zip archive held in target; every other type reads it through an
     * AssetManager. A path "x.js" becomes "WidgetSandbox/x.js" for the asset manager and
     * "assets/WidgetSandbox/x.js" inside the archive.
     */
    public final InputStream openWidgetAsset(String assetLocation) {
        try {
            switch (this.type) {
                default: {
                    AssetManager assetManager = (AssetManager) this.target;
                    String templateDirectory = WidgetEngineService.processName;
                    return assetManager.open("WidgetSandbox/".concat(assetLocation));
                }
                case 24:
            }
            ZipFile zipFile = (ZipFile) this.target;
            String processName = WidgetEngineService.processName;
            String entryName = "assets/WidgetSandbox/".concat(assetLocation);
            ZipEntry zipEntry = zipFile.getEntry(entryName);
            // A missing entry becomes FileNotFoundException carrying the relative path, instead of
            // a null stream being returned.
            if (zipEntry == null) {
                throw new FileNotFoundException(assetLocation);
            }
            return zipFile.getInputStream(zipEntry);
        } catch (Throwable throwable) {
            // Every failure, checked IOExceptions included, is rethrown unchanged without being
            // declared, so callers see the original exception type.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Forwards to the list container's own listener and always reports the click as handled.
     */
    @Override
    public final boolean onItemClick(int itemIndex, View view) {
        ListContainer listContainer = (ListContainer) this.target;
        listContainer.itemClickListener.onItemClick(itemIndex, view);
        return true;
    }

    /**
     * A message is accepted only if it comes from the session's own WebView and its main frame,
     * has a URI equal to pageUrl, and the view is still current; anything else is dropped
     * silently. Binary messages and text starting with "tproxy-base64:" are queued on the session
     * executor as ProxyPayloadTask with tags 7 and 6. Other text goes straight to
     * handleTextMessage on the calling thread.
     */
    @Override
    public final void onWebMessage(WebView webView, WebMessagePayload message, Uri uri, boolean fromMainFrame, ReplyProxyHolder holder) {
        WebProxySession webProxySession = (WebProxySession) this.target;
        if (webView != webProxySession.webView || !fromMainFrame || uri == null) return;
        if (!webProxySession.pageUrl.equals(uri.toString()) || !webProxySession.isCurrentView(webView)) return;
        if (message.isBinary) {
            final Object object = webProxySession.lock;
            // Closed state and the reply proxy are read under the session lock. The message is
            // dropped unless the session is open and the sender's holder is the very proxy the
            // session holds.
            synchronized (object) {
                if (webProxySession.closed) return;
                ReplyProxyHolder replyProxyHolder = webProxySession.replyProxy;
                if (replyProxyHolder == null) return;
                if (replyProxyHolder != holder) return;
            }
            // checkType(1) is called before the buffer is read as byte[]; a null payload makes
            // requireNonNull throw.
            message.checkType(1);
            byte[] payload = (byte[]) message.arrayBuffer;
            Objects.requireNonNull(payload);
            webProxySession.executor.execute(new ProxyPayloadTask(webProxySession, payload, (byte)7));
            return;
        }
        message.checkType(0);
        String string = (String) message.data;
        String reference = string;
        // Plain text, and any text while base64 handling is disabled, skips the lock checks and
        // the size limit.
        if (webProxySession.base64Disabled || reference == null || !reference.startsWith("tproxy-base64:")) {
            webProxySession.handleTextMessage(string, holder);
            return;
        }
        // Unlike the binary path, the base64 path also requires the session to be ready.
        Object object = webProxySession.lock;
        synchronized (object) {
            if (webProxySession.closed || !webProxySession.ready || webProxySession.replyProxy != holder) return;
        }
        // 14 is the length of the "tproxy-base64:" prefix
        if (reference.length() - 14 > 1398112) {
            // The limit counts only the characters after the prefix. A 20-character message has 6
            // counted characters, far under 1398112.
            webProxySession.onMessageTooLarge();
            return;
        }
        // The full string, prefix included, is handed to the task.
        webProxySession.executor.execute(new ProxyPayloadTask(webProxySession, reference, (byte)6));
    }

    /**
     * Type 17 completes the target intent, type 28 sets a null result on the holder's completion,
     * and any other type cancels the target future. The task's own result or failure is never
     * read.
     */
    @Override
    public final void onComplete(Task task) {
        byte b = this.type;
        Object object = this.target;
        switch (b) {
            case 17: {
                Intent intent = (Intent) object;
                IntentCompleter.complete(intent);
                break;
            }
            case 28: {
                CompletionHolder completionHolder = (CompletionHolder) object;
                completionHolder.completion.trySetResult(null);
                break;
            }
            // cancel(false) does not interrupt the scheduled work if it has already started.
            default: {
                ((ScheduledFuture<?>) object).cancel(false);
            }
        }
    }

    /**
     * Any type except 14 only asks the target's parent view to redraw. Type 14 sizes the seek
     * preview from the loaded image: it picks the frame for seekTime from a keyframe list or from
     * a storyboard sheet grid, stores that rectangle on the view, then fits the view inside 150dp.
     */
    @Override
    public final void onImageLoaded(ImageReceiver imageReceiver, boolean set, boolean thumb, boolean memCache) {
        switch (this.type) {
            default: {
                ImageRenderTask imageRenderTask = (ImageRenderTask) this.target;
                imageRenderTask.parentView.redraw();
                return;
            }
            case 14:
        }
        SeekPreviewView previewView = (SeekPreviewView) this.target;
        ImageReceiver frameReceiver = previewView.imageReceiver;
        // Nothing happens until an image is set and at least one frame source exists; the
        // storyboard source wins when both are present.
        if (!set || previewView.videoSource == null && previewView.keyframes == null) return;
        int width = AndroidUtilities.dp(150.0f);
        StoryboardVideo videoSource = previewView.videoSource;
        int frameWidth;
        int frameHeight;
        if (videoSource == null) {
            int index = 0;
            PreviewFrame frame;
            while (true) {
                // Linear scan for the keyframe whose interval holds seekTime. With times 0, 10, 20
                // and seekTime 15, index 1 covers [10, 20] and is chosen. A seekTime of 10 matches
                // index 0 first, because both ends are inclusive.
                if (index >= previewView.keyframes.size()) {
                    frame = null;
                    break;
                }
                frame = (PreviewFrame) previewView.keyframes.get(index);
                // The first interval always starts at 0 and the last reaches 9.9999999E7, so a
                // negative seekTime can leave frame null and end the method.
                double start = index == 0 ? 0.0 : frame.time;
                double end = index == previewView.keyframes.size() - 1 ? 9.9999999E7 : ((PreviewFrame) previewView.keyframes.get(index + 1)).time;
                double seekTime = previewView.seekTime;
                if (seekTime >= start && seekTime <= end) break;
                ++index;
            }
            if (frame == null) {
                return;
            }
            // Keyframes supply only a position; the size comes from the view's default frame size.
            previewView.frameX = frame.x;
            previewView.frameY = frame.y;
            frameWidth = previewView.defaultFrameWidth;
            previewView.frameWidth = frameWidth;
            frameHeight = previewView.defaultFrameHeight;
            previewView.frameHeight = frameHeight;
        } else {
            // Each storyboard sheet holds up to 25 frames laid out in rows of 5
            int seconds = (int) previewView.seekTime;
            ArrayList sheets = videoSource.sheets;
            // sheetIndex is -1 when the returned sheet is not in the list, which leaves
            // framesInSheet at 0.
            int sheetIndex = sheets.indexOf(videoSource.getSheetAt(seconds));
            int framesInSheet;
            if (sheetIndex != -1) {
                // Every sheet but the last holds 25 frames; the last holds what remains.
                if (sheetIndex == sheets.size() - 1) {
                    int duration = videoSource.getVideoDuration() / 1000;
                    // The frame count is ceil(duration / step), with a step of 1, 2, 4, 5 or 10
                    // seconds for durations up to 100, 250, 500, 1000 and beyond. For 300 seconds
                    // and 4 sheets: ceil(300 / 4) = 75, minus 3 × 25, plus 1 = 1 frame. For 80
                    // seconds and 1 sheet: 81, capped to 25.
                    framesInSheet = Math.min(25,
                            (int) (duration <= 100 ? Math.ceil(duration)
                            : duration <= 250 ? Math.ceil(duration / 2.0f)
                            : duration <= 500 ? Math.ceil(duration / 4.0f)
                            : duration <= 1000 ? Math.ceil(duration / 5.0f) : Math.ceil(duration / 10.0f))
                            - (sheets.size() - 1) * 25 + 1);
                } else {
                    framesInSheet = 25;
                }
            } else {
                framesInSheet = 0;
            }
            // Each sheet is a grid at most 5 wide. With 12 frames there are 3 rows and 5 columns,
            // so each cell is a fifth of the image width and a third of its height.
            int rows = (int) Math.ceil(framesInSheet / 5.0f);
            int columns = Math.min(framesInSheet, 5);
            float cellWidth = (float) frameReceiver.getImageWidth() / columns;
            float cellHeight = (float) frameReceiver.getImageHeight() / rows;
            StoryboardVideo currentSource = previewView.videoSource;
            int time = (int) previewView.seekTime;
            int totalSeconds = currentSource.getVideoDuration() / 1000;
            // Uses the same step buckets as above, taken modulo 25 to get the position inside its
            // sheet. Duration 300, seekTime 130: ceil(130 / 4) = 33, and 33 % 25 = 8.
            int frameIndex = totalSeconds <= 100 ? (int) Math.ceil(time) % 25
                    : totalSeconds <= 250 ? (int) Math.ceil(time / 2.0f) % 25
                    : totalSeconds <= 500 ? (int) Math.ceil(time / 4.0f) % 25
                    : totalSeconds <= 1000 ? (int) Math.ceil(time / 5.0f) % 25 : (int) Math.ceil(time / 10.0f) % 25;
            // framesInSheet becomes the last valid index, so the position is clamped to the frames
            // present in a short final sheet.
            framesInSheet--;
            int clampedIndex = Math.min(frameIndex, framesInSheet);
            int row = clampedIndex / 5;
            // Index 8 lands in row 1, column 3, so the rectangle starts 3 cells across and 1 cell
            // down.
            previewView.frameX = (int) (clampedIndex % 5 * cellWidth);
            previewView.frameY = (int) (row * cellHeight);
            frameWidth = (int) cellWidth;
            previewView.frameWidth = frameWidth;
            frameHeight = (int) cellHeight;
            previewView.frameHeight = frameHeight;
        }
        previewView.hasFrame = true;
        // The preview fits a 150dp box and keeps the frame's shape. Landscape keeps the width, so
        // a 160 by 90 frame at density 1 gets height 150 / 1.78 = 84. Square or portrait frames
        // keep height 150 and narrow the width.
        float aspect = (float) frameWidth / frameHeight;
        int height;
        if (aspect > 1.0f) {
            height = (int) (width / aspect);
        } else {
            height = width;
            width = (int) (width * aspect);
        }
        ViewGroup.LayoutParams layoutParams = previewView.getLayoutParams();
        // Visibility 0 is View.VISIBLE; layout is requested only when the view was hidden or its
        // size changed.
        if (previewView.getVisibility() != 0 || layoutParams.width != width || layoutParams.height != height) {
            layoutParams.width = width;
            layoutParams.height = height;
            previewView.setVisibility(0);
            previewView.requestLayout();
        }
    }

    /**
     * Forwards the event time and session info together with the target's secondary field, cast to
     * a TrackOutputSink array.
     */
    @Override
    public final void onSessionUpdate(long eventTime, SessionInfo sessionInfo) {
        SessionEvents.dispatch(eventTime, sessionInfo, (TrackOutputSink[]) ((VariantHolder) this.target).secondary);
    }

    @Override
    public final MediaSettings createEmptyResult() {
        return null;
    }

    /**
     * Counts the latch down once per completed task, whether it succeeded or failed, and returns
     * null as the continuation result.
     */
    @Override
    public final Object then(Task task) {
        ((CountDownLatch)this.target).countDown();
        return null;
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates untouched. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t); the method
        // never returns normally.
        throw (T) thrown;
    }

}
