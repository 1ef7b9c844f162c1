/*
 * A TextEntry built from text alone, with null, false and 1 preset.
 */
package unnamed;

public final class NamedTextValue extends TextEntry {
   public NamedTextValue(String text) {
      super(text, null, false, 1);
   }
}
