/*
 * Sends flag and type events through the inherited dispatch, each wrapped in its own dispatcher,
 * to the listener set given at construction.
 */
package unnamed;

import java.util.Set;

public final class EventRelay extends EventDispatcher2 implements EventSink {
   @Override
   public final void dispatchFlagEvent() {
      this.dispatch(new FlagTypeDispatcher((byte)16));
   }

   @Override
   public final void dispatchTypeEvent() {
      this.dispatch(new TypeDispatcher((byte)15));
   }

   public EventRelay(Set listeners) {
      super(listeners);
   }
}
