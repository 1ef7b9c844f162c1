/*
 * Abstract FrameLayout base whose only constructor passes a null context to the superclass.
 */
package unnamed;

import android.widget.FrameLayout;

public abstract class BaseFrameView extends FrameLayout {
   protected BaseFrameView() {
      super(null);
   }
}
