package unnamed;

import java.io.IOException;

public final class SessionStartEncoder implements Encoder {
    public static final SessionStartEncoder INSTANCE = new SessionStartEncoder();
    public static final FieldKey eventTypeKey = FieldKey.of("eventType");
    public static final FieldKey sessionDataKey = FieldKey.of("sessionData");
    public static final FieldKey applicationInfoKey = FieldKey.of("applicationInfo");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        SessionEvent obj = (SessionEvent) value;
        InlineClassHelper sessionEvent2 = (InlineClassHelper) target;
        sessionEvent2.add(eventTypeKey, EventType.SESSION_START);
        sessionEvent2.add(sessionDataKey, obj.sessionData);
        sessionEvent2.add(applicationInfoKey, obj.applicationInfo);
    }
}
