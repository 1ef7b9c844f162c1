/*
 * Wraps a single View so that a tab-style layout can fade, shrink and hide it as one item and read
 * its measured size. setAlphaAndScale multiplies the view's own alpha by a fraction and scales the
 * view down, and hide restores both fractions to 1 once the view is gone.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class DetachableView
        implements HideableItem, SizedItem {
    public final View view;
    public boolean pinned;
    public float alphaFraction = 1.0f;
    public float scaleFraction = 1.0f;
    /**
     * The view's alpha before fading began; it is captured only when alphaFraction leaves 1, so
     * repeated fades do not compound.
     */
    public float baseAlpha = 1.0f;

    public DetachableView(View view) {
        this.view = view;
    }

    @Override
    public final void hide() {
        View view = this.view;
        if (!PillTabLayout.isVisibleItem(view)) {
            if (view instanceof ActionSearchItem) {
                ((ActionSearchItem) view).hideIfNotVisible();
            } else {
                view.setVisibility(View.GONE);
            }
            // Restores full alpha and scale on the hidden view, so it reappears unfaded and at
            // full size.
            setAlphaAndScale(1.0f, 1.0f);
        }
    }

    @Override
    public final int getOffset(boolean value) {
        return 0;
    }

    public final void setAlphaAndScale(float alphaFraction, float scaleFraction) {
        if (this.alphaFraction != alphaFraction ||
            this.scaleFraction != scaleFraction) {
            View view = this.view;
            if (this.alphaFraction == 1) {
                this.baseAlpha = view.getAlpha();
            }
            this.alphaFraction = alphaFraction;
            this.scaleFraction = scaleFraction;
            // Example: a view alpha of 0.8 with fractions (0.5, 1.0) gives alpha 0.4 and scale
            // min(0.8, 1.0) = 0.8.
            float alpha = this.baseAlpha * alphaFraction;
            view.setAlpha(alpha);
            // The scale is the smaller of the alpha-driven value from AndroidUtilities.lerp and scaleFraction.
            float scale = Math.min(AndroidUtilities.lerp(0.6f,
                1.0f, alphaFraction), scaleFraction);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    @Override
    public final boolean equals(Object o) {
        // Equality and hashCode both depend only on the wrapped view, so two wrappers of the same
        // view are interchangeable as set or map keys.
        return o instanceof DetachableView &&
            ((DetachableView) o).view == view;
    }

    @Override
    public final int getHeight() {
        return view.getMeasuredHeight();
    }

    @Override
    public final int getWidth() {
        return PillTabLayout.measuredWidthWithMargins(view);
    }

    @Override
    public final int hashCode() {
        return view.hashCode();
    }
}
