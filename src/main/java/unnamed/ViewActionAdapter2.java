/*
 * Adapter that routes two callback interfaces to a DevSettingsFragment: visit forwards a click,
 * and onGesture forwards a long click and returns its result.
 */
package unnamed;

import android.view.View;

import java.io.Serializable;

public final class ViewActionAdapter2 implements ValueVisitor, GestureCallback2 {
    public final DevSettingsFragment delegate;

    public ViewActionAdapter2(DevSettingsFragment delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void visit(Object holder, Object view, Number position, Serializable x, Serializable y) {
        // Only the holder and view are used; the position and the two coordinates are ignored.
        delegate.onSettingClick((ItemHolder3) holder, (View) view);
    }

    @Override
    public final Boolean onGesture(ItemHolder3 holder, View view, Integer position, Float x, Float y) {
        return this.delegate.onSettingLongClick(holder, view);
    }
}
