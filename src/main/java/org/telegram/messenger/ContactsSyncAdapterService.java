package org.telegram.messenger;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ContactsSyncAdapter;

/**
 * The contacts sync service: it holds the one sync adapter, made on the first bind, and hands
 * the system that adapter's binder.
 */
public class ContactsSyncAdapterService extends Service {
    public static ContactsSyncAdapter syncAdapter;

    @Override
    public IBinder onBind(Intent intent) {
        synchronized (ContactsSyncAdapterService.class) {
            if (syncAdapter == null) {
                syncAdapter = new ContactsSyncAdapter(getApplicationContext(), true);
            }
        }
        return syncAdapter.getSyncAdapterBinder();
    }
}
