/*
 * Has no view of its own: the owner sets the rect and calls draw from its onDraw. Most setters
 * invalidate the parent view so changes show. draw fills an optional overlay circle, then the
 * button circle with the gradient or the resolved colour, then the icon shape sized from the
 * radius. Only the cancel icon adds the progress arc. drawArc eases animatedProgress up towards
 * progress and keeps invalidating the parent until it catches up.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

import unnamed.RenderHost;

/**
 * Draws a media button into a rect of its parent view: a filled circle with an icon by state
 * (play, pause, download, cancel, file, update) and, while loading, an arc for the progress.
 * Colours come from theme keys or are set outright; a gradient may paint the circle instead.
 */
public class RadialProgress2 {

    public static final int ICON_PLAY = 0;
    public static final int ICON_PAUSE = 1;
    public static final int ICON_DOWNLOAD = 2;
    public static final int ICON_CANCEL = 3;
    public static final int ICON_NONE = 4;
    public static final int ICON_FILE = 5;
    /**
     * Not next to the other values; draw gives it the same arrow as ICON_DOWNLOAD.
     */
    public static final int ICON_UPDATE = 15;

    /** Colour filled over the circle's area before the button, 0 for none. */
    public int overlayColor;

    private View parent;
    private final RenderHost resourcesProvider;
    private final RectF rect = new RectF();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int circleRadius;
    /**
     * -1 means no key, and draw uses circleColor instead. A key of zero or above is resolved
     * through Theme on every draw, so theme changes show without calling the setters again.
     */
    private int circleColorKey = -1;
    private int iconColorKey = -1;
    /**
     * Read once at construction; it only matters while circleColorKey is negative.
     */
    private int circleColor = Theme.getColor(Theme.keyAccent);
    private int iconColor = 0xffffffff;
    private LinearGradient backgroundGradient;
    private boolean mini;
    private int icon = ICON_NONE;
    private float progress;
    /**
     * Trails progress on screen; drawArc only ever raises it, and never past progress.
     */
    private float animatedProgress;
    /**
     * Time of the last arc step or progress change, used by drawArc to size the next step.
     */
    private long lastUpdate;

