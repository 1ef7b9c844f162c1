package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompoundFilterTest {

    /** A plain filter whose id is its name. */
    private static final class Leaf extends Filter {
        final String id;
        Leaf(String id) { this.id = id; }
        @Override public String getCanonicalId() { return id; }
        @Override public List getFlattenedFilters() { return Collections.singletonList(this); }
        @Override public String toString() { return id; }
    }

    /** An AND of plain filters is their ids joined; with a nested compound it is written and(...); flattening walks all levels. */
    @Test
    public void canonicalIdAndFlattening() {
        Leaf a = new Leaf("a"), b = new Leaf("b"), c = new Leaf("c");
        CompoundFilter inner = new CompoundFilter(1, Arrays.asList(b, c));
        assertEquals("bc", inner.getCanonicalId());
        CompoundFilter outer = new CompoundFilter(1, Arrays.asList(a, inner));
        assertEquals("and(a,bc)", outer.getCanonicalId());
        assertEquals(Arrays.asList(a, b, c), outer.getFlattenedFilters());
        assertEquals(Arrays.asList(a, b, c), outer.getFlattenedFilters());
        try {
            outer.getFlattenedFilters().add(a);
            fail("flattened list is read-only");
        } catch (UnsupportedOperationException expected) {
        }
    }
}
