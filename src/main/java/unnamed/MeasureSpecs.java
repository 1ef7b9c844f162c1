package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/** Measure-spec helpers for views that measure their children by hand. */
public final class MeasureSpecs {

    private MeasureSpecs() {
    }

    /** A spec of the given mode for the size less an inset given in dp. */
    public static int makeWithInset(int insetDp, int size, int mode) {
        return View.MeasureSpec.makeMeasureSpec(size - AndroidUtilities.dp(insetDp), mode);
    }
}
