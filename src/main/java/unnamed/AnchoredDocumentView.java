/*
 * Document view that, after each layout pass, records its vertical anchor relative to the host
 * fragment's content view and copies the host background layout's vertical size.
 */
package unnamed;

import android.app.Activity;

import org.telegram.tgnet.TLRPC;

public final class AnchoredDocumentView extends DocumentView2 {

  public final ChatFragment3 host;

  public AnchoredDocumentView(ChatFragment3 host, Activity activity, int h_drawable, TLRPC.Document document, RenderHost renderHost) {
    super(activity, h_drawable, document, renderHost);
    this.host = host;
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    var host = this.host;
    // Adding the content view's Y puts the anchor in the host's coordinate space rather than this
    // view's parent's.
    anchorY = getY() + host.contentView.getY();
    backgroundSizeY = host.backgroundLayout.getBackgroundSizeY();
  }
}
