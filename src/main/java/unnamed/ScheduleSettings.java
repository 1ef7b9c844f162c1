/*
 * A lite protobuf-style message holding an enabled flag, a priority, and start and end time
 * submessages. Each setter sets one presence bit in bitField0, and the has* methods read those
 * bits back. A static block builds the single default instance and registers it. dynamicMethod
 * hands the message runtime its builder, field info, new instances and a shared parser.
 */
package unnamed;

public final class ScheduleSettings extends GeneratedMessage {
    /**
     * Presence bits: 1 is priority, 2 is start time, 4 is end time and 8 is enabled.
     */
    private int bitField0;
    private boolean enabled;
    private int priority;
    private TopicsMessage startTime;
    private TopicsMessage endTime;
    private static final ScheduleSettings DEFAULT_INSTANCE;
    private static volatile MessageParser3 PARSER;

    static {
        ScheduleSettings scheduleSettings = new ScheduleSettings();
        DEFAULT_INSTANCE = scheduleSettings;
        GeneratedMessage.registerDefaultInstance(ScheduleSettings.class, scheduleSettings);
    }

    public static ScheduleSettingsBuilder newBuilder() {
        return (ScheduleSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean hasEnabled() {
        // Reports whether setEnabled was called, which getEnabled alone can't show, because an
        // unset flag also reads as false.
        return (this.bitField0 & 8) != 0;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean hasEndTime() {
        return (this.bitField0 & 4) != 0;
    }

    public final TopicsMessage getEndTime() {
        TopicsMessage value = this.endTime;
        // An unset end time returns the shared default TopicsMessage, so callers never get null.
        return value == null ? TopicsMessage.getDefaultInstance() : value;
    }

    public final boolean hasPriority() {
        return (this.bitField0 & 1) != 0;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final TopicsMessage getStartTime() {
        TopicsMessage value = this.startTime;
        // Like getEndTime, an unset start time comes back as the default instance rather than
        // null.
        return value == null ? TopicsMessage.getDefaultInstance() : value;
    }

    public final void setEnabled(boolean enabled) {
        int flags = this.bitField0 | 8;
        this.bitField0 = flags;
        this.enabled = enabled;
    }

    public final void setEndTime(TopicsMessage topicsMessage) {
        this.endTime = topicsMessage;
        this.bitField0 |= 4;
    }

    public final void setPriority(int priority) {
        this.bitField0 |= 1;
        this.priority = priority;
    }

    public final void setStartTime(TopicsMessage topicsMessage) {
        this.startTime = topicsMessage;
        this.bitField0 |= 2;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatch on i: 1 gives memoized state 1, 3 gives field info, 4 a new instance, 5 a
        // builder, 6 the default instance and 7 the parser; 2 or any other value throws a
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", ""};
                ScheduleSettings scheduleSettings = DEFAULT_INSTANCE;
                return new FieldInfo(scheduleSettings, "", objects);
            case 3:
                return new ScheduleSettings();
            case 4:
                return new ScheduleSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser3 parser = PARSER;
                if (parser == null) {
                    // Double-checked locking on the volatile PARSER, so parallel first calls still
                    // create and publish only one parser.
                    synchronized (ScheduleSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageParser2(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 1:
            default:
                throw null;
        }
    }
}
