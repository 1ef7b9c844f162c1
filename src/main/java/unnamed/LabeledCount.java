/*
 * Immutable pair of a title string and an integer count.
 */
package unnamed;

public final class LabeledCount {
    
    public final String title;
    public final int count;

    public LabeledCount(String title, int count) {
        this.title = title;
        this.count = count;
    }
}
