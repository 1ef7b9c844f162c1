/*
 * Runs the requests of one account per instance. sendRequest serializes the object on the caller's
 * thread, and the account's single network thread then passes the bytes to the server object,
 * reads the answer and calls the delegate. The returned token names the request. A lock on the
 * cancelled map guards each request's pending state, its cancel mark and its binding to a class
 * guid, so the cancel and bind methods act only on requests whose answers are not yet handled.
 * Times are the local clock shifted by timeDifference seconds.
 */
package org.telegram.tgnet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.messenger.MessagesController;

import unnamed.BiConsumerCallback;

/**
 * One connection per account. A request is written to bytes, handed to the connection on the
 * network thread, and the answer read back from bytes; the delegate runs on that network thread
 * (callers go to the UI thread themselves). The connection is {@link ServerStandIn}.
 */
public class ConnectionsManager {
    public static final int RequestFlagInvokeAfter = 64;

    private static final int ConnectionStateConnected = 3;

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * getInstance creates these lazily, one per account number, and they are kept for the life of
     * the process.
     */
    private static final ConcurrentHashMap<Integer, ConnectionsManager> instances = new ConcurrentHashMap<>();
    private static final AtomicInteger lastClassGuid = new AtomicInteger(1);
    /**
     * Static, so tokens are unique across all accounts, starting at 1.
     */
    private static final AtomicInteger lastRequestToken = new AtomicInteger(1);

    private final int currentAccount;
    private final ExecutorService networkQueue;
    private final ServerStandIn server;
    /**
     * A key here means the request is still pending, and a value of true means it was cancelled;
     * this map's monitor also guards the two guid maps below.
     */
    private final HashMap<Integer, Boolean> cancelled = new HashMap<>();
    private final HashMap<Integer, ArrayList<Integer>> requestsByGuid = new HashMap<>();
    private final HashMap<Integer, Integer> guidByRequest = new HashMap<>();
    private volatile boolean pushConnectionEnabled = true;
    private int timeDifference;

    public static ConnectionsManager getInstance(int num) {
        ConnectionsManager local = instances.get(num);
        if (local == null) {
            // Checked again under the class lock, so two threads asking for a new account get the
            // same instance.
            synchronized (ConnectionsManager.class) {
                local = instances.get(num);
                if (local == null) {
                    local = new ConnectionsManager(num);
                    instances.put(num, local);
                }
            }
        }
        return local;
    }

