package unnamed;

import android.app.Person;
import android.media.session.MediaSessionManager;

/**
 * Compat helper class for Person.
 */
public abstract class PersonCompat {
    /**
     * Creates a {@link MediaSessionManager.RemoteUserInfo} and discards it.
     */
    public static void createRemoteUserInfo(int pid, int uid, String packageName) {
        // The constructor takes the package name first, then pid and uid, unlike this method's
        // order.
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
    public static Person.Builder newPersonBuilder() {
        return new Person.Builder();
    }

}
