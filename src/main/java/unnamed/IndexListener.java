/*
 * Single callback that hands the implementer an integer position.
 */
package unnamed;

public interface IndexListener {
    void onIndexChanged(int position);
}
