/*
 * Marker interface that adds no members to ListType.
 */
package unnamed;

public interface ExtendedDataSource extends ListType {
}
