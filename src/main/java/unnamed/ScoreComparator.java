/*
 * Orders scored items by ascending float score; Float.compare puts NaN after every other value and
 * -0.0 before 0.0.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class ScoreComparator implements Comparator, Serializable {
    @Override
    public final int compare(Object a, Object b) {
        ScoredItem ca = (ScoredItem) a;
        ScoredItem cb = (ScoredItem) b;
        return Float.compare(ca.score, cb.score);
    }
}
