/*
 * Computes several ranks for an item against a selection state and an optional country, then
 * orders keys rank by rank through a comparison chain. The constructor fills every rank once, and
 * compareTo delegates to compareKeys. getKind reports 1 when the item passes the gravity check and
 * qualifies under at least one rank rule.
 */
package unnamed;

public final class ChatSortKey extends ResultBase implements Comparable<ChatSortKey> {
	public final int firstRank; public final int secondRank; public final int thirdRank; public final int fourthRank;
	public final boolean outgoing; public final boolean pinned;
	public final boolean hasFlagA; public final boolean hasFlagB;
	public final int nameRank;
	public final boolean matched;

	public ChatSortKey(
		int start, Sorter sorter, int bottom, TrackSelectionState next,
		int mask, String planet, String country
	) {
		super(start, sorter, bottom);
		outgoing = ResourceUtils2.isEndGravity(mask, false);
		// Flags in the state's ignore mask are cleared before bits 1 and 2 are read; flags 3 with
		// mask 2 leave only hasFlagA set.
		int raw = item.flags & ~next.ignoredFlagMask ;
		hasFlagA = (raw & 1) != 0 ;
		hasFlagB = (raw & 2) != 0 ;
		// Keys come from the country when given, else from the preferred keys, else from a list
		// holding the empty string.
		nsa ss = country != null ? il6.A(country) :
			next.preferredKeys.isEmpty() ? il6.A("") : next.preferredKeys;
		int substringIndex = 0;
		int ai = 0;
		for (; ai < ss.d ; ai++) {
			substringIndex = Matcher2.matchScore(item, (String) ss.get(ai), next.partialMatch);
			if (substringIndex > 0) {
				break;
			}
		}
		// No entry matched
		if (ai >= ss.d) {
			// An unmatched item gets firstRank Integer.MAX_VALUE, larger than any real key index.
			substringIndex = 0;
			ai = Integer.MAX_VALUE;
		}
		this.firstRank = ai;
		this.secondRank = substringIndex;
		int qFlags = country != null ? 1088 : next.preferredFlagMask;
		int dFlags = item.typeFlags;
		// A non-zero exact flag match outranks any overlap; otherwise shared bits are counted, so
		// 0x400 against 0x440 gives 1.
		this.thirdRank =
			dFlags != 0 && dFlags == qFlags ? Integer.MAX_VALUE : Integer.bitCount(dFlags & qFlags);
		this.pinned = (item.typeFlags & 0x440) != 0;
		this.fourthRank = Matcher2.preferenceIndex(item, next.preferredOrder);
		boolean caseSensitive = Matcher2.normalize(planet) == null ;
		this.nameRank = Matcher2.matchScore(item, planet, caseSensitive);

		boolean ranks = secondRank > 0
			|| (next.preferredKeys.isEmpty() && (thirdRank > 0 || fourthRank != Integer.MAX_VALUE))
			|| hasFlagA
			|| (hasFlagB && nameRank > 0)
			|| next.acceptAll;
		matched =
			ResourceUtils2.isEndGravity(mask, next.tunnelingEnabled) && ranks;
	}

	@Override
	public final boolean isSameKind(ResultBase gv) {
		ChatSortKey rhs = (ChatSortKey) gv;
		return false;
	}

	@Override
	public final int getKind() {
		return matched ? 1 : 0;
	}

	public final int compareKeys(ChatSortKey key) {
		r33 chain = r33.a.c(outgoing, key.outgoing)
			.b(firstRank, key.firstRank, Comparator2.reverse)
			.a(secondRank, key.secondRank)
			.a(thirdRank, key.thirdRank)
			.b(fourthRank, key.fourthRank, Comparator2.reverse)
			.c(hasFlagA, key.hasFlagA)
			.b(hasFlagB, key.hasFlagB, secondRank != 0 ? Comparator2.reverse :Comparator2.natural)
			.a(nameRank, key.nameRank);
		// Pinned order is compared only when no type flags overlapped.
		return (thirdRank == 0 ? chain.d(pinned, key.pinned) : chain).e();
	}

	@Override
	public final int compareTo(ChatSortKey another) {
		return compareKeys(another);
	}
}
