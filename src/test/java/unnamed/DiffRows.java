/*
 * Test helper that runs DiffUtil on a callback and replays the dispatched updates onto a copy of
 * the given labels, so a test can compare the diff's effect as a list of strings. Updates are
 * applied one after another to the same list. Each position therefore refers to the list as
 * earlier updates have already changed it.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Replays a diff on row labels: an inserted row reads "+", a moved row gains ">", a changed row "*". */
final class DiffRows {

    private DiffRows() {
    }

    static List<String> apply(DiffUtil.Callback diff, String... labels) {
        // Copied into an ArrayList because Arrays.asList is fixed-size and the callbacks add and
        // remove rows.
        List<String> rows = new ArrayList<>(Arrays.asList(labels));
        DiffUtil.calculateDiff(diff).dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                for (int i = 0; i < count; i++) {
                    // Inserting repeatedly at one position leaves count "+" rows there.
                    rows.add(position, "+");
                }
            }

            @Override
            public void onRemoved(int position, int count) {
                for (int i = 0; i < count; i++) {
                    // Each removal shifts the next row into the same position, so count rows
                    // starting there are removed.
                    rows.remove(position);
                }
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                // Removed first, then inserted at toPosition; the row keeps its label with ">"
                // appended, and marks from later updates add to it.
                rows.add(toPosition, rows.remove(fromPosition) + ">");
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                for (int i = 0; i < count; i++) {
                    // The payload is ignored; each changed row gains one "*".
                    rows.set(position + i, rows.get(position + i) + "*");
                }
            }
        });
        return rows;
    }
}
