/*
 * Counts events after a restart and accepts only TrackedPayload payloads. A restart request makes
 * it active and resets the count to zero. Each later event adds one while active. An accepted
 * payload clears active once exactly one event has been counted. onEvent always returns a range
 * starting at the request's index.
 */
package unnamed;

public final class TrackingFilter extends BaseDelegate {
   public final BaseItem owner;
   public int count;
   public boolean active;

   public TrackingFilter(BaseItem owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final boolean accepts(Payload2 payload) {
      if (payload instanceof TrackedPayload) {
         // After a restart and one event (count 1), the next accepted payload ends tracking; after
         // more events it stays active.
         if (this.active && this.count == 1) {
            this.active = false;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final Payload2 getOwner() {
      return this.owner;
   }

   @Override
   public final boolean isEnabled() {
      return true;
   }

   @Override
   public final IndexRange onEvent(Request2 request) {
      if (request.restart) {
         this.active = true;
         this.count = 0;
      } else if (this.active) {
         this.count++;
      }

      return IndexRange.startingAt(request.index);
   }
}
