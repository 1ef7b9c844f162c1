/*
 * Drives a set of client sessions through a swappable ConnectionState object. Connection
 * callbacks, start, stop and wrap are all forwarded to the current state, and reset swaps in a
 * fresh ActionAdapter and wakes waiters on stateChanged. The ReentrantLock passed in guards
 * callback forwarding and reset. Because state is volatile, the unlocked readers (start, stop,
 * isActive and wrap) see the latest object. dump walks clientKeys and prints the matching session
 * from clients.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class ConnectionManager implements RuntimeService, ConnectionStateCallbacks {

    public final ApiConstants apiConstants;
    public final ClientSettings clientSettings;
    public final Checks googleApi;
    public volatile ConnectionState state;
    public final ClientMessageHandler handler;
    public final ReentrantLock lock;
    public final Ticker owner;
    public final CallbackHandler callbackHandler;
    public final Condition stateChanged;
    public final HashMap pendingResults = new HashMap();
    public final HashMapStore clientKeys;
    public final HashMapStore clients;
    public final Context context;
    public int retryCount;

    /**
     * Each element of listeners must be a ConnectionCallbacks; any other type fails with
     * ClassCastException. Each listener's helper is pointed at this manager before the handler and
     * state are built.
     */
    public ConnectionManager(Context context, Ticker owner, ReentrantLock jobLock, Looper looper, ApiConstants apiConstants, HashMapStore clients, ClientSettings clientSettings, HashMapStore clientKeys, Checks googleApi, ArrayList listeners, CallbackHandler callbackHandler) {
        super();
        this.context = context;
        this.lock = jobLock;
        this.apiConstants = apiConstants;
        this.clients = clients;
        this.clientSettings = clientSettings;
        this.clientKeys = clientKeys;
        this.googleApi = googleApi;
        this.owner = owner;
        this.callbackHandler = callbackHandler;
        int count = listeners.size();
        for (int index = 0; index < count; ++index) {
            ((ConnectionCallbacks) listeners.get(index)).helper = this;
        }

        this.handler = new ClientMessageHandler(this, looper, (byte) 1);
        // The condition belongs to the shared lock, so a thread waiting on it must hold that lock;
        // reset is what signals it.
        this.stateChanged = jobLock.newCondition();
        // This is the same initial state that reset installs, but here begin is not called.
        this.state = new ActionAdapter(this, (byte) 0x1B);
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).append("mState=").println(this.state);
        for (ClientKey key : (Iterable<ClientKey>) this.clientKeys.keySet()) {
            writer.append(prefix).append(key.name).println(":");
            // Each session is looked up by the key's id, not by the key itself.
            Session session = (Session) this.clients.get(key.id);
            Preconditions2.checkNotNull(session);
            // Session output is indented two spaces deeper than its key line.
            session.dump(prefix.concat("  "), fd, writer, args);
        }
    }

    @Override
    public final boolean handleRequest(Request r) {
        return false;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // Holding the lock stops reset from replacing the state while the callback is forwarded to
        // it.
        this.lock.lock();
        try {
            this.state.onConnectionSuspended(cause);
        }
        finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        this.lock.lock();
        try {
            this.state.onConnected(connectionHint);
        }
        finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void start() {
        this.state.start();
    }

    @Override
    public final void stop() {
        // Pending results are dropped only when the current state reports ready; otherwise stop
        // leaves them in place.
        if (this.state.isReady()) {
            this.pendingResults.clear();
        }
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final boolean isActive() {
        if (this.state instanceof ActiveState) {
            return true;
        }
        return false;
    }

    @Override
    public final ApiPendingResult wrap(ApiPendingResult r) {
        // ensureReady runs on the result before the current state sees it. The caller gets
        // whatever the state's wrap returns.
        r.ensureReady();
        return this.state.wrap(r);
    }

    public final void reset() {
        this.lock.lock();
        try {
            // The new state is assigned before begin runs, so begin and anything it triggers see
            // it as current. signalAll then wakes threads waiting on stateChanged.
            this.state = new ActionAdapter(this, (byte) 0x1B);
            this.state.begin();
            this.stateChanged.signalAll();
        }
        finally {
            this.lock.unlock();
        }
    }
}
