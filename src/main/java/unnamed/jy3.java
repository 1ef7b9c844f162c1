package unnamed;

/**
 * A run of delimiter characters; g is its length.
 */
public class jy3 {
    public int g;
}
