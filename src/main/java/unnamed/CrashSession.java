/*
 * Immutable value holding one session's crash-report data: identifying strings, start time and
 * optional end time, a crash flag, app, user, OS and device parts, and an event list. equals and
 * hashCode both cover all twelve fields, so two sessions with the same contents are
 * interchangeable as map keys. toBuilder hands every field to a mutable SessionBuilder so that a
 * changed copy can be produced.
 */
package unnamed;

import java.util.List;

public final class CrashSession extends SessionBase {
    public final String generator;
    public final String identifier;
    public final String appQualitySessionId;

    public final long startedAt;
    /**
     * Boxed, so a session without an end time holds null.
     */
    public final Long endedAt;
    public final boolean crashed;

    public final ApplicationInfo2 app;
    public final UserIdentifier user;
    public final OperatingSystemInfo os;
    public final DeviceInfo device;

    /**
     * Raw list. equals and hashCode use the list's own equality, and toBuilder passes on the same
     * list reference.
     */
    public final List events;
    public final int generatorType;

    public CrashSession(String generator,
                        String identifier,
                        String appQualitySessionId,
                        long startedAt,
                        Long endedAt,
                        boolean crashed,
                        ApplicationInfo2 app,
                        UserIdentifier user,
                        OperatingSystemInfo os,
                        DeviceInfo device,
                        List events,
                        int generatorType) {
        this.generator = generator;
        this.identifier = identifier;
        this.appQualitySessionId = appQualitySessionId;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.crashed = crashed;
        this.app = app;
        this.user = user;
        this.os = os;
        this.device = device;
        this.events = events;
        this.generatorType = generatorType;
    }

    /**
     * Returns a SessionBuilder holding every field of this session by reference, ready for a
     * modified copy to be built.
     */
    public final SessionBuilder toBuilder() {
        SessionBuilder builder = new SessionBuilder();
        builder.generator = generator;
        builder.identifier = identifier;
        builder.appQualitySessionId = appQualitySessionId;
        builder.startedAt = startedAt;
        builder.endedAt = endedAt;
        builder.crashed = crashed;
        builder.app = app;
        builder.user = user;
        builder.os = os;
        builder.device = device;
        builder.events = events;
        builder.generatorType = generatorType;
        builder.initBits = 0x7;
        return builder;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        // generator, identifier and app are dereferenced without checks and must be non-null;
        // every other object field is compared null-safely.
        if (object instanceof SessionBase) {
            CrashSession other = (CrashSession) object;
            return generator.equals(other.generator) &&
                    identifier.equals(other.identifier) &&
                    (appQualitySessionId == null
                            ? other.appQualitySessionId == null :
                            appQualitySessionId.equals(other.appQualitySessionId)) &&
                    startedAt == other.startedAt &&
                    (endedAt == null
                            ? other.endedAt == null :
                            endedAt.equals(other.endedAt)) &&
                    crashed == other.crashed &&
                    app.equals(other.app) &&
                    (user == null
                            ? other.user == null :
                            user.equals(other.user)) &&
                    (os == null
                            ? other.os == null :
                            os.equals(other.os)) &&
                    (device == null
                            ? other.device == null :
                            device.equals(other.device)) &&
                    (events == null
                            ? other.events == null :
                            events.equals(other.events)) &&
                    generatorType == other.generatorType;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and folds each field in order as hash * 1000003 XOR fieldHash, with null
        // counting as 0, over the same fields that equals compares.
        int hash = 1;
        hash = (hash * 1000003) ^ generator.hashCode();
        hash = (hash * 1000003) ^ identifier.hashCode();
        hash = (appQualitySessionId == null ? 0 : appQualitySessionId.hashCode()) ^ (hash * 1000003);
        // The long is folded by XORing its high and low halves, as Long.hashCode does: startedAt
        // 0x100000002 gives 1 ^ 2 = 3.
        int time = (int) (startedAt >>> 32 ^ startedAt);
        hash = (hash * 1000003) ^ time;
        // This line and the two after it regroup the multiplications and XORs but keep the same
        // per-field sequence.
        hash = ((hash * 1000003) ^ (endedAt == null ? 0 : endedAt.hashCode())) * 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        int crash = crashed ? 1231 : 1237;
        hash = (((hash ^ crash) * 1000003) ^ app.hashCode()) * 1000003;
        hash = (user == null ? 0 : user.hashCode()) ^ hash;
        hash = (hash * 1000003) ^ (os == null ? 0 : os.hashCode());
        hash = (hash * 1000003) ^ (device == null ? 0 : device.hashCode());
        hash = (hash * 1000003) ^ (events == null ? 0 : events.hashCode());
        hash = (hash * 1000003) ^ generatorType;
        return hash;
    }

    @Override
    public final String toString() {
        // The label printed is Session rather than CrashSession.
        return "Session{" +
                "generator=" + generator +
                ", identifier=" + identifier +
                ", appQualitySessionId=" + appQualitySessionId +
                ", startedAt=" + startedAt +
                ", endedAt=" + endedAt +
                ", crashed=" + crashed +
                ", app=" + app +
                ", user=" + user +
                ", os=" + os +
                ", device=" + device +
                ", events=" + events +
                ", generatorType=" + generatorType +
                "}";
    }
}
