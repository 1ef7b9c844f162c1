/*
 * Packs five unrelated drawings into one Drawable class, chosen by the constructor and stored in
 * kind. The three untyped fields primary, secondary and tertiary hold different objects for each
 * kind, and every method casts them according to kind. Kind 0 draws an icon with two pulsing dots
 * driven by a TimedAnimator. Kind 1 fills an inset rectangle with a SRC paint, kind 2 draws a
 * circle in a color mixed from the theme, and kind 3 draws a level badge with a gradient, an icon
 * and a text label. Kind 4 draws a row background whose top corners are rounded, and setAlpha,
 * setColorFilter, getOpacity and the intrinsic size methods switch on the same kind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class AnimatedIconDrawable extends Drawable {

    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    /**
     * Picks the branch in every switch; it is fixed by the constructor and runs from 0 to 4.
     */
    public final byte kind;

    /**
     * Kind 1: primary is the fill paint, secondary holds the insets, and tertiary is the draw
     * rectangle that onBoundsChange recomputes. SRC mode makes the fill replace destination
     * pixels, alpha included, instead of blending with them.
     */
    public AnimatedIconDrawable() {
        kind = 1;
        primary = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondary = new Rect();
        tertiary = new Rect();
        ((Paint) primary).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        ((Paint) primary).setColor(0xFF000000);
    }

    /**
     * Kind 2: the owner supplies the theme, lastColor is a one-element cache of the last mixed
     * color kept by reference, and paint draws the circle.
     */
    public AnimatedIconDrawable(MessageCell owner, int[] lastColor, Paint paint) {
        kind = 2;
        primary = owner;
        secondary = lastColor;
        tertiary = paint;
    }

    /**
     * Kind 0: tertiary is a 1200 ms TimedAnimator whose runnable invalidates this drawable,
     * primary is the base icon, and secondary is the dot that draw paints twice.
     */
    public AnimatedIconDrawable(Context context) {
        kind = 0;
        tertiary = new TimedAnimator(new InvalidateRunnable(this, (byte) 0), 1200L, Interpolators2.DEFAULT, 0);
        primary = MathUtils2.loadMutableDrawable(context, 2131231670);
        secondary = MathUtils2.loadMutableDrawable(context, 2131231671);
    }

    /**
     * Kind 3: secondary is the level label at size 12, and primary is the badge icon, tinted
     * opaque white (-1) with SRC_IN. tertiary is a gradient between the two boost theme colors,
     * and draw resizes it to the badge on every frame.
     */
    public AnimatedIconDrawable(int level, RenderHost renderHost, Context context, boolean isPlus) {
        kind = 3;
        secondary = new TextLabel(LocaleFormatter.formatBoostLevel(level, isPlus ? "BoostLevelPlus" : "BoostLevel"), 12, UiUtils.getLineSpacing());
        primary = MathUtils2.loadMutableDrawable(context, 2131232201);
        ((Drawable) primary).setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
        tertiary = new AbstractLayout(Theme.KEY_BOOST_START, Theme.KEY_BOOST_END, -1, -1, renderHost);
    }

    /**
     * Kind 4: tertiary is the row whose bottomLimit and anchor view position set the top edge,
     * primary is the fill paint and secondary a reusable path.
     */
    public AnimatedIconDrawable(BaseDrawerRow cell) {
        kind = 4;
        tertiary = cell;
        primary = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondary = new Path();
    }

    /**
     * Only valid for kind 0, since it casts tertiary to TimedAnimator; it drives the animator with
     * true and 0 and then requests a redraw so draw reads the new progress.
     */
    public final void startAnimation() {
        ((TimedAnimator) tertiary).animate(true, 0.0f);
        invalidateSelf();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        if (kind == 1) {
            super.onBoundsChange(bounds);
            // Copies the bounds and shrinks each side by its inset, with negative insets clamped
            // to 0 so the rectangle never grows past the bounds; e.g. bounds 0,0,100,200 with a
            // bottom inset of 48 give 0,0,100,152.
            Rect remaining = (Rect) tertiary;
            remaining.set(bounds);
            Rect insets = (Rect) secondary;
            int left = Math.max(0, insets.left);
            remaining.left += left;
            int top = Math.max(0, insets.top);
            remaining.top += top;
            int right = Math.max(0, insets.right);
            remaining.right -= right;
            int bottom = Math.max(0, insets.bottom);
            remaining.bottom -= bottom;
        } else {
            super.onBoundsChange(bounds);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        float alpha;
        float radius1;
        float centerX2;
        float centerY2;
        float radius2;
        switch (kind) {
            case 4:
                Rect bounds = getBounds();
                float radius = AndroidUtilities.dp(25);
                BaseDrawerRow cell = (BaseDrawerRow) tertiary;
                // The top edge moves up to the row's bottomLimit minus the anchor view's Y
                // whenever that value is smaller than bounds.top.
                float top = Math.min(bounds.top, cell.bottomLimit - cell.anchorView.getY());
                Paint paint = (Paint) primary;
                paint.setColor(Theme.getColor(Theme.KEY_ROW_BACKGROUND, cell.themeKey));
                Path path = (Path) this.secondary;
                path.rewind();
                // The bottom edge reaches one radius below the bounds, and the clip that follows
                // cuts that part off, so only the top corners appear rounded.
                path.addRoundRect(bounds.left, top, bounds.right, radius + bounds.bottom, radius, radius, Path.Direction.CW);
                canvas.save();
                canvas.clipRect(bounds);
                canvas.drawPath(path, paint);
                canvas.restore();
                break;
            case 3:
                int left = getBounds().left;
                int centerY3 = getBounds().centerY();
                RectF rect = AndroidUtilities.tempRect;
                float intrinsicHeight = getIntrinsicHeight();
                int i = left;
                float f = centerY3;
                // The badge rectangle has the intrinsic size, starts at the left bound and is
                // centered vertically on f.
                rect.set(i, f - intrinsicHeight / 2, getIntrinsicWidth() + left, f + intrinsicHeight / 2);
                AbstractLayout gradient = (AbstractLayout) tertiary;
                gradient.setBounds(rect);
                canvas.drawRoundRect(rect, AndroidUtilities.dp(10), AndroidUtilities.dp(10), gradient.paint);
                Drawable icon = (Drawable) primary;
                // The icon is scaled to 0.875 of its intrinsic size and inset 3.33dp from the
                // left, and its top sits half the scaled height above f; e.g. a 24 px icon draws
                // 21 px tall, starting 10.5 px above f.
                icon.setBounds(i + AndroidUtilities.dp(3.33f), (int) (f - (icon.getIntrinsicHeight() * 0.875f) / 2), (int) (left + AndroidUtilities.dp(3.33f) + icon.getIntrinsicWidth() * 0.875f), (int) Arithmetic.mulDivAdd(icon.getIntrinsicHeight(), 0.875f, 2.0f, f));
                icon.draw(canvas);
                ((TextLabel) secondary).drawAt((float) left + AndroidUtilities.dp(3.66f) + icon.getIntrinsicWidth() * 0.875f, f, 1.0f, -1, canvas);
                break;
            case 2:
                Paint drawPaint = (Paint) tertiary;
                MessageCell owner = (MessageCell) primary;
                int blendedColor = Theme.mixColors(Theme.getColor(Theme.KEY_BUBBLE, owner.themeKey), Theme.multAlpha(0.5f, Theme.getColor(Theme.KEY_ACCENT, owner.themeKey)));
                int[] lastColor = (int[]) secondary;
                // Recolors only when the mixed color changes. setColor also overwrites the paint's
                // alpha, so the alpha from setAlpha is saved and put back.
                if (blendedColor != lastColor[0]) {
                    alpha = drawPaint.getAlpha();
                    lastColor[0] = blendedColor;
                    drawPaint.setColor(blendedColor);
                    drawPaint.setAlpha((int) alpha);
                }
                canvas.drawCircle(getBounds().centerX(), getBounds().centerY(), getBounds().width() / 2.0f, drawPaint);
                break;
            case 0:
                Rect bounds2 = getBounds();
                ((Drawable) primary).setBounds(bounds2);
                ((Drawable) primary).draw(canvas);
                // Each dot radius is its base size times 1 - sin(pi * t), where t comes from
                // AndroidUtilities.interpolate of this progress, so a 100 px wide bounds gives the
                // first dot 10.5 px at sin 0 and 0 px at sin 1. The two dots pass 0 and 1
                // respectively as the second interpolate argument.
                float animate1 = ((TimedAnimator) tertiary).animate(false, 1.0f);
                // The dot centers are fixed fractions of the bounds: the first sits 35.2% across
                // and 24.8% down, the second 21.5% across and 43% down.
                float left2 = bounds2.left + (bounds2.width() * 0.352f);
                float top2 = bounds2.top + (bounds2.height() * 0.248f);
                radius1 = bounds2.width() * 0.105f * (float) (1.0d - Math.sin(AndroidUtilities.interpolate(animate1, 0.0f, 2, 1.5f) * 3.141592653589793d));
                centerX2 = bounds2.left + (bounds2.width() * 0.215f);
                centerY2 = bounds2.top;
                float f2 = centerY2 + (bounds2.height() * 0.43f);
                radius2 = bounds2.width() * 0.09f * (float) (1.0d - Math.sin(AndroidUtilities.interpolate(animate1, 1.0f, 2, 1.5f) * 3.141592653589793d));
                Drawable dot = (Drawable) secondary;
                dot.setBounds((int) (left2 - radius1), (int) (top2 - radius1), (int) (radius1 + left2), (int) (radius1 + top2));
                dot.draw(canvas);
                dot.setBounds((int) (centerX2 - radius2), (int) (f2 - radius2), (int) (radius2 + centerX2), (int) (radius2 + f2));
                dot.draw(canvas);
                break;
            case 1:
                Paint drawPaint2 = (Paint) primary;
                Rect drawBounds = (Rect) tertiary;
                // Nothing is drawn when the insets leave no area, when the paint is fully
                // transparent, or when UiUtils.SKIP_DRAWING is set.
                if (!drawBounds.isEmpty() && drawPaint2.getAlpha() != 0 && !UiUtils.SKIP_DRAWING) {
                    canvas.drawRect(drawBounds, drawPaint2);
                    break;
                }
                break;
        }
    }

    private void applyLegacyFilter(ColorFilter colorFilter) {

    }

    private void applyLegacyTintFilter(ColorFilter colorFilter) {

    }

    @Override
    public final void setAlpha(int alpha) {
        switch (kind) {
            case 4:
                break;
            case 3:
                break;
            case 2:
                ((Paint) tertiary).setAlpha(Color.alpha(Theme.multAlpha((float) alpha / 255, ((int[]) secondary)[0])));
                break;
            case 1:
                ((Paint) primary).setAlpha(alpha);
                invalidateSelf();
                break;
            case 0:
                ((Drawable) primary).setAlpha(alpha);
                ((Drawable) secondary).setAlpha(alpha);
                break;
        }
    }

    @Override
    public final void setColorFilter(ColorFilter filter) {
        switch (kind) {
            case 4:
                break;
            case 3:
                break;
            case 2:
                ((Paint) tertiary).setColorFilter(filter);
                break;
            case 1:
                ((Paint) primary).setColorFilter(filter);
                break;
            case 0:
                ((Drawable) primary).setColorFilter(filter);
                ((Drawable) secondary).setColorFilter(filter);
                break;
        }
    }

    @Override
    public final int getOpacity() {
        switch (kind) {
            default:
                return PixelFormat.TRANSLUCENT;
            case 3:
            case 2:
            case 0:
                return PixelFormat.TRANSPARENT;
            case 1:
                return PixelFormat.UNKNOWN;
        }
    }

    @Override
    public final int getAlpha() {
        switch (kind) {
            case 1:
                return ((Paint) primary).getAlpha();
            default:
                return super.getAlpha();
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        switch (kind) {
            case 0:
                return ((Drawable) primary).getIntrinsicHeight();
            case 3:
                return AndroidUtilities.dp(18.33f);
            default:
                return super.getIntrinsicHeight();
        }
    }

    @Override
    public final int getIntrinsicWidth() {
        switch (kind) {
            case 0:
                return ((Drawable) primary).getIntrinsicWidth();
            case 3:
                // The width is 9.66dp of padding (3.33dp before the icon, 0.33dp between icon and
                // label, 6dp after the label) plus the scaled icon and the label width.
                return (int) (AndroidUtilities.dp(9.66f) + ((Drawable) primary).getIntrinsicWidth() * 0.875f + ((TextLabel) secondary).getWidth());
            default:
                return super.getIntrinsicWidth();
        }
    }

    private void setLegacyTopInset(int inset) {

    }

    private void setLegacyBottomInset(int inset) {

    }

    /**
     * Only valid for kind 1. The insets are replaced with a bottom-only inset, and the draw
     * rectangle is recomputed and a redraw requested only when that changes them, so a repeated
     * call with the same inset does nothing.
     */
    public final void setBottomInset(int inset) {
        Rect insets = (Rect) secondary;
        if (!(insets.left == 0 && insets.top == 0 && insets.right == 0 && insets.bottom == inset)) {
            insets.set(0, 0, 0, inset);
            onBoundsChange(getBounds());
            invalidateSelf();
        }
    }

}
