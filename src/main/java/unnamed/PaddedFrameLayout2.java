/*
 * FrameLayout that records a view type and a RenderHost and applies fixed padding of 18dp left and
 * right and 9dp top and bottom.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

public final class PaddedFrameLayout2 extends FrameLayout {
  public static final int TYPE_DEFAULT = 0;
  
  public final int viewType;
  public final RenderHost holder;
  
  public PaddedFrameLayout2(int viewType, RenderHost holder, Context context) {
    super(context);
    this.viewType = viewType;
    this.holder  = holder;
    // AndroidUtilities.dp turns dp into pixels for the screen density, so the padding scales with
    // the display.
    setPadding(AndroidUtilities.dp(18), AndroidUtilities.dp(9), AndroidUtilities.dp(18), AndroidUtilities.dp(9));
  }
}
