package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LongArrayListTest {

    /** A list made with no room grows on its first add and push. */
    @Test
    public void emptyListGrowsOnAdd() {
        LongArrayList list = new LongArrayList(0, (byte) 0);
        list.add(5L);
        list.push(7L);
        assertEquals(2, list.size);
        assertEquals(5L, list.get(0));
        assertEquals(7L, list.get(1));
    }
}
