/*
 * Answers image-loader requests by passing them to ChatFragment3.createLoader with the same
 * arguments, except that isEvent is always sent as false.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class ImageLocationFactory extends ImageLocationDelegate {
  public final ChatFragment3 delegate;

  public ImageLocationFactory(ChatFragment3 delegate) {
    this.delegate = delegate;
  }

  @Override
  public final AvatarTransitionInfo createImageLoader(ChatMessage message, TLRPC.FileLocation imageLocation, int imageIndex, boolean canDelete, boolean isEvent) {
    return this.delegate.createLoader(message, imageLocation, imageIndex, canDelete, false);
  }
}
