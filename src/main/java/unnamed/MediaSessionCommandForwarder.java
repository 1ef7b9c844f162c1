/*
 * Gates a media session command before passing it to a delegate. The stub's helper is asked
 * whether the args hold the custom command in sessionFilter, or the key code when no filter is
 * set. Only a found command reaches the delegate, and a RemoteException it throws is logged
 * instead of propagated.
 */
package unnamed;

import android.os.RemoteException;

public final class MediaSessionCommandForwarder implements ActionHandler4 {
   public final LegacyStub legacyStub;
   public final SessionResult sessionFilter;
   public final char keyCode;
   public final ActionHandler4 delegate;

   public MediaSessionCommandForwarder(LegacyStub host, SessionResult filter, int key, ActionHandler4 dlg) {
      this.legacyStub = host;
      this.sessionFilter = filter;
      // The cast keeps only the low 16 bits of key; for example, 65537 becomes 1.
      this.keyCode = (char) key;
      this.delegate = dlg;
   }

   @Override
   public final void forwardCommand(ActionArgs args) {
      ActionHandler4 dlg = this.delegate;
      MultiRoleHelper helper = this.legacyStub.helper;
      SessionResult controller = this.sessionFilter;
      boolean shouldRun;
      if (controller != null) {
         shouldRun = !helper.containsCustomCommand(args, controller);
      } else {
         shouldRun = !helper.containsCommand(args, this.keyCode);
      }
      // shouldRun is true when the helper does not find the command, so this return skips the
      // delegate.
      if (shouldRun) return;
      try {
         // the delegate may throw RemoteException without declaring it
         if (false) {
            throw (RemoteException) null;
         }
         dlg.forwardCommand(args);
      } catch (RemoteException e) {
         LogUtils.logErrorWithThrowable("MediaSessionLegacyStub", "Exception in " + args, e);
      }
   }
}
