/*
 * Keeps only the context given to its constructor.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class ContextHolder2 {

    public final Context context;

    public ContextHolder2(Context context, ArrayList list) {
        this.context = context;
    }
}
