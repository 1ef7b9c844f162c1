/*
 * Abstract source that reports readiness and returns a child view for each index.
 */
package unnamed;

import android.view.View;

public abstract class ChildViewProvider {
  public abstract boolean isReady();

  public abstract View getChildView(int index);
}
