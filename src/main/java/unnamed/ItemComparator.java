/*
 * Comparator whose kind selects the rule. Kind 0 orders by ascending rank from an ItemRanker. Any
 * other kind orders by descending score from a ScoreProvider.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;

public final class ItemComparator implements Comparator {

	public final Object object;
	public final byte kind;

	public ItemComparator(Object givenObject, byte kind) {
		this.kind = kind;
		object = givenObject;
	}

	@Override
	public final int compare(Object object1, Object object2) {
		switch (kind) {
			case 0: {
				ItemRanker ranker = (ItemRanker) object;
				int rankDiff = ranker.rankOf(object1) - ranker.rankOf(object2);
				// Equal ranks fall back to class-name order, so items of different classes never
				// compare as equal.
				return rankDiff == 0 ? object1.getClass().getName().compareTo(object2.getClass().getName()) : rankDiff;
			}
			default: {
				HashMap map = ComparatorCache.entries;
				ScoreProvider provider = (ScoreProvider) object;
				// Subtracting the first score from the second reverses the order. Scores 5 and 2
				// give -3, which puts the higher score first.
				return provider.scoreOf(object2) - provider.scoreOf(object1);
			}
		}
	}
}
