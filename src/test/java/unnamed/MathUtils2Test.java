package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class MathUtils2Test {

    private static BoundedView bounds(int left, int right) {
        return new BoundedView() {
            @Override public int getBoundLeft() { return left; }
            @Override public int getBoundRight() { return right; }
        };
    }

    /** Bound width is right minus left, and -1 while a bound is unset or the bounds are inverted; getFromEnd counts back from the last element. */
    @Test
    public void boundWidthRejectsUnsetOrInvertedBounds() {
        assertEquals(30, MathUtils2.boundWidth(bounds(10, 40)));
        assertEquals(0, MathUtils2.boundWidth(bounds(10, 10)));
        assertEquals(-1, MathUtils2.boundWidth(bounds(40, 10)));
        assertEquals(-1, MathUtils2.boundWidth(bounds(-1, 10)));
        assertEquals("c", MathUtils2.getFromEnd(1, new ArrayList<>(Arrays.asList("a", "b", "c"))));
    }
}
