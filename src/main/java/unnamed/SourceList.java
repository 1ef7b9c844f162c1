/*
 * A raw List type that adds one accessor, getSource, returning a plain Object.
 */
package unnamed;

import java.util.List;

public interface SourceList extends List {

    Object getSource();
}
