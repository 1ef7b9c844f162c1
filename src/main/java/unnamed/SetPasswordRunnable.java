/*
 * Runnable that carries password bytes to an ActionHandler3. Mode 0 submits them; any other mode
 * stores them as the current hash and moves on to a new ActionHandler3 screen.
 */
package unnamed;

public final class SetPasswordRunnable implements Runnable {
   public final byte mode;
   public final ActionHandler3 fragment;
   public final byte[] passwordBytes;

   public SetPasswordRunnable(ActionHandler3 fragment, byte[] passwordBytes, byte mode) {
      this.mode = mode;
      this.fragment = fragment;
      this.passwordBytes = passwordBytes;
   }

   @Override
   public final void run() {
      byte mode = this.mode;
      byte[] password = this.passwordBytes;
      ActionHandler3 current = this.fragment;
      switch(mode) {
         case 0:
            current.submitPassword(password);
            return;
         default:
            current.closeProgress();
            current.currentPasswordHash = password;
            // Q4 receives zero and VALIDATE_PASSWORD before the next screen opens.
            current.getMessagesController().Q4(0L, "VALIDATE_PASSWORD");
            ActionHandler3 next = new ActionHandler3(9, current.passwordState);
            // The new screen takes its secret and secretId from the current one, then replaces it
            // through presentFragment with true.
            next.secret = current.secret;
            next.secretId = current.secretId;
            current.presentFragment(next, true);
            return;
      }
   }
}
