/*
 * Looks up integer resource ids by name within a given Context.
 */
package unnamed;

import android.content.Context;

public interface ResourceLookup2 {
    int findId(Context context, String name);

    int resolveId(Context context, String name, boolean checkMainOnly);
}
