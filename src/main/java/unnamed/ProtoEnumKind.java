/*
 * Protobuf enum with a single real value, NULL_VALUE, plus the UNRECOGNIZED marker for numbers it
 * does not know.
 */
package unnamed;

public enum ProtoEnumKind implements com.google.protobuf.Internal.EnumLite {
   NULL_VALUE(0),
   UNRECOGNIZED(-1);
   public final int number;

   private ProtoEnumKind(int number) {
      this.number = number;
   }

   @Override
   public final int getNumber() {
      // UNRECOGNIZED has no number, so asking for it calls Logger5.fail and yields 0 if that call
      // returns.
      if (this != UNRECOGNIZED) {
         return this.number;
      } else {
         Logger5.fail("Can't get the number of an unknown enum value.");
         return 0;
      }
   }
}
