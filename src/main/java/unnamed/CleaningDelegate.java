/*
 * Wraps a ChannelImpl and forwards calls, idle requests and state queries to it, while the
 * constructor registers an OrphanReference for the wrapper in a queue and map shared by every
 * instance. shutdown closes and clears that reference once, then shuts the delegate down and
 * returns it.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public final class CleaningDelegate extends Result {
   public final ChannelImpl delegate;
   public final OrphanReference cleaner;
   /**
    * Static, so one queue and one map serve all wrappers.
    */
   public static final ReferenceQueue referenceQueue = new ReferenceQueue();
   public static final ConcurrentHashMap referenceMap = new ConcurrentHashMap();
   public static final Logger logger = Logger.getLogger(CleaningDelegate.class.getName());

   public CleaningDelegate(ChannelImpl delegate) {
      this.delegate = delegate;
      this.cleaner = new OrphanReference(this, delegate, referenceQueue, referenceMap);
   }

   @Override
   public final CallHandle newCall(MethodInfo method, CallSettings settings) {
      // New calls go to the delegate's channel field, not to the delegate itself.
      return this.delegate.channel.newCall(method, settings);
   }

   @Override
   public final void enterIdle() {
      this.delegate.enterIdle();
   }

   @Override
   public final ConnectionState getState() {
      return this.delegate.getState();
   }

   @Override
   public final void notifyWhenStateChanged(ConnectionState state, GrpcChannelTask task) {
      this.delegate.notifyWhenStateChanged(state, task);
   }

   @Override
   public final Result shutdown() {
      boolean debugEnabled = OrphanReference.debug;
      OrphanReference cleaner = this.cleaner;
      // Clear the tracking reference only once.
      if (!cleaner.closed.getAndSet(true)) {
         cleaner.clear();
      }

      ChannelImpl delegate = this.delegate;
      delegate.shutdown();
      // The delegate, not this wrapper, is returned to the caller.
      return delegate;
   }

   @Override
   public final String toString() {
      MoreObjects.ToStringHelper builder = MoreObjects.toStringHelper(this);
      builder.add("delegate", this.delegate);
      return builder.toString();
   }
}
