/*
 * Checks CacheEntry2's text form: serialize writes fourteen tab-separated fields, and parse
 * rebuilds an entry whose fields and serialized line match, including entries with no platform
 * link, author or duration.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CacheEntry2Test {

    /** serialize() writes the tab-separated line parse() reads back; "null" marks the missing parts. */
    @Test
    public void lineRoundTripsWithAndWithoutOptionalParts() {
        CacheEntry2 full = new CacheEntry2(11L, 22L, 3, "a.mp4", "yt", "link", new CacheAuthor(7L, 2, "ann"), 720, 5000L);
        full.durationMs = 1500;
        full.timestamp = 99L;
        full.state = 4;
        String line = full.serialize();
        // The order differs from the constructor's: durationMs, set afterwards, sits between the
        // author's id, kind and name and the resolution, and timestamp and state close the line.
        assertEquals("11\t22\t3\ta.mp4\tyt\tlink\t7\t2\tann\t1500\t720\t5000\t99\t4", line);
        CacheEntry2 back = CacheEntry2.parse(line);
        assertEquals(full.serialize(), back.serialize());
        assertEquals(Integer.valueOf(1500), back.durationMs);
        assertEquals(Long.valueOf(7L), back.author.id);
        assertEquals("ann", back.author.name);

        CacheEntry2 bare = new CacheEntry2(1L, 2L, 0, "f", null, "p", null, 360, 10L);
        String bareLine = bare.serialize();
        // A null author still takes three slots, written as null, 0 and null; timestamp and state,
        // never set, come out as 0.
        assertEquals("1\t2\t0\tf\tnull\tp\tnull\t0\tnull\tnull\t360\t10\t0\t0", bareLine);
        CacheEntry2 bareBack = CacheEntry2.parse(bareLine);
        assertNull(bareBack.platformUrl);
        assertNull(bareBack.author);
        assertNull(bareBack.durationMs);
        assertEquals(360, bareBack.resolution);

        // Only a missing id and a missing name together drop the author.
        CacheAuthor noId = CacheEntry2.parse("1\t2\t0\tf\tnull\tp\tnull\t5\tbob\tnull\t360\t10\t0\t0").author;
        assertNull(noId.id);
        assertEquals("bob", noId.name);
        CacheAuthor noName = CacheEntry2.parse("1\t2\t0\tf\tnull\tp\t8\t5\tnull\tnull\t360\t10\t0\t0").author;
        assertEquals(Long.valueOf(8L), noName.id);
        assertNull(noName.name);
        // The kind is still read when the name is missing.
        assertEquals(5, noName.kind);
    }
}
