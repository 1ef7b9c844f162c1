/*
 * Adapts EventListener2 to Callback5, handing the wrapped callback only the value carried by each
 * ProgressEvent.
 */
package unnamed;

public final class ForwardingListener implements EventListener2 {
    public final Callback5 callback;

    public ForwardingListener(Callback5 callback2) {
        this.callback = callback2;
    }

    @Override
    public final void onEvent(ProgressEvent progressEvent) {
        this.callback.onValue(progressEvent.value);
    }
}
