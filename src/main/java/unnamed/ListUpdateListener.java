/*
 * Callbacks for ranges inserted, removed or changed, and single moves.
 */
package unnamed;

public interface ListUpdateListener {

    void onInserted(int position, int count);

    void onRemoved(int position, int count);

    void onMoved(int fromPosition, int toPosition);

    void onChanged(int position, int count);
}
