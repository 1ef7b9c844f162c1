/*
 * A plain Android View with only the Context constructor, adding no drawing or behaviour of its
 * own.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class PlaceholderView2 extends View {
  public PlaceholderView2(Context context) {
    super(context);
  }
}
