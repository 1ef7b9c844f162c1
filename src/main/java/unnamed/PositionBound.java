/*
 * A value object holding a list of FirestoreValue positions and an inclusive flag. It offers a
 * comma-joined canonical string and value equality over both fields. Its toString joins the
 * positions with " and ".
 */
package unnamed;

import java.util.List;

public final class PositionBound {
   public final List positions;
   public final boolean inclusive;

   public PositionBound(List positions, boolean inclusive) {
      super();
      this.positions = positions;
      this.inclusive = inclusive;
   }

   public final String formatPositions() {
      StringBuilder result = new StringBuilder();
      boolean first = true;

      // Any element that is not a FirestoreValue throws ClassCastException here. An empty list
      // yields an empty string.
      for (FirestoreValue component : (List<FirestoreValue>) this.positions) {
         if (!first) {
            result.append(",");
         }

         result.append(NodeUtil.canonicalString(component));
         first = false;
      }

      return result.toString();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && PositionBound.class == other.getClass()) {
         PositionBound bound = (PositionBound)other;
         if (this.inclusive == bound.inclusive && this.positions.equals(bound.positions)) {
            return true;
         }

         return false;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // inclusive adds 31 to the list's hash and exclusive adds 0. Both fields take part, so equal
      // bounds always hash equally.
      int inclusiveHash = (this.inclusive ? 1 : 0) * 31;
      return this.positions.hashCode() + inclusiveHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Bound(inclusive=");
      builder.append(this.inclusive);
      builder.append(", position=");

      for(int i = 0; i < this.positions.size(); ++i) {
         if (i > 0) {
            builder.append(" and ");
         }

         FirestoreValue value = (FirestoreValue)this.positions.get(i);
         builder.append(NodeUtil.canonicalString(value));
      }

      builder.append(")");
      return builder.toString();
   }
}
