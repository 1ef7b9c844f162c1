/*
 * Parses an inline code span. It matches a run of backticks, then searches forward for a closing
 * run of the same length. The text in between becomes a TextNode, with newlines turned into spaces
 * and one padding space trimmed from each end. If no closing run exists, the opening ticks are
 * returned as literal text.
 */
package unnamed;

import java.util.regex.Pattern;

public final class CodeSpanParser extends InlineParser {
    public static final Pattern BACKTICKS = Pattern.compile("`+");
    public static final Pattern LEADING_BACKTICKS = Pattern.compile("^`+");

    @Override
    public final Node parse() {
        String m = find(LEADING_BACKTICKS);
        if (m == null) {
            return null;
        }
        int openingTicksLength = m.length();
        int afterOpening = index;
        while (true) {
            // find moves index past each match, so closing runs of a different length are skipped
            // and the search continues.
            String match = find(BACKTICKS);
            if (match == null) {
                break;
            } else if (match.equals(m)) {
                TextNode textNode = new TextNode((byte) 0);
                // index sits just after the closing run. For "`` a ``", afterOpening is 2, the
                // closing run ends at 8, and the content is substring(2, 6), which is " a ".
                String content = input.substring(afterOpening, (index - openingTicksLength));
                String content2 = content.replace('\n', ' ');
                // Trimming is considered only for content of three or more characters that starts
                // and ends with a space; " a " becomes "a".
                if (content2.length() >= 3 && content2.charAt(0) == ' ' && content2.charAt(content2.length() - 1) == ' ') {
                    int length = content2.length();
                    if (((length - 1) - CharSearch.skip(' ', 0, length, content2)) != -1) {
                        content2 = ViewUtils2.trimString(1, 1, content2);
                    }
                }
                textNode.text = content2;
                return textNode;
            }
        }
        // With no matching closing run, index rewinds to just after the opening ticks, so the
        // ticks become text and the rest is parsed normally.
        index = afterOpening;
        return text(m);
    }

    @Override
    public final char triggerChar() {
        return '`';
    }
}
