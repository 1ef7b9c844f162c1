package unnamed;

public final class MarkerRuleSet implements MarkerRule {
    @Override // unnamed.MarkerRule
    public final void insert(ListNode start, ListNode upToExclusive, int openingTokens) {
        Link newFirst = new LinkImpl();
        Link loop = (Link) start.next;
        while (true) {
            if (loop != null && loop != upToExclusive) {
                Link link = loop;
                // The next node is read before detach, which relinks the current one.
                loop = (Link) loop.next;
                newFirst.detach(link);
            } else {
                newFirst.finish();
                Link temp = (Link) start.next;
                newFirst.next = temp;
                if (temp != null) {
                    temp.prev = newFirst;
                }
                newFirst.prev = start;
                start.next = newFirst;
                Link parent = (Link) start.start;
                newFirst.start = parent;
                // When the new node ends the list, the parent's tail must point at it.
                if (((Link) newFirst.next) == null) {
                    parent.tail = newFirst;
                    return;
                }
                return;
            }
        }
    }

    @Override // unnamed.MarkerRule
    public final char getOpenMarker() {
        // Opener and closer are both '~'.
        return (char) 126;
    }

    @Override // unnamed.MarkerRule
    public final char getCloseMarker() {
        return (char) 126;
    }

    @Override // unnamed.MarkerRule
    public final int getPriority() {
        return 2;
    }

    @Override // unnamed.MarkerRule
    public final int getNestingWeight(Marker opener, Marker closer) {
        // Returns 2 only when both opener and closer weights are at least 2; otherwise 0.
        if (opener.weight < 2 || closer.weight < 2) {
            return 0;
        }
        return 2;
    }
}
