/*
 * Protobuf-lite style message holding a list of ListItem entries plus title and subtitle strings.
 * Bits 0 and 1 of bitField record whether each string was set. Item mutators swap the shared
 * immutable list for a mutable copy before the first write. Builders start from the registered
 * default instance. dynamicMethod answers the runtime's requests for a flag value, schema info, a
 * new instance, a builder, the default instance, or a parser created once on demand.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemList2 extends GeneratedMessage {
    private static volatile MessageParser3 parser;
    private static final ItemList2 DEFAULT_INSTANCE = new ItemList2();
    /**
     * Starts as the shared empty list, which must not be changed in place; every item mutator
     * calls ensureItemsCapacity first for that reason.
     */
    private ModifiableList items = ObjectArrayList2.EMPTY_LIST;
    private String title = "";
    private String subtitle = "";
    private int bitField;
    private int size;

    static {
        GeneratedMessage.registerDefaultInstance(ItemList2.class, DEFAULT_INSTANCE);
    }

    public ItemList2() {
    }

    public static LiteWrapper newBuilder() {
        return (LiteWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static LiteWrapper newBuilderFrom(ItemList2 itemList) {
        AccountRequestBase builder = DEFAULT_INSTANCE.createBuilder();

        // Copies the given message's fields into the new builder before returning it.
        builder.mergeFrom(itemList);
        return (LiteWrapper) builder;
    }

    public final void setItem(int i, ListItem item) {
        this.ensureItemsCapacity();
        // Replaces an existing element, so the index must be below the current item count.
        this.items.set(i, item);
    }

    public final void addItem(ListItem item) {
        this.ensureItemsCapacity();
        this.items.add(item);
    }

    public final void addAllItems(ArrayList elements) {
        this.ensureItemsCapacity();
        AccountRequestBase.addAll(elements, this.items);
    }

    public final void clearItems() {
        // Points back at the shared empty constant instead of clearing, so the next write makes a
        // fresh mutable copy.
        this.items = ObjectArrayList2.EMPTY_LIST;
    }

    public final void setTitle(String title) {
        // getClass throws NullPointerException on null before any field changes, so a rejected
        // value never sets the presence bit.
        title.getClass();
        // Bit 0 marks the title as present; an empty string still counts as set.
        this.bitField |= 1;
        this.title = title;
    }

    public final void setSubtitle(String subtitle) {
        subtitle.getClass();
        this.bitField |= 2;
        this.subtitle = subtitle;
    }

    // Replaces an immutable list with a mutable copy of doubled capacity.
    public final void ensureItemsCapacity() {
        ModifiableList current = this.items;

        // Doubling the size sets the new capacity, e.g. 3 items yield room for 6 and an empty list
        // yields 0; lists already mutable are kept as they are.
        if (!((MutableList2) current).isMutable) {
            this.items = current.copyWithCapacity(current.size() << 1);
        }

    }

    @Override
    public final Object dynamicMethod(int method) {
        // Shifting by one maps request 1 to the flag value, 3 to schema info, 4 to a new instance,
        // 5 to a builder, 6 to the default instance and 7 to the parser.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = new Object[]{"", "", ListItem.class, "", "", "", ValueVerifier.INSTANCE};
                String info = "";
                ItemList2 itemList = DEFAULT_INSTANCE;

                return new FieldInfo(itemList, info, objects);
            }
            case 3:
                return new ItemList2();
            case 4:
                return new LiteWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking: the volatile field is read outside the lock and again
                // inside it, so concurrent first calls create only one parser.
                MessageParser3 current = parser;

                if (current == null) {
                    synchronized (ItemList2.class) {
                        current = parser;
                        if (current == null) {
                            current = new DefaultMessageParser(DEFAULT_INSTANCE);
                            parser = current;
                        }
                    }
                }

                return current;
            }
            default:
                throw null;
        }
    }

    public final List getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final ListItem getItem(int i) {
        Object element = this.items.get(i);
        return (ListItem) element;
    }

    public final boolean hasTitle() {
        // True only after setTitle; otherwise getTitle still returns the empty default.
        return (this.bitField & 1) != 0;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean hasSubtitle() {
        return (this.bitField & 2) != 0;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }
}
