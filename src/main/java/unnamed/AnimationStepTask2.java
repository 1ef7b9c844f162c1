/*
 * Runs one step of a login-code screen's animation on an AuthFragment, chosen by the action byte
 * given at construction. Actions 1 and 3 do not change the fields themselves: each posts a new
 * task with action 2 or 4, 150 ms later, and those reset every code field's animation progress and
 * focus the first field. Action 1 also restarts the host's shared timeoutTask and sets
 * resendPending, which action 5 clears while bringing codeView forward. Any action value above 7
 * falls to the default branch, which resets the spinner and empties the code fields.
 */
package unnamed;

import android.widget.ViewAnimator;

import org.telegram.messenger.AndroidUtilities;

public final class AnimationStepTask2 implements Runnable {
   public final byte action;
   public final AuthFragment host;

   public AnimationStepTask2(AuthFragment host, byte action) {
      this.action = action;
      this.host = host;
   }

   @Override
   public final void run() {
      byte action = this.action;
      AuthFragment host = this.host;
      // Loop counter used by the field loops in actions 2 and 4; action 5 keeps its own counter.
      int index = 0;
      switch (action) {
         case 0:
            host.prepareCodeFields();
            break;
         case 1: {
            AnimationStepTask2 nextStep = new AnimationStepTask2(host, (byte)2);
            host.postDelayed(nextStep, 150L);
            AnimationStepTask2 timeoutTask = host.timeoutTask;
            // Removing before reposting leaves at most one pending timeout, so running action 1
            // twice pushes the 3000 ms deadline back instead of queuing two timeouts.
            host.removeCallbacks(timeoutTask);
            host.postDelayed(timeoutTask, 3000L);
            host.resendPending = true;
            break;
         }
         case 2: {
            CodeFieldsContainer codeFields = host.codeFields;
            codeFields.enabled = false;
            // Needs at least one field; an empty fields array throws here before the loop runs.
            codeFields.fields[0].requestFocus();

            while (true) {
               AnimatedView3[] fields = codeFields.fields;
               if (index >= fields.length) {
                  break;
               }

               fields[index].setAnimationProgress(0.0F);
               ++index;
            }
            break;
         }
         case 3: {
            AnimationStepTask2 nextStep = new AnimationStepTask2(host, (byte)4);
            host.postDelayed(nextStep, 150L);
            break;
         }
         case 4: {
            CodeFieldsContainer codeFields = host.codeFields;
            codeFields.enabled = false;
            codeFields.fields[0].requestFocus();

            while (true) {
               AnimatedView3[] fields = codeFields.fields;
               if (index >= fields.length) {
                  break;
               }

               fields[index].setAnimationProgress(0.0F);
               ++index;
            }
            break;
         }
         case 5: {
            ViewAnimator codeSwitcher = host.codeSwitcher;
            host.resendPending = false;
            int fieldIndex = 0;

            while (true) {
               AnimatedView3[] fields = host.codeFields.fields;
               if (fieldIndex >= fields.length) {
                  break;
               }

               fields[fieldIndex].setAnimationProgress(0.0F);
               ++fieldIndex;
            }

            // showNext runs only when codeView is not already showing, so repeated runs do not
            // step past it.
            if (codeSwitcher.getCurrentView() != host.codeView) {
               codeSwitcher.showNext();
               // Footer is shown only when bottomView is not VISIBLE (0), phase is not 3 and
               // suppressFooter is false; otherwise it is hidden with animation.
               AndroidUtilities.animateVisibility(host.footerView, host.bottomView.getVisibility() != 0 && host.state.phase != 3 && !host.suppressFooter, 1.0F, true, true);
            }
            break;
         }
         case 6:
            host.setCodeVisible(true);
            break;
         case 7:
            host.resetTimer();
            break;
         default:
            AnimatedDrawable4 spinner = host.spinner;
            spinner.getAnimatedDrawable().play(0, false, false);
            spinner.reset();
            CodeFieldsContainer codeFields = host.codeFields;
            // Text is cleared and focus moved only when both the container and its fields array
            // exist.
            if (codeFields != null) {
               AnimatedView3[] fields = codeFields.fields;
               if (fields != null) {
                  codeFields.setText("");
                  codeFields.fields[0].requestFocus();
               }
            }
      }
   }
}
