/*
 * Exposes measured height, top edge and adding or removing layout-change listeners.
 */
package unnamed;

import android.view.View;

public interface LayoutHost {

    int getMeasuredHeight();

    int getTop();

    void addOnLayoutChangeListener(View.OnLayoutChangeListener sheetListener);

    void removeOnLayoutChangeListener(View.OnLayoutChangeListener sheetListener);
}
