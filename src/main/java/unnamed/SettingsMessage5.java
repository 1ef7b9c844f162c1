/*
 * Implements a protobuf-lite style message whose two dispatch methods, dynamicMethod and q, answer
 * the runtime's requests by case. The cases cover initialization state, schema info, new
 * instances, builders, the default instance and a lazily created parser. Presence of optional
 * fields is tracked as bits in bitField0: 1 for count, 2 for title, 8 for details and 0x40 for an
 * optional flag. The repeated items list is copied before its first write, and the static
 * initializer registers the default instance.
 */
package unnamed;

import java.util.List;

public final class SettingsMessage5 extends GeneratedMessageLite {

    private TailList unknownFields;
    private int bitField;
    private ByteString3 name;
    private int version;
    private ByteString3 value;
    private ByteString3 extra;
    private SettingsStatus status;

    private byte memoizedIsInitialized;
    private static volatile MessageParser3 PARSER;
    private int bitField0;
    private int count_;
    private boolean active_;
    private ProtoSettings details_;
    private boolean enabled_;
    private boolean verified_;
    private boolean visible_;
    private String title_ = "";
    private ModifiableList items_ =
            EmptyProtoList.EMPTY_LIST;

    public SettingsMessage5() {

        // Starts at 2; dynamicMethod case 1 later stores 1 for a non-null argument and 0
        // otherwise, and case 0 returns the stored value.
        memoizedIsInitialized = 2;

        unknownFields = EmptyList2.EMPTY_LIST;

        name = ByteString3.EMPTY;

        value = ByteString3.EMPTY;

        extra = ByteString3.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int mode, GeneratedMessageLite arg) {
        switch (ActionNames.resolveKind(mode)) {
            case 0:
                return memoizedIsInitialized;
            case 1:
                memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
            case 5:
                return DEFAULT_INSTANCE;
            case 3:
                return new SettingsMessage5();
            default:
                throw null;
            case 2:
                return new FieldInfo(
                        DEFAULT_INSTANCE,
                        //@formatter:off
                        "",
                        new Object[] { "", "", "", ExtraValue.class, "", "", "", "" }
                        //@formatter:on
                );
            case 4:
                return new MessageBuilder3(DEFAULT_INSTANCE);
            case 6:
                // Double-checked locking: the volatile field is read once outside the lock and
                // again inside it, so concurrent first calls create only one parser.
                Marker2 current = parser;
                if (current == null) {
                    synchronized (SettingsMessage5.class) {
                        current = parser;
                        if (current == null) {
                            parser = current = new DefaultRegistrations();
                        }
                    }
                }
                return current;
        }
    }

    private static final SettingsMessage5 DEFAULT_INSTANCE = new SettingsMessage5();
    private static volatile Marker2 parser;

    static {
        // Registers the default instance so the runtime can find this type's defaults by class.
        registerDefaultInstance(SettingsMessage5.class, DEFAULT_INSTANCE);
        akf.m(SettingsMessage5.class, DEFAULT_INSTANCE);
    }

    public static ClientAdapter newBuilder() {
        return (ClientAdapter) DEFAULT_INSTANCE.h();
    }

    public final boolean isEnabled() {
        return this.enabled_;
    }

    public final boolean hasOptionalFlag() {
        int i = this.bitField0;
        return (i & 0x40) != 0;
    }

    public final boolean isVisible() {
        return this.visible_;
    }

    public final void setTitle(String title) {
        // Sets bit 2 of bitField0 to mark the title present; hasCount and hasDetails read bits 1
        // and 8 the same way.
        this.bitField0 |= 2;
        this.title_ = title;
    }

    public final void setItem(int i, ConfigMessage8 message8) {
        ModifiableList list3 = this.items_;
        // A list that is not mutable is first replaced by a copy with double its size as capacity,
        // e.g. 3 items give capacity 6; only then is index i overwritten.
        if (!((MutableList2) list3).isMutable) {
            int size = list3.size();
            list3 = list3.copyWithCapacity(size << 1);
            this.items_ = list3;
        }
        list3.set(i, message8);
    }

    @Override
    public final Object q(int method) {
        switch (method - 1) {
            case 0:
                // Method 1 always reports the message as initialized, whereas dynamicMethod
                // returns the memoized byte.
                return (byte) 1;
            case 2:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ConfigMessage8.class, "", "", "", "", ""});
            case 3:
                return new SettingsMessage5();
            case 4:
                return new ClientAdapter(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Same double-checked pattern, but on PARSER, a field separate from parser, so q
                // and dynamicMethod each build their own parser object.
                MessageParser3 parser3 = PARSER;
                if (parser3 == null) {
                    synchronized (SettingsMessage5.class) {
                        parser3 = PARSER;
                        if (parser3 == null) {
                            parser3 = new MessageParser2(DEFAULT_INSTANCE);
                            PARSER = parser3;
                        }
                    }
                }
                return parser3;
            default:
                throw null;
        }
    }

    public final boolean hasCount() {
        return (this.bitField0 & 1) != 0;
    }

    public final int getCount() {
        return this.count_;
    }

    public final String getTitle() {
        return this.title_;
    }

    public final List getItemList() {
        return this.items_;
    }

    public final int getItemCount() {
        return this.items_.size();
    }

    public final ConfigMessage8 getItem(int i) {
        return (ConfigMessage8) this.items_.get(i);
    }

    public final boolean hasDetails() {
        return (this.bitField0 & 8) != 0;
    }

    public final ProtoSettings getDetails() {
        ProtoSettings protoSettings = this.details_;
        if (protoSettings == null) {
            // An unset details field reads as the ProtoSettings default instance and never as
            // null.
            return ProtoSettings.getDefaultInstance();
        }
        return protoSettings;
    }

    public final boolean isActive() {
        return this.active_;
    }
}
