/*
 * A single Runnable class that serves many small deferred jobs. The kind byte chosen at
 * construction decides how target is cast and which action runs. Most cases call one method on the
 * target, but some guard against repeated or stale work: scheduling flags, finished or cancelled
 * checks, and null checks. Two cases restore list scroll state: buffer swapping for a drawing
 * cache, and first-visible-item restoring for a settings list. A kind value above 28, or a
 * negative one, reaches the default branch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.Collections;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageLoader;

// Runs one of several deferred actions on the target object, selected by kind.
public final class TaskRunnable10 implements Runnable {
    /**
     * The kind must match the runtime type of target, or the cast in run throws
     * ClassCastException.
     */
    public final byte kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((BackPressHandler) this.target).onBackPressed();
                return;
            case 1:
                AppUpdater appUpdater = (AppUpdater) this.target;
                ((Context) appUpdater.context).unregisterReceiver((ReceiverRegistration2) appUpdater.receiver);
                return;
            case 2:
                ReceiverRegistration2 receiverRegistration2 = (ReceiverRegistration2) this.target;
                if (receiverRegistration2.options.enabled) {
                    receiverRegistration2.owner.player.setState(3, false);
                    return;
                }
                return;
            case 3:
                ((HdmiSurroundMenuController) this.target).update();
                return;
            case 4:
                ((ChatListController) this.target).fragment.progressView.setVisibility(8);
                return;
            case 5:
                ThreadDispatcher threadDispatcher = (ThreadDispatcher) this.target;
                threadDispatcher.getClass();
                // The dispatch happens only when this runs on the dispatcher's own thread; on any
                // other thread the task does nothing.
                if (Thread.currentThread() == ((Thread) threadDispatcher.thread)) {
                    threadDispatcher.dispatch(-1, new BackDispatcherProvider((byte) 7));
                    return;
                }
                return;
            case 6:
                ((DismissibleDialog) ((Holder) this.target).value).close();
                return;
            case 7:
                DeferredAction deferredAction = (DeferredAction) this.target;
                // The scheduled flag is set before posting, so repeated runs queue the delayed
                // task only once until something resets it.
                if (!deferredAction.scheduled) {
                    deferredAction.scheduled = true;
                    MessageSelectionDialog.runDelayed(new Task2(deferredAction, (byte) 13));
                    return;
                }
                return;
            case 8:
                ColorPickerPanel colorPickerPanel = (ColorPickerPanel) this.target;
                colorPickerPanel.listView.scrollHelper.update(true);
                colorPickerPanel.updateRows(true);
                return;
            case 9:
                AnimationController animationController = (AnimationController) this.target;
                Transition2 transition2 = animationController.transition;
                if (transition2 != null) {
                    TransitionState transitionState = (TransitionState) transition2.state;
                    // A transition that has already finished or been cancelled is not finished
                    // again, but current is cleared in every case.
                    if (!(transitionState.finished || transitionState.cancelled)) {
                        transition2.finish();
                    }
                }
                animationController.current = null;
                return;
            case 10:
                BalanceSheet balanceSheet = new BalanceSheet(((DialogHost) this.target).getContext(), ((DialogHost) this.target).params);
                balanceSheet.show();
                return;
            case 11:
                try {
                    ((Bitmap) this.target).recycle();
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 12:
                DrawingCache drawingCache = (DrawingCache) this.target;
                drawingCache.updated = true;
                drawingCache.view.invalidate();
                return;
            case 13:
                BlurTask blurTask = (BlurTask) this.target;
                // A cancelled task leaves both buffer sets and the processing flag untouched.
                if (!blurTask.cancelled) {
                    // Swap the current and the next bitmap/canvas buffers.
                    DrawingCache drawingCache2 = blurTask.cache;
                    Bitmap[] bitmapArr = drawingCache2.bitmaps;
                    drawingCache2.bitmaps = drawingCache2.nextBitmaps;
                    drawingCache2.nextBitmaps = bitmapArr;
                    Canvas[] canvasArr = drawingCache2.canvases;
                    drawingCache2.canvases = drawingCache2.nextCanvases;
                    drawingCache2.nextCanvases = canvasArr;
                    // Clearing processing lets the next blur pass start; the view is redrawn so it
                    // picks up the swapped bitmaps.
                    drawingCache2.processing = false;
                    View view = drawingCache2.view;
                    if (view != null) {
                        view.invalidate();
                        return;
                    }
                    return;
                }
                return;
            case 14:
                ImageLoader imageLoader = ((ContentHolder) this.target).imageLoader;
                if (imageLoader != null) {
                    imageLoader.refresh();
                    return;
                }
                return;
            case 15:
                ((ImageLoader) this.target).bitmap = (Bitmap) ((ImageLoader) this.target).source.data;
                ((ImageLoader) this.target).refresh();
                return;
            case 16:
                DevSettingsFragment devSettingsFragment = (DevSettingsFragment) this.target;
                int childCount = devSettingsFragment.listAdapter.getChildCount();
                // Remember the first visible adapter position and its top to restore it afterwards.
                int position = -1;
                int top = 0;
                for (int index = 0; index < childCount; index++) {
                    View childAt = devSettingsFragment.listAdapter.getChildAt(index);
                    position = devSettingsFragment.listAdapter.getChildAdapterPosition(childAt);
                    // If the first child has position -1 and the second is at 5 with top -12, the
                    // loop stops at 5/-12 and the list is restored there.
                    if (position >= 0) {
                        top = childAt.getTop();
                        break;
                    }
                }
                devSettingsFragment.listAdapter.scrollHelper.update(true);
                if (position >= 0) {
                    devSettingsFragment.listAdapter.layoutManager.scrollToItem(position, top);
                    return;
                } else {
                    // This branch runs when there are no children, or when none has a valid
                    // adapter position; the list is then reset to its first item.
                    devSettingsFragment.listAdapter.layoutManager.scrollToItem(0, 0);
                    return;
                }
            case 17:
                ItemLoader itemLoader = ((DevSettingsFragment) ((AnimatedTransition) this.target).host).extraResults;
                if (itemLoader != null) {
                    itemLoader.loadMore();
                    return;
                }
                return;
            case 18:
                ((Callback15) this.target).onResult(null);
                return;
            case 19:
                ((ListConsumer) this.target).accept(Collections.EMPTY_LIST);
                return;
            case 20:
                ((ArrowBoxDrawable) this.target).invalidateSelf();
                return;
            case 21:
                ((DrawableOwnerB) this.target).invalidateSelf();
                return;
            case 22:
                ((Resetter) this.target).reset();
                return;
            case 23:
                ScrollView2 scrollView2 = (ScrollView2) this.target;
                // Cancelling the pending scroll runnable and clearing the flag lets a later scroll
                // be scheduled afresh.
                AndroidUtilities.cancelRunOnUIThread(scrollView2.scrollRunnable);
                scrollView2.scrollScheduled = false;
                scrollView2.invalidate();
                return;
            case 24:
                ((DrawableHost) this.target).invalidateSelf();
                return;
            case 25:
                EditorView editorView = (EditorView) this.target;
                TextSink textSink = editorView.textSink;
                BotPreviewMedias botPreviewMedias = editorView.previewMedias;
                // When no preview media is set, the text falls back to an empty string.
                textSink.setText(botPreviewMedias == null ? "" : botPreviewMedias.langCode);
                return;
            case 26:
                ((BotProfileWidgetView) this.target).resetAnimations();
                return;
            case 27:
            // Kinds 27 and 28 share the same refresh action.
            case 28:
                ((Refresher) this.target).refresh();
                return;
            default:
                ((Finisher) this.target).complete();
                return;
        }
    }

    public TaskRunnable10(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }
}
