/*
 * Deletes an instance-ID token for a given scope through the wrapped FirebaseInstanceId. It sends
 * a delete request for that scope with "*", then removes the matching entry from the shared
 * preferences held by the shared MultiTypeHolder. The work runs only off the main thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;

public final class InstanceIdTokenDeleter implements TokenAction {
    public final FirebaseInstanceId instanceId;

    public InstanceIdTokenDeleter(FirebaseInstanceId firebaseInstanceId) {
        this.instanceId = firebaseInstanceId;
    }

    public final void deleteToken(String string) {
        FirebaseInstanceId firebaseInstanceId = this.instanceId;
        FirebaseInstanceId.d(firebaseInstanceId.b);
        // On the main looper nothing is sent or removed, and the call goes to ErrorReporter3.fail
        // instead.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            String string2 = firebaseInstanceId.f();
            CodecArgs codecArgs = firebaseInstanceId.d;
            Bundle bundle = new Bundle();
            bundle.putString("delete", "1");
            firebaseInstanceId.a(codecArgs.request(string2, string, "*", bundle).continueWith(ThreadPool.direct, new Attachment(codecArgs)));
            MultiTypeHolder multiTypeHolder = FirebaseInstanceId.i;
            String string3 = firebaseInstanceId.g();
            MultiTypeHolder internalInstanceId = multiTypeHolder;
            // Locking the shared holder keeps the key removal and the synchronous commit together
            // with respect to other code that locks the same holder.
            synchronized (internalInstanceId) {
                String string4 = MultiTypeHolder.buildKey(string3, string, "*");
                SharedPreferences.Editor editor = ((SharedPreferences) internalInstanceId.primary).edit();
                editor.remove(string4);
                editor.commit();
            }
            return;
        }
        ErrorReporter3.fail("MAIN_THREAD");
    }
}
