/*
 * Relays the opened and clicked ad callbacks to a replaceable delegate and does nothing while the
 * delegate is null. Both methods are synchronized on this object, so the two never run at the same
 * time.
 */
package unnamed;

public final class ForwardingAdListener extends DelegatingAdListener implements AdEventListener {
    public AdEventListener delegate;

    @Override
    public final synchronized void onAdOpened2() {
        AdEventListener listener = this.delegate;
        if (listener != null) {
            listener.onAdOpened2();
        }
    }

    @Override
    public final synchronized void onAdClicked2() {
        AdEventListener listener = this.delegate;
        if (listener != null) {
            listener.onAdClicked2();
        }
    }
}
