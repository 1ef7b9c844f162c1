package unnamed;

/** The subscriber a Dependency holds with its latch; the callers in the build use none of its members. */
public final class Subscriber {
}
