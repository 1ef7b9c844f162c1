/*
 * Factory that creates a LineStats from a context, a name and a resource lookup.
 */
package unnamed;

import android.content.Context;

public interface ViewFactory2 {
    LineStats create(Context context, String name, ResourceLookup2 lookup);
}
