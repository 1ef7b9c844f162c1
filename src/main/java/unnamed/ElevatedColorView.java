/*
 * Button whose colours move between the theme's normal and pressed shades according to
 * colorAnimator.value, with elevation shrinking as that value rises. onPointerMove applies
 * elevation, background, text and shadow colours, and sets colorsPending. updateColors, which runs
 * after the superclass refresh, repaints the ShapeDrawable background and the text only once
 * colorsPending is set. All colours pass through resolveColor, which prefers the supplied
 * RenderHost over the global Theme.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class ElevatedColorView extends ActionButton implements PointerListener {
    public final RenderHost resourcesProvider;
    public boolean colorsPending;
    /**
     * The animator runs for 320 ms, and its value is read as the blend factor t in both colour
     * paths.
     */
    public final ValueAnimator2 colorAnimator = new ValueAnimator2(0, this, Interpolators2.STANDARD, 320L, true);

    public ElevatedColorView(Context context,RenderHost resourcesProvider) {
        super(resourcesProvider, context, true);
        this.resourcesProvider = resourcesProvider;
        setupView();
        setOutlineProvider(OutlineProviders.BUTTON);
    }

    /**
     * A non-null RenderHost supplies colours through getOffset; without one the global Theme
     * colour for the key is used.
     */
    public final int resolveColor(int key) {
        if (resourcesProvider != null) return resourcesProvider.getOffset(key);
        return Theme.getColor(null, key, false);
    }

    @Override
    public final void onPointerMove(int id, float x, float y, PageState state) {
        colorsPending = true;
        // Darkness comes from the RenderHost's isEnabled when a provider exists, and from the
        // current Theme otherwise.
        boolean dark = resourcesProvider != null ? resourcesProvider.isEnabled() : Theme.current.isDark();
        float t = colorAnimator.value;
        // Elevation falls linearly with t: t = 0 gives 1dp, t = 0.5 gives 0.5dp, and t = 1 gives
        // no elevation.
        setElevation((1f - t) * AndroidUtilities.dp(1.0F));
        setColor(ColorUtils2.blend(t, resolveColor(Theme.COLOR_BACKGROUND), resolveColor(Theme.COLOR_BACKGROUND_PRESSED)));
        setTextColor(ColorUtils2.blend(t, resolveColor(Theme.COLOR_TEXT), resolveColor(Theme.COLOR_TEXT_PRESSED)));
        // Outline shadow colour setters exist only from API 28. The dark theme uses a faint white
        // shadow and the light theme a stronger black one.
        if (Build.VERSION.SDK_INT >= 28) {
            if (dark) {
                setOutlineAmbientShadowColor(0x20ffffff);
                setOutlineSpotShadowColor(0x20ffffff);
            } else {
                setOutlineAmbientShadowColor(0x60000000);
                setOutlineSpotShadowColor(0x60000000);
            }
        }
    }

    @Override
    public final void onPointerUp(float xVelocity, int activePointerId) {

    }

    @Override
    public final void updateColors() {
        super.updateColors();
        // The animator is still null while the superclass constructor runs
        if (colorAnimator != null && colorsPending) {
            try {
                float t = colorAnimator.value;
                int c = ColorUtils2.blend(t, resolveColor(Theme.COLOR_BACKGROUND), resolveColor(Theme.COLOR_BACKGROUND_PRESSED));
                Drawable d = getBackground();
                if (d instanceof ShapeDrawable) {
                    // The paint is changed and invalidated only when the blended colour differs,
                    // so repeated refreshes with the same t cause no redraw.
                    if (((ShapeDrawable)d).getPaint().getColor() != c) {
                        ((ShapeDrawable)d).getPaint().setColor(c);
                        d.invalidateSelf();
                    }
                }
                setTextColor(ColorUtils2.blend(t, resolveColor(Theme.COLOR_TEXT), resolveColor(Theme.COLOR_TEXT_PRESSED)));
            } catch (Exception e) {
                Logger2.log(e);
            }
        }
    }
}
