package unnamed;

import org.commonmark.node.Node;
import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterProcessor;
import org.commonmark.parser.delimiter.DelimiterRun;

public final class MarkerRuleSet implements DelimiterProcessor {
    @Override
    public final void process(Text start, Text upToExclusive, int openingTokens) {
        Node newFirst = new LinkImpl();
        Node loop = start.getNext();
        while (true) {
            if (loop != null && loop != upToExclusive) {
                Node link = loop;
                // The next node is read before appendChild, which relinks the current one.
                loop = loop.getNext();
                newFirst.appendChild(link);
            } else {
                // Inserted after the opener: its next, prev and parent links are set and the
                // parent's last child moves to it when it ends the list.
                start.insertAfter(newFirst);
                return;
            }
        }
    }

    @Override
    public final char getOpeningCharacter() {
        // Opener and closer are both '~'.
        return (char) 126;
    }

    @Override
    public final char getClosingCharacter() {
        return (char) 126;
    }

    @Override
    public final int getMinLength() {
        return 2;
    }

    @Override
    public final int getDelimiterUse(DelimiterRun opener, DelimiterRun closer) {
        // Returns 2 only when both opener and closer runs are at least 2; otherwise 0.
        if (opener.length() < 2 || closer.length() < 2) {
            return 0;
        }
        return 2;
    }
}
