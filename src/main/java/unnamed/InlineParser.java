package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The base of the markup's inline parsers: each one parses the piece that starts at its trigger
 * character, reading the line's input from index on, and moves index past what it took.
 */
public abstract class InlineParser {
    public String input;
    public int index;

    /** Parses the piece at index into a node, or answers null when there is none. */
    public abstract Node parse();

    /** The character that starts this parser's pieces. */
    public abstract char triggerChar();

    /** The next match of the pattern from index on, with index moved past it; null if none. */
    public String find(Pattern pattern) {
        if (index >= input.length()) {
            return null;
        }
        Matcher matcher = pattern.matcher(input);
        matcher.region(index, input.length());
        if (!matcher.find()) {
            return null;
        }
        index = matcher.end();
        return matcher.group();
    }

    /** A plain text node holding the text. */
    public TextNode text(String text) {
        TextNode node = new TextNode((byte) 0);
        node.text = text;
        return node;
    }
}
