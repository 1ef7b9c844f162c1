/*
 * Plain FrameLayout with setters for image scale type and MediaContent; both setters accept their
 * arguments and do nothing with them.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public final class NativeAdView extends FrameLayout {
  public NativeAdView (Context context) {
    super(context);
  }

  public void setImageScaleType (ImageView.ScaleType type) {}

  public void setMediaContent (MediaContent content) {}
}
