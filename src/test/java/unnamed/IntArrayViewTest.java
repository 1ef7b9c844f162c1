package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

public class IntArrayViewTest {

    /** A view over part of an array indexes, searches and slices relative to its start and equals any list of the same values. */
    @Test
    public void indexesRelativeToItsStart() {
        int[] backing = {9, 5, 7, 5, 9};
        IntArrayView view = new IntArrayView(1, 4, backing);
        assertEquals(0, view.indexOf(5));
        assertEquals(2, view.lastIndexOf(5));
        assertEquals(-1, view.indexOf(9));
        assertEquals(Integer.valueOf(7), view.get(1));
        assertEquals(Arrays.asList(7, 5), view.subList(1, 3));
        assertEquals(new IntArrayView(0, 3, new int[] {5, 7, 5}), view);
        assertEquals(Arrays.asList(5, 7, 5).hashCode(), view.hashCode());
        assertEquals("[5, 7, 5]", view.toString());
    }
}
