/*
 * Immutable value pairing a source handle with an offset and a length within that source.
 */
package unnamed;

public final class MediaRange {
   public final SourceHandle source;
   public final long offset;
   public final long length;

   public MediaRange(final SourceHandle source, final long offset, final long length) {
      this.source = source;
      this.offset = offset;
      this.length = length;
   }
}
