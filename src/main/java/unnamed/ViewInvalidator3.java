package unnamed;

import android.view.View;

/**
 * When any value changes, redraws the sheet's abovePager view, but only while it is the very
 * object held in trackedView.
 */
public final class ViewInvalidator3 implements ValueChangeListener {
    public final ActionSheet owner;

    public ViewInvalidator3(ActionSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChanged(int index, boolean value) {
        ActionSheet owner = this.owner;
        View abovePager = owner.abovePager;
        // This is a reference comparison, and index and value are ignored.
        if (abovePager == owner.trackedView) {
            abovePager.invalidate();
        }
    }
}
