/*
 * Adapts two callback interfaces to OverlayPresenter.onViewAction. Both visit and onGesture pass
 * on only the holder and the view and ignore the integer and both floats. onGesture always returns
 * true.
 */
package unnamed;

import android.view.View;

import java.io.Serializable;

public final class ViewActionAdapter implements ValueVisitor, GestureCallback2 {
    public final OverlayPresenter target;

    public ViewActionAdapter(OverlayPresenter target) {
        this.target = target;
    }

    @Override
    public final void visit(Object previous, Object current, Number from, Serializable to, Serializable progress) {
        ItemHolder3 o = (ItemHolder3) previous;
        View view = (View) current;
        Integer param = (Integer) from;
        Float x = (Float) to;
        Float y = (Float) progress;
        this.target.onViewAction(o, view);
    }

    @Override
    public final Boolean onGesture(ItemHolder3 o, View child, Integer param, Float x, Float y) {
        this.target.onViewAction(o, child);
        return Boolean.TRUE;
    }
}
