/*
 * Runnable that carries out one of five deferred UI jobs on a ChatActivityEnterView, chosen by the
 * kind byte fixed at construction. The jobs are reopening the soft keyboard, applying saved theme
 * colors to the input field, applying a pending transition once the tracker's animation time has
 * passed, showing a hint beside a target view, and starting a pending animator set. Kinds 2 and 3
 * repost this same instance through AndroidUtilities.runOnUIThread to poll until their conditions
 * hold, so one instance can run many times. Kind 0 reschedules the view's openKeyboardRunnable
 * instead of this instance.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class ChatEnterViewTask implements Runnable {
   /**
    * Selects the branch of run(); 0 to 3 pick specific jobs, and any other value starts the
    * pending animation.
    */
   public final byte kind;
   public final ChatActivityEnterView view;

   public ChatEnterViewTask(ChatActivityEnterView enterView, byte type) {
     this.kind = type;
     view = enterView;
   }

   @Override
   public final void run() {
      switch (kind){
         case 0:
            {
               ChatActivityEnterView enterView = view;
               ChatEnterViewTask openKeyboard = enterView.openKeyboardRunnable;
               // The keyboard is opened only while the view still waits for it and nothing blocks
               // it: no bot menu over a bot web view, no sheets on the parent fragment, not
               // destroyed, no hardware keyboard and not in multi-window.
               if ((!enterView.hasBotWebView() || !enterView.botMenuIsShowing()) && !BaseFragment.hasSheets(enterView.parentFragment) && !enterView.destroyed && enterView.messageEditText != null && enterView.waitingForKeyboardOpen && !enterView.keyboardOpenBlocked && !AndroidUtilities.usingHardwareInput && !AndroidUtilities.isInMultiwindow) {
                  InputPanel panel = enterView.inputPanel;
                  if (panel != null) {
                     panel.prepareKeyboard();
                  }

                  enterView.messageEditText.requestFocus();
                  AndroidUtilities.showKeyboard(enterView.messageEditText);
                  // Cancel before posting so at most one queued copy of openKeyboardRunnable
                  // exists, and it runs again 100 ms later to recheck these conditions.
                  AndroidUtilities.cancelRunOnUIThread(openKeyboard);
                  AndroidUtilities.runOnUIThread(openKeyboard, 100L);
               }
               return;
            }
         case 1:
            {
               SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("theme", 0);
               preferences.getInt("themeColor", -16738680);
               view.messageEditText.setTextSize(Theme.chatEditTextSize);
               // The text color falls back to a theme-dependent default when no saved color
               // exists, and the cursor gets the same color.
               int textColor = preferences.getInt("chatEditTextColor", view.isDarkTheme ? -1 : -16777216);
               view.messageEditText.setTextColor(textColor);
               view.messageEditText.setCursorColor(textColor);
               int baseColor = ApplicationLoader.applicationContext.getSharedPreferences("theme", 0).getInt("chatEditTextColor", -16777216);
               // The hint color is the saved color with its alpha scaled to 35%: an alpha of 255
               // gives round(89.25) = 89, with red, green and blue unchanged.
               int hintColor = Color.argb(Math.round(Color.alpha(baseColor) * 0.35F), Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
               // The faded color is used only when Theme.chatEditTextColor differs from its
               // default value; otherwise the fixed -5066062 is used, and the next line makes the
               // same choice with the test reversed.
               view.messageEditText.setHintColor(Theme.chatEditTextColor != -16777216 ? hintColor : -5066062);
               view.messageEditText.setHintTextColor(Theme.chatEditTextColor == -16777216 ? -5066062 : hintColor);
               if (view.customBackground) {
                  view.setBackgroundColor(Theme.chatEditTextBackgroundColor);
                  view.textFieldContainer.setBackgroundColor(Theme.chatEditTextBackgroundColor);
                  view.sendButtonContainer.setBackgroundColor(Theme.chatEditTextBackgroundColor);
                  view.attachLayout.setBackgroundColor(Theme.chatEditTextBackgroundColor);
                  // A gradient value of 0 or below keeps the solid colors set just above.
                  int gradient = preferences.getInt("chatEditTextBGGradient", 0);
                  if (gradient > 0) {
                     GradientDrawable.Orientation orientation;
                     // The mapping is 2 to LEFT_RIGHT, 3 to TL_BR, 4 to BL_TR, and any other
                     // positive value to TOP_BOTTOM.
                     if (gradient != 2) {
                        if (gradient != 3) {
                           if (gradient != 4) {
                              orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                           } else {
                              orientation = GradientDrawable.Orientation.BL_TR;
                           }
                        } else {
                           orientation = GradientDrawable.Orientation.TL_BR;
                        }
                     } else {
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                     }

                     int gradientColor = preferences.getInt("chatEditTextBGGradientColor", -1);
                     // One drawable instance is shared by all four views, which therefore show the
                     // same gradient object.
                     GradientDrawable drawable = new GradientDrawable(orientation, new int[]{Theme.chatEditTextBackgroundColor, gradientColor});
                     view.setBackgroundDrawable(drawable);
                     view.textFieldContainer.setBackgroundDrawable(drawable);
                     view.sendButtonContainer.setBackgroundDrawable(drawable);
                     view.attachLayout.setBackgroundDrawable(drawable);
                  }
               }
               return;
            }
         case 2:
            {
               ChatActivityEnterView enterView = view;
               TransitionTracker tracker = enterView.transitionTracker;
               long delay;
               if (tracker != null && tracker.active) {
                  long startTime = tracker.startTime;
                  // The end time is start plus duration, plus 180 ms when extended. For example,
                  // start 1000, duration 300, extended, now 1200 gives a delay of 280. A start
                  // time of 0 gives minus now, which is negative, so the transition applies at
                  // once.
                  delay = (startTime == 0L ? 0L : startTime + tracker.duration + (tracker.extended ? 180L : 0L)) - SystemClock.uptimeMillis();
               } else {
                  delay = 0L;
               }

               if (delay > 0L) {
                  // The extra 16 ms makes the rerun land just after the computed end. In the
                  // example it is posted 296 ms later.
                  AndroidUtilities.runOnUIThread(this, delay + 16L);
               } else {
                  enterView.pendingTransition = null;
                  enterView.transitionScheduled = false;
                  // applyingTransition stays true only for the duration of applyTransition, and
                  // the finally block resets it even if that call throws.
                  enterView.applyingTransition = true;
                  enterView.lastTransitionTime = SystemClock.uptimeMillis();
                  TransitionTracker current = enterView.transitionTracker;
                  if (current != null) {
                     current.finish();
                  }

                  try {
                     enterView.applyTransition();
                  } finally {
                     enterView.applyingTransition = false;
                     // The follow-up layout task is posted 450 ms after every attempt, including
                     // one that throws.
                     AndroidUtilities.runOnUIThread(new DeferredLayoutTask(enterView, (byte) 28), 450L);
                  }
               }
               return;
            }
         case 3:
            {
               ChatActivityEnterView enterView = view;
               View target = enterView.hintTargetView;
               if (!enterView.destroyed && !enterView.paused && enterView.messageEditText != null && target != null) {
                  DictationController dictation = enterView.dictationController;
                  if (dictation == null || !dictation.isListening()) {
                     // Empty text ends the task with no retry.
                     if (enterView.messageEditText.length() == 0) {
                        return;
                     }

                     // A value of 0 is View.VISIBLE; the hint needs a fully shown target, a
                     // visible send button and no hint already on screen. While dictation is
                     // listening, this check is skipped and control goes straight to the retry.
                     if (target.getVisibility() == 0 && target.getAlpha() >= 0.99F && enterView.sendButtonContainer.getVisibility() == 0 && enterView.currentHint == null) {
                        enterView.showHint(target);
                        return;
                     }
                  }

                  // Retry until the hint can be shown, at most 40 times
                  if (++enterView.hintAttempts < 40) {
                     AndroidUtilities.runOnUIThread(this, 50L);
                  }
               }
               return;
            }
         default:
            {
               ChatActivityEnterView enterView = view;
               // This branch runs for any kind other than 0 to 3, and a set that is already
               // running is not restarted.
               AnimatorSet animation = enterView.pendingAnimation;
               if (animation != null && !animation.isRunning()) {
                  enterView.pendingAnimation.start();
               }
               return;
            }
      }
   }
}
