/*
 * Runs one of several unrelated UI actions, chosen by a byte code, so one Runnable class serves
 * many callers. Each instance holds a target object, an int position and the code. run() casts the
 * target to the type that code expects and reads position as whatever that branch needs: an index,
 * a token, an audio focus change, an account number or a menu choice. Several branches act only
 * while position still equals a value stored on the target, so posts that have gone stale do
 * nothing. Some branches schedule more work on the UI thread, after a delay or through View.post,
 * so their effects land after run() returns.
 */
package unnamed;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;

import android.animation.ValueAnimator;
import android.content.ClipboardManager;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;

import org.telegram.messenger.Utilities;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.ChatEnterViewHolder;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.utils.twidget.WidgetHolder;
import org.telegram.ui.Dictation.DictationAsr;
import org.webrtc.SurfaceTextureHelper;

/**
 * View/UI action dispatch task; runs {@code kind} on {@code target} with
 * {@code position}.
 */
public final class ViewActionTask implements Runnable {
    /**
     * Selects the branch in run(). Codes 0 to 19 each have a case; any other value, including
     * every negative, falls to the default WidgetHolder update.
     */
    public final byte kind;
    /**
     * Its meaning depends on kind: a list or adapter index, an expected-position token, an audio
     * focus change, a voice menu action, a signal bar count, an account number or a draft index.
     */
    public final int position;
    /**
     * Must be the type that the chosen kind casts to. A mismatch shows up as ClassCastException
     * only when run() executes, not when the task is built.
     */
    public final Object target;
    
