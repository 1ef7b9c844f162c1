/*
 * View that, when invalidated, also invalidates an outer view: either the parent of the MediaCell
 * it belongs to, or the ViewGroup given at construction, cast by kind to md, qz3 or hn5.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class ParentInvalidatingView extends rs2 {
    public final byte kind;
    public final ViewGroup parent;
    public final /* synthetic */ MediaCell host;

    /**
     * kind chooses the cast in invalidate. parent must be an md for kind 0, a qz3 for kind 1 and
     * an hn5 otherwise, or a ClassCastException follows.
     */
    public ParentInvalidatingView(ViewGroup parent, Context context, rhd host, byte kind) {
        super(21, host, context);
        this.kind = kind;
        this.parent = parent;
        this.host = null;
    }

    /**
     * Fixes kind at 2, so invalidate casts holder back to hn5.
     */
    public ParentInvalidatingView(hn5 holder, Context context, wn3 wrappingControl) {
        super(24, wrappingControl, context);
        this.kind = (byte)2;
        this.parent = holder;
        this.host = null;
    }

    public /* synthetic */ ParentInvalidatingView(MediaCell host, Context context) {
        super(2, null, context);
        this.host = host;
        this.kind = 0;
        this.parent = null;
    }


    @Override
    public final void invalidate() {
        // Only the MediaCell constructor sets host; it invalidates the cell's parent view.
        if (this.host != null) {
        super.invalidate();
        MediaCell host = this.host;
        // A detached cell has no View parent, so only this view is invalidated. The return keeps
        // the kind 0 branch from calling invalidate on the null parent.
        if (host.getParent() instanceof View) {
            ((View) host.getParent()).invalidate();
        }
        return;
        }
        switch(this.kind) {
            case 0:
                super.invalidate();
                ViewGroup container = (ViewGroup)this.parent;
                md target = (md)container;
                target.invalidate();
                break;
            case 1:
                super.invalidate();
                ViewGroup container1 = (ViewGroup)this.parent;
                qz3 target1 = (qz3)container1;
                target1.invalidate();
                break;
            default:
                super.invalidate();
                ViewGroup container2 = (ViewGroup)this.parent;
                hn5 hn = (hn5)container2;
                hn.invalidate();
        }
    }
}
