/*
 * Holds one SourceEntry in a final field.
 */
package unnamed;

public final class SourceEntryHolder {
   public final SourceEntry source;

   public SourceEntryHolder(SourceEntry source) {
      this.source = source;
   }
}
