/*
 * Single-method callback that maps one long value to another long.
 */
package unnamed;

public interface LongMapper {

    long mapLong(long v);
}
