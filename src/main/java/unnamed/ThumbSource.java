package unnamed;

/** The title shown for a thumbnail, and whether it is turned off. */
public class ThumbSource {
    public String title;
    public boolean disabled;
}
