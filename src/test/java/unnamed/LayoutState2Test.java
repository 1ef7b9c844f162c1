package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import org.junit.Test;

public class LayoutState2Test {

    /** Equal states (same position and size) hash alike whatever their priority, so a set finds them. */
    @Test
    public void equalStatesHashAlike() {
        LayoutState2 state = new LayoutState2();
        state.priority = 3;
        state.x = 10;
        state.y = 20;
        state.width = 300;
        state.height = 40;
        LayoutState2 copy = state.copy();

        assertEquals(state, copy);
        assertEquals(state.hashCode(), copy.hashCode());
        HashSet<LayoutState2> set = new HashSet<>();
        set.add(state);
        assertTrue(set.contains(copy));
    }
}
