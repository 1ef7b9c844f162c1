package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class NativeAdView extends FrameLayout {
  public NativeAdView (Context context) {
    super(context);
  }

  public void setImageScaleType (ImageView.ScaleType type) {}

  public void setMediaContent (AdMediaContent content) {}
}
