/*
 * Feeds a BatchingListUpdater a fixed sequence of list events and records, through Recorder, which
 * merged calls reach the wrapped listener and in what order. Recorder turns each call into a short
 * text, so the whole output can be compared as one list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BatchingListUpdaterTest {

    static final class Recorder implements ListUpdateListener {
        final List<String> events = new ArrayList<>();

        @Override public void onInserted(int position, int count) { events.add("ins " + position + "+" + count); }
        @Override public void onRemoved(int position, int count) { events.add("rem " + position + "+" + count); }
        @Override public void onMoved(int from, int to) { events.add("mov " + from + ">" + to); }
        @Override public void onChanged(int position, int count) { events.add("chg " + position + "+" + count); }
    }

    /** Adjacent runs of the same kind merge into one call; a gap, another kind or a move ends the batch. */
    @Test
    public void mergesAdjacentRunsAndFlushesInOrder() {
        Recorder out = new Recorder();
        BatchingListUpdater updater = new BatchingListUpdater(out);
        // The second insert starts at 7 = 5 + 2, so it extends the first to ins 5+5; position 20
        // lies past 5 + 5 and starts a new batch.
        updater.onInserted(5, 2);
        updater.onInserted(7, 3);
        updater.onInserted(20, 1);
        // The second removal at 3 ends where the first began (3 + 2 = 5), so the two merge into
        // rem 3+4.
        updater.onRemoved(5, 2);
        updater.onRemoved(3, 2);
        // Changes 4+2 and 6+3 join into positions 4 to 8. Then 1+3 covers 1 to 3, which touches
        // that run, so the union 1 to 8 is sent as chg 1+8.
        updater.onChanged(4, 2);
        updater.onChanged(6, 3);
        updater.onChanged(1, 3);
        updater.onMoved(0, 9);
        updater.onChanged(10, 1);
        updater.flush();
        // The second flush has nothing pending and adds no event.
        updater.flush();
        assertEquals(Arrays.asList("ins 5+5", "ins 20+1", "rem 3+4", "chg 1+8", "mov 0>9", "chg 10+1"), out.events);
    }
}
