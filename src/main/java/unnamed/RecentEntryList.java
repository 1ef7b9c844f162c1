/*
 * Keeps up to four recent entries, newest first. Each entry is an int array of id, position and a
 * shuffled flag stored as 1 or 0, and every update holds the object's lock.
 */
package unnamed;

import java.util.ArrayList;

public final class RecentEntryList {

    public final ArrayList entries;

    public RecentEntryList() {
        this.entries = new ArrayList();
    }

    /**
     * Returns false only when the newest entry already has the same id, position and flag.
     * Otherwise any older entry with that id is removed, the new one goes to the front and the
     * list is cut back to four. For example, ids [7, 3, 5, 9] plus 2 give [2, 7, 3, 5].
     */
    public final synchronized boolean recordEntry(int id, int position, boolean shuffled) {
        for (int i = 0; i < entries.size(); i++) {
            int[] entry = (int[]) entries.get(i);
            if (entry[0] == id) {
                boolean sameEntry = entry[1] == position && entry[2] == (shuffled ? 1 : 0);
                if (i == 0 && sameEntry) {
                    return false;
                }
                entries.remove(i);
                break;
            }
        }
        entries.add(0, new int[] {id, position, shuffled ? 1 : 0});
        while (entries.size() > 4) {
            entries.remove(entries.size() - 1);
        }
        return true;
    }
}
