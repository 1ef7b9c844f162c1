/*
 * Supplies padding values for layout. Start, end, center and bottom spacing are each resolved from
 * an optional SpacingValue against the render host. Unset spacings give 0, the top and start pads
 * are fixed at 0, and the fixed base and fixed start report -1; subclasses can override the
 * non-final getters. The constructor stores four ratios scaled through AndroidUtilities.scale.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public class SpacingModel implements ColorSource2 {
    public final RenderHost host;
    public SpacingValue startSpacing;
    public SpacingValue endSpacing;
    public SpacingValue centerSpacing;
    public SpacingValue bottomSpacing;
    public float baseRatio;
    public float spacingRatio;
    public float fixedRatio;
    public float fixedSpacingRatio;

    public SpacingModel(RenderHost host) {
        this.host = host;
        // The ratios 1, 1/3, 1 and 2/3 are each passed through AndroidUtilities.scale before they
        // are stored.
        float base = AndroidUtilities.scale(1.0f);
        float spacing = AndroidUtilities.scale(0.33333334f);
        this.baseRatio = base;
        this.spacingRatio = spacing;
        float fixed = AndroidUtilities.scale(1.0f);
        float fixedSpacing = AndroidUtilities.scale(0.6666667f);
        this.fixedRatio = fixed;
        this.fixedSpacingRatio = fixedSpacing;
    }

    @Override
    public int getPadStart() {
        return 0;
    }

    @Override  // unnamed.ColorSource2
    public final float getFixedBase() {
        return -1.0f;
    }

    @Override
    public int getPadTop() {
        return 0;
    }

    @Override
    public int getPadLeading() {
        return this.measureSpacing(this.startSpacing);
    }

    @Override  // unnamed.ColorSource2
    public final float getFixedStart() {
        return -1.0f;
    }

    @Override  // unnamed.ColorSource2
    public final int getPadBottom() {
        // bottomSpacing has no setter in this class, so it stays null and yields 0 unless the
        // field is assigned directly.
        return this.measureSpacing(this.bottomSpacing);
    }

    @Override  // unnamed.ColorSource2
    public int getPadEnd() {
        return this.measureSpacing(this.endSpacing);
    }

    @Override  // unnamed.ColorSource2
    public int getPadCenter() {
        return this.measureSpacing(this.centerSpacing);
    }

    /**
     * A null spacing yields 0. The flag passed to resolve is true for an RtlHost,
     * Theme.current.isActive() when there is no host, and host.isEnabled() otherwise.
     */
    public final int measureSpacing(SpacingValue spacingValue) {
        if(spacingValue == null) {
            return 0;
        }
        RenderHost renderHost = this.host;
        return spacingValue.resolve(renderHost, (renderHost instanceof RtlHost ? true : renderHost == null ? Theme.current.isActive() : renderHost.isEnabled()));
    }

    @Override  // unnamed.ColorSource2
    public float getOffset() {
        return 0.0f;
    }

    public float getSpacingRatio() {
        return this.spacingRatio;
    }

    public float getBaseRatio() {
        return this.baseRatio;
    }

    public final void setStartSpacing(int primary, int secondary) {
        // FixedSpacing receives secondary first, then primary, then mode 0; the center and end
        // setters use the same order.
        this.startSpacing = new FixedSpacing(secondary, primary, ((byte)0));
    }

    public final void setCenterSpacing(int primary, int secondary) {
        this.centerSpacing = new FixedSpacing(secondary, primary, ((byte)0));
    }

    public final void setEndSpacing(int primary, int secondary) {
        this.endSpacing = new FixedSpacing(secondary, primary, ((byte)0));
    }
}
