/*
 * Each method passes one value straight to a single setter on the given
 * Notification.BigPictureStyle: the large picture as an Icon, its content description, or whether
 * it shows when collapsed.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

/**
 * Static wrappers for {@link Notification.BigPictureStyle} setters.
 */
public abstract class BigPictureStyleHelper {

  public static void setBigPicture(Notification.BigPictureStyle style, Icon icon) {
    style.bigPicture(icon);
  }

  public static void setDescription(Notification.BigPictureStyle style, CharSequence description) {
    style.setContentDescription(description);
  }

  public static void setShowWhenCollapsed(Notification.BigPictureStyle style, boolean show) {
    style.showBigPictureWhenCollapsed(show);
  }
}
