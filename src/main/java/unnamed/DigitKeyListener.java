/*
 * Handles clicks for a CalculatorPanel, with the mode byte deciding whether a click collapses the
 * panel, clears the display or counts as a keypad press. A keypad press edits the panel's
 * DigitBuffer: keys 0 to 9 append that digit, key 10 clears, and key 11 deletes the last digit
 * while animating the digit and dot views into their new slots. For every key except 11, the
 * panel's AnimatedDrawable background is restarted. If its earlier progress had not reached 1, a
 * HandlerTask is queued on the panel's pendingRunnables with its direction in pendingFlags, and
 * queued entries of the other direction are dropped. Once the buffer holds four digits the panel
 * collapses.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

import org.telegram.messenger.AndroidUtilities;

public final class DigitKeyListener
implements View.OnClickListener {
    /**
     * Fixed at construction: 0 collapses the panel, 1 clears the display, and any other value
     * treats the click as a keypad press.
     */
    public final byte mode;
    public final CalculatorPanel owner;

    public DigitKeyListener(CalculatorPanel calculatorPanel, byte b) {
        this.mode = b;
        this.owner = calculatorPanel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.owner.setExpanded(false);
                return;
            }
            case 1: {
                this.owner.clearDisplay();
                return;
            }
        }
        // These two owner queues are parallel: entry i of pendingFlags holds the direction of
        // entry i of pendingRunnables, so every offer and removal must touch both.
        LinkedList pendingFlags = this.owner.pendingFlags;
        LinkedList pendingRunnables = this.owner.pendingRunnables;
        DigitBuffer digitBuffer = this.owner.digitBuffer;
        // Taps are ignored while input is disabled or the panel is locked, so neither the buffer
        // nor the background changes.
        if (this.owner.inputEnabled && !this.owner.locked) {
            // The key code comes from the view's tag, which must be an Integer or the cast throws;
            // codes outside 0 to 11 leave the buffer alone but still run the background and
            // four-digit steps below.
            int key = (Integer)view.getTag();
            boolean removed = false;
            switch (key) {
                case 0: {
                    digitBuffer.appendDigit("0");
                    break;
                }
                case 1: {
                    digitBuffer.appendDigit("1");
                    break;
                }
                case 2: {
                    digitBuffer.appendDigit("2");
                    break;
                }
                case 3: {
                    digitBuffer.appendDigit("3");
                    break;
                }
                case 4: {
                    digitBuffer.appendDigit("4");
                    break;
                }
                case 5: {
                    digitBuffer.appendDigit("5");
                    break;
                }
                case 6: {
                    digitBuffer.appendDigit("6");
                    break;
                }
                case 7: {
                    digitBuffer.appendDigit("7");
                    break;
                }
                case 8: {
                    digitBuffer.appendDigit("8");
                    break;
                }
                case 9: {
                    digitBuffer.appendDigit("9");
                    break;
                }
                case 10: {
                    this.owner.clearDisplay();
                    break;
                }
                case 11: {
                    // remove the last digit and animate the remaining views into place
                    ArrayList dotViews = (ArrayList)digitBuffer.dotViews;
                    Property translationY = View.TRANSLATION_Y;
                    Property alphaProperty = View.ALPHA;
                    Property scaleY = View.SCALE_Y;
                    Property scaleX = View.SCALE_X;
                    ArrayList digitViews = (ArrayList)digitBuffer.digitViews;
                    Property translationX = View.TRANSLATION_X;
                    StringBuilder digits = (StringBuilder)digitBuffer.digits;
                    // With an empty buffer nothing is deleted, no animation starts and removed
                    // stays false.
                    if (digits.length() == 0) {
                        break;
                    }
                    // A haptic failure is only logged, so the deletion still goes ahead.
                    try {
                        if (!AppSettings.hapticsDisabled) {
                            digitBuffer.performHapticFeedback(3);
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                    ArrayList<Animator> animators = new ArrayList<>();
                    // Order matters here: with two or more digits the character is removed before
                    // the loops call positionX, but with a single digit it is removed only after
                    // the first loop (see the check after it). For "123", last is 2, the buffer
                    // becomes "12", slots 2 and 3 shrink and fade if visible, and slots 0 and 1
                    // slide to positionX(0) and positionX(1).
                    int last = digits.length() - 1;
                    if (last != 0) {
                        digits.deleteCharAt(last);
                    }
                    // Walks from the deleted slot up to slot 3, so both view lists must hold at
                    // least four entries.
                    for (int i = last; i < 4; i++) {
                        TextView digitView = (TextView)digitViews.get(i);
                        // Views that are already invisible get no collapse animators.
                        if (digitView.getAlpha() != 0.0f) {
                            animators.add(ObjectAnimator.ofFloat(digitView, scaleX, 0.0f));
                            animators.add(ObjectAnimator.ofFloat(digitView, scaleY, 0.0f));
                            animators.add(ObjectAnimator.ofFloat(digitView, alphaProperty, 0.0f));
                            animators.add(ObjectAnimator.ofFloat(digitView, translationY, 0.0f));
                            animators.add(ObjectAnimator.ofFloat(digitView, translationX, digitBuffer.positionX(i)));
                        }
                        TextView dotView = (TextView)dotViews.get(i);
                        if (dotView.getAlpha() != 0.0f) {
                            animators.add(ObjectAnimator.ofFloat(dotView, scaleX, 0.0f));
                            animators.add(ObjectAnimator.ofFloat(dotView, scaleY, 0.0f));
                            animators.add(ObjectAnimator.ofFloat(dotView, alphaProperty, 0.0f));
                            animators.add(ObjectAnimator.ofFloat(dotView, translationY, 0.0f));
                            animators.add(ObjectAnimator.ofFloat(dotView, translationX, digitBuffer.positionX(i)));
                        }
                    }
                    if (last == 0) {
                        digits.deleteCharAt(last);
                    }
                    // Surviving digits and their dots slide to the x position their index now maps
                    // to.
                    for (int i = 0; i < last; i++) {
                        animators.add(ObjectAnimator.ofFloat((TextView)digitViews.get(i), translationX, digitBuffer.positionX(i)));
                        animators.add(ObjectAnimator.ofFloat((TextView)dotViews.get(i), translationX, digitBuffer.positionX(i)));
                    }
                    // Any pending UI-thread task and any running animation are cancelled first, so
                    // neither can act on these views after the new set starts.
                    UiTask pendingTask = (UiTask)digitBuffer.pendingTask;
                    if (pendingTask != null) {
                        AndroidUtilities.cancelRunOnUIThread(pendingTask);
                        digitBuffer.pendingTask = null;
                    }
                    AnimatorSet animatorSet = (AnimatorSet)digitBuffer.animatorSet;
                    if (animatorSet != null) {
                        animatorSet.cancel();
                    }
                    AnimatorSet set = new AnimatorSet();
                    digitBuffer.animatorSet = set;
                    // All collected animators run together over 150 ms.
                    set.setDuration(150L);
                    ((AnimatorSet)digitBuffer.animatorSet).playTogether(animators);
                    ((AnimatorSet)digitBuffer.animatorSet).addListener(new DigitAnimatorListener(digitBuffer, (byte)1));
                    ((AnimatorSet)digitBuffer.animatorSet).start();
                    ((CalculatorPanel)digitBuffer.owner).onDigitsChanged();
                    removed = true;
                    break;
                }
                default: {
                    break;
                }
            }
            // The delete key never touches the background; every other key resets the drawable's
            // callback and animation, keeping its progress from before the reset in f.
            if (key != 11) {
                Drawable background = this.owner.background;
                if (background instanceof AnimatedDrawable) {
                    AnimatedDrawable drawable = (AnimatedDrawable)background;
                    drawable.callback = null;
                    drawable.clearAnimation();
                    float f = drawable.progress;
                    boolean animate;
                    boolean bl;
                    // For key 10 the drawable is finished and queued only when removed is set,
                    // with direction false; any other key starts the drawable forward with
                    // direction true.
                    if (key == 10) {
                        if (removed) {
                            drawable.finishAnimation();
                            animate = true;
                        } else {
                            animate = false;
                        }
                        bl = false;
                    } else {
                        bl = true;
                        drawable.startAnimation(true);
                        animate = true;
                    }
                    if (animate) {
                        // If the previous animation had already reached full progress, the panel
                        // completes it at once; otherwise the step is queued for later.
                        if (f >= 1.0f) {
                            this.owner.completeAnimation(drawable);
                        } else {
                            pendingRunnables.offer(new HandlerTask(this.owner, bl, drawable, (byte)5));
                            pendingFlags.offer(bl);
                            // drop queued runnables whose direction differs from the new one
                            ArrayList staleRunnables = new ArrayList<>();
                            ArrayList staleIndices = new ArrayList<>();
                            for (int i = 0; i < pendingRunnables.size(); ++i) {
                                Runnable runnable = (Runnable)pendingRunnables.get(i);
                                Boolean bl3 = (Boolean)pendingFlags.get(i);
                                // Entries with a null flag or the same direction as the new one
                                // are kept; only opposite-direction entries are collected.
                                if (bl3 == null || bl3.booleanValue() == bl) continue;
                                staleRunnables.add(runnable);
                                staleIndices.add(Integer.valueOf(i));
                            }
                            for (int i = 0; i < staleRunnables.size(); ++i) {
                                // Runnables are removed by object, and flags by index below, so
                                // each list is pruned in its own way.
                                pendingRunnables.remove((Runnable)staleRunnables.get(i));
                            }
                            // Indices are sorted with ComparatorBy before the positional removals,
                            // because each removal shifts the positions after it.
                            Collections.sort(staleIndices, new ComparatorBy((byte)10));
                            for (int i = 0; i < staleIndices.size(); ++i) {
                                // intValue() makes this call remove(int), removing by position,
                                // not remove(Object).
                                pendingFlags.remove(((Integer)staleIndices.get(i)).intValue());
                            }
                        }
                    }
                }
            }
            // Checked after every accepted tap, deletions included, so a buffer that reaches four
            // digits collapses the panel.
            if (((StringBuilder)digitBuffer.digits).length() == 4) {
                this.owner.setExpanded(false);
            }
        }
    }
}
