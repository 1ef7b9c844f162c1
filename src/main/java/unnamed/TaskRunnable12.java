/*
 * Bundles many small UI-thread jobs into one Runnable. The byte given at construction picks a case
 * in run, and target is cast to whatever type that case expects, so a mismatched pair fails with a
 * ClassCastException. Most cases make a single call on the target. Case 0 cross-fades a gift
 * preview between two image slots. The default case decides from the caret and the text spans
 * whether to show input suggestions and when to start a search for them.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Spanned;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.Components.BackupImageView;

public final class TaskRunnable12
implements Runnable {
    /**
     * Values 0 to 28 pick their own case. Any other value, including a negative byte, reaches the
     * default case, which expects a SuggestionsController.
     */
    public final byte type;
    /**
     * Its runtime type must match the cast made by the chosen case.
     */
    public final Object target;

    public TaskRunnable12(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        byte type = this.type;
        // Only case 16 sets this, when stories had to be fetched because the lookup found none.
        boolean fetched = false;
        Object target = this.target;
        switch (type) {
            case 0:
                {
                    Screenshotable screenshotable = (Screenshotable) target;
                    // Case 0 either starts one switch animation or reschedules
                    // screenshotable.cycleRunnable.
                    TaskRunnable12 cycleRunnable = screenshotable.cycleRunnable;
                    BackupImageView[] imageViews = screenshotable.imageViews;
                    // currentIndex is toggled with 1 - currentIndex, and slots 1 and 2 hold the
                    // images. 2 - currentIndex is therefore the slot other than currentIndex + 1:
                    // with currentIndex 0 it checks slot 2, with 1 it checks slot 1.
                    if (imageViews[2 - screenshotable.currentIndex].getImageReceiver().isLoaded()) {
                        PreviewState previewState = screenshotable.previewState;
                        // Switches only while the preview status is 1 and the view is attached. If
                        // the image is loaded but this fails, nothing is rescheduled and the cycle
                        // stops.
                        if (previewState != null && previewState.status == 1 && screenshotable.isAttachedToWindow()) {
                            // Cancels any pending cycle run and any running switch animation, so
                            // two switches never overlap.
                            AndroidUtilities.cancelRunOnUIThread(cycleRunnable);
                            ValueAnimator animator = screenshotable.switchAnimator;
                            if (animator != null) {
                                animator.cancel();
                                screenshotable.switchAnimator = null;
                            }
                            // swap to the other slot and keep both animations in sync
                            DrawableView2 source = imageViews[2 - (screenshotable.currentIndex = 1 - screenshotable.currentIndex)].getImageReceiver().getAnimatedDrawable();
                            // With old currentIndex 0, the toggle makes it 1. Source is then slot
                            // 1, the slot that was current, and drawable is slot 2, the slot just
                            // checked as loaded. Drawable is seeked to source's position.
                            DrawableView2 drawable = imageViews[screenshotable.currentIndex + 1].getImageReceiver().getAnimatedDrawable();
                            if (drawable != null && source != null) {
                                drawable.seekTo(false, source.getPosition());
                            }
                            // Each cycler advances once per switch. The backdrop is stored in
                            // backdrops at the new slot index before it is applied, while the
                            // pattern always goes to index 1.
                            screenshotable.attributeCycler.next();
                            int index = screenshotable.currentIndex + 1;
                            screenshotable.setBackdrop(index, screenshotable.backdrops[index] = (TL_stars.starGiftAttributeBackdrop) screenshotable.backdropCycler.next());
                            screenshotable.setPattern(1, (TL_stars.starGiftAttributePattern) screenshotable.patternCycler.next(), true);
                            screenshotable.refresh();
                            // The animation runs from 1 - currentIndex to currentIndex: after a
                            // toggle to 1 it goes 0 to 1, and after a toggle to 0 it goes 1 to 0.
                            // Update dispatch uses selector 2, and GiftAttrAnimListener handles
                            // the end.
                            float progress = screenshotable.currentIndex;
                            (screenshotable.switchAnimator = ValueAnimator.ofFloat(1.0F - progress, progress)).addUpdateListener(new AnimatorUpdateDispatcher(screenshotable, (byte) 2));
                            screenshotable.switchAnimator.addListener(new GiftAttrAnimListener(screenshotable));
                            screenshotable.switchAnimator.setDuration(320L);
                            screenshotable.switchAnimator.setInterpolator(Interpolators2.DEFAULT);
                            screenshotable.switchAnimator.start();
                        }
                    } else {
                        // image not ready yet, try again shortly
                        AndroidUtilities.cancelRunOnUIThread(cycleRunnable);
                        // The cancel just before this leaves exactly one retry pending, 150 ms
                        // later.
                        AndroidUtilities.runOnUIThread(cycleRunnable, 150L);
                    }
                    return;
                }
            case 1:
                {
                    TextFormatter textFormatter = (TextFormatter) target;
                    // Acts only when a callback is set and alignPosition is not -1. The
                    // POSTED_ALIGN event is handled before the callback runs.
                    if (textFormatter.alignCallback != null && textFormatter.alignPosition != -1) {
                        textFormatter.handleEvent("POSTED_ALIGN");
                        textFormatter.alignCallback.onAlign();
                    }
                    return;
                }
            case 2:
                ((PausableView) target).setPaused(true);
                return;
            case 3:
                ((CurrencyFragment[]) target)[0].dismiss();
                return;
            case 4:
                // Cases 4 and 5 open the same localized string as a URL. They differ only in which
                // target supplies the Context.
                BrowserLauncher.openUrl(((ConfirmDialog) target).getContext(), LocaleController.getString(2131742861, null));
                return;
            case 5:
                BrowserLauncher.openUrl(((BalanceSheet) target).getContext(), LocaleController.getString(2131742861, null));
                return;
            case 6:
                {
                    ExpandableRow expandableRow = (ExpandableRow) target;
                    // Passes the model's current value together with whether the content view is
                    // attached at the moment this runs.
                    expandableRow.stateUpdater.update(expandableRow.model.value, expandableRow.contentView.isAttachedToWindow());
                    return;
                }
            case 7:
                {
                    DialogHolder2 dialogHolder = (DialogHolder2) target;
                    // Closes only a dialog that is still showing, so running this after the dialog
                    // is already gone has no effect.
                    if (dialogHolder.isShowing()) {
                        dialogHolder.close(true);
                    }
                    return;
                }
            case 8:
                {
                    ScalePressImageView imageView = (ScalePressImageView) target;
                    // Resets the press progress only if the view has been released by now; a view
                    // that is still pressed keeps its progress.
                    if (!imageView.pressed) {
                        imageView.pressProgress = 0.0F;
                    }
                    return;
                }
            case 9:
                {
                    DocumentPreviewCell cell = (DocumentPreviewCell) target;
                    // The timestamp is current milliseconds divided by 1000 and cast to int, which
                    // gives whole seconds.
                    AccountInstance.getInstance(UserConfig.selectedAccount).addRecentDocument(2, null, cell.item.document, (int) (System.currentTimeMillis() / 1000L), false);
                    return;
                }
            case 10:
                ((TransitionOwner) target).startTransition();
                return;
            case 11:
                {
                    PendingValueApplier applier = (PendingValueApplier) target;
                    // pending is cleared only after apply returns, so it stays true if apply
                    // throws.
                    applier.apply(applier.value);
                    applier.pending = false;
                    return;
                }
            case 12:
                ((RunnableCallback2) target).run();
                return;
            case 13:
                {
                    RefreshController refreshController = (RefreshController) target;
                    // reset always runs before update(true).
                    refreshController.reset();
                    refreshController.update(true);
                    return;
                }
            case 14:
                ((ResultHandler) target).onResult(null);
                return;
            case 15:
                ((UpdatableView) target).update();
                return;
            case 16:
                {
                    RenderFrameLayout layout = (RenderFrameLayout) target;
                    ArrayList items = layout.items;
                    if (items != null) {
                        // Items held by the layout are moved onto its StoryListView first. Once
                        // the owner has any items, the refresh below runs even if the dialog id
                        // has not changed.
                        layout.owner.items = items;
                    }
                    StoryListView owner = layout.owner;
                    long dialogId = layout.dialogId;
                    if (owner.dialogId != dialogId || owner.items != null) {
                        owner.dialogId = dialogId;
                        owner.updateHeader();
                        owner.updateRows();
                        owner.reload(true);
                        // Stories already present on the parent are applied with true. Otherwise
                        // the dispatcher's lookup is tried first, and only a miss calls
                        // fetchStories, in which case applyStories receives true.
                        TL_stories.PeerStories peerStories = owner.parent.peerStories;
                        Dispatcher4 dispatcher = owner.storiesDispatcher;
                        if (peerStories != null) {
                            dispatcher.applyStories(peerStories, true);
                        } else {
                            TL_stories.PeerStories stories = dispatcher.findStories(dialogId);
                            if (stories == null) {
                                stories = dispatcher.fetchStories(dialogId);
                                fetched = true;
                            }
                            dispatcher.applyStories(stories, fetched);
                        }
                    }
                    return;
                }
            case 17:
                ((DownloadManager2) target).update(true);
                return;
            case 18:
                ((LayoutRequestView) target).requestLayout();
                return;
            case 19:
                {
                    HintController hintController = (HintController) target;
                    BaseBubbleDrawable hintView = hintController.hintView;
                    // The current bubble is hidden and dropped before the controller is marked as
                    // not shown; a missing bubble skips straight to setShown(false).
                    if (hintView != null) {
                        hintView.hide(true);
                        hintController.hintView = null;
                    }
                    hintController.setShown(false);
                    return;
                }
            case 20:
                {
                    MediaAreaView mediaAreaView = (MediaAreaView) target;
                    // Builds two horizontal gradients, 40 units wide and clamped at both edges.
                    // With stops at 0, 0.4, 0.6 and 1, the band between 0.4 and 0.6 takes the two
                    // middle colors and the ends take the outer ones. The faint gradient differs
                    // only in its middle colors. Nothing happens when shimmer is disabled.
                    if (mediaAreaView.shimmerEnabled) {
                        mediaAreaView.shimmering = true;
                        mediaAreaView.shimmerStartTime = System.currentTimeMillis();
                        int[] colors = {16777215, 771751935, 771751935, 16777215};
                        float[] positions = {0.0F, 0.4F, 0.6F, 1.0F};
                        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                        mediaAreaView.shimmerGradient = new LinearGradient(0.0F, 0.0F, 40.0F, 0.0F, colors, positions, tileMode);
                        int[] faintColors = {16777215, 553648127, 553648127, 16777215};
                        mediaAreaView.shimmerGradientFaint = new LinearGradient(0.0F, 0.0F, 40.0F, 0.0F, faintColors, new float[]{0.0F, 0.4F, 0.6F, 1.0F},
                                tileMode);
                        mediaAreaView.invalidate();
                    }
                    return;
                }
            case 21:
                {
                    ActionButton actionButton = (ActionButton) target;
                    // A null target is accepted and does nothing.
                    if (actionButton != null) {
                        actionButton.setLoading(false);
                    }
                    return;
                }
            case 22:
                {
                    ((SearchFieldScrollView) ((ScrollHolder) target).scrollView).fullScroll(130);
                    return;
                }
            case 23:
                {
                    TouchForwardingView view = (TouchForwardingView) target;
                    // The touch target and the touch handler each receive their own event from a
                    // separate obtainMotionEvent call.
                    view.touchTarget.onTouchEvent(AndroidUtilities.obtainMotionEvent());
                    view.touchHandler.onTouch(AndroidUtilities.obtainMotionEvent());
                    return;
                }
            case 24:
                {
                    CameraRecorder recorder = (CameraRecorder) ((CameraHolder) target).delegate;
                    // The thumbnail is read after pause(true) returns and then handed to the
                    // preview view.
                    recorder.pause(true);
                    recorder.previewView.setCameraThumb(recorder.getCameraThumb());
                    return;
                }
            case 25:
                {
                    DualCameraView dualCameraView = (DualCameraView) target;
                    CameraRecorder recorder = dualCameraView.recorder;
                    // The hint appears only when the recorder is not closing or paused, has a
                    // camera view, is on page 0 and has a hint bubble. The string depends on
                    // whether the camera faces front.
                    if (!recorder.closing && !recorder.paused && recorder.cameraView != null && recorder.currentPage == 0 && recorder.dualHint != null) {
                        String text = LocaleController.getString(dualCameraView.isFrontface() ? 2131742585 : 2131742584, null);
                        BaseBubbleDrawable hint = recorder.dualHint;
                        // The width is measured with the hint's own paint and stored before
                        // setText and show.
                        hint.textWidth = BaseBubbleDrawable.measureWidth(text, hint.getTextPaint());
                        recorder.dualHint.setText(text);
                        recorder.dualHint.show();
                        // count how often the hint was shown
                        MessagesController.getGlobalPreferences().edit().putInt("storysvddualhint", MessagesController.getGlobalPreferences().getInt("storysvddualhint", 0) + 1).apply();
                    }
                    return;
                }
            case 26:
                ((BackupImageView) target).setVisibility(8);
                return;
            case 27:
                {
                    OverlayController controller = ((AnimatedHeader) target).controller;
                    // Removes the overlay from the window if the controller is attached to one,
                    // otherwise from its container, then clears the reference and calls
                    // onOverlayRemoved. If removal throws, overlayView keeps its value and
                    // onOverlayRemoved is skipped.
                    try {
                        OverlayView overlayView = controller.overlayView;
                        if (overlayView != null) {
                            if (controller.attachedToWindow) {
                                AndroidUtilities.removeFromWindow(overlayView);
                            } else {
                                controller.container.removeView(overlayView);
                            }
                            controller.overlayView = null;
                            controller.onOverlayRemoved();
                        }
                    } catch (Exception e) {
                        // removal failures are ignored
                    }
                    return;
                }
            case 28:
                ((OverlayView) target).stateController.reset(true);
                return;
            default:
                {
                    SuggestionsController controller = (SuggestionsController) target;
                    // The default case recomputes suggestion state from the caret. It hides
                    // suggestions when the input, edit field or text is missing, when the input is
                    // disabled, or when there is a selection. Otherwise it takes the query from a
                    // QuerySpan ending at the caret or from the text before the caret.
                    int currentAccount = controller.currentAccount;
                    // Cleared before any early exit, so every run leaves updateRunnable null.
                    controller.updateRunnable = null;
                    SuggestionsInput input = controller.input;
                    if (input != null && input.getEditField() != null && controller.input.getFieldText() != null) {
                        if (controller.input.isDisabled()) {
                            controller.showing = false;
                            View view = controller.suggestionsView;
                            if (view != null) {
                                view.invalidate();
                            }
                        } else {
                            int selectionStart = controller.input.getEditField().getSelectionStart();
                            int selectionEnd = controller.input.getEditField().getSelectionEnd();
                            // A non-empty selection hides the suggestions, though collapsed is
                            // left unchanged.
                            if (selectionStart != selectionEnd) {
                                controller.showing = false;
                                View view = controller.suggestionsView;
                                if (view != null) {
                                    view.invalidate();
                                }
                            } else {
                                CharSequence fieldText = controller.input.getFieldText();
                                boolean isSpanned = fieldText instanceof Spanned;
                                QuerySpan[] spans;
                                if (isSpanned) {
                                    // Looks for QuerySpans overlapping the 24 characters before
                                    // the caret. With the caret at 10 the range starts at 0, and
                                    // with the caret at 30 it starts at 6.
                                    spans = ((Spanned) fieldText)
                                            .getSpans(Math.max(0, selectionEnd - 24), selectionEnd, QuerySpan.class);
                                } else {
                                    spans = null;
                                }
                                // The span path also needs suggestions enabled in AppSettings and
                                // an activated account. If either check fails, control goes to the
                                // plain-text branch below, not to hiding.
                                if (spans != null && spans.length > 0 && AppSettings.suggestionsEnabled && UserConfig.getInstance(currentAccount).isActivated()) {
                                    // query taken from the span that ends at the cursor
                                    QuerySpan span = spans[spans.length - 1];
                                    if (span != null) {
                                        Spanned spannedText = (Spanned) fieldText;
                                        int spanStart = spannedText.getSpanStart(span);
                                        int spanEnd = spannedText.getSpanEnd(span);
                                        // Only a caret exactly at the span's end uses the span.
                                        // Otherwise, as with a null span, control falls through to
                                        // the hide step after these branches.
                                        if (selectionStart == spanEnd) {
                                            String query = fieldText.toString().substring(spanStart, spanEnd);
                                            controller.showing = true;
                                            controller.updateState();
                                            controller.currentSpan = span;
                                            controller.cachedItems = null;
                                            controller.cachedQuery = null;
                                            String lastQuery = controller.lastQuery;
                                            ArrayList results;
                                            // A repeat of the last span query (type 2) that is not
                                            // stale and still has results just reopens the view
                                            // without searching again.
                                            if (lastQuery != null && controller.lastQueryType == 2 && lastQuery.equals(query) && !controller.stale
                                                    && (results = controller.results) != null && !results.isEmpty()) {
                                                controller.collapsed = false;
                                                controller.updateState();
                                                SuggestionsView suggestionsView = controller.suggestionsView;
                                                if (suggestionsView != null) {
                                                    suggestionsView.setVisibility(0);
                                                    controller.suggestionsView.invalidate();
                                                }
                                            } else {
                                                // Each new search gets a fresh requestId, which is
                                                // passed to its task. Any earlier scheduled search
                                                // is cancelled first.
                                                int requestId = ++controller.requestId;
                                                Runnable searchRunnable = controller.searchRunnable;
                                                if (searchRunnable != null) {
                                                    AndroidUtilities.cancelRunOnUIThread(searchRunnable);
                                                }
                                                controller.searchRunnable = new QueryTask(controller, query, requestId, (byte) 29);
                                                ArrayList currentResults = controller.results;
                                                // When results are already shown, the search runs at
                                                // once. With none it waits 600 ms, and only one
                                                // pending search exists because of the cancel above.
                                                if (currentResults != null && !currentResults.isEmpty()) {
                                                    controller.searchRunnable.run();
                                                } else {
                                                    AndroidUtilities.runOnUIThread(controller.searchRunnable, 600L);
                                                }
                                            }
                                            View view = controller.suggestionsView;
                                            if (view != null) {
                                                view.invalidate();
                                            }
                                            return;
                                        }
                                    }
                                } else {
                                    // otherwise the text before the cursor is the query
                                    EmbeddedSpan[] embeddedSpans;
                                    if (isSpanned) {
                                        embeddedSpans = ((Spanned) fieldText)
                                                .getSpans(Math.max(0, selectionEnd), selectionEnd, EmbeddedSpan.class);
                                    } else {
                                        embeddedSpans = null;
                                    }
                                    // The plain-text query is used only when no EmbeddedSpan sits
                                    // at the caret and the caret is before position 52, so the
                                    // query is at most 51 characters. For example, a caret at 51
                                    // takes characters 0 to 50.
                                    if ((embeddedSpans == null || embeddedSpans.length == 0) && selectionEnd < 52) {
                                        controller.showing = true;
                                        controller.updateState();
                                        controller.currentSpan = null;
                                        String query = fieldText.toString().substring(0, selectionEnd);
                                        String lastQuery = controller.lastQuery;
                                        ArrayList results;
                                        if (lastQuery != null && controller.lastQueryType == 1 && lastQuery.equals(query) && !controller.stale
                                                && (results = controller.results) != null && !results.isEmpty()) {
                                            controller.collapsed = false;
                                            controller.updateState();
                                            controller.suggestionsView.setVisibility(0);
                                            // Unlike the span path, reopening for a repeated
                                            // plain-text query (type 1) also sets offsetX to 10
                                            // dp.
                                            controller.offsetX = AndroidUtilities.dp(10.0F);
                                            controller.suggestionsView.invalidate();
                                        } else {
                                            int requestId = ++controller.requestId;
                                            long currentTimeMillis = System.currentTimeMillis();
                                            String[] languages;
                                            // Cached input languages are reused only if they were
                                            // checked within the last 360 ms, and the check time
                                            // is reset to now either way. A check 200 ms ago
                                            // reuses the cache; one 400 ms ago reads the languages
                                            // again.
                                            if (controller.languages != null && Math.abs(currentTimeMillis - controller.languagesCheckTime) <= 360L) {
                                                controller.languagesCheckTime = currentTimeMillis;
                                                languages = controller.languages;
                                            } else {
                                                controller.languagesCheckTime = currentTimeMillis;
                                                languages = AndroidUtilities.getInputLanguages();
                                            }
                                            String[] previousLanguages = controller.languages;
                                            // Languages are loaded when they first appear or when
                                            // their content changes, compared with Arrays.equals
                                            // rather than by identity.
                                            if (previousLanguages == null || !Arrays.equals(languages, previousLanguages)) {
                                                AccountInstance.getInstance(currentAccount).loadLanguages(languages, false);
                                            }
                                            controller.languages = languages;
                                            Runnable searchRunnable = controller.searchRunnable;
                                            if (searchRunnable != null) {
                                                AndroidUtilities.cancelRunOnUIThread(searchRunnable);
                                                controller.searchRunnable = null;
                                            }
                                            controller.searchRunnable = new LookupTask(controller, languages, query, requestId, (byte) 10);
                                            ArrayList currentResults = controller.results;
                                            if (currentResults != null && !currentResults.isEmpty()) {
                                                controller.searchRunnable.run();
                                            } else {
                                                AndroidUtilities.runOnUIThread(controller.searchRunnable, 600L);
                                            }
                                        }
                                        View view = controller.suggestionsView;
                                        if (view != null) {
                                            view.invalidate();
                                        }
                                        return;
                                    }
                                }
                                // Reached when no usable query was found. Any pending search is
                                // cancelled and suggestions are hidden, but collapsed is left
                                // unchanged.
                                Runnable searchRunnable = controller.searchRunnable;
                                if (searchRunnable != null) {
                                    AndroidUtilities.cancelRunOnUIThread(searchRunnable);
                                    controller.searchRunnable = null;
                                }
                                controller.showing = false;
                                View view = controller.suggestionsView;
                                if (view != null) {
                                    view.invalidate();
                                }
                            }
                        }
                    } else {
                        // Only this path, with a missing input, edit field or text, also marks the
                        // suggestions collapsed.
                        controller.showing = false;
                        controller.collapsed = true;
                        View view = controller.suggestionsView;
                        if (view != null) {
                            view.invalidate();
                        }
                    }
                    return;
                }
        }
    }
}
