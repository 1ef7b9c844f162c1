/*
 * Ties an ImageReceiver to a view's attach and detach events. Attaching calls onAttachedToWindow
 * and detaching calls onDetachedFromWindow on the receiver, whatever the kind value is.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.ImageReceiver;

public final class ImageReceiverAttachListener implements View.OnAttachStateChangeListener {

  public final byte kind;
  public final ImageReceiver receiver;

  public ImageReceiverAttachListener(ImageReceiver receiver, byte kind) {
    this.kind = kind;
    this.receiver = receiver;
  }

  @Override
  public final void onViewAttachedToWindow(View view) {
    // Both branches make the same call, so the kind byte does not change the behavior here.
    switch (this.kind) {
      case 0:
        this.receiver.onAttachedToWindow();
        return;
      default:
        this.receiver.onAttachedToWindow();
        return;
    }
  }

  @Override
  public final void onViewDetachedFromWindow(View view) {
    switch (this.kind) {
      case 0:
        this.receiver.onDetachedFromWindow();
        return;
      default:
        this.receiver.onDetachedFromWindow();
        return;
    }
  }

}
