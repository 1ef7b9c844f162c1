/*
 * Gives access to a named SharedPreferences file and to a lazily created, process-wide
 * MessagingStore that turns each MessagingRequest into a MessagingTask.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class MessagingPrefs {

	public static MessagingStore sharedStore;
	private static final String PREFERENCES_NAME = "com.google.firebase.messaging";

	public MessagingPrefs() {}

	public static SharedPreferences getPreferences(Context context) {
    	// Prefers the application context and falls back to the given context when
    	// getApplicationContext returns null. Mode 0 is Context.MODE_PRIVATE.
    	Context ctx = context.getApplicationContext();
    	if (ctx == null) ctx = context;
    	return ctx.getSharedPreferences(PREFERENCES_NAME, 0);
	}

	/**
	 * Synchronized, so the shared store is created only once. The result of apply is cast to
	 * MessagingTask.
	 */
	public static synchronized MessagingTask getInstanceWith(MessagingRequest request) {
    	MessagingStore store = sharedStore;
    	if (store == null) {
        	store = new MessagingStore((byte) 2);
        	sharedStore = store;
    	}
    	return (MessagingTask) store.apply(request);
	}

	public static synchronized MessagingTask getDefaultInstance() {
    	return getInstanceWith(new MessagingRequest());
	}
}
