/*
 * Stream value that can produce a sub-value for a given slice id.
 */
package unnamed;

public interface SliceSource extends StreamValue {
    StreamValue slice(int sliceId);
}
