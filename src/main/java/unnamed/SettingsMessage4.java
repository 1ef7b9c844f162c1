/*
 * Generated-style message with a list of items, two strings, a flag, a mode stored as an int and a
 * double scale. A bitmask records which optional fields are present. dynamicMethod returns, by
 * selector, the default instance, a fresh instance, a builder wrapper, the shared parser or the
 * field schema. The static initializer creates the default instance and registers it with
 * GeneratedMessage when the class initializes.
 */
package unnamed;

import java.util.List;

public final class SettingsMessage4 extends GeneratedMessage {
   private static final SettingsMessage4 DEFAULT_INSTANCE;
   private static volatile MessageParser3 PARSER;
   /**
    * Presence bits: 4 for the label, 8 for the count check and 16 for the scale.
    */
   private int bitField0_;
   private double scale_;
   private ModifiableList items_;
   private String name_;
   private String label_;
   private boolean enabled_;
   private int mode_;

   public SettingsMessage4() {
      this.items_ = GrowableList.EMPTY;
      this.name_ = "";
      this.label_ = "";
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Selectors are shifted down by one: 1 returns the byte 1, 3 the field info, 4 a new
      // message, 5 a LiteWrapper, 6 the default instance and 7 the parser. 2 and any other value
      // throw NullPointerException.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 2:
         Object[] objects = new Object[]{"", "", ValueVerifier.INSTANCE, "", SettingsMessage4.class, "", "", "", ""};
         SettingsMessage4 defaultInstance = DEFAULT_INSTANCE;
         return new FieldInfo(defaultInstance, "", objects);
      case 3:
         return new SettingsMessage4();
      case 4:
         return new LiteWrapper(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Double-checked locking: the volatile PARSER is read once without the lock, and only
         // when it is null is it rechecked and created under the class lock, so at most one parser
         // is ever stored.
         MessageParser3 current = PARSER;
         MessageParser3 parser = current;
         if (current == null) {
            synchronized(SettingsMessage4.class) {
               parser = PARSER;
               if (parser == null) {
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

   public final List getItems() {
      return this.items_;
   }

   public final String getName() {
      return this.name_;
   }

   public final boolean hasLabel() {
      return (this.bitField0_ & 4) != 0;
   }

   public final String getLabel() {
      return this.label_;
   }

   public final boolean hasCount() {
      return (this.bitField0_ & 8) != 0;
   }

   public final boolean isEnabled() {
      return this.enabled_;
   }

   public final boolean hasScale() {
      return (this.bitField0_ & 16) != 0;
   }

   public final double getScale() {
      return this.scale_;
   }

   /**
    * Maps stored values 0 to 4 onto 1 to 5; any other stored value first maps to 0, which is then
    * replaced by 1. For example, stored 3 gives 4 and stored 9 gives 1.
    */
   public final int getMode() {
      int mode = this.mode_;
      int result;
      if (mode != 0) {
         if (mode != 1) {
            if (mode != 2) {
               if (mode != 3) {
                  if (mode != 4) {
                     result = 0;
                  } else {
                     result = 5;
                  }
               } else {
                  result = 4;
               }
            } else {
               result = 3;
            }
         } else {
            result = 2;
         }
      } else {
         result = 1;
      }

      if (result == 0) {
         result = 1;
      }

      return result;
   }

   static {
      SettingsMessage4 defaultInstance = new SettingsMessage4();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessage.registerDefaultInstance(SettingsMessage4.class, defaultInstance);
   }
}
