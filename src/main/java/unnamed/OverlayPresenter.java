package unnamed;

import android.view.View;

/**
 * Acts on a view of an item.
 */
public interface OverlayPresenter {
    void onViewAction(ItemHolder3 holder, View view);
}
