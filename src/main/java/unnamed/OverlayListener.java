/*
 * Callbacks for an overlay: delivery of a payload, plus opened and closed notifications.
 */
package unnamed;

public interface OverlayListener {

  void onPayload(CallbackPayload payload);

  void onOpened();

  void onClosed();
}
