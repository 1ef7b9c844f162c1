/*
 * Network completion that drops the response object and passes the error, along with the request
 * settings captured at construction, to a SecureRequiredTask run on the UI thread.
 */
package unnamed;
import org.telegram.messenger.AndroidUtilities;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Handles the server response and dispatches processing to the UI thread.
 */
public final class SecureRequiredCallback implements RequestDelegate {
    public final @NonNull AuthorizationResult host;
    public final @NonNull SecureValues requestState;
    public final boolean allowSkip;
    public final @NonNull TLRPC.TL_secureRequiredType requiredType;
    /**
     * Optional second required type, handed to the task next to requiredType; it may be null.
     */
    public final @Nullable TLRPC.TL_secureRequiredType alternativeType;
    public final boolean forceReload;
    @Nullable public final ArrayList pendingItems;
    public final @NonNull SecureCallback completion;

    /**
     * Stores each argument by reference as given, with no validation here.
     */
    public SecureRequiredCallback(@NonNull final AuthorizationResult host, @NonNull final SecureValues requestState, final boolean allowSkip, @NonNull final TLRPC.TL_secureRequiredType requiredType, @Nullable final TLRPC.TL_secureRequiredType alternativeType, final boolean forceReload, @Nullable final ArrayList pendingItems, @NonNull final SecureCallback completion){
        this.host = host;
        this.requestState = requestState;
        this.allowSkip = allowSkip;
        this.requiredType = requiredType;
        this.alternativeType = alternativeType;
        this.forceReload = forceReload;
        this.pendingItems = pendingItems;
        this.completion = completion;
    }

    @Override
    public final void run(final TLObject response, final TLRPC.TL_error error){
        // The response parameter is not forwarded, so the task sees only the error and the stored
        // fields. runOnUIThread lets the task touch UI state whichever thread delivered the
        // response.
        AndroidUtilities.runOnUIThread(new SecureRequiredTask(
                this.host,
                error, this.requestState, this.allowSkip,
                this.requiredType,
                this.alternativeType, this.forceReload, this.pendingItems, this.completion
        ));
    }
}
