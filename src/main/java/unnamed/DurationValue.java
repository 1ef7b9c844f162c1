package unnamed;

/**
 * A length of time held as a Kotlin duration's raw value (as {@code kotlin.time.DurationKt.toDuration}
 * gives it), where Java code can't box one into a {@code kotlin.time.Duration}.
 */
public final class DurationValue {
    public final long rawValue;

    public DurationValue(long rawValue) {
        this.rawValue = rawValue;
    }
}