    public ConnectionsManager(int instance) {
        currentAccount = instance;
        // One thread per account, so the account's requests are handled one at a time in send
        // order; the thread is a daemon so it does not keep the process alive.
        networkQueue = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "networkQueue" + instance);
            thread.setDaemon(true);
            return thread;
        });
        server = new ServerStandIn(instance);
    }

    public static int generateClassGuid() {
        return lastClassGuid.getAndIncrement();
    }

    public static int native_getCurrentTime(int currentAccount) {
        return getInstance(currentAccount).getCurrentTime();
    }

    public static void setProxySettings(boolean enabled, String address) {
    }

    public int getCurrentTime() {
        // With the clock at 1000.9 seconds and timeDifference 5, this gives 1005.
        return (int) (System.currentTimeMillis() / 1000) + timeDifference;
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis() + timeDifference * 1000L;
    }

    public boolean isTestBackend() {
        return false;
    }

    public boolean isPushConnectionEnabled() {
        return pushConnectionEnabled;
    }

    public void setPushConnectionEnabled(boolean value) {
        pushConnectionEnabled = value;
    }

    public int getConnectionState() {
        return ConnectionStateConnected;
    }

    public void setAppPaused(boolean value, boolean byScreenState) {
    }

    public void resumeNetworkMaybe() {
    }

    public void checkConnection() {
    }

    /** Hands updates that came without a request to the account's MessagesController. */
    public static void processUpdates(int account, TLRPC.Updates updates) {
        MessagesController.getInstance(account).processUpdates(updates, false);
    }

    public int sendRequest(TLObject object, RequestDelegate onComplete) {
        return sendRequest(object, onComplete, null, 0);
    }

    public int sendRequest(TLObject object, RequestDelegate onComplete, int flags) {
        return sendRequest(object, onComplete, null, flags);
    }

    public int sendRequest(TLObject object, RequestDelegate onComplete, QuickAckDelegate onQuickAck, int flags) {
        int token = lastRequestToken.getAndIncrement();
        synchronized (cancelled) {
            // Registered as pending before queuing, so cancel or bind calls made right after
            // sendRequest returns find the request.
            cancelled.put(token, false);
        }
        // Serialized now, on the caller's thread, so the queued task works from these bytes and
        // not from the object's later state.
        byte[] request = write(object);
        networkQueue.execute(() -> {
            // The quick ack runs before the server is called, even for a request that is later
            // cancelled.
            if (onQuickAck != null) {
                onQuickAck.run();
            }
            byte[] answer = server.handle(request);
            TLObject response = null;
            TLRPC.TL_error error = null;
            SerializedData data = new SerializedData(answer);
            // The answer's first int decides whether it is read as an error or as the request's
            // own response type.
            int constructor = data.readInt32(false);
            if (constructor == TLRPC.TL_error.constructor) {
                error = TLRPC.TL_error.TLdeserialize(data, constructor, false);
            } else {
                response = object.deserializeResponse(data, constructor, false);
                // An answer that the request cannot read becomes error 400 RESPONSE_PARSE_FAILED,
                // so the delegate gets an error instead of two nulls.
                if (response == null) {
                    error = new TLRPC.TL_error();
                    error.code = 400;
                    error.text = "RESPONSE_PARSE_FAILED";
                }
            }
            boolean wasCancelled;
            synchronized (cancelled) {
                // Removing the token ends its pending state, so later cancel or bind calls for it
                // do nothing.
                Boolean c = cancelled.remove(token);
                wasCancelled = c != null && c;
                Integer guid = guidByRequest.remove(token);
                if (guid != null) {
                    ArrayList<Integer> list = requestsByGuid.get(guid);
                    if (list != null) {
                        list.remove((Integer) token);
                    }
                }
            }
            // A cancelled request is still sent and answered; only the delegate is skipped.
            if (!wasCancelled && onComplete != null) {
                onComplete.run(response, error);
            }
        });
        // Returned before the answer arrives.
        return token;
    }

    public <T extends TLObject> int sendRequestTyped(TLMethod<T> object, BiConsumerCallback onComplete) {
        return sendRequestTyped(object, null, onComplete, 0);
    }

    public <T extends TLObject> int sendRequestTyped(TLMethod<T> object, Executor executor, BiConsumerCallback onComplete) {
        return sendRequestTyped(object, executor, onComplete, 0);
    }

    /** Like sendRequest; the callback gets (response, error) on the given executor, or on the network thread. */
    public <T extends TLObject> int sendRequestTyped(TLMethod<T> object, Executor executor, BiConsumerCallback onComplete, int flags) {
        return sendRequest(object, (response, error) -> {
            if (onComplete == null) {
                return;
            }
            if (executor != null) {
                executor.execute(() -> dispatchResponse(onComplete, response, error));
            } else {
                dispatchResponse(onComplete, response, error);
            }
        }, flags);
    }

    public static void dispatchResponse(BiConsumerCallback callback, TLObject response, TLRPC.TL_error error) {
        // Passes a null response whenever there is an error.
        callback.accept(error == null ? response : null, error);
    }

    public void cancelRequest(int token, boolean notifyServer) {
        synchronized (cancelled) {
            // Only a pending token is marked; a finished or unknown token is left alone.
            if (cancelled.containsKey(token)) {
                cancelled.put(token, true);
            }
        }
    }

    public void cancelRequestsForGuid(int guid) {
        synchronized (cancelled) {
            // The guid's list is removed, so requests bound to the same guid later start a new
            // list.
            ArrayList<Integer> list = requestsByGuid.remove(guid);
            if (list != null) {
                for (Iterator<Integer> it = list.iterator(); it.hasNext(); ) {
                    Integer token = it.next();
                    if (cancelled.containsKey(token)) {
                        cancelled.put(token, true);
                    }
                    guidByRequest.remove(token);
                }
            }
        }
    }

    public void bindRequestToGuid(int requestToken, int guid) {
        synchronized (cancelled) {
            // A request that has already been answered is not bound; binding a token twice adds it
            // to the list twice.
            if (!cancelled.containsKey(requestToken)) {
                return;
            }
            ArrayList<Integer> list = requestsByGuid.get(guid);
            if (list == null) {
                list = new ArrayList<>();
                requestsByGuid.put(guid, list);
            }
            list.add(requestToken);
            guidByRequest.put(requestToken, guid);
        }
    }

    private static byte[] write(TLObject object) {
        // getObjectSize serializes once in counting mode to size the buffer, and then the object
        // is written for real.
        SerializedData data = new SerializedData(object.getObjectSize());
        object.serializeToStream(data);
        return data.toByteArray();
    }
}
