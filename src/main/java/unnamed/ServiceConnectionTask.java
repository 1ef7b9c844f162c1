/*
 * Runnable that attaches a ClientService to the owner's ServiceClient while holding the owner's
 * lock. Both types clear the connecting flag; if the client is not yet connected they log, call
 * ensureReady, store the service, then onServiceAttached and flushPending. Type 0 logs at verbose
 * level. Any other type logs at info level and afterwards shuts down and discards the client's
 * executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ServiceConnectionTask implements Runnable {
    public final ServiceConnector owner;
    public final ClientService service;
    public final byte type;

    public ServiceConnectionTask(ServiceConnector serviceConnector, ClientService clientService, byte b) {
        this.type = b;
        this.service = clientService;
        this.owner = serviceConnector;
    }

    /**
     * If the client is already connected, the given service is ignored and only connecting is
     * cleared. Pending work is flushed last, after the service is stored and attached.
     */
    private final void onConnected() {
        ClientService clientService = this.service;
        ServiceConnector owner = this.owner;
        synchronized (owner) {
            owner.connecting = false;
            ServiceClient client = owner.client;
            if (!client.isConnected()) {
                AppLogger appLogger = ((ServiceHolder2) client.host).logger;
                ServiceHolder2.checkInitialized(appLogger);
                appLogger.verbose.log("Connected to service");
                client.ensureReady();
                client.service = clientService;
                client.onServiceAttached();
                client.flushPending();
            }
        }
    }

    @Override
    public final void run() {
        ClientService clientService = this.service;
        switch (type) {
            case 0:
                onConnected();
                return;
            default:
                ServiceConnector owner = this.owner;
                synchronized (owner) {
                    owner.connecting = false;
                    ServiceClient client = owner.client;
                    if (!client.isConnected()) {
                        AppLogger appLogger = ((ServiceHolder2) client.host).logger;
                        ServiceHolder2.checkInitialized(appLogger);
                        appLogger.info.log("Connected to remote service");
                        client.ensureReady();
                        client.service = clientService;
                        client.onServiceAttached();
                        client.flushPending();
                    }
                }
                // Runs after the lock is released. shutdownNow interrupts running tasks, and the
                // queued tasks it returns are dropped. A null executor is skipped.
                ServiceClient client = this.owner.client;
                ExecutorService executor = client.executor;
                if (executor != null) {
                    executor.shutdownNow();
                    client.executor = null;
                    return;
                }
                return;
        }
    }
}
