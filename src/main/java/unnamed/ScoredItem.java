package unnamed;

/** An item with a list position and a score, ordered by either. */
public class ScoredItem {

    public int position;
    public float score;
}
