/*
 * Keeps one context for settings access and prefers the application-wide one.
 */
package unnamed;

import android.content.Context;

/**
 * Settings bound to the application context.
 */
public final class ContextSettings {
    public final Context context;

    public ContextSettings(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
