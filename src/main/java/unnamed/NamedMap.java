/*
 * A mutable name paired with a raw HashMap of entries.
 */
package unnamed;

import java.util.HashMap;

public final class NamedMap {

	public String name;

	public final HashMap entries = new HashMap<>();

}
