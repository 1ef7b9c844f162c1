/*
 * Checks TaggedLogger. formatMessage prepends "[prefix] " when the prefix is non-empty, and it
 * formats only when arguments are passed. logNullBundle logs a fixed error message under the tag.
 * logDebug writes only when the logger allows the tag, and the constructor refuses an empty tag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaggedLoggerTest {

    @Test
    public void messagesGetThePrefixAndAreFormattedOnlyWithArguments() {
        TaggedLogger log = new TaggedLogger("MediaQueue", "queue");
        assertEquals("[queue] item 3 of 7", log.formatMessage("item %d of %d", 3, 7));
        // With no arguments a '%' stays as written instead of failing as a format.
        assertEquals("[queue] 100% done", log.formatMessage("100% done"));
        // With an empty prefix, no brackets are added.
        assertEquals("plain 1.5", new TaggedLogger("VideoInfo", "").formatMessage("plain %.1f", 1.5));

        // The argument "x" does not appear in the logged text; the newest entry for the tag is
        // read.
        log.logNullBundle("x");
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("MediaQueue");
        assertEquals(Log.ERROR, items.get(items.size() - 1).type);
        assertEquals("[queue] Bundle is null", items.get(items.size() - 1).msg);

        // A tag too long for Log.isLoggable switches debug output off; an empty tag is refused.
        ShadowLog.setLoggable("A23CharacterLongTagXXXX", Log.DEBUG);
        // Both tags are made loggable in ShadowLog, so any difference comes from TaggedLogger: the
        // 23-character tag logs and the 24-character one does not.
        ShadowLog.setLoggable("A24CharacterLongTagXXXXX", Log.DEBUG);
        new TaggedLogger("A23CharacterLongTagXXXX", null).logDebug("seen %s", "ok");
        new TaggedLogger("A24CharacterLongTagXXXXX", null).logDebug("dropped");
        assertEquals("seen ok", ShadowLog.getLogsForTag("A23CharacterLongTagXXXX").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("A24CharacterLongTagXXXXX").isEmpty());
        try {
            // An empty tag throws even with a null prefix.
            new TaggedLogger("", null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
