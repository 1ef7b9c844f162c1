package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Comparator;
import org.junit.Test;

public class ComparatorWrapperTest {

    /** The wrapper orders as its comparator does and equals another wrapper only of the same comparator. */
    @Test
    public void delegatesAndEqualsBySameComparator() {
        Comparator<String> byLength = Comparator.comparingInt(String::length);
        ComparatorWrapper wrapper = new ComparatorWrapper(byLength);
        assertTrue(wrapper.compare("zz", "aaa") < 0);
        assertEquals(wrapper, new ComparatorWrapper(byLength));
        assertNotEquals(wrapper, new ComparatorWrapper(Comparator.comparingInt(String::length)));
    }
}
