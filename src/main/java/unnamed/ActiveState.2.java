package unnamed;

/**
 * A job state that always reports active and never removed.
 */
public final class ActiveState extends LinkedListHead implements JobState {
   @Override
   public final ActiveState self() {
      return this;
   }

   @Override
   public final boolean isRemoved() {
      return false;
   }

   @Override
   public final boolean isActive() {
      return true;
   }

   @Override
   public final String toString() {
      return super.toString();
   }
}
