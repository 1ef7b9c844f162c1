/*
 * Callback pair: onFailure receives an Event2, and onResult receives an AdNetworkAdapter.
 */
package unnamed;

public interface SignalListener {
    void onFailure(Event2 event);

    void onResult(AdNetworkAdapter adapter);
}
