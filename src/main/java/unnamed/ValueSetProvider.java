/*
 * Interface for objects that return a raw Set of values on request.
 */
package unnamed;

import java.util.Set;

public interface ValueSetProvider {
    Set getValues();
}
