/*
 * Sorts poll answer items by where their option bytes appear in the owner's current poll, so a
 * sorted list follows the poll's own answer order. Each compare looks up both items' positions
 * with indexOfAnswer and compares the two indexes.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

import org.telegram.tgnet.TLRPC;

public final class PollAnswerComparator implements Comparator {
    public final SectionListOwner owner;

    public PollAnswerComparator(SectionListOwner owner) {
        this.owner = owner;
    }

    /**
     * Linear scan comparing option arrays by content. An item with no matching answer gets index 0
     * and sorts together with the first answer.
     */
    public final int indexOfAnswer(PollAnswerItem answer) {
        TLRPC.Poll poll = this.owner.poll;
        for (int i = 0; i < poll.answers.size(); i++) {
            if (Arrays.equals(poll.answers.get(i).option, answer.option)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        PollAnswerItem option = (PollAnswerItem) obj;
        PollAnswerItem option2 = (PollAnswerItem) obj2;
        int index1 = indexOfAnswer(option);
        int index2 = indexOfAnswer(option2);
        if (index1 > index2) {
            return 1;
        }
        if (index1 < index2) {
            return -1;
        }
        return 0;
    }
}
