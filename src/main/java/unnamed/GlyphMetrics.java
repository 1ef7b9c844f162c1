/*
 * Immutable record of a character, narrowed from an int code to its low 16 bits, with advance and
 * bearing.
 */
package unnamed;

public final class GlyphMetrics {
   public final char character;
   public final int advance;
   public final int bearing;

   public GlyphMetrics(int code, int advance, int bearing) {
      this.character = (char)code;
      this.advance = advance;
      this.bearing = bearing;
   }
}
