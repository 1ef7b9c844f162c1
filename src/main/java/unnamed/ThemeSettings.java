/*
 * Protobuf-lite style message with a name, several timestamps, a count and a repeated list of
 * NamedValue2 options. Presence of each scalar is tracked in bitField: name 1, startTime 2,
 * endTime 4, count 8, createTime 16, expireTime 32, lastAccessTime 64. Each shown setter stores
 * its value and sets its bit. The options list starts as a shared empty list and is copied into a
 * mutable list before the first edit. dynamicMethod serves the message operations and creates the
 * parser lazily.
 */
package unnamed;

import java.util.List;

public final class ThemeSettings extends GeneratedMessageBase3 {
    private static volatile MessageParser3 parser;
    private static final ThemeSettings defaultInstance;
    private int bitField;
    private long startTime;
    private long endTime;
    private int count;
    private long createTime;
    private long expireTime;
    private long lastAccessTime;
    private ModifiableList options;
    private String name;

    static {
        ThemeSettings message = new ThemeSettings();
        defaultInstance = message;
        GeneratedMessageBase3.registerDefaultInstance(ThemeSettings.class, message);
    }

    public ThemeSettings() {
        // The shared empty list is not mutable; ensureOptionsIsMutable copies it before any edit.
        this.options = ObjectArrayList2.EMPTY_LIST;
        this.name = "";
    }

    /**
     * Returns a new builder created from the default instance, not the instance itself.
     */
    public static ProtoBuilder getDefaultInstance() {
        return (ProtoBuilder) defaultInstance.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new FieldInfo(defaultInstance, "", new Object[]{"", "", NamedValue2.class, "", "", "", "", "", "", ""});
        }
        if (i2 == 3) {
            return new ThemeSettings();
        }
        if (i2 == 4) {
            return new ProtoBuilder(defaultInstance);
        }
        if (i2 == 5) {
            return defaultInstance;
        }
        if (i2 != 6) {
            // Unhandled codes, including 2 after the shift, throw a NullPointerException through
            // throw null.
            throw null;
        }
        // Double-checked locking on the volatile field: the unsynchronized read serves the common
        // case, and the re-read under the class lock ensures that only one parser is ever stored.
        MessageParser3 messageParser2 = parser;
        if (messageParser2 != null) {
            return messageParser2;
        }
        MessageParser3 messageParser;
        synchronized (ThemeSettings.class) {
            messageParser = parser;
            if (messageParser == null) {
                messageParser = new DefaultMessageParser(defaultInstance);
                parser = messageParser;
            }
        }
        return messageParser;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasStartTime() {
        return (this.bitField & 2) != 0;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final boolean hasEndTime() {
        return (this.bitField & 4) != 0;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final boolean hasCount() {
        return (this.bitField & 8) != 0;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean hasExpireTime() {
        return (this.bitField & 32) != 0;
    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    public final boolean hasLastAccessTime() {
        return (this.bitField & 64) != 0;
    }

    public final long getLastAccessTime() {
        return this.lastAccessTime;
    }

    public final void setOption(int index, NamedValue2 namedValue2) {
        ensureOptionsIsMutable();
        this.options.set(index, namedValue2);
    }

    public final void addOption(NamedValue2 namedValue2) {
        // getClass() acts as a null check, so a null value throws before the list is touched.
        namedValue2.getClass();
        ensureOptionsIsMutable();
        this.options.add(namedValue2);
    }

    public final void addAllOptions(Iterable iterable) {
        ensureOptionsIsMutable();
        AccountRequestBase.addAll(iterable, this.options);
    }

    public final void clearOptions() {
        // Clearing swaps in the shared empty list rather than emptying the current one, so the
        // next edit copies again.
        this.options = ObjectArrayList2.EMPTY_LIST;
    }

    public final void removeOption(int index) {
        ensureOptionsIsMutable();
        this.options.remove(index);
    }

    public final void setName(String name) {
        // A null name throws here, before the bit or the field changes.
        name.getClass();
        this.bitField |= 1;
        this.name = name;
    }

    public final void setStartTime(long startTime) {
        this.bitField |= 2;
        this.startTime = startTime;
    }

    public final void setEndTime(long endTime) {
        this.bitField |= 4;
        this.endTime = endTime;
    }

    public final void setCreateTime(long createTime) {
        this.bitField |= 16;
        this.createTime = createTime;
    }

    public final void setExpireTime(long expireTime) {
        this.bitField |= 32;
        this.expireTime = expireTime;
    }

    public final void setLastAccessTime(long lastAccessTime) {
        this.bitField |= 64;
        this.lastAccessTime = lastAccessTime;
    }

    /**
     * An immutable list is replaced by a copy with double its size as capacity; for example, 3
     * options give capacity 6, and the empty list gives 0 << 1 = 0.
     */
    public final void ensureOptionsIsMutable() {
        ModifiableList protoList3 = this.options;
        if (((MutableList2) protoList3).isMutable) {
            return;
        }
        int size = protoList3.size();
        this.options = protoList3.copyWithCapacity(size << 1);
    }

    /**
     * Returns the field's own list object, so edits made through the setters show up in it.
     */
    public final List getOptionsList() {
        return this.options;
    }

    public final int getOptionsCount() {
        return this.options.size();
    }

    public final NamedValue2 getOption(int index) {
        return (NamedValue2) this.options.get(index);
    }
}
