/*
 * Mutable holder of flags, indices, a position and a kind for one item; every field is public and
 * written directly.
 */
package unnamed;

public final class ViewOptions {
  public boolean enabled;
  public int sortMode;
  public boolean expanded;
  public int selectedIndex;
  public FlagsBuilder2 mediaInfo;
  public boolean pinned;
  public boolean hidden;
  public int position;
  public byte kind;

  public ViewOptions() {
  }

  /**
   * Copies field by field. mediaInfo is shared by reference, so both objects see later changes to
   * it.
   */
  public ViewOptions(ViewOptions src) {
    enabled = src.enabled;
    sortMode = src.sortMode;
    expanded = src.expanded;
    selectedIndex = src.selectedIndex;
    mediaInfo = src.mediaInfo;
    pinned = src.pinned;
    hidden = src.hidden;
    position = src.position;
    kind = src.kind;
  }
}
