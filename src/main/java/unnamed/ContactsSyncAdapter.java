/*
 * Android sync adapter for contacts whose sync pass only logs the account it was asked to sync,
 * and only when logging is enabled in the build flags. No contact data is read or written.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.OperationCanceledException;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.ContactsSyncAdapterService;

/**
 * Any cancellation caught here is passed to the error logger and the sync then returns normally,
 * so the framework does not see it as a failure.
 */
public final class ContactsSyncAdapter extends AbstractThreadedSyncAdapter {

    @Override
    public final void onPerformSync(Account account,
                              Bundle bundle,
                              String authority,
                              ContentProviderClient contentProviderClient,
                              SyncResult syncResult) {
        try {
            if (false) throw new OperationCanceledException();
            ContactsSyncAdapter adapter = ContactsSyncAdapterService.syncAdapter;
            if (BuildFlags.logsEnabled) {
                Logger2.debug("performSync: " + account.toString());
            }
        } catch (OperationCanceledException e) {
            Logger2.error(e);
        }
    }

    /**
     * The autoInitialize flag is passed straight to AbstractThreadedSyncAdapter, which decides
     * from it whether sync is requested for new accounts.
     */
    public ContactsSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }
}
