/*
 * Wraps a PrismaHighlighter for try-with-resources, so closing the holder closes the highlighter
 * it wraps.
 */
package unnamed;

import org.telegram.utils.code.highlight.PrismaHighlighter;

public final class HighlighterHolder implements AutoCloseable {
   public final PrismaHighlighter highlighter;

   public HighlighterHolder(PrismaHighlighter highlighter) {
      super();
      this.highlighter = highlighter;
   }

   @Override
   public final void close() {
      this.highlighter.close();
   }
}
