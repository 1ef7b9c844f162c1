package unnamed;

/**
 * Stateless singleton; use INSTANCE. toString gives "Active".
 */
/**
 * A job state that always reports active and never removed.
 */
public final class ActiveState extends LinkedListHead implements State, JobState {

    public static final ActiveState INSTANCE = new ActiveState();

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

    // INSTANCE is the "Active" state; any other instance is a job-list node.
    @Override
    public final String toString() {
        if (this == INSTANCE) {
        return "Active";
        }
      return super.toString();
    }
}
