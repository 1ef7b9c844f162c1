/*
 * Runnable that checks listener collections on a FirebaseAuth and, in one mode, notifies
 * registered state entries first. The constructor used picks the mode. The one-argument form sets
 * mode 0, which only inspects auth.c. The two-argument form sets mode 1, which calls notifyChanged
 * on every entry in auth.d and then inspects auth.b.
 */
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAuthCleanup implements Runnable {

    public final FirebaseAuth auth;
    public final byte mode;

    public FirebaseAuthCleanup(FirebaseAuth auth) {
        this.mode = 0;
        this.auth = auth;
    }

    public FirebaseAuthCleanup(FirebaseAuth auth, AuthToken token) {
        this.mode = 1;
        this.auth = auth;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        FirebaseAuth auth = this.auth;
        // Either branch expects its iterated collection to be empty. If there is a first element,
        // the error built from that iterator is thrown instead of returning.
        switch (b) {
            case 0: {
                Iterator iterator = auth.c.iterator();
                if (iterator.hasNext()) {
                    throw MathUtils.notEmptyError(iterator);
                }
                return;
            }
            default: {
                // The cast assumes auth.d holds a CopyOnWriteArrayList of AuthStateEntry.
                // Iterating that list type works on a snapshot, so listeners changing the list
                // during notification do not disturb the loop.
                for (AuthStateEntry entry : (CopyOnWriteArrayList<AuthStateEntry>) auth.d) {
                    entry.listener.notifyChanged();
                }

                Iterator iterator = auth.b.iterator();
                if (iterator.hasNext()) {
                    throw MathUtils.notEmptyError(iterator);
                }

                return;
            }
        }
    }
}
