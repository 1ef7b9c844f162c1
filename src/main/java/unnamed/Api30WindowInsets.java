/*
 * Window-insets implementation that answers inset and visibility queries by converting the type
 * mask with InsetsTypes.toPlatformType, asking the wrapped platform WindowInsets, and wrapping
 * inset results as androidx Insets.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public final class Api30WindowInsets extends InsetsImplApi30 {
	/**
	 * Shared constant built from VerificationInfoContinuation.consumedInsets() with null passed as
	 * the owning insets.
	 */
	public static final RootWindowInsets CONSUMED_INSETS2 = RootWindowInsets.fromPlatformInsets(null, VerificationInfoContinuation.consumedInsets());

	public Api30WindowInsets(RootWindowInsets windowInsets, WindowInsets insets) {
		super(windowInsets, insets);
	}

	@Override
	public Insets getInsets(int typeMask) {
		return Insets.fromPlatform(platformInsets.getInsets(InsetsTypes.toPlatformType(typeMask)));
	}

	@Override
	public Insets getInsetsIgnoringVisibility(int typeMask) {
		return Insets.fromPlatform(platformInsets.getInsetsIgnoringVisibility(InsetsTypes.toPlatformType(typeMask)));
	}

	@Override
	public boolean isVisible(int typeMask) {
		return platformInsets.isVisible(InsetsTypes.toPlatformType(typeMask));
	}
}