    /**
     * General constructor. Nothing is checked here, so the caller must pair kind with a matching
     * target.
     */
    public ViewActionTask(final Object target, final int position, final byte kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
    
    /**
     * Always builds kind 11, whose branch passes position + 1 and the callback array to
     * Utilities.runSequence.
     */
    public ViewActionTask(final int position, final CompletionCallback2[] target) {
        this.kind = 11;
        this.position = position;
        this.target = target;
    }
    
    @Override
    public final void run() {
        final byte kind = this.kind;
        final int position = this.position;
        final Object target = this.target;
        switch (kind) {
            default: {
                final WidgetHolder widgetHolder = (WidgetHolder)target;
                // Only failures inside update are caught; a target that is not a WidgetHolder
                // still throws ClassCastException from the cast above.
                try {
                    widgetHolder.update(position);
                }
                catch (Exception ex) {
                    // a failed widget update is ignored
                }
                return;
            }
            case 19: {
                // audio focus change: -1 loss, 1 gain, -3 transient loss with ducking, -2 transient loss
                final AudioFocusController audioFocusController = (AudioFocusController)target;
                final MediaPlayback player = audioFocusController.player;
                // Full loss pauses only if something is playing, and it always clears
                // hasAudioFocus. It leaves pausedByFocusLoss as it is, so a later gain resumes
                // playback only if an earlier transient loss set that flag.
                if (position == -1) {
                    if (player.isPlaying()) {
                        player.pause();
                        audioFocusController.onPlaybackPaused();
                    }
                    audioFocusController.hasAudioFocus = false;
                }
                else if (position == 1) {
                    // A gain resumes only playback that this code paused for a transient loss. The
                    // flag is cleared first, so a second gain does not call play again.
                    if (audioFocusController.pausedByFocusLoss) {
                        audioFocusController.pausedByFocusLoss = false;
                        player.play();
                    }
                }
                else if (position != -3 && position == -2 && player.isPlaying()) {
                    audioFocusController.pausedByFocusLoss = true;
                    player.pause();
                    audioFocusController.onPlaybackPaused();
                }
                return;
            }
            case 18: {
                final DelayedRefreshTask delayedRefreshTask = (DelayedRefreshTask)target;
                // position works as a token. A refresh queued for an earlier expectedPosition, or
                // one arriving while the task is active, is dropped, so only a matching request
                // re-enables the input holder.
                if (!delayedRefreshTask.active && position == delayedRefreshTask.expectedPosition) {
                    delayedRefreshTask.pending = false;
                    delayedRefreshTask.holder.inputHolder.setEnabled(true);
                }
                return;
            }
            // position is the index of the first word field to fill.
            case 17: {
                final ClipboardPasteTask clipboardPasteTask = (ClipboardPasteTask)target;
                final ArrayList wordFields = clipboardPasteTask.wordFields;
                try {
                    // Reads the system clipboard through the parent activity. A missing manager,
                    // no clip or a clip with zero items leaves every field unchanged and skips
                    // updateViews.
                    final ClipboardManager clipboardManager = (ClipboardManager)clipboardPasteTask.getParentActivity().getSystemService("clipboard");
                    if (clipboardManager != null && clipboardManager.getPrimaryClip() != null && clipboardManager.getPrimaryClip().getItemCount() != 0) {
                        final CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
                        if (text != null) {
                            // The text is trimmed, lower-cased and split on runs of whitespace, so
                            // "Apple  Banana\nCherry" gives the three words apple, banana and
                            // cherry.
                            final String[] split = text.toString().trim().toLowerCase().split("\\s+");
                            // Words are written from field position onward, and the loop stops
                            // when either the fields or the words run out. With 12 fields,
                            // position 10 and three words, fields 10 and 11 get apple and banana,
                            // and cherry is dropped. Fields past the last word keep their old
                            // text, and a negative position throws from get, which the catch
                            // swallows.
                            int fieldIndex = position;
                            int wordIndex = 0;
                            while (true) {
                                if (fieldIndex >= wordFields.size()) {
                                    break;
                                }
                                if (wordIndex >= split.length) {
                                    break;
                                }
                                ((WordField)wordFields.get(fieldIndex)).setText(split[wordIndex]);
                                ++fieldIndex;
                                ++wordIndex;
                            }
                            // Runs whenever the clip text is non-null, even when no word was
                            // copied because position was already past the last field.
                            clipboardPasteTask.updateViews();
                        }
                    }
                }
                catch (Exception ex) {
                    // clipboard access failures are ignored
                }
                return;
            }
            case 16: {
                final DelayedBlinkView delayedBlinkView = (DelayedBlinkView)target;
                // Schedules blinkTask 500 ms later only while the view is active, not paused, and
                // position still equals expectedPosition. A task posted before expectedPosition
                // changed does nothing.
                if (delayedBlinkView.active && !delayedBlinkView.paused && position == delayedBlinkView.expectedPosition) {
                    delayedBlinkView.postDelayed(delayedBlinkView.blinkTask, 500L);
                }
                return;
            }
            case 15: {
                final BitmapLoader bitmapLoader = (BitmapLoader)target;
                // decodeAll runs on whichever thread executes this task. Its result then goes to
                // the UI thread in a BitmapTask, together with the loader and position.
                AndroidUtilities.runOnUIThread(new BitmapTask(bitmapLoader, position, BitmapLoader.decodeAll(bitmapLoader.files, position), (byte)11));
                return;
            }
            case 14: {
                final VoiceInputView voiceInputView = (VoiceInputView)target;
                final VoiceInputState state = voiceInputView.state;
                // Every voice menu action is ignored once the view is no longer live.
                if (!voiceInputView.isLive) {
                    return;
                }
                // position selects the action: 0 edit, 1 send, 3 return to the text before a
                // style, 4 language picker, 5 dictation settings, and any other value the edit
                // overlay. Blank recognized text makes 0 and 1 do nothing.
                if (position == 0) {
                    final String trim = state.text.trim();
                    if (trim.isEmpty()) {
                        return;
                    }
                    FileLog.d("VoiceLive: Edit: " + trim.length() + " chars \u2192 field");
                    // The holder is read before finishSession runs, so the following sendText uses
                    // the holder captured here, whatever finishSession changes in state. Edit
                    // passes no callback to sendText; send differs only in passing a SendCallback.
                    final ChatEnterViewHolder enterHolder = state.enterHolder;
                    state.finishSession("edit", true);
                    enterHolder.enterView.sendText(trim, null);
                    return;
                }
                if (position == 1) {
                    final String trim2 = state.text.trim();
                    if (trim2.isEmpty()) {
                        return;
                    }
                    FileLog.d("VoiceLive: Send: " + trim2.length() + " chars as text");
                    final ChatEnterViewHolder enterHolder2 = state.enterHolder;
                    state.finishSession("send", true);
                    final ChatActivityEnterView enterView = enterHolder2.enterView;
                    enterView.sendText(trim2, new SendCallback(enterView, (byte)21));
                    return;
                }
                else {
                    if (position == 3) {
                        // Needs mode 3, a voice view and a saved originalText. originalText is
                        // then cleared, so a second request does nothing until it is set again.
                        if (state.mode == 3 && state.voiceView != null && state.originalText != null) {
                            FileLog.d("VoiceLive: review: back to the text before the style");
                            state.text = state.originalText;
                            state.originalText = null;
                            state.voiceView.setStyleIcon(null);
                            state.voiceView.setStyleLabel(null);
                            state.voiceView.setText(state.text);
                            return;
                        }
                        return;
                    }
                    else {
                        if (position == 4) {
                            // The picker opens only in mode 2, and only with a voice view present.
                            if (state.voiceView == null || state.mode != 2) {
                                return;
                            }
                            final String[] languages = DictationAsr.getLanguages();
                            final ArrayList<Object> list = new ArrayList<Object>();
                            // Entry 0 of list is a fixed localized label, so language i appears at
                            // list index i + 1.
                            list.add(LocaleController.getString(2131743164, null));
                            final boolean autoDetect = DictationAsr.isAutoDetect();
                            int size;
                            // size holds the preselected list index. It is 0 when auto-detect is
                            // on. Otherwise it is the first language that DictationAsr reports as
                            // current, shifted by one, or -1 when none matches. With three
                            // languages and the second one current, the loop sets size to 2 and
                            // then stops changing it, because size is no longer negative.
                            if (autoDetect) {
                                size = 0;
                            }
                            else {
                                size = -1;
                            }
                            for (int i = 0; i < languages.length; ++i) {
                                list.add(LanguageLabel.create(languages[i]));
                                if (!autoDetect && size < 0 && DictationAsr.isCurrentLanguage(languages[i])) {
                                    size = i + 1;
                                }
                            }
                            // The same StyleCallback goes to buildItems and to the picker task.
                            final StyleCallback styleCallback = new StyleCallback(state, languages, (byte)1);
                            final ChatEnterViewHolder enterHolder5 = state.enterHolder;
                            final VoiceInputView voiceView = state.voiceView;
                            final ArrayList items = VoiceInputState.buildItems(languages, autoDetect, styleCallback);
                            final ChatActivityEnterView enterView2 = enterHolder5.enterView;
                            // No overlay is added without a parent fragment, or when the picker
                            // bounds are empty.
                            if (enterView2.parentFragment == null) {
                                return;
                            }
                            final RectF bounds = new RectF();
                            // pickerBounds is copied by value, so later changes to the view's
                            // field do not move this overlay.
                            bounds.set(voiceView.pickerBounds);
                            if (bounds.isEmpty()) {
                                return;
                            }
                            final OverlayView pickerOverlay = new OverlayView(voiceView, voiceView.getContext(), (byte)0);
                            final FrameLayout.LayoutParams pickerParams = new FrameLayout.LayoutParams((int)bounds.width(), (int)bounds.height());
                            pickerParams.gravity = 51;
                            // The margins add the voice view's left and top to its own bounds,
                            // turning view-relative bounds into offsets inside overlayContainer.
                            pickerParams.leftMargin = (int)(bounds.left + voiceView.getLeft());
                            pickerParams.topMargin = (int)(bounds.top + voiceView.getTop());
                            // The overlay is added fully transparent. LanguagePickerTask is posted
                            // to it, so it runs on a later pass of the message queue after addView
                            // has completed. It receives the labels, items, preselected index and
                            // callback.
                            pickerOverlay.setAlpha(0.0f);
                            enterView2.overlayContainer.addView(pickerOverlay, pickerParams);
                            pickerOverlay.post(new LanguagePickerTask(enterHolder5, pickerOverlay, new VoiceViewAction(voiceView, (byte)11), list, items, size, styleCallback));
                            return;
                        }
                        if (position == 5) {
                            // Settings open only in mode 2. The holder is closed first, and the
                            // settings screen is pushed only when a parent fragment exists, so
                            // with no fragment the holder closes without any screen opening.
                            final ChatEnterViewHolder enterHolder3 = state.enterHolder;
                            if (state.mode != 2) {
                                return;
                            }
                            enterHolder3.close();
                            final BaseFragment parentFragment = enterHolder3.enterView.parentFragment;
                            if (parentFragment != null) {
                                parentFragment.presentFragment(new DictationSettingsActivity());
                            }
                            return;
                        }
                        else {
                            final RectF rectF = new RectF(voiceInputView.anchor.left, voiceInputView.anchor.top + voiceInputView.offset, voiceInputView.anchor.right, voiceInputView.anchor.bottom + voiceInputView.offset);
                            // The edit overlay needs non-blank text, a voice view and, below, a
                            // parent fragment.
                            if (state.text.trim().isEmpty() || state.voiceView == null) {
                                return;
                            }
                            final ChatEnterViewHolder enterHolder4 = state.enterHolder;
                            final VoiceEditCallback voiceEditCallback = new VoiceEditCallback(state, (byte)1);
                            final VoiceInputView voiceView2 = state.voiceView;
                            if (enterHolder4.enterView.parentFragment == null) {
                                return;
                            }
                            final RectF rectF2 = new RectF();
                            // Unlike the picker, this overlay takes its bounds from fillBounds on
                            // the voice view, and there is no check for empty bounds.
                            voiceView2.fillBounds(rectF2);
                            final OverlayView overlayView = new OverlayView(voiceView2, voiceView2.getContext(), (byte)1);
                            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)rectF2.width(), (int)rectF2.height());
                            layoutParams.gravity = 51;
                            layoutParams.leftMargin = (int)(rectF2.left + voiceView2.getLeft());
                            layoutParams.topMargin = (int)(rectF2.top + voiceView2.getTop());
                            overlayView.setAlpha(0.0f);
                            enterHolder4.enterView.overlayContainer.addView(overlayView, layoutParams);
                            // Posted like the picker task, with the holder, the overlay, a
                            // ViewPostAction on the voice view, the edit callback and the voice
                            // view.
                            overlayView.post(new ViewPostRunnable(enterHolder4, overlayView, new ViewPostAction(voiceView2, (byte)12), voiceEditCallback, voiceView2, (byte)22));
                            return;
                        }
                    }
                }
            }
            case 13: {
                final VoiceBarHolder voiceBarHolder = (VoiceBarHolder)target;
                // position is the bar count. Counts of 1 or below enter waveform state 3 and
                // activate the bar; higher counts enter state 2 and deactivate it.
                voiceBarHolder.signalBar.setSignalBarCount(position);
                final WaveformView waveform = voiceBarHolder.waveform;
                if (position <= 1) {
                    // The state check starts the 500 ms animation only on a change of state, so
                    // repeated counts on the same side do not restart it. The level animates from
                    // its current value to 255 here, and to 0 in the other branch.
                    if (waveform.state != 3) {
                        waveform.state = 3;
                        if (waveform.animator != null) {
                            waveform.animator.removeAllUpdateListeners();
                            waveform.animator.cancel();
                        }
                        (waveform.animator = ValueAnimator.ofInt(waveform.level, 255)).addUpdateListener(new AnimatorUpdateTask(waveform, (byte)2));
                        waveform.animator.setDuration(500L);
                        waveform.animator.start();
                    }
                    voiceBarHolder.signalBar.setActive(true);
                    return;
                }
                if (waveform.state != 2) {
                    waveform.state = 2;
                    waveform.reset();
                    // Entering state 2 resets the waveform, then removes the old animator's update
                    // listeners and cancels it before a new animator replaces it.
                    if (waveform.animator != null) {
                        waveform.animator.removeAllUpdateListeners();
                        waveform.animator.cancel();
                    }
                    (waveform.animator = ValueAnimator.ofInt(waveform.level, 0)).addUpdateListener(new AnimatorUpdateTask(waveform, (byte)0));
                    waveform.animator.setDuration(500L);
                    waveform.animator.start();
                }
                voiceBarHolder.signalBar.setActive(false);
                return;
            }
            // position is the adapter position that the list scrolls to smoothly.
            case 12: {
                ((ScrollableHolder)target).recyclerView.smoothScrollToPosition(position);
                return;
            }
            case 11: {
                Utilities.runSequence(position + 1, (CompletionCallback2[])target);
                return;
            }
            case 10: {
                final ChatInputController chatInputController = (ChatInputController)target;
                // The selection change and applyReady sit between beginUpdate and endUpdate. Keep
                // that pair balanced if code is added between them.
                chatInputController.beginUpdate();
                chatInputController.selection = position;
                TextTransliterator.applyReady(chatInputController.ready);
                chatInputController.endUpdate();
                return;
            }
            // Kinds 3 to 9 follow the same pattern and differ only in target type and in the
            // follow-up task they schedule. First a click is simulated on position, using the
            // adapter's item id.
            case 9: {
                final ListItemClickTask7 listItemClickTask7 = (ListItemClickTask7)target;
                ((AdapterView)listItemClickTask7.adapterView).performItemClick(listItemClickTask7.adapterView, position, ((AdapterView)listItemClickTask7.adapterView).getItemIdAtPosition(position));
                final int firstVisiblePosition = listItemClickTask7.adapterView.getFirstVisiblePosition();
                // Visible rows run from first to first + childCount - 1. With first 10 and 5
                // children, positions 10 to 14 are on screen, and position 12 is child 2.
                final int lastVisiblePosition = listItemClickTask7.adapterView.getChildCount() + firstVisiblePosition - 1;
                View child;
                if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
                    child = listItemClickTask7.adapterView.getChildAt(position - firstVisiblePosition);
                }
                else {
                    // A position that is off screen gets a freshly built view from the adapter,
                    // with no convertView. It is used only for the type check below and is never
                    // attached.
                    child = listItemClickTask7.adapterView.getAdapter().getView(position, null, listItemClickTask7.adapterView);
                }
                // The follow-up runs 200 ms later, and only when the row is a ClickableItemView.
                if (child != null && child instanceof ClickableItemView) {
                    AndroidUtilities.runOnUIThread(new ViewPostTask(listItemClickTask7, (byte)2), 200L);
                }
                return;
            }
            // Same pattern as kind 9, with ListItemClickTask6 and a ViewPostTask using code 1.
            case 8: {
                final ListItemClickTask6 listItemClickTask8 = (ListItemClickTask6)target;
                ((AdapterView)listItemClickTask8.adapterView).performItemClick(listItemClickTask8.adapterView, position, ((AdapterView)listItemClickTask8.adapterView).getItemIdAtPosition(position));
                final int firstVisiblePosition2 = listItemClickTask8.adapterView.getFirstVisiblePosition();
                final int lastVisiblePosition2 = listItemClickTask8.adapterView.getChildCount() + firstVisiblePosition2 - 1;
                View child2;
                if (position >= firstVisiblePosition2 && position <= lastVisiblePosition2) {
                    child2 = listItemClickTask8.adapterView.getChildAt(position - firstVisiblePosition2);
                }
                else {
                    child2 = listItemClickTask8.adapterView.getAdapter().getView(position, null, listItemClickTask8.adapterView);
                }
                if (child2 != null && child2 instanceof ClickableItemView) {
                    AndroidUtilities.runOnUIThread(new ViewPostTask(listItemClickTask8, (byte)1), 200L);
                }
                return;
            }
            // Same pattern as kind 9, with ListItemClickTask5 and a ViewPostTask using code 0.
            case 7: {
                final ListItemClickTask5 listItemClickTask9 = (ListItemClickTask5)target;
                ((AdapterView)listItemClickTask9.adapterView).performItemClick(listItemClickTask9.adapterView, position, ((AdapterView)listItemClickTask9.adapterView).getItemIdAtPosition(position));
                final int firstVisiblePosition3 = listItemClickTask9.adapterView.getFirstVisiblePosition();
                final int lastVisiblePosition3 = listItemClickTask9.adapterView.getChildCount() + firstVisiblePosition3 - 1;
                View child3;
                if (position >= firstVisiblePosition3 && position <= lastVisiblePosition3) {
                    child3 = listItemClickTask9.adapterView.getChildAt(position - firstVisiblePosition3);
                }
                else {
                    child3 = listItemClickTask9.adapterView.getAdapter().getView(position, null, listItemClickTask9.adapterView);
                }
                if (child3 != null && child3 instanceof ClickableItemView) {
                    AndroidUtilities.runOnUIThread(new ViewPostTask(listItemClickTask9, (byte)0), 200L);
                }
                return;
            }
            // Same pattern as kind 9, with ListItemClickTask4 and a DelayedViewTask using code 29.
            case 6: {
                final ListItemClickTask4 listItemClickTask10 = (ListItemClickTask4)target;
                ((AdapterView)listItemClickTask10.adapterView).performItemClick(listItemClickTask10.adapterView, position, ((AdapterView)listItemClickTask10.adapterView).getItemIdAtPosition(position));
                final int firstVisiblePosition4 = listItemClickTask10.adapterView.getFirstVisiblePosition();
                final int lastVisiblePosition4 = listItemClickTask10.adapterView.getChildCount() + firstVisiblePosition4 - 1;
                View child4;
                if (position >= firstVisiblePosition4 && position <= lastVisiblePosition4) {
                    child4 = listItemClickTask10.adapterView.getChildAt(position - firstVisiblePosition4);
                }
                else {
                    child4 = listItemClickTask10.adapterView.getAdapter().getView(position, null, listItemClickTask10.adapterView);
                }
                if (child4 != null && child4 instanceof ClickableItemView) {
                    AndroidUtilities.runOnUIThread(new DelayedViewTask(listItemClickTask10, (byte)29), 200L);
                }
                return;
            }
            // Same pattern as kind 9, with ListItemClickTask3 and a DelayedViewTask using code 28.
            case 5: {
                final ListItemClickTask3 listItemClickTask11 = (ListItemClickTask3)target;
                ((AdapterView)listItemClickTask11.adapterView).performItemClick(listItemClickTask11.adapterView, position, ((AdapterView)listItemClickTask11.adapterView).getItemIdAtPosition(position));
                final int firstVisiblePosition5 = listItemClickTask11.adapterView.getFirstVisiblePosition();
                final int lastVisiblePosition5 = listItemClickTask11.adapterView.getChildCount() + firstVisiblePosition5 - 1;
                View child5;
                if (position >= firstVisiblePosition5 && position <= lastVisiblePosition5) {
                    child5 = listItemClickTask11.adapterView.getChildAt(position - firstVisiblePosition5);
                }
                else {
                    child5 = listItemClickTask11.adapterView.getAdapter().getView(position, null, listItemClickTask11.adapterView);
                }
                if (child5 != null && child5 instanceof ClickableItemView) {
                    AndroidUtilities.runOnUIThread(new DelayedViewTask(listItemClickTask11, (byte)28), 200L);
                }
                return;
            }
            // Same pattern as kind 9, with ListItemClickTask2 and a DelayedViewTask using code 27.
            case 4: {
                final ListItemClickTask2 listItemClickTask12 = (ListItemClickTask2)target;
                ((AdapterView)listItemClickTask12.adapterView).performItemClick(listItemClickTask12.adapterView, position, ((AdapterView)listItemClickTask12.adapterView).getItemIdAtPosition(position));
                final int firstVisiblePosition6 = listItemClickTask12.adapterView.getFirstVisiblePosition();
                final int lastVisiblePosition6 = listItemClickTask12.adapterView.getChildCount() + firstVisiblePosition6 - 1;
                View child6;
                if (position >= firstVisiblePosition6 && position <= lastVisiblePosition6) {
                    child6 = listItemClickTask12.adapterView.getChildAt(position - firstVisiblePosition6);
                }
                else {
                    child6 = listItemClickTask12.adapterView.getAdapter().getView(position, null, listItemClickTask12.adapterView);
                }
                if (child6 != null && child6 instanceof ClickableItemView) {
                    AndroidUtilities.runOnUIThread(new DelayedViewTask(listItemClickTask12, (byte)27), 200L);
                }
                return;
            }
            // Same pattern as kind 9, with ListItemClickTask and a DelayedViewTask using code 26.
            case 3: {
                final ListItemClickTask listItemClickTask13 = (ListItemClickTask)target;
                ((AdapterView)listItemClickTask13.adapterView).performItemClick(listItemClickTask13.adapterView, position, ((AdapterView)listItemClickTask13.adapterView).getItemIdAtPosition(position));
                final int firstVisiblePosition7 = listItemClickTask13.adapterView.getFirstVisiblePosition();
                final int lastVisiblePosition7 = listItemClickTask13.adapterView.getChildCount() + firstVisiblePosition7 - 1;
                View child7;
                if (position >= firstVisiblePosition7 && position <= lastVisiblePosition7) {
                    child7 = listItemClickTask13.adapterView.getChildAt(position - firstVisiblePosition7);
                }
                else {
                    child7 = listItemClickTask13.adapterView.getAdapter().getView(position, null, listItemClickTask13.adapterView);
                }
                if (child7 != null && child7 instanceof ClickableItemView) {
                    AndroidUtilities.runOnUIThread(new DelayedViewTask(listItemClickTask13, (byte)26), 200L);
                }
                return;
            }
            case 2: {
                SurfaceTextureHelper.f((SurfaceTextureHelper)target, position);
                return;
            }
            // Saves the state of the draft being edited, then switches editing to drafts entry
            // position.
            case 1: {
                final ChatEditView chatEditView = (ChatEditView)target;
                // The account id is read once and used for both MessagesController checks and both
                // extract calls.
                final int accountId = chatEditView.account;
                chatEditView.clearDraft();
                chatEditView.ready = false;
                EditDraft editDraft;
                // A temporary file held by the current draft is deleted and dropped before the
                // draft is applied again. Both branches then use the same currentDraft.
                if (chatEditView.currentDraft.tempFile != null) {
                    chatEditView.currentDraft.tempFile.delete();
                    chatEditView.currentDraft.tempFile = null;
                    editDraft = chatEditView.currentDraft;
                }
                else {
                    editDraft = chatEditView.currentDraft;
                }
                chatEditView.applyDraft(editDraft, true);
                // One-element arrays are passed because extract takes a CharSequence array. The
                // field text is read after applyDraft has run.
                final CharSequence[] array = { chatEditView.inputField.getText() };
                ArrayList extract;
                // When the account controller is disabled, both span lists are empty, so only the
                // plain text comparison decides changed.
                if (MessagesController.getInstance(accountId).isEnabled()) {
                    extract = AccountHost.getHost(accountId).extract(array, true, true);
                }
                else {
                    extract = new ArrayList();
                }
                final CharSequence[] array2 = { chatEditView.currentDraft.text };
                ArrayList extract2;
                if (MessagesController.getInstance(accountId).isEnabled()) {
                    extract2 = AccountHost.getHost(accountId).extract(array2, true, true);
                }
                else {
                    extract2 = new ArrayList();
                }
                // changed is true when the texts differ, or when the two extract lists are unequal
                // by AccountHost.equalsSpans even though the texts match. This must run before the
                // draft text is overwritten next, or it would compare the field with itself.
                chatEditView.currentDraft.changed = (!TextUtils.equals(chatEditView.currentDraft.text, array[0]) || !AccountHost.equalsSpans(extract, extract2));
                // Stores a SpannableString copy of the field, so later edits in the field do not
                // change the saved draft text.
                chatEditView.currentDraft.text = new SpannableString(chatEditView.inputField.getText());
                chatEditView.updateDraftState();
                chatEditView.updateControls();
                final EditDraft editDraft2 = chatEditView.currentDraft;
                // drawMode follows the sticky flag of the outgoing draft, because it is read
                // before the swap.
                chatEditView.drawMode = editDraft2 != null && editDraft2.sticky ? 1 : 0;
                chatEditView.currentDraft = (EditDraft)chatEditView.drafts.get(position);
                // One item is inserted at index 0 and then one removed at index 0.
                chatEditView.notifyInserted(0, 1);
                chatEditView.notifyRemoved(0, 1);
                // The input holder is disabled before the new draft's text is put into the field.
                chatEditView.chatHolder.holder.inputHolder.setEnabled(false);
                chatEditView.inputField.setText(chatEditView.currentDraft.text);
                return;
            }
            case 0: {
                final ChatListHolder chatListHolder = (ChatListHolder)target;
                // All three groups are sorted in place with the one shared comparator, and each is
                // prepared just before its sort. The event goes out only after all three are
                // sorted.
                chatListHolder.prepare(chatListHolder.firstGroup);
                Collections.sort(chatListHolder.firstGroup, chatListHolder.comparator);
                chatListHolder.prepare(chatListHolder.secondGroup);
                Collections.sort(chatListHolder.secondGroup, chatListHolder.comparator);
                chatListHolder.prepare(chatListHolder.thirdGroup);
                Collections.sort(chatListHolder.thirdGroup, chatListHolder.comparator);
                // position selects which NotificationCenter instance posts event 330.
                NotificationCenter.getInstance(position).postEvent(330);
                return;
            }
        }
    }
}
