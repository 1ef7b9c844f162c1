/*
 * Binds to a widget engine service on behalf of an owning WidgetEngine and guards every state
 * change with the owner's lock. On connection it links to the binder's death, takes the in-process
 * interface or wraps the binder in a proxy, and registers the WidgetFileGate listener. It then
 * publishes the engine and wakes threads waiting on that lock. Every disconnect, binding death,
 * null binding and binder death is reported to `owner.onEngineFailed` with a reason string.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import org.telegram.messenger.BuildFlags;
import org.telegram.utils.twidget.WidgetFileGate;

public final class WidgetEngineConnection implements ServiceConnection, IBinder.DeathRecipient {
    public final int id;
    public final boolean isolated;
    public final boolean sticky;
    public final long startTime;
    public final BackgroundTaskRunner idleKill = new BackgroundTaskRunner(this, (byte) 22);
    public volatile int pid;
    /**
     * Volatile so that readers outside the lock see the engine as soon as it is published; it is
     * assigned only after `setListener` succeeds.
     */
    public volatile IRemoteCallService engine;

    public int sessionCount;
    public boolean connected;
    public int pendingStarts;
    public long lastUsed;
    public boolean refreshPending;

    public final org.telegram.utils.twidget.WidgetEngine owner;
    public boolean released;

    public WidgetEngineConnection(org.telegram.utils.twidget.WidgetEngine engine, int processId, boolean zygote, boolean sticky) {
        owner = engine;
        // Taken at construction so the connect log can report the startup time in milliseconds.
        startTime = SystemClock.uptimeMillis();
        this.id = processId;
        isolated = zygote;
        this.sticky = sticky;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (owner.lock) {
            // A connection released before the binder arrives ignores it entirely and wakes no
            // waiters.
            if (released) return;
            try {
                // Registers this object so `binderDied` reports a later death; if linking throws,
                // the method returns with `engine` unset and no notify.
                binder.linkToDeath(this, 0);
            } catch (RemoteException e) {
                return;
            }
            int version = org.telegram.utils.twidget.WidgetEngineStub.version;
            IInterface local = binder.queryLocalInterface("org.telegram.utils.twidget.IWidgetEngine");
            IRemoteCallService engine;
            if (local != null && local instanceof IRemoteCallService) {
                engine = (IRemoteCallService) local;
            } else {
                // No in-process implementation; talk to the remote binder through a proxy
                WidgetEngineProxy proxy = new WidgetEngineProxy();
                engine = proxy;
                proxy.remote = binder;
            }
            try {
                engine.setListener(WidgetFileGate.getInstance());
            } catch (RemoteException e) {
                return;
            }
            this.engine = engine;
            if (BuildFlags.loggingEnabled) {
                Log.d("WidgetEngine", new StringBuilder("process ").append(id).append(" up in ").append(SystemClock.uptimeMillis() - startTime).append(" ms").append(isolated ? " (app zygote)" : "").toString());
            }
            // When a refresh was requested before the connection arrived, the new engine is
            // destroyed at once, and a RemoteException from `destroy` is ignored.
            if (refreshPending) {
                try {
                    engine.destroy();
                } catch (RemoteException e) {
                }
            }
            // Waiters on the owner's lock are woken only after `engine` is assigned, so they can
            // read it.
            owner.lock.notifyAll();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Each of these failure callbacks goes through `onEngineFailed`, which takes this
        // connection and a reason string.
        owner.onEngineFailed(this, "died");
    }

    @Override
    public void onBindingDied(ComponentName name) {
        owner.onEngineFailed(this, "died");
    }

    @Override
    public void onNullBinding(ComponentName name) {
        owner.onEngineFailed(this, "no binding");
    }

    @Override
    public void binderDied() {
        owner.onEngineFailed(this, "died");
    }
}
