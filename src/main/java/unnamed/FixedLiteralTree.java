/*
 * At class load, builds one shared tree from a fixed table of 288 code lengths and exposes it as
 * FIXED_LITERAL_CODES.
 */
package unnamed;

public final class FixedLiteralTree extends SpanMatch {
   public static final FixedLiteralTree FIXED_LITERAL_CODES;

   static {
      int[] lengths = new int[288];

      int i;
      // i carries over from one loop to the next: entries 0–143 get length 8, 144–255 get 9,
      // 256–279 get 7, and 280–287 get 8.
      for(i = 0; i < 144; ++i) {
         lengths[i] = 8;
      }

      while(i < 256) {
         lengths[i] = 9;
         ++i;
      }

      while(i < 280) {
         lengths[i] = 7;
         ++i;
      }

      while(i < 288) {
         lengths[i] = 8;
         ++i;
      }

      FIXED_LITERAL_CODES = new FixedLiteralTree(lengths);
   }

   public FixedLiteralTree(int[] lengths) {
      super(lengths);
   }
}
