/*
 * Drawable that forwards invalidateSelf to a View, a Runnable or a DictationToggleView, depending
 * on which constructor built it. Each constructor fixes type and passes its own set of flags to
 * BaseDrawable.
 */
package unnamed;

import android.view.View;

public final class InvalidateDrawable extends BaseDrawable {
    public final byte type;
    public final Object target;

    public InvalidateDrawable(View view) {
        super(false, false, false, false, true);
        type = 0;
        target = view;
    }

    public InvalidateDrawable(Runnable runnable) {
        super(false, true, true, true, false);
        type = 1;
        target = runnable;
    }

    public InvalidateDrawable(DictationToggleView dictationLevelView) {
        super(false, false, false, true, true);
        type = 2;
        target = dictationLevelView;
    }

    @Override
    public final void invalidateSelf() {
        // The cast depends on type, and both fields are final, so each constructor's target always
        // matches its branch. Type 2 is handled by default.
        switch (type) {
            case 0:
                View view = (View) target;
                view.invalidate();
                break;
            case 1:
                Runnable runnable = (Runnable) target;
                runnable.run();
                break;
            default:
                DictationToggleView dictationLevelView = (DictationToggleView) target;
                dictationLevelView.invalidate();
                break;
        }
    }
}
