/*
 * A FrameLayout that registers its preDrawListener only while attached to a window and calls the
 * WalletFragment's updateScrollAnimation after every layout pass.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class PreDrawLayout extends FrameLayout {
  public final PreDrawListener preDrawListener = new PreDrawListener(this, (byte)8);
  
  public int lastHeight;
  
  public View anchorView;
  
  public float scrollOffset;
  
  public final WalletFragment listener;
  
  public PreDrawLayout(WalletFragment walletFragment, Context context) {
    super(context);
    this.listener = walletFragment;
  }
  
  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
  }
  
  @Override
  public final void onDetachedFromWindow() {
    // The listener is removed before super's detach, so the tree observer stops calling into this
    // view.
    getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
    super.onDetachedFromWindow();
  }
  
  @Override
  public final void onLayout(boolean bl, int left, int top, int right, int bottom) {
    super.onLayout(bl, left, top, right, bottom);
    // Runs after the children are positioned, so the fragment sees their new bounds.
    this.listener.updateScrollAnimation();
  }
}
