/*
 * Checks that a CommonMark parser with MarkerRuleSet as a custom delimiter processor turns a
 * tilde-wrapped span into a LinkImpl node. The node's children keep their inline formatting, and
 * its siblings keep the surrounding text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.commonmark.node.Emphasis;
import org.commonmark.node.Node;
import org.commonmark.node.Text;
import org.commonmark.parser.Parser;
import org.junit.Test;

public class MarkerRuleSetTest {

    /** Text between two "~~" runs becomes one marked node holding it, in place. */
    @Test
    public void doubleTildesMarkTheTextBetween() {
        Parser parser = Parser.builder().customDelimiterProcessor(new MarkerRuleSet()).build();
        // The path goes from the document to the paragraph, then to the paragraph's first child
        // (the text "a "), whose next sibling is the marked node.
        Node marked = parser.parse("a ~~b *c*~~ d").getFirstChild().getFirstChild().getNext();
        assertTrue(marked instanceof LinkImpl);
        assertEquals("b ", ((Text) marked.getFirstChild()).getLiteral());
        assertTrue(marked.getLastChild() instanceof Emphasis);
        assertEquals(" d", ((Text) marked.getNext()).getLiteral());
    }
}
