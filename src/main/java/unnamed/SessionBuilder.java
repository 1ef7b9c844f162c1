package unnamed;

import java.util.List;

/**
 * The editable copy of a crash session that CrashSession.toBuilder fills: the session's values,
 * and initBits, the bits of the values that must be set before a session is made from it.
 */
public final class SessionBuilder {
    public String generator;
    public String identifier;
    public String appQualitySessionId;
    public long startedAt;
    public Long endedAt;
    public boolean crashed;
    public ApplicationInfo2 app;
    public UserIdentifier user;
    public OperatingSystemInfo os;
    public DeviceInfo device;
    public List events;
    public int generatorType;
    public int initBits;
}
