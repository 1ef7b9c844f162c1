/*
 * Defines a generated-message class with four int fields and four list fields. The static block
 * builds one default instance and registers it with the base class. dynamicMethod answers the base
 * class's numbered requests with that instance, a fresh instance, a factory or a field-info table.
 */
package unnamed;

public final class DynamicProtoMessage extends GeneratedMessageBase {
    private static final DynamicProtoMessage DEFAULT_INSTANCE;
    private int firstIntField;
    private int secondIntField;
    private int thirdIntField;
    private int fourthIntField;
    private ModifiableList firstListField;
    private ModifiableList secondListField;
    private ModifiableList firstLongListField;
    private ModifiableList secondLongListField;

    public DynamicProtoMessage() {
        // Each pair of list fields starts out pointing at the same shared empty list.
        this.firstListField = GrowableList.EMPTY;
        this.secondListField = this.firstListField;
        this.firstLongListField = GrowableList.EMPTY;
        this.secondLongListField = this.firstLongListField;
    }

    static {
        DynamicProtoMessage dynamicProtoMessage = new DynamicProtoMessage();
        DEFAULT_INSTANCE = dynamicProtoMessage;
        GeneratedMessageBase.registerDefaultInstance(DynamicProtoMessage.class, dynamicProtoMessage);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase message) {
        // Requests are numbered from 1, so request 1 returns 1, 3 the field table, 4 a new
        // instance, 5 a factory and 6 the default. Request 2 and any unknown number return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ValueVerifier.INSTANCE, "", "", "", "", "", ValueVerifier.INSTANCE});
            case 3:
                return new DynamicProtoMessage();
            case 4:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
