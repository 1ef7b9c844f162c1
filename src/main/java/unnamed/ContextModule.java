package unnamed;

import android.content.Context;

/**
 * The injection module that holds the application context; {@link ContextHolder3} provides it.
 */
public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
