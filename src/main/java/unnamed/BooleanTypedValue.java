/*
 * Boxes a boolean as a TypedValueBase so it can be ordered, compared and hashed alongside other
 * typed values. Its type code comes from typeCodeOf with a fixed key, and compareTo orders by that
 * code before it looks at the boolean. equals and hashCode agree: equals compares the class and
 * the value, and the hash combines the same type code with the value.
 */
package unnamed;

import java.util.Arrays;

public final class BooleanTypedValue extends TypedValueBase {
   public final boolean value;

   public BooleanTypedValue(boolean value) {
      this.value = value;
   }

   // orders by type code first, then false before true
   @Override
   public final int compareTo(Object other) {
      TypedValueBase otherValue = (TypedValueBase)other;
      byte typeKey = (byte)-32;
      int otherCode = otherValue.getTypeCode();
      int ownCode = TypedValueBase.typeCodeOf(typeKey);
      int result;
      if (ownCode != otherCode) {
         // Different codes return the difference of the codes, so sorting places this value
         // relative to other types by code alone.
         result = ownCode - otherValue.getTypeCode();
      } else {
         BooleanTypedValue otherBoolean = (BooleanTypedValue)otherValue;
         byte ownRank;
         if (true == this.value) {
            ownRank = 21;
         } else {
            ownRank = 20;
         }

         byte otherRank;
         if (true == otherBoolean.value) {
            otherRank = 21;
         } else {
            otherRank = 20;
         }

         // false against true gives 20 - 21 = -1, true against false gives 1, and equal values
         // give 0.
         result = ownRank - otherRank;
      }

      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else {
         Class otherClass = other.getClass();
         if (BooleanTypedValue.class != otherClass) {
            return false;
         } else {
            BooleanTypedValue otherBoolean = (BooleanTypedValue)other;
            return this.value == otherBoolean.value;
         }
      }
   }

   @Override
   public final int hashCode() {
      byte typeKey = (byte)-32;
      // Equal values build equal arrays, so the hash stays consistent with equals.
      return Arrays.hashCode(new Object[]{TypedValueBase.typeCodeOf(typeKey), Boolean.valueOf(this.value)});
   }

   @Override
   public final String toString() {
      return Boolean.toString(this.value);
   }

   @Override
   public final int getTypeCode() {
      return TypedValueBase.typeCodeOf((byte)-32);
   }
}
