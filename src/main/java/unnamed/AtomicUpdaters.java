package unnamed;

/** A failure handed to a future whose message is worked out when it is read. */
public abstract class AtomicUpdaters extends Throwable {
}
