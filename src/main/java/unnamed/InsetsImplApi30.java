/*
 * Answers inset queries by forwarding them to the platform WindowInsets held by the base class.
 * Each type mask is first converted to platform type bits, and each returned value is wrapped as
 * androidx Insets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public class InsetsImplApi30 extends InsetsImplBase {
    public static final RootWindowInsets CONSUMED_INSETS = RootWindowInsets.wrap(null, VerificationInfoContinuation.consumedInsets());

    public InsetsImplApi30(RootWindowInsets rootWindowInsets, WindowInsets windowInsets) {
        super(rootWindowInsets, windowInsets);
    }

    @Override
    public final void copyRootViewBounds(View view) {
    }

    @Override
    public Insets getInsets(int typeMask) {
        return Insets.fromPlatform(this.platformInsets.getInsets(InsetsTypes.toPlatformType(typeMask)));
    }

    @Override
    public Insets getInsetsIgnoringVisibility(int typeMask) {
        // Unlike getInsets, the platform returns sizes here even while the bars are hidden.
        return Insets.fromPlatform(this.platformInsets.getInsetsIgnoringVisibility(InsetsTypes.toPlatformType(typeMask)));
    }

    @Override
    public boolean isVisible(int typeMask) {
        return this.platformInsets.isVisible(InsetsTypes.toPlatformType(typeMask));
    }
}
