/*
 * Immutable value key assembled from a ParamsKeyBuilder, used through equals and hashCode. Every
 * field is set from the builder, with extras passed through ExtrasMaps.copyOf and items rebuilt
 * from an array. The static block builds one key from a fresh builder and discards it.
 */
package unnamed;

public class ParamsKey {
   public final int width;
   public final int height;
   public final ParamValue paint;
   public final ParamValue border;
   public final ParamValue shadow;
   public final ParamValue fill;
   public final ParamValue stroke;
   public final short flags;
   public final ExtrasMap extras;
   public final ItemList items;

   static {
      ParamsKeyBuilder builder = new ParamsKeyBuilder();
      new ParamsKey(builder);
   }

   public ParamsKey(ParamsKeyBuilder builder) {
      this.width = builder.width;
      this.height = builder.height;
      this.paint = builder.paint;
      this.border = builder.border;
      this.shadow = builder.shadow;
      this.fill = builder.fill;
      this.stroke = builder.stroke;
      this.flags = builder.flags;
      // Extras and items go through their own factories instead of sharing the builder's objects
      // directly.
      this.extras = ExtrasMaps.copyOf(builder.extras);
      Object[] values = builder.items.toArray();
      this.items = ItemList.of(values.length, values);
   }

   @Override
   public boolean equals(Object o) {
      // The same reference skips all field checks and is equal at once.
      if(this != o) {
         if (o == null || this.getClass() != o.getClass()) {
            return false;
         }
         ParamsKey other = (ParamsKey) o;
         // Every ParamValue field is dereferenced here, so all must be non-null. A null paint,
         // border, shadow, fill or stroke throws NullPointerException.
         if (this.width != other.width || this.height != other.height || !this.paint
               .equals(other.paint) || !this.border.equals(other.border) || !this.shadow
               .equals(other.shadow) || !this.fill.equals(other.fill) || !SingletonMarker.INSTANCE
               .equals(SingletonMarker.INSTANCE) || !this.stroke.equals(other.stroke)
               || this.flags != other.flags || !Equality.equal(other.extras, this.extras) || !this.items
               .equals(other.items)) {
            return false;
         }
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Each step follows the multiply-by-31 pattern. Every field compared in equals feeds in, so
      // equal keys hash equally. Overflow wraps silently.
      int result = ((1871669920 + this.width) * 31 + this.height) * 31;
      result = (this.paint.hashCode() + result) * 31;
      // 961 is 31 squared and 887503681 is 31 to the sixth, so these steps also pass over
      // positions that add nothing. The constants added in between are fixed and the same for
      // every key.
      result = (this.border.hashCode() + result) * 961;
      result = (((this.shadow.hashCode() + result) * 961 + Integer.MAX_VALUE) * 31 + Integer.MAX_VALUE) * 31;
      result = ((this.fill.hashCode() + result) * 31 + 29791) * 31;
      result = ((this.stroke.hashCode() + result) * 31 + this.flags) * 887503681;
      result = (this.extras.hashCode() + result) * 31;
      return this.items.hashCode() + result;
   }
}
