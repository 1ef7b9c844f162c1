/*
 * Captures a cancellation signal, an executor and an fj3 callback, and on invoke forwards them
 * with the argument to a lambda body in CredentialProviderPlayServicesImpl.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import java.util.concurrent.Executor;

public final class CredentialCallback implements cl5 {

    public final CancellationSignal cancellationSignal;
    public final Executor executor;
    public final fj3 callback;

    public CredentialCallback(CancellationSignal cancellationSignal, Executor executor, fj3 callback) {
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any non-null argument makes the Void cast throw ClassCastException.
        return CredentialProviderPlayServicesImpl.$r8$lambda$McATJhcckTZ1GXTTotrMY9ugoKk(cancellationSignal, executor, callback, (Void) obj);
    }

}
