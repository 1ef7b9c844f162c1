/*
 * Forwards ad lifecycle callbacks to a replaceable delegate, reading the delegate under a private
 * lock. Before forwarding onEvent and onHide it refreshes the video controller stored on the
 * holder's target from the holder's source; the other callbacks only forward.
 */
package unnamed;

import android.os.RemoteException;

public final class DelegatingAdListener2 extends ListenerAdapter4 {
   public final Object lock;
   public final AdHolder holder;
   /**
    * May be null, in which case callbacks do nothing beyond their own controller refresh; every
    * read of it here is made inside lock.
    */
   public ListenerAdapter4 delegate;

   public DelegatingAdListener2(AdHolder holder) {
      this.holder = holder;
      this.lock = new Object();
   }

   @Override
   public final void onAdClicked() {
      synchronized(this.lock) {
         if (this.delegate != null) {
            this.delegate.onAdClicked();
         }

      }
   }

   @Override
   public final void onAdClosed() {
      synchronized(this.lock) {
         if (this.delegate != null) {
            this.delegate.onAdClosed();
         }

      }
   }

   @Override
   public final void onEvent(Event2 event) {
      AdHolder holder = this.holder;
      VideoControllerHolder controllerHolder = (VideoControllerHolder) holder.target;
      CallResult format = (CallResult) holder.source;
      // The controller starts as null, so a null source or a failed remote call still sets the
      // target's controller to null rather than leaving an earlier one.
      VideoController controller = null;
      if (format != null) {
         try {
            // keeps the RemoteException handler legal for the compiler
            if (false) {
               throw (RemoteException) null;
            }
            controller = format.getVideoController();
         } catch (RemoteException e) {
            // The failure is only logged; the event still reaches the delegate.
            Logger3.logError("#007 Could not call remote method.", e);
         }
      }
      // This call runs outside lock, so only the delegate read is guarded.
      controllerHolder.setVideoController(controller);
      synchronized(this.lock) {
         if (this.delegate != null) {
            this.delegate.onEvent(event);
         }

      }
   }

   @Override
   public final void onAdImpression() {
      synchronized(this.lock) {
         if (this.delegate != null) {
            this.delegate.onAdImpression();
         }

      }
   }

   @Override
   public final void onHide() {
      AdHolder holder = this.holder;
      VideoControllerHolder controllerHolder = (VideoControllerHolder) holder.target;
      CallResult format = (CallResult) holder.source;
      // Same controller refresh as onEvent, done before onHide is forwarded.
      VideoController controller = null;
      if (format != null) {
         try {
            // keeps the RemoteException handler legal for the compiler
            if (false) {
               throw (RemoteException) null;
            }
            controller = format.getVideoController();
         } catch (RemoteException e) {
            Logger3.logError("#007 Could not call remote method.", e);
         }
      }

      controllerHolder.setVideoController(controller);
      synchronized(this.lock) {
         if (this.delegate != null) {
            this.delegate.onHide();
         }

      }
   }

   @Override
   public final void onAdOpened() {
      synchronized(this.lock) {
         if (this.delegate != null) {
            this.delegate.onAdOpened();
         }

      }
   }
}
