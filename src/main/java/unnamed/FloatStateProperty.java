/*
 * Exposes one float field of TransitionState as an animatable property, with the kind byte
 * choosing the field and the property name. Whenever a value is set, it redraws the owner's
 * fragment view.
 */
package unnamed;

import android.view.View;

public final class FloatStateProperty extends NumericProperty {
    public final byte kind;
    public final TransitionPreDrawListener owner;

    public FloatStateProperty(TransitionPreDrawListener transitionPreDrawListener, byte b) {
        super(b == 1 ? "progress" : b == 2 ? "alpha" : "p2", (byte) 0);
        this.kind = b;
        this.owner = transitionPreDrawListener;
    }

    @Override
    public final Object get(Object obj) {
        // Kind 0 reads p2, kind 1 reads progress, and every other kind reads alpha.
        switch (this.kind) {
            case 0:
                return ((TransitionState) obj).p2;
            case 1:
                return ((TransitionState) obj).progress;
            default:
                return ((TransitionState) obj).alpha;
        }
    }

    @Override
    public final void setFloatValue(Object obj, float f) {
        byte b = this.kind;
        TransitionPreDrawListener transitionPreDrawListener = this.owner;
        switch (b) {
            case 0:
                ((TransitionState) obj).p2 = f;
                // The view is invalidated after each store so the next frame draws with the new
                // value; when the fragment has no view, only the field is updated.
                View view = transitionPreDrawListener.host.fragment.fragmentView;
                if (view != null) {
                    view.invalidate();
                }
                break;
            case 1:
                ((TransitionState) obj).progress = f;
                View view2 = transitionPreDrawListener.host.fragment.fragmentView;
                if (view2 != null) {
                    view2.invalidate();
                }
                break;
            default:
                ((TransitionState) obj).alpha = f;
                View view3 = transitionPreDrawListener.host.fragment.fragmentView;
                if (view3 != null) {
                    view3.invalidate();
                }
                break;
        }
    }
}
