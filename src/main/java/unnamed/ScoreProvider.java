package unnamed;

/** Scores items for ordering: higher scores sort first (ItemComparator's other kinds). */
public interface ScoreProvider {

    int scoreOf(Object item);
}
