package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CollectionUtilsTest {

    /** The element at index end is tested like those above it, and removed when it matches. */
    @Test
    public void removeIfInRangeRemovesMatchAtEnd() {
        List<String> list = new ArrayList<>(Arrays.asList("a", "b", "c", "d"));
        CollectionUtils.removeIfInRange(list, "c"::equals, 1, 2);
        assertEquals(Arrays.asList("a", "d"), list);
    }
}
