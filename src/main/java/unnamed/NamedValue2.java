/*
 * A message with five optional scalar fields and one repeated field, items. Presence of each
 * scalar is tracked in bitField0: name uses bit 1, label 2, timestamp 4, score 8 and ratio 16.
 * Setters set the bit and clearers unset it, restoring the default. items starts as the shared
 * empty list and is copied before its first write. dynamicMethod builds the parser lazily under a
 * class lock.
 */
package unnamed;

import java.util.ArrayList;

public final class NamedValue2 extends GeneratedMessage {
   private ModifiableList items;
   private String name;
   /**
    * Each bit records whether the matching field was set. It is read by the has methods.
    */
   private int bitField0;
   /**
    * The field is volatile so the double-checked locking in dynamicMethod publishes a fully built
    * parser.
    */
   private static volatile MessageParser3 PARSER;
   private long timestamp;
   private float score;
   private double ratio;
   private String label;
   private static final NamedValue2 DEFAULT_INSTANCE;

   public final double getRatio() {
      return this.ratio;
   }

   public final ModifiableList getItemsList() {
      return this.items;
   }

   public final int getItemsCount() {
      return this.items.size();
   }

   public static LiteWrapper newBuilder() {
      return (LiteWrapper)DEFAULT_INSTANCE.createBuilder();
   }

   static {
      NamedValue2 defaultInstance = new NamedValue2();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessage.registerDefaultInstance(NamedValue2.class, defaultInstance);
   }

   /**
    * Strings start empty and items starts as the shared list, so a new instance reports every
    * field as absent.
    */
   public NamedValue2() {
      this.name = "";
      this.label = "";
      this.items = ObjectArrayList2.EMPTY_LIST;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // The codes follow the same offset-by-one scheme as the other messages. Code 7 returns the
      // single lazily created parser.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 2:
            Object[] objects = new Object[]{"", "", "", "", "", "", "", NamedValue2.class};
            return new FieldInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new NamedValue2();
         case 4:
            return new LiteWrapper(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // The first read avoids locking once the parser exists. The second read under the lock
            // stops two threads from each creating one.
            MessageParser3 parser = PARSER;
            if(parser == null) {
               synchronized(NamedValue2.class) {
                  parser = PARSER;
                  if(parser == null) {
                     parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         default:
            throw null;
      }
   }

   public final boolean hasName() {
      return (this.bitField0 & 1) != 0;
   }

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      // getClass() throws NullPointerException on a null name before the bit or the field changes.
      name.getClass();
      this.bitField0 |= 1;
      this.name = name;
   }

   public final boolean hasLabel() {
      return (this.bitField0 & 2) != 0;
   }

   public final String getLabel() {
      return this.label;
   }

   public final void setLabel(String label) {
      label.getClass();
      this.bitField0 |= 2;
      this.label = label;
   }

   public final void clearLabel() {
      // -3 is ~2, so only the label bit is cleared. The value is reset to the default instance's
      // label.
      this.bitField0 &= -3;
      this.label = DEFAULT_INSTANCE.label;
   }

   public final boolean hasTimestamp() {
      return (this.bitField0 & 4) != 0;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final void setTimestamp(long timestamp) {
      this.bitField0 |= 4;
      this.timestamp = timestamp;
   }

   public final void clearTimestamp() {
      // -5 is ~4, so only the timestamp bit is cleared.
      this.bitField0 &= -5;
      this.timestamp = 0L;
   }

   public final boolean hasScore() {
      return (this.bitField0 & 8) != 0;
   }

   public final float getScore() {
      return this.score;
   }

   public final boolean hasRatio() {
      return (this.bitField0 & 16) != 0;
   }

   public final void setRatio(double ratio) {
      this.bitField0 |= 16;
      this.ratio = ratio;
   }

   public final void clearRatio() {
      // -17 is ~16, so only the ratio bit is cleared.
      this.bitField0 &= -17;
      this.ratio = 0.0D;
   }

   public final void addItems(NamedValue2 item) {
      ModifiableList list = this.items;
      // Copy-on-write: a list that is not mutable is replaced by a copy with twice its size as
      // capacity, so 4 elements give capacity 8.
      if(!((MutableList2)list).isMutable) {
         list = list.copyWithCapacity(list.size() << 1);
         this.items = list;
      }

      list.add(item);
   }

   public final void addAllItems(ArrayList values) {
      ModifiableList list = this.items;
      if(!((MutableList2)list).isMutable) {
         list = list.copyWithCapacity(list.size() << 1);
         this.items = list;
      }

      // The appending, and any checks on the values, are done by AccountRequestBase.addAll on the
      // now-mutable list.
      AccountRequestBase.addAll(values, list);
   }

   public final void clearItems() {
      // The shared empty list is swapped back in rather than the old list being cleared, so the
      // old list is left as it was.
      this.items = ObjectArrayList2.EMPTY_LIST;
   }
}
