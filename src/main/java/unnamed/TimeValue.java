/*
 * Holds a duration in milliseconds along with microsecond and whole-second forms. The
 * serialization constructor fills in any absent forms from ms. Equality and hashing look only at
 * ms.
 */
package unnamed;

public final class TimeValue {

    public static final TimeValueCompanion Companion = new TimeValueCompanion();
    public final long ms;
    public final long micros;
    public final long seconds;

    /**
     * Deserialization constructor; bits of {@code seen0} mark which fields were present.
     */
    public TimeValue(int seen0, long ms, long micros, long seconds) {
        // Bit 1 marks ms, which is required; without it the missing-field error path is taken.
        if ((seen0 & 1) == 0) {
            MissingFieldErrors.throwMissingFieldException(seen0, 1, TimeValueSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.ms = ms;
            // Absent optional fields are derived from ms. For example, ms = 2500 gives micros
            // 2500000 and seconds 2. The division truncates toward zero, so -1500 gives -1.
            if ((seen0 & 2) == 0) {
                this.micros = ms * (long)1000;
            } else {
                this.micros = micros;
            }

            if ((seen0 & 4) == 0) {
                this.seconds = ms / (long)1000;
            } else {
                this.seconds = seconds;
            }

        }
    }

    public TimeValue(long ms) {
        super();
        this.ms = ms;
        this.micros = ms * (long)1000;
        this.seconds = ms / (long)1000;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TimeValue))
            return false;
        final TimeValue value = (TimeValue) other;
        return this.ms == value.ms;
    }

    @Override
    public int hashCode() {
        return (int) (ms ^ (ms >>> 32));
    }

    @Override
    public String toString() {
        return "Time(ms=" + ms + ')';
    }
}
