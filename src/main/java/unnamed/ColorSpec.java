package unnamed;

import org.telegram.ui.ActionBar.Theme;

/**
 * A colour named by theme key rather than value, so that a bound background can be coloured from the
 * theme it is shown in: the key's colour as it is, with its alpha scaled by a factor or replaced by an
 * alpha (0..255), or with an overlay key's colour laid over it (a pressed state).
 */
public final class ColorSpec {
    public final int key;
    /** Multiplies the colour's alpha; 1 leaves it. */
    public final float alpha;
    /** Replaces the colour's alpha when 0..255; -1 leaves it. */
    public final int fixedAlpha;
    /** Key of a colour laid over the first; -1 for none. */
    public final int overlayKey;

    public ColorSpec(int key, float alpha, int fixedAlpha, int overlayKey) {
        this.key = key;
        this.alpha = alpha;
        this.fixedAlpha = fixedAlpha;
        this.overlayKey = overlayKey;
    }

    /** The colour in the given theme (null is the app theme). */
    public int resolve(RenderHost resourcesProvider) {
        int color = Theme.getColor(key, resourcesProvider);
        if (fixedAlpha >= 0) {
            color = ColorUtils2.withAlpha(color, fixedAlpha);
        }
        if (alpha != 1.0f) {
            color = Theme.multAlpha(alpha, color);
        }
        if (overlayKey != -1) {
            color = Theme.blendOver(color, Theme.getColor(overlayKey, resourcesProvider));
        }
        return color;
    }
}
