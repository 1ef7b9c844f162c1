/*
 * Spreads picks over a non-empty list of subchannel pickers in turn, advancing a shared
 * AtomicInteger for each pick. The hash is the sum of the element hashes, so it ignores order.
 * equals needs the same counter instance, the same size and hash, and every picker in the other
 * list to be present in this one.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import io.grpc.LoadBalancer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class RoundRobinPicker extends SubchannelPicker {
   public final ArrayList pickers;
   public final AtomicInteger counter;
   public final int hash;

   public RoundRobinPicker(ArrayList pickers, AtomicInteger counter) {
      super();
      boolean notEmpty;
      if (!pickers.isEmpty()) {
         notEmpty = true;
      } else {
         notEmpty = false;
      }

      // Rejects an empty list with IllegalArgumentException, so the modulo in pick never divides
      // by zero.
      com.google.common.base.Preconditions.checkArgument(notEmpty, "empty list");
      this.pickers = pickers;
      this.counter = counter;
      int size = pickers.size();
      int hash = 0;

      for (int i = 0; i < size; i++) {
         hash += pickers.get(i).hashCode();
      }

      this.hash = hash;
   }

   @Override
   public final ChannelPickResult pick(LoadBalancer.PickSubchannelArgs args) {
      // Masking the sign bit keeps the index non-negative after the counter wraps past
      // Integer.MAX_VALUE. Example: a counter of 5 with 3 pickers picks index 2.
      return ((SubchannelPicker)this.pickers.get((this.counter.getAndIncrement() & Integer.MAX_VALUE) % this.pickers.size())).pick(args);
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof RoundRobinPicker) {
         RoundRobinPicker picker = (RoundRobinPicker)other;
         ArrayList otherPickers = picker.pickers;
         // The counter is compared by identity, so equal lists with separate counters are unequal.
         return picker == this
            ? true
            : this.hash == picker.hash
               && this.counter == picker.counter
               && this.pickers.size() == otherPickers.size()
               && new HashSet(this.pickers).containsAll(otherPickers);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.hash;
   }

   @Override
   public final String toString() {
      MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(RoundRobinPicker.class.getSimpleName());
      helper.add("subchannelPickers", this.pickers);
      return helper.toString();
   }
}
