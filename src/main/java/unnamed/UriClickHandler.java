/*
 * Abstract contract with three operations that return Object and take a ContinuationParent: a
 * click with a URI and input event, a URI alone, and a default open.
 */
package unnamed;

import android.net.Uri;
import android.view.InputEvent;

public abstract class UriClickHandler {

  public abstract Object handleClick(Uri uri, InputEvent inputEvent, ContinuationParent parent);

  public abstract Object handleUri(Uri uri, ContinuationParent parent);

  public abstract Object openDefault(ContinuationParent parent);
}
