/*
 * Generated message type that holds an item list and optional metadata. The static block creates
 * and registers a shared default instance, and a parser is built from it lazily. dynamicMethod
 * dispatches the message's operations by numeric code.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage2
extends GeneratedMessage {
    private static final ItemListMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private ItemMetadata metadata;
    private ModifiableList items;
    private static volatile MessageParser3 parser;

    public ItemListMessage2() {
        this.items = GrowableList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int n) {
        // Codes are shifted down by one: n = 7 returns the parser, 6 the default instance, 5 a
        // LiteWrapper, 4 a new instance, 3 field info, and 1 the byte 1. Any other code reaches
        // default and throws a NullPointerException.
        switch (n - 1) {
            default: {
                throw null;
            }
            case 6: {
                MessageParser3 current = parser;
                // This is double-checked locking. The volatile field lets readers skip the lock
                // once the parser is set, and the second read inside the lock stops two threads
                // from each building one.
                if (current == null) {
                    MessageParser3 created;
                    synchronized (ItemListMessage2.class) {
                        created = parser;
                        if (created == null) {
                            created = new DefaultMessageParser(DEFAULT_INSTANCE);
                            parser = created;
                        }
                    }
                    return created;
                }
                return current;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new LiteWrapper(DEFAULT_INSTANCE);
            }
            case 3: {
                return new ItemListMessage2();
            }
            case 2: {
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", SettingsMessage4.class, ""});
            }
            case 0: 
        }
        return (byte)1;
    }

    public final List getItemsList() {
        return this.items;
    }

    public final ItemMetadata getMetadata() {
        ItemMetadata value = this.metadata;
        ItemMetadata result = value;
        // When metadata is unset, this returns ItemMetadata.getDefaultInstance().
        if (value == null) {
            result = ItemMetadata.getDefaultInstance();
        }
        return result;
    }

    static {
        ItemListMessage2 itemListMessage2;
        DEFAULT_INSTANCE = itemListMessage2 = new ItemListMessage2();
        GeneratedMessage.registerDefaultInstance(ItemListMessage2.class, itemListMessage2);
    }
}
