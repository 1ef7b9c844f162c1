/*
 * When a document arrives, passes it to the target with 24, 24 and refreshes the view; with
 * animation turned off, only the last frame is shown.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class DocumentLoadListener implements DocumentCallback {
  public final boolean animated;
  
  public final ScalePressImageView target;
  
  public DocumentLoadListener(ScalePressImageView target, boolean animated) {
    this.target = target;
    this.animated = animated;
  }
  
  @Override
  public final void onDocument(TLRPC.Document document) {
    this.target.setOnlyLastFrame(!this.animated);
    this.target.setDocument(24, 24, document);
    this.target.update();
  }
}
