/*
 * Plain mutable pair of a name and an untyped map, with no behaviour of its own.
 */
package unnamed;

import java.util.Map;

public final class StringMapHolder {
    public String name;
    public Map values;
}
