/*
 * Pins down how EntryComparator decides equality and hashing for Person2 entries. A key on either
 * side decides equality by itself. Without keys every compared field must agree, and the hash is
 * built in the same way, so equal entries hash alike.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EntryComparatorTest {

    /**
     * Builds an entry with every compared field set explicitly, so each case differs from the base
     * in one field only.
     */
    private static Person2 person(String key, String name, String uri, boolean bot, boolean important) {
        Person2 p = new Person2();
        p.key = key;
        p.name = name;
        p.uri = uri;
        p.bot = bot;
        p.important = important;
        return p;
    }

    /** Keys decide when either side has one; without keys name (as text), uri and both flags must match. */
    @Test
    public void keysDecideElseAllFieldsMustMatch() {
        assertTrue(EntryComparator.isSameEntry(null, null));
        assertFalse(EntryComparator.isSameEntry(person("k", "a", null, false, false), null));
        assertFalse(EntryComparator.isSameEntry(null, person("k", "a", null, false, false)));
        // Same key, with every other field different, still counts as the same entry.
        assertTrue(EntryComparator.isSameEntry(person("k", "a", "u1", true, false), person("k", "b", "u2", false, true)));
        // A key on one side only is enough to make the entries differ.
        assertFalse(EntryComparator.isSameEntry(person("k", "a", null, false, false), person(null, "a", null, false, false)));

        Person2 base = person(null, "a", "u", true, false);
        assertTrue(EntryComparator.isSameEntry(base, person(null, "a", "u", true, false)));
        // A null name equals the text "null" in either order, so names are compared by their
        // string form.
        assertTrue(EntryComparator.isSameEntry(person(null, null, null, false, false), person(null, "null", null, false, false)));
        assertTrue(EntryComparator.isSameEntry(person(null, "null", null, false, false), person(null, null, null, false, false)));
        // Each of these changes one field of base, so every compared field is shown to count.
        assertFalse(EntryComparator.isSameEntry(base, person(null, "b", "u", true, false)));
        assertFalse(EntryComparator.isSameEntry(base, person(null, "a", "v", true, false)));
        assertFalse(EntryComparator.isSameEntry(base, person(null, "a", "u", false, false)));
        assertFalse(EntryComparator.isSameEntry(base, person(null, "a", "u", true, true)));
    }

    /** The hash follows the key when there is one, so entries with the same key hash alike. */
    @Test
    public void hashFollowsKeyElseFields() {
        // A null entry hashes to 0, matching two nulls counting as the same.
        assertEquals(0, EntryComparator.hashEntry(null));
        // The hash is exactly the key's own hashCode, ignoring all other fields.
        assertEquals("k".hashCode(), EntryComparator.hashEntry(person("k", "a", "u", true, false)));
        assertEquals(EntryComparator.hashEntry(person(null, "a", "u", true, false)),
                EntryComparator.hashEntry(person(null, "a", "u", true, false)));
        // Only the bot flag differs here, so it feeds into the keyless hash.
        assertFalse(EntryComparator.hashEntry(person(null, "a", "u", true, false))
                == EntryComparator.hashEntry(person(null, "a", "u", false, false)));
    }
}
