package unnamed;

/** A party registered for session changes; a Dependency holds the one registered for its latch. */
public interface Subscriber {
}
