/*
 * Callback for a gesture on a holder's view, given an index and coordinates.
 */
package unnamed;

import android.view.View;

public interface GestureCallback2 {
   Boolean onGesture(ItemHolder3 holder, View view, Integer index, Float x, Float y);
}
