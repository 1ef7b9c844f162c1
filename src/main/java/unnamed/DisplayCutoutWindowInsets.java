/*
 * Window insets that add display-cutout support to ConsumableWindowInsets by delegating to the
 * wrapped platform WindowInsets.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutWindowInsets extends ConsumableWindowInsets {
    public DisplayCutoutWindowInsets(RootWindowInsets root, WindowInsets display) {
        super(root, display);
    }

    @Override
    public RootWindowInsets consumeDisplayCutout() {
        // Returns a new wrapper around the platform's consumed insets, with null root insets.
        return RootWindowInsets.wrap(null, platformInsets.consumeDisplayCutout());
    }

    @Override
    public DisplayCutoutWrapper getDisplayCutout() {
        DisplayCutout displayCutout = platformInsets.getDisplayCutout();
        // Returns null when the platform reports no cutout, and a fresh wrapper on each call
        // otherwise.
        return displayCutout == null ? null : new DisplayCutoutWrapper(displayCutout);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof DisplayCutoutWindowInsets))
            return false;
        PlatformWindowInsets that = (DisplayCutoutWindowInsets) obj;
        // Equality needs the same platform insets, root insets and bar visibility. hashCode uses
        // only the platform insets, which equal objects always share.
        return Objects.equals(platformInsets, that.platformInsets)
            && Objects.equals(rootInsets, that.rootInsets)
            && PlatformWindowInsets.barVisibilityEquals(systemBarVisibility, that.systemBarVisibility);
    }

    @Override
    public int hashCode() {
        return platformInsets.hashCode();
    }
}
