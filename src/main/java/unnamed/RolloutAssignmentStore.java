/*
 * Synchronized store of rollout assignment entries. replaceAll swaps in up to 128 entries,
 * getAssignments returns an unmodifiable snapshot, and removeMatching pulls out int[] entries that
 * match a filter.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RolloutAssignmentStore {
    public final ArrayList assignments;

    public RolloutAssignmentStore(byte mode) {
        switch (mode) {
            case 2: {
                this.assignments = new ArrayList();
                break;
            }
            default: {
                this.assignments = new ArrayList();
            }
        }
    }

    public RolloutAssignmentStore(ArrayList assignments) {
        this.assignments = assignments;
    }

    public final synchronized List getAssignments() {
        // Copying under the lock keeps callers from seeing later changes or holding the live list.
        return Collections.unmodifiableList(new ArrayList(this.assignments));
    }

    public final synchronized boolean replaceAll(List rolloutsStateToPersist) {
        this.assignments.clear();
        final int maxRolloutAssignments = 128;
        // Lists longer than 128 are cut to their first 128 entries after a warning.
        if (rolloutsStateToPersist.size() > maxRolloutAssignments) {
            Log.w("FirebaseCrashlytics",
                    "Ignored 0 entries when adding rollout assignments. Maximum allowable: 128", null);
            rolloutsStateToPersist =
                    rolloutsStateToPersist.subList(0, maxRolloutAssignments);
        }

        return this.assignments.addAll(rolloutsStateToPersist);
    }

    /**
     * Each entry is an int array, with entry[2] compared against limit. With skipEmpty, entries
     * whose entry[2] is 0 are kept. If limit is nonzero, entries with entry[2] ≤ limit are
     * removed. Otherwise an entry is removed when entry[0] equals first and, if second is nonzero,
     * entry[1] equals second.
     */
    public final synchronized ArrayList removeMatching(final int first, final int second, final int limit, final boolean skipEmpty) {
        ArrayList<int[]> assignments = new ArrayList<int[]>();
        ArrayList newList = new ArrayList(this.assignments);
        final int size = newList.size();
        int index = 0;
        while (index < size) {
            Object item = newList.get(index);
            ++index;

            int[] entry = (int[]) item;

            if ((skipEmpty && entry[2] == 0)
                    || (limit != 0 ? !(entry[2] <= limit)
                    : (entry[0] != first || (second != 0 && entry[1] != second))))
                continue;

            assignments.add(entry);
            // The loop runs over a copy, so removing from the live list does not disturb the
            // iteration.
            this.assignments.remove(entry);
        }
        return assignments;
    }
}
