/*
 * Holds one Callback8, fixed at construction in a final field.
 */
package unnamed;

public final class ValueHolder4 {
   public final Callback8 source;

   public ValueHolder4(Callback8 source) {
      this.source = source;
   }
}