    public RadialProgress2(View parentView, RenderHost resourcesProvider) {
        this.parent = parentView;
        this.resourcesProvider = resourcesProvider;
        circleRadius = AndroidUtilities.dp(22);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The view to redraw when the button changes. */
    public void setParentView(View view) {
        parent = view;
    }

    public void setCircleRadius(int value) {
        circleRadius = value;
        invalidate();
    }

    public void setProgressRect(int left, int top, int right, int bottom) {
        rect.set(left, top, right, bottom);
        invalidate();
    }

    /** Colours of the circle and icon from theme keys; the pressed keys are not used. */
    public void setColorKeys(int circleKey, int circlePressedKey, int iconKey, int iconPressedKey) {
        circleColorKey = circleKey;
        iconColorKey = iconKey;
        invalidate();
    }

    /** Colours of the circle and icon set outright; the pressed colours are not used. */
    public void setColors(int circle, int circlePressed, int icon, int iconPressed) {
        circleColorKey = -1;
        iconColorKey = -1;
        circleColor = circle;
        iconColor = icon;
        invalidate();
    }

    public void setBackgroundGradientDrawable(LinearGradient gradient) {
        backgroundGradient = gradient;
        invalidate();
    }

    /** A small button: thinner strokes, and the icon fills more of the circle. */
    public void setAsMini() {
        mini = true;
    }

    public void setIcon(int value, boolean ifSame, boolean animated) {
        // ifSame true forces the progress reset below even when the icon stays the same.
        if (icon == value && !ifSame) {
            return;
        }
        icon = value;
        // Any icon but cancel clears both progress values, so switching back to cancel later
        // starts the arc from zero; staying on cancel keeps it.
        if (value != ICON_CANCEL) {
            progress = 0f;
            animatedProgress = 0f;
        }
        invalidate();
    }

    /** The loaded share, 0 to 1, shown as an arc while the icon is cancel. */
    public void setProgress(boolean animated, float value) {
        // Clamped to the 0 to 1 range: 1.3 becomes 1 and -0.2 becomes 0.
        progress = Math.max(0f, Math.min(1f, value));
        // Animated calls leave animatedProgress for drawArc to ease forward. Because drawArc only
        // moves the arc forward, an animated drop in value leaves the arc where it was.
        if (!animated) {
            animatedProgress = progress;
        }
        // Restarting the clock here makes the next drawArc step measure from this change.
        lastUpdate = SystemClock.elapsedRealtime();
        invalidate();
    }

    private void invalidate() {
        if (parent != null) {
            parent.invalidate();
        }
    }

    public void draw(Canvas canvas) {
        // Nothing at all is drawn when there is neither an icon nor an overlay.
        if (icon == ICON_NONE && overlayColor == 0) {
            return;
        }
        float cx = rect.centerX();
        float cy = rect.centerY();
        float radius = circleRadius;
        int circle = circleColorKey >= 0 ? Theme.getColor(circleColorKey, resourcesProvider) : circleColor;
        int iconCol = iconColorKey >= 0 ? Theme.getColor(iconColorKey, resourcesProvider) : iconColor;

        if (overlayColor != 0) {
            // The shader is cleared because a gradient set on an earlier draw would otherwise
            // paint over the overlay colour.
            circlePaint.setShader(null);
            circlePaint.setColor(overlayColor);
            canvas.drawCircle(cx, cy, radius, circlePaint);
        }
        if (icon == ICON_NONE) {
            return;
        }
        if (backgroundGradient != null) {
            circlePaint.setShader(backgroundGradient);
            // With a shader the paint's colour only supplies alpha, so white keeps the gradient
            // fully opaque.
            circlePaint.setColor(0xffffffff);
        } else {
            circlePaint.setShader(null);
            circlePaint.setColor(circle);
        }
        canvas.drawCircle(cx, cy, radius, circlePaint);

        // Half the icon's height is s: for a normal 22 dp radius, s = 0.4 × 22 = 8.8 dp, so the
        // icon spans about 17.6 dp.
        float stroke = AndroidUtilities.dp(mini ? 1.5f : 2f);
        float s = radius * (mini ? 0.55f : 0.4f);
        iconPaint.setColor(iconCol);
        iconPaint.setStrokeWidth(stroke);
        path.reset();
        switch (icon) {
            case ICON_PLAY:
                iconPaint.setStyle(Paint.Style.FILL);
                // A triangle pointing right: its flat side sits at cx - 0.6s, its tip at cx + s,
                // and it stands 2s tall.
                path.moveTo(cx - s * 0.6f, cy - s);
                path.lineTo(cx + s, cy);
                path.lineTo(cx - s * 0.6f, cy + s);
                path.close();
                canvas.drawPath(path, iconPaint);
                break;
            case ICON_PAUSE:
                iconPaint.setStyle(Paint.Style.FILL);
                // Two bars, each 0.5s wide, with a 0.8s gap between them, centred on cx.
                canvas.drawRect(cx - s * 0.7f, cy - s, cx - s * 0.2f, cy + s, iconPaint);
                canvas.drawRect(cx + s * 0.2f, cy - s, cx + s * 0.7f, cy + s, iconPaint);
                break;
            case ICON_DOWNLOAD:
            case ICON_UPDATE:
                iconPaint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(cx, cy - s, cx, cy + s, iconPaint);
                canvas.drawLine(cx - s * 0.6f, cy + s * 0.4f, cx, cy + s, iconPaint);
                canvas.drawLine(cx + s * 0.6f, cy + s * 0.4f, cx, cy + s, iconPaint);
                break;
            case ICON_CANCEL:
                iconPaint.setStyle(Paint.Style.STROKE);
                float c = s * 0.7f;
                canvas.drawLine(cx - c, cy - c, cx + c, cy + c, iconPaint);
                canvas.drawLine(cx + c, cy - c, cx - c, cy + c, iconPaint);
                // The arc is drawn over the cross in the icon's colour.
                drawArc(canvas, cx, cy, radius, stroke, iconCol);
                break;
            case ICON_FILE:
                iconPaint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(cx - s * 0.7f, cy - s, cx + s * 0.7f, cy + s, iconPaint);
                break;
            default:
                break;
        }
    }

    private void drawArc(Canvas canvas, float cx, float cy, float radius, float stroke, int color) {
        long now = SystemClock.elapsedRealtime();
        // dt is capped at 50 ms so a long pause between frames cannot jump the arc. At 1/300 per
        // ms a full sweep takes at least 300 ms, and each step adds at most 50 / 300, about 0.17.
        long dt = Math.min(now - lastUpdate, 50);
        lastUpdate = now;
        if (animatedProgress < progress) {
            animatedProgress = Math.min(progress, animatedProgress + dt / 300f);
            // Each frame that moves the arc asks for another until animatedProgress reaches
            // progress.
            invalidate();
        }
        // The inset keeps the arc inside the circle's edge.
        float inset = AndroidUtilities.dp(mini ? 2 : 4);
        arcPaint.setColor(color);
        arcPaint.setStrokeWidth(stroke);
        RectF arc = new RectF(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
        // Starts at the top (-90°) and sweeps clockwise; progress 0.25 gives 90°. The 4° floor
        // leaves a dot visible at zero.
        canvas.drawArc(arc, -90f, Math.max(4f, 360f * animatedProgress), false, arcPaint);
    }
}
