package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class DelimiterProcessorSetTest {

    /** A processor of one minimum length that records the runs it was handed. */
    private static final class Proc implements ky3 {
        final int min;
        final List<Integer> used = new ArrayList<>();
        Proc(int min) { this.min = min; }
        public char b() { return '~'; }
        public char e() { return '~'; }
        public int c() { return min; }
        public void a(ded opening, ded closing, int delimiterUse) { used.add(delimiterUse); }
        public int d(jy3 opener, jy3 closer) { return min * 10; }
    }

    private static jy3 run(int length) {
        jy3 run = new jy3();
        run.g = length;
        return run;
    }

    /** Runs go to the longest processor whose minimum fits, shorter runs to the longest; minLength is the smallest; a repeated length is refused. */
    @Test
    public void picksLongestFittingProcessorAndRefusesDuplicateLength() {
        DelimiterProcessorSet set = new DelimiterProcessorSet('~');
        Proc two = new Proc(2), one = new Proc(1), three = new Proc(3);
        set.addProcessor(two);
        set.addProcessor(one);
        set.addProcessor(three);
        assertEquals(1, set.c());
        assertEquals('~', set.b());

        assertEquals(30, set.d(run(5), run(5)));
        assertEquals(20, set.d(run(2), run(2)));
        assertEquals(10, set.d(run(1), run(1)));
        assertEquals(30, set.d(run(0), run(0)));
        set.a(new ded(), new ded(), 2);
        assertEquals(List.of(2), two.used);
        assertTrue(one.used.isEmpty() && three.used.isEmpty());

        try {
            set.addProcessor(new Proc(2));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Cannot add two delimiter processors for char '~' and minimum length 2", e.getMessage());
        }
    }
}
