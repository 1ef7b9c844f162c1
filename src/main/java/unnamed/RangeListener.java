/*
 * The listener that ValueRange holds for its range; the files that compile only hold it, so it
 * declares no members.
 */
package unnamed;

public interface RangeListener {
}
