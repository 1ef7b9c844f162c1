package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's one Firebase helper. It holds the analytics instance once a caller has made it (at
 * start-up, or on the first logged event); until then analytics is null.
 */
public final class FirebaseHelper {
    private static final FirebaseHelper instance = new FirebaseHelper();

    public FirebaseAnalytics analytics;

    public static FirebaseHelper getInstance() {
        return instance;
    }
}
