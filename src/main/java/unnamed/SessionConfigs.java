/*
 * Holds five nullable session and cache settings, with field-by-field equality, a 31-based hash
 * and a readable toString. The five-argument constructor builds it directly. The six-argument one
 * also takes a seen0 bitmask and accepts its values only when all five low bits are set, one for
 * each field.
 */
package unnamed;

public final class SessionConfigs {
    public final Boolean sessionsEnabled;
    public final Double sessionSamplingRate;
    public final Integer sessionTimeoutSeconds;
    public final Integer cacheDurationSeconds;
    public final Long cacheUpdatedTimeSeconds;

    public SessionConfigs(Boolean sessionsEnabled, Double sessionSamplingRate, Integer sessionTimeoutSeconds, Integer cacheDurationSeconds, Long cacheUpdatedTimeSeconds) {
        this.sessionsEnabled = sessionsEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionTimeoutSeconds = sessionTimeoutSeconds;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.cacheUpdatedTimeSeconds = cacheUpdatedTimeSeconds;
    }


    @Override
    public final boolean equals(Object obj) {
        // The five fields are compared in order with SentinelUtils.equalsNullable, and the first
        // mismatch returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigs = (SessionConfigs) obj;
        if (!SentinelUtils.equalsNullable(this.sessionsEnabled, sessionConfigs.sessionsEnabled) || !SentinelUtils.equalsNullable(this.sessionSamplingRate, sessionConfigs.sessionSamplingRate) || !SentinelUtils.equalsNullable(this.sessionTimeoutSeconds, sessionConfigs.sessionTimeoutSeconds) || !SentinelUtils.equalsNullable(this.cacheDurationSeconds, sessionConfigs.cacheDurationSeconds) || !SentinelUtils.equalsNullable(this.cacheUpdatedTimeSeconds, sessionConfigs.cacheUpdatedTimeSeconds)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order as h = h * 31 + field hash, with null counting as
        // 0, so an instance whose fields are all null hashes to 0.
        int hashCode = ((((((((this.sessionsEnabled == null ? 0 : this.sessionsEnabled.hashCode()) * 31) + (this.sessionSamplingRate == null ? 0 : this.sessionSamplingRate.hashCode())) * 31) + (this.sessionTimeoutSeconds == null ? 0 : this.sessionTimeoutSeconds.hashCode())) * 31) + (this.cacheDurationSeconds == null ? 0 : this.cacheDurationSeconds.hashCode())) * 31) + (this.cacheUpdatedTimeSeconds != null ? this.cacheUpdatedTimeSeconds.hashCode() : 0);
        return hashCode;
    }

    @Override
    public final String toString() {
        // Null fields print as the word null.
        return "SessionConfigs(sessionsEnabled=" + this.sessionsEnabled + ", sessionSamplingRate=" + this.sessionSamplingRate + ", sessionTimeoutSeconds=" + this.sessionTimeoutSeconds + ", cacheDurationSeconds=" + this.cacheDurationSeconds + ", cacheUpdatedTimeSeconds=" + this.cacheUpdatedTimeSeconds + ")";
    }

    public SessionConfigs(int seen0, Boolean sessionsEnabled, Double sessionSamplingRate, Integer sessionTimeoutSeconds, Integer cacheDurationSeconds, Long cacheUpdatedTimeSeconds) {
        // 31 is the low five bits; seen0 = 15 fails because bit 16 is clear, while 31 or 63 pass
        // because higher bits are ignored.
        if (31 != (seen0 & 31)) {
            SerializationUtil.checkMissingFields(seen0, 31, SessionConfigsSerializer.INSTANCE.getDescriptor());
            // throw null runs only if checkMissingFields returns, and then raises a
            // NullPointerException.
            throw null;
        }
        this.sessionsEnabled = sessionsEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionTimeoutSeconds = sessionTimeoutSeconds;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.cacheUpdatedTimeSeconds = cacheUpdatedTimeSeconds;
    }

    /**
     * Shared SerializerHolder2 instance exposed as Companion.
     */
    public static final SerializerHolder2 Companion = new SerializerHolder2();
}
