/*
 * Mutable holder for a text span: text, start and end positions, a selection flag and offsets.
 */
package unnamed;

public final class TextRange
{
  public CharSequence text;
  public long start;
  public long end;
  public boolean selected;
  public int[] offsets;
}
