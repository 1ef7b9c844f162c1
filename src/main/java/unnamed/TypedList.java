/*
 * Marker interface: a raw List subtype declaring no methods of its own.
 */
package unnamed;

import java.util.List;

public interface TypedList extends List {
}
