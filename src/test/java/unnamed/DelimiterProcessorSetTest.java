/*
 * Checks that DelimiterProcessorSet, holding several '~' processors that differ by minimum length,
 * gives a delimiter pair to the processor with the largest minimum the run length reaches and
 * falls back to the largest for runs shorter than every minimum. It also checks that the set
 * reports the smallest minimum and refuses a second processor with a minimum already taken. Proc
 * shows which processor answered by returning min * 10 and records the uses it is asked to
 * process.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterProcessor;
import org.commonmark.parser.delimiter.DelimiterRun;
import org.junit.Test;

public class DelimiterProcessorSetTest {

    /** A processor of one minimum length that records the runs it was handed. */
    private static final class Proc implements DelimiterProcessor {
        final int min;
        final List<Integer> used = new ArrayList<>();
        Proc(int min) { this.min = min; }
        public char getOpeningCharacter() { return '~'; }
        public char getClosingCharacter() { return '~'; }
        public int getMinLength() { return min; }
        public void process(Text opening, Text closing, int delimiterUse) { used.add(delimiterUse); }
        /**
         * The answer identifies the processor: 30 means the minimum-3 one.
         */
        public int getDelimiterUse(DelimiterRun opener, DelimiterRun closer) { return min * 10; }
    }

    /**
     * Each run can open and close, and reports the same current and original length.
     */
    private static DelimiterRun run(int length) {
        return new DelimiterRun() {
            public boolean canOpen() { return true; }
            public boolean canClose() { return true; }
            public int length() { return length; }
            public int originalLength() { return length; }
        };
    }

    /** Runs go to the longest processor whose minimum fits, shorter runs to the longest; minLength is the smallest; a repeated length is refused. */
    @Test
    public void picksLongestFittingProcessorAndRefusesDuplicateLength() {
        DelimiterProcessorSet set = new DelimiterProcessorSet('~');
        Proc two = new Proc(2), one = new Proc(1), three = new Proc(3);
        // Added in the order 2, 1, 3, so the picks below follow minimum length, not insertion
        // order.
        set.addProcessor(two);
        set.addProcessor(one);
        set.addProcessor(three);
        assertEquals(1, set.getMinLength());
        assertEquals('~', set.getOpeningCharacter());

        // Length 5 reaches every minimum; the largest, 3, wins.
        assertEquals(30, set.getDelimiterUse(run(5), run(5)));
        // Length 2 falls short of 3, so the minimum-2 processor answers.
        assertEquals(20, set.getDelimiterUse(run(2), run(2)));
        assertEquals(10, set.getDelimiterUse(run(1), run(1)));
        // Length 0 reaches no minimum, so the largest processor answers.
        assertEquals(30, set.getDelimiterUse(run(0), run(0)));
        // A delimiter use of 2 is handed only to the minimum-2 processor.
        set.process(new Text(), new Text(), 2);
        assertEquals(List.of(2), two.used);
        assertTrue(one.used.isEmpty() && three.used.isEmpty());

        try {
            // A new instance with an existing minimum is still refused.
            set.addProcessor(new Proc(2));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Cannot add two delimiter processors for char '~' and minimum length 2", e.getMessage());
        }
    }
}
