/*
 * Deferred task that captures a host, a callback and the values for a
 * MediaSessionCommandForwarder. When run, it builds a new forwarder from those values and passes
 * it with the callback to host.execute.
 */
package unnamed;

public final class PendingActionRunnable implements Runnable {
    public final ActionHost host;
    public final Callback2 callback;
    public final SessionResult account;
    public final char separator;
    public final ActionHandler4 options;

    public PendingActionRunnable(ActionHost host, Callback2 callback, SessionResult account, int separator, ActionHandler4 options) {
        this.host = host;
        this.callback = callback;
        this.account = account;
        // The int argument is narrowed to char, keeping only its low 16 bits.
        this.separator = (char) separator;
        this.options = options;
    }

    @Override
    public final void run() {
        ActionHost host = this.host;
        MediaSessionCommandForwarder forwarder = new MediaSessionCommandForwarder(host, this.account, this.separator, this.options);
        host.execute(this.callback, forwarder);
    }
}
