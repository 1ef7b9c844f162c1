/*
 * Stateless singleton that writes a SessionEvent into the target as three named fields: the event
 * type, always SESSION_START whatever the event holds, then its session data and application info.
 * Any other value or target type fails the casts with ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class SessionStartEncoder implements Encoder {
    public static final SessionStartEncoder INSTANCE = new SessionStartEncoder();
    public static final FieldDescriptor eventTypeKey = FieldDescriptor.of("eventType");
    public static final FieldDescriptor sessionDataKey = FieldDescriptor.of("sessionData");
    public static final FieldDescriptor applicationInfoKey = FieldDescriptor.of("applicationInfo");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        SessionEvent obj = (SessionEvent) value;
        InlineClassHelper sessionEvent2 = (InlineClassHelper) target;
        sessionEvent2.add(eventTypeKey, EventType.SESSION_START);
        sessionEvent2.add(sessionDataKey, obj.sessionData);
        sessionEvent2.add(applicationInfoKey, obj.applicationInfo);
    }
}
