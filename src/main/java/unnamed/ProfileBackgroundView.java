/*
 * Draws the header behind a profile screen. A solid background color is cross-faded with a radial
 * gradient built from wallpaper colors, and on top come the crossfade content drawn by
 * PointSpriteRenderer near the avatar, an overlaid action bar, and a divider strip below the
 * header while it collapses. setWallpaper and setBackgroundColor choose the colors and write the
 * derived s1 color back into the activity. onDraw reads those fields on every frame, advances the
 * animators, updates the tint of related header objects and paints the layers in order. The
 * visible height comes from the activity's collapse fraction f7, and a height of zero skips most
 * of the drawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ProfileActivity;

public final class ProfileBackgroundView extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    public final ProfileActivity profileActivity;
    public final Paint backgroundPaint = new Paint();
    public final ColorTransition firstColorAnimator;
    public final ColorTransition secondColorAnimator;
    public final Matrix localMatrix;
    /**
     * Target gradient colors; onDraw gets the colors to draw from the two ColorTransitions,
     * passing these targets.
     */
    public int firstColor;
    public int secondColor;
    public final mp crossfade;
    public final Paint gradientPaint;
    public int backgroundColor;
    public int accentColor;
    public int accentDarkColor;
    public boolean hasWallpaper;
    public final TimedAnimator colorAnimator;
    /**
     * Once the crossfade's image has been seen ready this stays true, so the emoji fade does not
     * reverse if readiness later drops.
     */
    public boolean imageLoaded;
    public final TimedAnimator emojiAnimator;
    public float gradientSize;
    public float gradientCenterY;
    /**
     * Reused across frames and rebuilt only when the drawn colors or the horizontal center change;
     * the cached fields record what it was built with.
     */
    public RadialGradient cachedGradient;
    public int cachedFirstColor;
    public int cachedSecondColor;
    public int cachedCenterX;
    public boolean hidden;
    public boolean hasAvatar;
    public final Paint dividerPaint;
    public final RectF viewBounds;

    public ProfileBackgroundView(ProfileActivity activity, Context context) {
        super(context);
        profileActivity = activity;
        // The wallpaper cross-fade and both color transitions run for 350 ms, and the emoji fade
        // runs for 440 ms.
        colorAnimator = new TimedAnimator(350L, this,
            Interpolators2.DEFAULT);
        firstColorAnimator = new ColorTransition(this, 350L, Interpolators2.DEFAULT);
        secondColorAnimator = new ColorTransition(this, 350L, Interpolators2.DEFAULT);
        localMatrix = new Matrix();
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        crossfade = new mp(
            AndroidUtilities.dp(20.0F),
            13,
            this,
            false);
        emojiAnimator = new TimedAnimator(
            this, 0L, 440L, Interpolators2.DEFAULT);
        new TimedAnimator(this, 0L, 440L,
            Interpolators2.DEFAULT);
        dividerPaint = new Paint();
        viewBounds = new RectF();
        // FrameLayout skips onDraw by default, so without this the background would never be
        // painted.
        setWillNotDraw(false);
    }

    /**
     * With a wallpaper, the colors come from it and s1 gets a 0.25 blend of them. Without one, s1
     * follows backgroundColor and the accents come from the theme color Theme.O8: both are white
     * when zo.C of it is above 0.8, there is a separate derivation when it is below 0.2, and
     * vf9.A0 is used otherwise.
     */
    public final void setWallpaper(ChatWallpaper wallpaper, boolean animated) {
        if (wallpaper != null) {
            hasWallpaper = true;
            firstColor = wallpaper.getFirstColor(Theme.I.o());
            secondColor = wallpaper.getSecondColor(Theme.I.o());
            profileActivity.s1 = ColorUtils2
                .blend(0.25f, firstColor, secondColor);
            if (wallpaper.accentColor != 0) {
                accentColor = wallpaper.accentColor;
                accentDarkColor = Theme.z1(0.45f, accentColor);
            } else {
                accentColor = vf9.A0(firstColor);
                accentDarkColor = Theme.z1(0.15f,
                    vf9.A0(firstColor));
            }
        } else {
            profileActivity.s1 = backgroundColor;
            hasWallpaper = false;
            if (zo.C(Theme.A0(Theme.O8,
                profileActivity.Q0)) > 0.8f) {
                accentColor = Color.WHITE;
                accentDarkColor = Color.WHITE;
            } else if (zo.C(Theme.A0(Theme.O8,
                profileActivity.Q0)) < 0.2f) {
                accentColor = Theme.z1(0.5f,
                    Theme.a(0.02f, 0.25f, Theme.A0(Theme.O8,
                        profileActivity.Q0)));
                accentDarkColor = Theme.z1(0.35f, Theme.a(0.02f,
                    0.25f, Theme.A0(Theme.O8, profileActivity.Q0)));
            } else {
                accentColor = vf9.A0(Theme.A0(Theme.O8,
                    profileActivity.Q0));
                accentDarkColor = Theme.z1(0.15f,
                    vf9.A0(Theme.A0(Theme.O8,
                        profileActivity.Q0)));
            }
        }

        // Only the non-animated case calls the transitions with true here; onDraw calls them with
        // false on every frame to get the color to draw.
        if (!animated) {
            firstColorAnimator.animateTo(firstColor, true);
            secondColorAnimator.animateTo(secondColor, true);
        }

        invalidate();
    }

    public final void setAvatarId(long documentId, boolean animated) {
        // The current accentColor is passed on every call, so calling setWallpaper first and then
        // setAvatarId applies the new accent.
        crossfade.i(documentId, animated);
        crossfade.j(accentColor);
        // Once any id other than 0 or -1 has been set this stays true; later calls with 0 or -1 do
        // not clear it.
        hasAvatar =
            hasAvatar || documentId != 0 && documentId != -1;
        invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        crossfade.a();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        crossfade.b();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!hidden) {
            ProfileActivity.p0(profileActivity).g();
        }

        float totalHeight = ActionBar.getCurrentActionBarHeight() +
            (profileActivity.actionBar.getOccupyStatusBar() ? AndroidUtilities.statusBarHeight : 0) + profileActivity.C2
            + profileActivity.G2;

        // Example: a full height of 300 px with f7 = 0.25 leaves h = 225, and f7 = 1 leaves 0,
        // which skips all header painting below.
        int h = (int) (totalHeight * (1f - profileActivity.f7));
        // With N6 = 0.4 the layer is composited at alpha 153; w also gates the restore further
        // down, so save and restore stay paired.
        boolean w = profileActivity.N6 > 0 &&
            h != 0;
        if (w) {
            canvas.saveLayerAlpha(0, 0, getMeasuredWidth(), h,
                (int) (255 * (1f - profileActivity.N6)));
        }

        if (h != 0) {
            int color = backgroundColor;
            backgroundPaint.setColor(color);
            int firstColor = firstColorAnimator.animateTo(this.firstColor,
                false);
            int secondColor = secondColorAnimator.animateTo(this.secondColor,
                false);

            RenderHost theme = profileActivity.q0;
            {
                // updateTint runs only when the tint color or the wallpaper flag changed, or when
                // no tint cache exists yet, so frames with unchanged inputs do not redo it.
                if (theme != null &&
                    (theme.tintCache == null || theme.tintColor != accentDarkColor ||
                        theme.customColors != hasWallpaper)) {
                    theme.tintColor = accentDarkColor;
                    theme.customColors = hasWallpaper;
                    theme.updateTint();
                }
            }
            if (profileActivity.s0 != null) {
                profileActivity.s0
                    .setTint(accentDarkColor, hasWallpaper);
            }
            HeaderTint header = profileActivity.V6;
            if (header != null) {
                if (header.tintColor != accentDarkColor || header.customColors !=
                    hasWallpaper) {
                    header.tintColor = accentDarkColor;
                    header.customColors = hasWallpaper;
                    header.updateTint();
                }
            }

            int centerX = getWidth() / 2;
            // During a color animation the drawn colors differ on each frame, so the gradient is
            // rebuilt every frame until the transition settles.
            if (cachedGradient == null ||
                cachedFirstColor != firstColor ||
                cachedSecondColor != secondColor ||
                cachedCenterX != centerX) {
                // The radius is twice AndroidUtilities.dp(96). The center sits half a radius below
                // gradientCenterY.
                int headerHeight = AndroidUtilities.dp(96.0F) << 1;
                gradientSize = headerHeight;
                int statusBar =
                    profileActivity.actionBar
                        .getOccupyStatusBar()
                        ? AndroidUtilities.statusBarHeight :
                        0;
                // Computed only when the gradient is rebuilt, from the action bar height, the
                // status bar, a 21 dp lift and the translationY of the view from
                // ProfileActivity.e0.
                gradientCenterY =
                    ActionBar.getCurrentActionBarHeight() +
                        statusBar -
                        AndroidUtilities.density * 21f +
                        ProfileActivity.e0(profileActivity)
                            .getTranslationY();
                cachedCenterX = centerX;
                cachedSecondColor = secondColor;
                cachedFirstColor = firstColor;
                cachedGradient = new RadialGradient(centerX,
                    gradientCenterY + gradientSize / 2f,
                    gradientSize, new int[]{secondColor,
                    firstColor},
                    new float[]{0, 1}, Shader.TileMode.CLAMP);
                cachedGradient.setLocalMatrix(localMatrix);
                gradientPaint.setShader(cachedGradient);
            }
            // pf is 1 when v2 is 0 and F2 otherwise; when k < 1 the solid color is painted, and
            // when k > 0 the gradient is painted over it at alpha k * 255, so k = 0.5 draws both
            // with the gradient at 127.
            float pf = profileActivity.v2 == 0 ? 1f :
                profileActivity.F2;
            float k = colorAnimator.animateTo(hasWallpaper) * pf;
            if (k < 1f) {
                canvas.drawRect(0, 0, getMeasuredWidth(), h,
                    backgroundPaint);
            }
            if (k > 0f) {
                gradientPaint.setAlpha((int) (k * 255));
                canvas.drawRect(0, 0, getMeasuredWidth(), h,
                    gradientPaint);
            }

            if (hasAvatar && !hidden) {
                boolean hasImage = imageLoaded || crossfade !=
                    null &&
                    crossfade.f[0] instanceof
                        EmojiCache &&
                    (((EmojiCache) crossfade.f[0])
                        .imageReceiver != null &&
                        ((EmojiCache) crossfade.f[0])
                            .imageReceiver.C());
                if (hasImage) {
                    imageLoaded = true;
                }
                float alpha = emojiAnimator.animateTo(hasImage);
                // The pattern is skipped when s2 is set and v2 equals 2, when the fade is fully
                // out, or when there is no avatar view.
                boolean emojiHidden =
                    profileActivity.s2 && profileActivity.v2 == 2;
                if (!emojiHidden && alpha > 0 && profileActivity.o0 != null) {
                    canvas.save();
                    // Clipped to the visible header height, so the pattern does not spill into the
                    // area below it.
                    canvas.clipRect(0, 0, getMeasuredWidth(), h);
                    float statusBar =
                        profileActivity.actionBar
                            .getOccupyStatusBar() ?
                            AndroidUtilities.statusBarHeight : 0;
                    float collapsedHeight =
                        statusBar + (profileActivity.m2());
                    float y = GeneralUtils.mapFloat(
                        ProfileActivity.Q0(profileActivity)
                            .getHeight(), statusBar, 2f,
                        collapsedHeight);

                    int renderWidth = getMeasuredWidth();
                    float animProgress = profileActivity.L1();
                    // Scaled bounds of the avatar view
                    View avatar = profileActivity.o0;
                    RectF avatarBounds = zo.R;
                    avatarBounds.set(avatar.getX(), avatar.getY(),
                        avatar.getX() + avatar.getScaleX() * avatar.getWidth(),
                        avatar.getY() + avatar.getScaleY() * avatar.getHeight());
                    PointSpriteRenderer.draw(canvas,
                        crossfade, renderWidth, y, animProgress,
                        avatarBounds,
                        1);
                    canvas.restore();
                }
            }

            // The dialog's action bar child is drawn into this canvas at its position relative to
            // its parent and faded by 1 - F2; restoreToCount pops both the translate save and the
            // alpha layer.
            ActionBarHolder dialog = profileActivity.t6_2;
            if (dialog != null) {
                ActionBar actionBar =
                    ((org.telegram.ui.ActionBar.BaseFragment) dialog)
                        .getActionBar();
                View child = actionBar.V;
                View parent = (View) actionBar.getParent();
                if (child != null && parent != null) {
                    RectF rect = viewBounds;
                    // Drawn only when the relative bounds could be computed.
                    if (BoundsUtil.getRelativeBounds(child, parent, rect)) {
                        int s = canvas.save();
                        canvas.translate(rect.left, rect.top);
                        int alpha =
                            (int) ((1f - profileActivity.F2) * 255);
                        canvas.saveLayerAlpha(0f, 0f,
                            child.getMeasuredWidth(),
                            child.getMeasuredHeight(), alpha,
                            Canvas.ALL_SAVE_FLAG);
                        child.draw(canvas);
                        canvas.restoreToCount(s);
                    }
                }
            }
        }
        if (w) {
            canvas.restore();
        }

        // While the header collapses, the strip from h down to the content's top edge y, capped at
        // the full height, is filled with the Theme.w7 color.
        if (profileActivity.f7 > 0 && h <
            totalHeight && profileActivity.e0 != null &&
            profileActivity.e0.isAttachedToWindow()) {
            float y = profileActivity.a_2.getY() +
                profileActivity.e0.getY() -
                profileActivity.j7;
            if (y > h) {
                int dividerColor =
                    Theme.A0(Theme.w7,
                        profileActivity.Q0);
                dividerPaint.setColor(dividerColor);
                canvas.drawRect(0, h, getMeasuredWidth(),
                    Math.min(totalHeight, y), dividerPaint);
            }
        }
    }

    @Override
    public final void setBackgroundColor(int color) {
        // Overrides View's setter without calling super, so the color is painted only by onDraw
        // through backgroundPaint; setting the same color again does not trigger a redraw.
        if (color != backgroundColor) {
            backgroundColor = color;
            backgroundPaint.setColor(color);
            invalidate();
            // With a wallpaper, s1 keeps the blend that setWallpaper derived from the wallpaper
            // colors.
            if (!hasWallpaper) {
                profileActivity.s1 = backgroundColor;
            }
        }
    }
}
