/*
 * Service connection for a Custom Tabs service: on connect it keeps the handle, asks the service
 * to prepare (a RemoteException is ignored) and opens a session whose callback points back here;
 * on disconnect handle and session are both cleared, so session is null while no service is bound.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

import androidx.browser.customtabs.CustomTabsSession;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CustomTabsSessionConnector extends TabsServiceConnection {
    public final AtomicBoolean connected = new AtomicBoolean(false);
    public CustomTabsSession session;
    public TabsClient serviceHandle;
    public ReportFactory serviceClient;
    public Context context;

    @Override
    public final void onServiceConnected(TabsClient handle) {
        serviceHandle = handle;
        try {
            ((TabsService) handle.service).prepare();
        } catch (RemoteException e) {
            // ignore
        }
        session = handle.newSession(new TabsSessionCallback(this));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        serviceHandle = null;
        session = null;
    }
}
