package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CssParserTest {

    /** Whitespace and comments are skipped, an identifier runs over letters, digits and #-._, any other byte is a token. */
    @Test
    public void readsTokensPastWhitespaceAndComments() {
        ByteBuffer2 in = new ByteBuffer2(" /* c */\n#id.cue_1-x{color:red} /* open".getBytes(StandardCharsets.US_ASCII));
        StringBuilder b = new StringBuilder();
        assertEquals("#id.cue_1-x", CssParser.readValue(in, b));
        assertEquals("{", CssParser.readValue(in, b));
        assertEquals("color", CssParser.readValue(in, b));
        assertEquals(":", CssParser.readValue(in, b));
        assertEquals("red", CssParser.readValue(in, b));
        assertEquals("}", CssParser.readValue(in, b));
        assertNull(CssParser.readValue(in, b));
    }
}
