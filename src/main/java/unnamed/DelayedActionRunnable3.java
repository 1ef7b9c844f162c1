/*
 * Acts on a shared CallManager, keeping no state of its own, by reading and writing its worker,
 * needsRefresh and listenerList fields directly. Mode 0 either posts a refresh callback to an
 * existing worker or lazily builds the worker and its listener list. Every other mode calls
 * release(true).
 */
package unnamed;

import java.util.Objects;

import java.util.concurrent.CopyOnWriteArrayList;

import androidx.annotation.NonNull;

import org.telegram.messenger.ApplicationLoader;

/**
 * Runs one of the manager's deferred actions, chosen by mode.
 */
public final class DelayedActionRunnable3 implements Runnable {
    public final byte mode;
    public final @NonNull CallManager componentManager;

    public DelayedActionRunnable3(@NonNull final CallManager componentManager, final byte mode){
        this.mode = mode;
        this.componentManager = componentManager;
    }

    @Override
    public final void run(){
        switch (mode){
            case 0:
                // A pending refresh takes priority over setup, and the flag is cleared before
                // posting so a second run does not post the callback twice.
                if (this.componentManager.worker != null && this.componentManager.needsRefresh) {
                    this.componentManager.needsRefresh = false;

                    // Fails here with NullPointerException instead of posting a task that holds a
                    // null callback.
                    Objects.requireNonNull(this.componentManager.worker.callback);
                    this.componentManager.worker.handler.post(
                            new CallbackTask(this.componentManager.worker.callback, (byte) 7)
                    );
                } else if (!this.componentManager.released && this.componentManager.target != null) {
                    if (this.componentManager.worker == null) {
                        this.componentManager.worker = new HandlerWorker(
                                this.componentManager.source,
                                this.componentManager.options,
                                this.componentManager.buildSettings(),
                                new StreamChannelsListener(
                                        this.componentManager
                                )
                        );
                        // Each new worker gets a fresh ListenerList, and the contains check keeps
                        // the manager's listener from being added twice.
                        this.componentManager.listenerList = new ListenerList();

                        if (this.componentManager.listener != null) {
                            final CopyOnWriteArrayList listeners = this.componentManager.listenerList.listeners;

                            if (!listeners.contains(this.componentManager.listener)) {
                                listeners.add(this.componentManager.listener);
                            }
                        }

                        this.componentManager.worker.setListeners(this.componentManager.listenerList, null);
                        this.componentManager.worker.handler.post(
                                new FloatTask(this.componentManager.worker, this.componentManager.level, (byte) 5)
                        );
                        // FloatTask and WorkerTask go through the worker's handler, while setMode
                        // is called directly on this thread.
                        this.componentManager.worker.setMode(ApplicationLoader.currentMode());
                        this.componentManager.worker.handler.post(
                                new WorkerTask(this.componentManager.worker, (byte) 3)
                        );
                    }
                }
                break;
            case 1:
                this.componentManager.release(true);
                break;
            default:
                this.componentManager.release(true);
        }
    }
}
