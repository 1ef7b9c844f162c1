/*
 * Lazily creates one shared ContextClient under a lock on INSTANCE, using the application context
 * when it is non-null. Later calls return the same client and ignore the context they pass.
 */
package unnamed;

import android.content.Context;

public final class SingletonProvider {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public ContextClient instance = null;

    public static ContextClient getInstance(final Context context) {
        final SingletonProvider instance = SingletonProvider.INSTANCE;
        synchronized (instance) {
            ContextClient client;
            if ((client = instance.instance) == null) {
                Context applicationContext;
                if (context.getApplicationContext() != null) {
                    applicationContext = context.getApplicationContext();
                }
                else {
                    applicationContext = context;
                }
                client = new ContextClient(applicationContext, (byte)0);
                instance.instance = client;
            }
            return client;
        }
    }
}
