/*
 * Manages one bound service connection for serviceKey and passes its callbacks on to registered
 * connections. bind builds the intent, binds through the owner's connector and posts a delayed
 * timeout message on the owner's handler. The connect and disconnect callbacks cancel that
 * message, update the binder and notify every listener under the owner's lock. State moves from 2
 * to 3 while binding, to 1 once connected, and back to 2 on a failed bind or a disconnect.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceBinder2 implements ServiceConnection {

    public final ServiceOwner owner;
    public final ServiceKey serviceKey;
    /**
     * Holds the listeners told about connects and disconnects; the callbacks iterate it only under
     * owner.lock.
     */
    public final HashMap connections;
    /**
     * 2 is idle or disconnected, 3 is binding, and 1 is connected.
     */
    public byte state;
    public IBinder binder;
    public ComponentName componentName;
    public boolean bound;

    public ServiceBinder2(final ServiceOwner owner, final ServiceKey key) {
        this.owner = owner;
        serviceKey = key;
        connections = new HashMap();
        state = 2;
    }

    public final ConnectionResult bind(final String callPackage, final Executor executor) {
        final Intent build;
        try {
            build = ServiceIntents.build(owner.context, serviceKey);
        } catch (final ResolvableConnectionException ex) {
            // When the intent cannot be built, the exception's result is returned and the state is
            // left unchanged.
            return ex.result;
        }
        state = 3;
        final StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        if (Build.VERSION.SDK_INT >= 31) {
            // On SDK 31 and above, the current VM policy is copied with unsafe intent launches
            // allowed for the bind. The finally block restores the saved policy on every exit
            // path.
            StrictMode.setVmPolicy(StrictModeHelper.allowUnsafeIntentLaunch(new StrictMode.VmPolicy.Builder(vmPolicy)).build());
        }
        try {
            final ServiceOwner owner = this.owner;
            final ServiceConnector connector = owner.connector;
            final Context context = owner.context;
            final ServiceKey serviceKey = this.serviceKey;
            this.bound = connector.bindService(context, callPackage, build, this, 4225, executor);
            if (bound) {
                // Posts what=1 with the key as its object, delayed by owner.timeout. Both
                // connection callbacks remove it by the same what and key.
                final Message obtainMessage = owner.handler.obtainMessage(1, serviceKey);
                owner.handler.sendMessageDelayed(obtainMessage, owner.timeout);
                return ConnectionResult.SUCCESS;
            }
            // On a failed bind the state returns to idle and an unbind is attempted anyway,
            // ignoring any IllegalArgumentException it throws.
            state = 2;
            try {
                owner.connector.unbind(owner.context, this);
            } catch (final IllegalArgumentException ignored) {}
            return new ConnectionResult(16, null, null);
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    @Override
    public final void onBindingDied(final ComponentName componentName) {
        // A dead binding is handled exactly like a disconnect.
        onServiceDisconnected(componentName);
    }

    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        final ServiceOwner owner = this.owner;
        synchronized (owner.lock) {
            owner.handler.removeMessages(1, serviceKey);
            this.binder = binder;
            this.componentName = componentName;
            for (ServiceConnection connection : (Collection<ServiceConnection>) connections.values()) {
                connection.onServiceConnected(componentName, binder);
            }
            // The state becomes connected only after every listener has been told.
            state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        final ServiceOwner owner = this.owner;
        synchronized (owner.lock) {
            owner.handler.removeMessages(1, serviceKey);
            binder = null;
            this.componentName = componentName;
            for (ServiceConnection connection : (Collection<ServiceConnection>) connections.values()) {
                connection.onServiceDisconnected(componentName);
            }
            state = 2;
        }
    }
}
