package unnamed;

/**
 * The owner of a RoundedClipLayout: the layout reads cornerRadius (in pixels) and isReversed at
 * each measure to build its clip path; reversed rounds the bottom corners, otherwise the top ones.
 * Whoever holds the layout sets both fields.
 */
public class ClipOwner {
    public int cornerRadius;
    public boolean isReversed;
}
