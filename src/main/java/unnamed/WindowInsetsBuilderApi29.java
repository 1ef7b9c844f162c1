/*
 * Builds RootWindowInsets on top of the platform WindowInsets.Builder. Each setter converts an
 * InsetValues to platform insets and stores it in the builder, and build turns the builder's
 * result into a RootWindowInsets.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsBuilderApi29 extends WindowInsetsBuilderBase {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderApi29() {
        this.builder = PlatformInsetsBuilders.create();
    }

    public WindowInsetsBuilderApi29(RootWindowInsets rootWindowInsets) {
        super(rootWindowInsets);
        WindowInsets windowInsets = rootWindowInsets.toWindowInsets();
        // Starts from a copy of the given insets when they convert to platform WindowInsets,
        // otherwise from an empty builder.
        this.builder = windowInsets != null ? PlatformInsetsBuilders.createFrom(windowInsets) : PlatformInsetsBuilders.create();
    }

    @Override
    public RootWindowInsets build() {
        // applyInsetTypes runs before the platform build, so anything it applies is included in
        // the result.
        applyInsetTypes();
        RootWindowInsets result = RootWindowInsets.wrap(null, this.builder.build());
        InsetValues[] insetsArr = this.insetsByType;
        // After wrapping, the per-type array from the base class is handed to the result's impl as
        // overridden insets.
        result.impl.setOverriddenInsets(insetsArr);
        return result;
    }

    @Override
    public void setMandatoryGestureInsets(InsetValues insets) {
        this.builder.setMandatorySystemGestureInsets(insets.toPlatformInsets());
    }

    @Override
    public void setStableInsets(InsetValues insets) {
        this.builder.setStableInsets(insets.toPlatformInsets());
    }

    @Override
    public void setSystemGestureInsets(InsetValues insets) {
        this.builder.setSystemGestureInsets(insets.toPlatformInsets());
    }

    @Override
    public void setSystemWindowInsets(InsetValues insets) {
        this.builder.setSystemWindowInsets(insets.toPlatformInsets());
    }

    @Override
    public void setTappableElementInsets(InsetValues insets) {
        this.builder.setTappableElementInsets(insets.toPlatformInsets());
    }
}
