/*
 * Abstract FrameLayout base that only holds a public LayoutDelegate reference for subclasses to
 * set and use.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseFrameLayout2 extends FrameLayout {
   public LayoutDelegate delegate;

   public BaseFrameLayout2(Context context) {
      super(context);
   }
}
