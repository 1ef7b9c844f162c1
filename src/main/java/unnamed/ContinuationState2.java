package unnamed;

/** State of a resumable task, with its priority. */
public abstract class ContinuationState2 {

    public final int priority;

    public ContinuationState2(int priority) {
        this.priority = priority;
    }
}
