/*
 * Lite protobuf-style message with two repeated fields, items of ConfigMessage10 and otherItems of
 * SettingsMessage6, a count whose presence bit 1 is read by hasCount, and two booleans. Both lists
 * start as the shared GrowableList.EMPTY and are copied on first write by setItem or setOtherItem.
 * dynamicMethod hands out the shared default instance, fresh instances, a builder wrapper and a
 * lazily built parser.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage4 extends GeneratedMessage {
  private static final ItemListMessage4 DEFAULT_INSTANCE;
  private static volatile MessageParser3 PARSER = null;
  private int bitField0;
  private ModifiableList items;
  private int count;
  private ModifiableList otherItems;
  private boolean enabled;
  private boolean visible;

  static {
    ItemListMessage4 instance = new ItemListMessage4();
    DEFAULT_INSTANCE = instance;
    GeneratedMessage.registerDefaultInstance(ItemListMessage4.class, instance);
  }

  public ItemListMessage4() {
    // Both fields point to one shared empty list; the mutability check in the setters keeps writes
    // from reaching it.
    ModifiableList empty = GrowableList.EMPTY;
    this.items = empty;
    this.otherItems = empty;
  }

  public boolean hasCount() {
    return (this.bitField0 & 1) != 0;
  }

  public int getCount() {
    return this.count;
  }

  /**
   * Returns the field itself; once a first setItem replaces a read-only list, a list obtained
   * earlier no longer sees later changes.
   */
  public List getItemsList() {
    return this.items;
  }

  public int getItemsCount() {
    return this.items.size();
  }

  public ConfigMessage10 getItem(int i) {
    return (ConfigMessage10)this.items.get(i);
  }

  public void setItem(int index, ConfigMessage10 value) {
    ModifiableList list = this.items;
    // Copy-on-write: a read-only list is replaced by a copy with capacity twice its size (3
    // entries gives 6) before the element is set.
    if(!((MutableList2)list).isMutable) {
      list = list.copyWithCapacity(list.size() << 1);
      this.items = list;
    }
    list.set(index, value);
  }

  public ModifiableList getOtherItemsList() {
    return this.otherItems;
  }

  public int getOtherItemsCount() {
    return this.otherItems.size();
  }

  public SettingsMessage6 getOtherItem(int i) {
    return (SettingsMessage6)this.otherItems.get(i);
  }

  public void setOtherItem(int index, SettingsMessage6 value) {
    ModifiableList list = this.otherItems;
    if(!((MutableList2)list).isMutable) {
      list = list.copyWithCapacity(list.size() << 1);
      this.otherItems = list;
    }
    list.set(index, value);
  }

  @Override
  public Object dynamicMethod(int i) {
    // The argument is shifted down by one, so 1 selects case 0 and 7 selects case 6; 2 lands on
    // the missing case 1 and throws via default.
    switch(i - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        return new FieldInfo(ItemListMessage4.DEFAULT_INSTANCE, "", new Object[]{"", "", "", ConfigMessage10.class, "", SettingsMessage6.class, "", ""});
      }
      case 3: {
        return new ItemListMessage4();
      }
      case 4: {
        return new ParentWrapper(ItemListMessage4.DEFAULT_INSTANCE);
      }
      case 5: {
        return ItemListMessage4.DEFAULT_INSTANCE;
      }
      case 6: {
        // Same double-checked lazy creation as in the other messages, with the parser built around
        // the default instance.
        MessageParser3 parser = ItemListMessage4.PARSER;
        if(parser == null) {
          synchronized(ItemListMessage4.class) {
            parser = ItemListMessage4.PARSER;
            if(parser == null) {
              parser = new DefaultMessageParser(ItemListMessage4.DEFAULT_INSTANCE);
              ItemListMessage4.PARSER = parser;
            }
          }
        }
        return parser;
      }
      default: {
        throw null;
      }
    }
  }
}
