/*
 * A pick result with two modes chosen by the constructor. The first start call hands one task to
 * the owner's executor, and later calls schedule nothing. Every call returns the empty pick
 * result.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OneShotPickResult extends lc7 {
   /**
    * 0 selects the single-helper path and 1 the subchannel path; start treats any non-zero value
    * as 1.
    */
   public final byte variant;
   public final st6 owner;
   public final AtomicBoolean started;
   public final Object target;

   public OneShotPickResult(SingleHelper owner, SingleHelper target) {
     variant = 0;
     this.owner = owner;
     started = new AtomicBoolean(false);
     this.target = target;
   }

   public OneShotPickResult(SubchannelHelper owner, l9k target) {
     variant = 1;
     this.owner = owner;
     started = new AtomicBoolean(false);
     Preconditions4.checkNotNull(target, "subchannel");
     this.target = target;
   }

   @Override public final ChannelPickResult start(PickArgs args) {
     byte variant = this.variant;
     st6 owner = this.owner;
     AtomicBoolean started = this.started;
     switch (variant) {
       case 0:
         // compareAndSet lets only one caller schedule, even when start runs on several threads at
         // once.
         if (started.compareAndSet(false, true)) {
           ((SingleHelper)owner).executors.getExecutor().execute(new HelperTask((SingleHelper)target, (byte)4));
         }

         return ChannelPickResult.EMPTY;
       default:
         if (started.compareAndSet(false, true)) {
           ((SubchannelHelper)owner).executors.getExecutor().execute(new FlingRunnable(this, (byte)1));
         }

         return ChannelPickResult.EMPTY;
     }
   }
}
