/*
 * Two-step verification screen that holds an SrpSession and cancels it on destroy while a task or
 * result is still pending and the session is not done.
 */
package unnamed;

import org.telegram.ui.TwoStepVerificationActivity;

public final class PasswordVerificationActivity extends TwoStepVerificationActivity {
   public final SrpSession state;

   public PasswordVerificationActivity(SrpSession state) {
      this.state = state;
   }

   @Override
   public final void onFragmentDestroy() {
      SrpSession state = this.state;
      // Cancel work still pending when the screen goes away.
      if ((state.pendingTask != null || state.pendingResult != null) && !state.done) {
         state.cancel();
      }

      // The session is cancelled before the superclass teardown.
      super.onFragmentDestroy();
   }
}
