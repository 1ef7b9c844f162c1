/*
 * Uses recording matchers, each of which appends name:argument to a shared list, to check both
 * AndPredicate's result and which matchers it calls and in what order, plus its toString format.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class AndPredicateTest {

    /**
     * The matcher logs every call before answering with its fixed result, so the call list shows
     * exactly which matchers ran.
     */
    private static ObjectMatcher named(String name, List<String> calls, boolean result) {
        return new ObjectMatcher() {
            public boolean matches(Object obj) { calls.add(name + ":" + obj); return result; }
            public String toString() { return name; }
        };
    }

    /** All predicates must match, checked in order and stopping at the first miss; an empty list matches; toString joins with bare commas. */
    @Test
    public void matchesOnlyWhenAllMatchAndStopsAtFirstMiss() {
        List<String> calls = new ArrayList<>();
        AndPredicate and = new AndPredicate(Arrays.asList(
                named("a", calls, true), named("b", calls, false), named("c", calls, true)));
        assertFalse(and.matches("x"));
        // c is never asked because b has already returned false.
        assertEquals(Arrays.asList("a:x", "b:x"), calls);

        calls.clear();
        assertTrue(new AndPredicate(Arrays.asList(named("a", calls, true), named("c", calls, true))).matches(1));
        assertEquals(Arrays.asList("a:1", "c:1"), calls);
        // With no predicates nothing can fail, so even a null argument matches.
        assertTrue(new AndPredicate(Collections.emptyList()).matches(null));

        // The joined names come from each matcher's own toString.
        assertEquals("Predicates.and(a,b,c)", and.toString());
    }
}
