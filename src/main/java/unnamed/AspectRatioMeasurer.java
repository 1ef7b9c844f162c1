/*
 * Computes a measured size for a video view. It reads the available width and height from the
 * measure specs, picks a minimum visible fraction by comparing frame and layout orientation, and
 * asks WebRTC's RendererCommon for the display size. toAspectRatio maps a WebRTC scaling type to a
 * fraction value.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;

import org.webrtc.RendererCommon;

public final class AspectRatioMeasurer
{
    /**
     * Visible fraction used when the frame and the layout share an orientation; fillRatio is used
     * when they differ.
     */
    public float fitRatio;
    public float fillRatio;

    public final Point measure(final boolean keepDisplaySize, final int widthSpec, final int heightSpec, final int frameWidth, final int frameHeight) {
        // getDefaultSize yields the spec size for AT_MOST and EXACTLY, and Integer.MAX_VALUE for
        // UNSPECIFIED.
        final int width = View.getDefaultSize(Integer.MAX_VALUE, widthSpec);
        final int height = View.getDefaultSize(Integer.MAX_VALUE, heightSpec);
        // With no frame or no space yet, the raw sizes are returned unchanged, and these can be
        // Integer.MAX_VALUE for an unspecified spec.
        if (frameWidth == 0 || frameHeight == 0 || width == 0 || height == 0) {
            return new Point(width, height);
        }
        final float frameAspect = frameWidth / (float)frameHeight;
        final float layoutAspect = width / (float)height;
        float visibleFraction;
        // Compares whether both are landscape or both are not: a 1280x720 frame (1.78) in a
        // 1080x1920 layout (0.56) differs, so fillRatio is used.
        if (frameAspect > 1.0f == layoutAspect > 1.0f) {
            visibleFraction = this.fitRatio;
        }
        else {
            visibleFraction = this.fillRatio;
        }
        final Point displaySize = RendererCommon.getDisplaySize(visibleFraction, frameAspect, width, height);
        // Unless keepDisplaySize is set, an exact width spec fills the width. The height is
        // stretched to full when its spec is exact or when the orientations match.
        if (!keepDisplaySize) {
            if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) {
                displaySize.x = width;
            }
            if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY || frameAspect > 1.0f == layoutAspect > 1.0f) {
                displaySize.y = height;
            }
        }
        return displaySize;
    }

    /**
     * FIT gives 1, FILL gives 0 and BALANCED gives 0.5625; any other type goes through
     * Checks.unexpected and yields 0.
     */
    public static float toAspectRatio(final RendererCommon.ScalingType scalingType) {
        switch (scalingType) {
            default: {
                Checks.unexpected();
                return 0.0f;
            }
            case SCALE_ASPECT_FIT: {
                return 1.0f;
            }
            case SCALE_ASPECT_FILL: {
                return 0.0f;
            }
            case SCALE_ASPECT_BALANCED: {
                return 0.5625f;
            }
        }
    }
}
