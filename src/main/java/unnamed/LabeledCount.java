package unnamed;

/**
 * Title paired with its count. Neither value is checked.
 */
public final class LabeledCount {
    
    public final String title;
    public final int count;

    public LabeledCount(String str, int i) {
        this.title = str;
        this.count = i;
    }
}
