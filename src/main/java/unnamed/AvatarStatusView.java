/*
 * Draws a colored badge behind a status icon, with the style picked by type. Type 0 fills a
 * circle-plus-tab outline with a solid or themed shadow paint, layers glow paints and a clipped
 * particle overlay, and redraws every frame. Type 2 fills a solid circle and shrinks the icon to
 * 80%. Every other type fills a circle with a vertical gradient derived from color, and
 * cross-fades from the old gradient once the view has drawn. The color comes from setColor or,
 * once a bitmap is loaded, from the dominant color of an image receiver or emoji, which onDraw
 * polls frame by frame.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.SparseArray;
import android.widget.ImageView;

import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.ui.ActionBar.Theme;

public class AvatarStatusView extends ImageView
{
    public static final int TYPE_DEFAULT = 0;

    public final byte type;
    public final RenderHost colorSource;
    /**
     * Anti-aliased fill. For gradient types a new Paint replaces it on each gradient change and it
     * is nulled on detach; onDraw skips the fill while it is null.
     */
    public Paint fillPaint;
    /**
     * Previous gradient paint, kept only during a cross-fade; null means no fade is running.
     */
    public Paint fadePaint;
    /**
     * Alpha of the new gradient during a cross-fade, rising from 0 to 1; a value of 1 means the
     * gradient is fully shown.
     */
    public float fadeAlpha;
    public LinearGradient gradient;
    /**
     * Starts at -1, so a later setColor with any other value triggers an update; for type 0 a
     * value of 0 selects the themed shadow paint instead of the solid fill.
     */
    public int color;
    public boolean colorSet;
    /**
     * Optional color that setColor blends each incoming color over; null disables blending.
     */
    public Integer blendColor;
    /**
     * The pair of gradient colors last built; updateGradient rebuilds only when a newly computed
     * pair differs from it.
     */
    public int gradientTopColor;
    public int gradientBottomColor;
    public boolean attached;
    /**
     * Icon scale applied around the view centre in onDraw; only type 2 changes it, to 0.8.
     */
    public float scale;
    public ImageReceiver imageReceiver;
    /**
     * True while a color should still be read from imageReceiver or emojiDrawable; onDraw keeps
     * invalidating until it gets one.
     */
    public boolean emojiPending;
    public EmojiCache emojiDrawable;
    /**
     * Set after each draw and cleared on detach. updateGradient cross-fades only when it is true,
     * so the first gradient appears at once.
     */
    public boolean drawnOnce;

    public ParticleOverlay ringDrawable;
    /**
     * Circle-plus-rounded-rectangle outline, rebuilt in onMeasure for type 0 only; onDraw both
     * fills it and clips to it.
     */
    public final Path clipPath;

    public GlowPaints glowPaints;

    public final float[] hsvBuffer;


    public AvatarStatusView(int type, RenderHost colorSource, Context context)
    {
        super(context);
        this.hsvBuffer = new float[]
        {
            0.0f, 0.0f, 0.0f
        };
        this.scale = 1.0f;
        this.colorSet = false;
        this.color = -1;
        this.gradient = null;
        this.clipPath = new Path();
        this.fillPaint = new Paint(1);
        this.fadeAlpha = 1.0f;
        this.type = (byte)type;
        this.colorSource = colorSource;
        // Type 0 gets one icon and every other type a second one; types 3 and 4 then replace it
        // below.
        this.setImageResource(type == 0 ? 2131232642 : 2131232547);

        if (type != 0)
        {
            if (type == 2)
            {
                // Type 2 keeps this solid theme-colored paint, and setColor later changes only its
                // color.
                this.scale = 0.8f;
                this.fillPaint.setColor(Theme.getColor(null, Theme.colorKeyStatusFill, false));
            }
            else if (type == 3)
            {
                // Types 3 and 4 show their icon unscaled at the centre.
                this.setScaleType(ImageView.ScaleType.CENTER);
                this.setImageResource(2131232282);
            }
            else if (type == 4)
            {
                this.setScaleType(ImageView.ScaleType.CENTER);
                this.setImageResource(2131232503);
            }
        }
        else
        {
            // Only type 0 has the particle overlay. It starts disabled, and its sizes, spread and
            // speed are set before apply is called.
            this.ringDrawable = new ParticleOverlay(5);
            this.ringDrawable.init();
            this.ringDrawable.enabled = false;

            this.ringDrawable.minSize = 4;
            this.ringDrawable.maxSize = 4;
            this.ringDrawable.spread = 2;

            this.ringDrawable.speed = 0.1F;
            this.ringDrawable.apply();
        }
    }

    public ImageReceiver getImageReceiver()
    {
        return this.imageReceiver;
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        this.attached = true;

        // Gradient types rebuild here because detach cleared the gradient; the call does nothing
        // until the view also has a measured size.
        if (this.type != 0)
        {
            this.updateGradient();
        }
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        this.attached = false;

        // Types 0 and 2 keep their solid paint because nothing recreates it. Gradient types get a
        // fresh paint from updateGradient on the next attach.
        if (this.fillPaint != null && this.type != 2 && this.type != 0)
        {
            this.fillPaint.setShader(null);
            this.fillPaint = null;
        }

        // Clearing the gradient forces updateGradient to rebuild even when the colors are
        // unchanged. Resetting drawnOnce makes the first gradient after reattach skip the
        // cross-fade.
        this.gradient = null;
        this.drawnOnce = false;
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        if (this.emojiPending)
        {
            // An image receiver with a loaded bitmap takes priority over the emoji drawable.
            if (this.imageReceiver != null && this.imageReceiver.getBitmap() != null)
            {
                this.emojiPending = false;
                this.setColor(AndroidUtilities.getDominantColor(this.imageReceiver.getBitmap()));
            }
            else if (this.emojiDrawable != null)
            {
                EmojiCache drawable = this.emojiDrawable;
                SparseArray globalCache = EmojiCache.globalCache;
                long documentId = drawable.getDocumentId();
                int dominantColor;

                // A document id of 0 is treated as having no color.
                if (documentId != 0L)
                {
                    // Dominant colors are cached per document id
                    HashMap colors = EmojiCache.dominantColors;

                    // The cache map is created on first use and kept in a static field, so every
                    // view reads and fills the same colors.
                    if (colors == null)
                    {
                        colors = new HashMap<>();
                        EmojiCache.dominantColors = colors;
                    }

                    Integer cachedColor = (Integer) colors.get(documentId);

                    // On a cache miss the color is computed and stored only once the emoji's
                    // bitmap has loaded.
                    if (cachedColor == null)
                    {
                        ImageReceiver receiver = drawable.imageReceiver;

                        if (receiver != null && receiver.getBitmap() != null)
                        {
                            cachedColor = AndroidUtilities.getDominantColor(drawable.imageReceiver.getBitmap());
                            EmojiCache.dominantColors.put(documentId, cachedColor);
                        }
                    }

                    if (cachedColor != null)
                    {
                        dominantColor = cachedColor;
                    }
                    else
                    {
                        dominantColor = 0;
                    }
                }
                else
                {
                    dominantColor = 0;
                }

                // A result of 0 means no color is known yet; invalidating schedules another draw
                // that retries the lookup.
                if (dominantColor != 0)
                {
                    this.emojiPending = false;
                    this.setColor(dominantColor);
                }
                else
                {
                    this.invalidate();
                }
            }
            else
            {
                // There is no source to read a color from yet, so keep redrawing until one is set
                // and loaded.
                this.invalidate();
            }
        }

        if (this.fillPaint != null)
        {
            if (this.type == 2)
            {
                // Half the width serves as both the x centre and the radius, so the circle touches
                // the left and right edges.
                float radius = (float)this.getMeasuredWidth() / 2.0F;
                float centerY = (float)this.getMeasuredHeight() / 2.0F;
                canvas.drawCircle(radius, centerY, radius, this.fillPaint);
            }
            else if (this.type == 0)
            {
                // A non-zero color fills with the solid paint. A color of 0 falls back to the
                // themed shadow paint, whose shader is first offset 24dp to the left and sized to
                // this view.
                if (this.color != 0)
                {
                    canvas.drawPath(this.clipPath, this.fillPaint);
                }
                else
                {
                    ThemedDrawables drawables = ThemedDrawables.getInstance();
                    drawables.setShadow(-AndroidUtilities.dp(24.0F), 0.0F,
                                        this.getMeasuredWidth(), this.getMeasuredHeight());
                    canvas.drawPath(this.clipPath, ThemedDrawables.getInstance().getPaint());
                }

                GlowPaints glow;

                if (this.glowPaints == null)
                {
                    glow = new GlowPaints();
                    this.glowPaints = glow;
                }
                else
                {
                    glow = this.glowPaints;
                }

                // hasHighlight is reset before update, so the highlight pass is drawn only when
                // update turns it on for this frame.
                glow.radius = this.getMeasuredWidth() / 2;
                glow.hasHighlight = false;
                glow.update(this);

                canvas.drawPath(this.clipPath, glow.basePaint);

                if (glow.hasHighlight)
                {
                    canvas.drawPath(this.clipPath, glow.highlightPaint);
                }

                // The particle overlay is clipped to the badge outline. The unconditional
                // invalidate keeps type 0 animating every frame.
                canvas.save();
                canvas.clipPath(this.clipPath);
                this.ringDrawable.draw(canvas);
                canvas.restore();
                this.invalidate();
            }
            else
            {
                float centerX = (float)this.getMeasuredWidth() / 2.0F;
                float centerY = (float)this.getMeasuredHeight() / 2.0F;

                // Without a previous paint there is nothing to fade from, so force the fully-shown
                // state.
                if (this.fadePaint == null)
                {
                    this.fadeAlpha = 1.0F;
                }

                if (this.fadeAlpha != 1.0F)
                {
                    // Cross-fade from the previous gradient paint to the new one
                    this.fillPaint.setAlpha((int)(this.fadeAlpha * 255.0F));
                    canvas.drawCircle(centerX, centerY, centerX, this.fadePaint);
                    canvas.drawCircle(centerX, centerY, centerX, this.fillPaint);
                    // Each frame adds about 0.107. Starting at 0, the new paint is drawn at alphas
                    // 0, 0.107 and so on up to 0.96 over ten frames; the tenth step passes 1,
                    // clamps and drops the old paint.
                    this.fadeAlpha += 0.10666667F;

                    if (this.fadeAlpha > 1.0F)
                    {
                        this.fadeAlpha = 1.0F;
                        this.fadePaint = null;
                    }

                    this.invalidate();
                    // Restores full alpha because the same paint is used for normal draws once the
                    // fade ends.
                    this.fillPaint.setAlpha(255);
                }
                else
                {
                    canvas.drawCircle(centerX, centerY, centerX, this.fillPaint);
                }
            }
        }

        boolean scaled;

        // Only type 2 sets a scale below 1. The icon is then drawn scaled about the view centre
        // between save and restore, while the badge fill stays full size.
        if ((double)this.scale != 1.0D)
        {
            scaled = true;
        }
        else
        {
            scaled = false;
        }

        if (scaled)
        {
            canvas.save();
            canvas.scale(this.scale, this.scale, (float)this.getMeasuredWidth() / 2.0F, (float)this
                         .getMeasuredHeight() / 2.0F);
        }

        super.onDraw(canvas);

        if (scaled)
        {
            canvas.restore();
        }

        // Marks that a frame has been shown, so the next gradient change cross-fades.
        this.drawnOnce = true;
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec)
    {
        super.onMeasure(widthSpec, heightSpec);

        if (this.type == 0)
        {
            this.clipPath.rewind();
            // AndroidUtilities.tmpRect is a shared scratch rectangle; its contents are used only
            // within this block.
            RectF rect = AndroidUtilities.tmpRect;
            rect.set(0.0F, 0.0F, (float)this.getMeasuredWidth(), (float)this.getMeasuredHeight());
            float circleX = rect.width() / 2.0F;
            float circleY = rect.centerY();
            float circleRadius = rect.width() / 2.0F;
            Path.Direction direction = Path.Direction.CW;
            this.clipPath.addCircle(circleX, circleY, circleRadius, direction);
            float halfWidth = (float)this.getMeasuredWidth() / 2.0F;
            float badgeOffsetX = (float) AndroidUtilities.dp(2.5F);
            float halfHeight = (float)this.getMeasuredHeight() / 2.0F;
            float badgeOffsetY = (float) AndroidUtilities.dpf(5.7F);
            int width = this.getMeasuredWidth();
            // The tab runs from 2.5dp right of and 5.7dp below the centre, to 0.2dp short of the
            // right edge and down to the bottom. For example, a 40px view at 1px per dp gives a
            // circle of radius 20 plus a rectangle from (22.5, 25.7) to (39.8, 40).
            rect.set(halfWidth + badgeOffsetX, halfHeight + badgeOffsetY, (float)width - (float) AndroidUtilities.dpf(0.2F),
                     (float)this.getMeasuredHeight());
            Path path = this.clipPath;
            float cornerX = (float) AndroidUtilities.dp(2.0F);
            float cornerY = (float) AndroidUtilities.dp(2.0F);
            path.addRoundRect(rect, cornerX, cornerY, direction);
            this.clipPath.close();
            ParticleOverlay overlay = this.ringDrawable;
            overlay.bounds.set(0.0F, 0.0F, (float)this.getMeasuredWidth(), (float)this.getMeasuredHeight());
            // The particle overlay uses the full view bounds inset by 6dp on every side.
            overlay.bounds.inset((float) AndroidUtilities.dp(6.0F), (float) AndroidUtilities.dp(6.0F));
        }
        else
        {
            // updateGradient needs a non-zero measured size, so a gradient requested before
            // measurement is built here.
            this.updateGradient();
        }
    }

    public void setAnimatedEmojiDrawable(EmojiCache drawable)
    {
        this.emojiDrawable = drawable;

        if (drawable != null)
        {
            // Marks a color lookup as pending; onDraw takes the emoji's dominant color once its
            // bitmap is ready.
            this.emojiPending = true;
            this.invalidate();
        }
    }

    public void setBlendWithColor(Integer color)
    {
        // Affects only later setColor calls; the color already shown is not re-blended.
        this.blendColor = color;
    }

    public void setColor(int color)
    {
        // Marked even when the color turns out unchanged.
        this.colorSet = true;

        // Blending happens before the comparison, so the stored color is the blended one.
        if (this.blendColor != null)
        {
            color = Theme.blendOver(color, this.blendColor);
        }

        // An equal color returns without rebuilding or invalidating.
        if (this.color != color)
        {
            this.color = color;

            // Gradient types derive their paint from the color, while types 0 and 2 just recolor
            // the solid paint.
            if (this.type != 0 && this.type != 2)
            {
                this.updateGradient();
            }
            else
            {
                if (this.fillPaint != null)
                {
                    this.fillPaint.setColor(color);
                }
            }

            this.invalidate();
        }
    }

    public void setImageReceiver(ImageReceiver imageReceiver)
    {
        this.imageReceiver = imageReceiver;

        if (imageReceiver != null)
        {
            this.emojiPending = true;
            this.invalidate();
        }
    }

    public void setLocked(boolean locked)
    {
        if (this.type != 0)
        {
            // Types other than 0 swap the icon for the locked or unlocked image; type 0 ignores
            // the call.
            this.setImageResource(locked ? 2131232547 : 2131232551);
        }
    }

    public final void updateGradient()
    {
        // Does nothing until the view is attached and measured with non-zero height and width;
        // onAttachedToWindow and onMeasure call it again at those points.
        if (this.attached && this.getMeasuredHeight() != 0)
        {
            if (this.getMeasuredWidth() != 0)
            {
                int baseColor = this.color;
                float[] hsv = this.hsvBuffer;
                Color.colorToHSV(baseColor, hsv);
                float saturation = hsv[1] * 1.0F;
                hsv[1] = saturation;

                // Cap the brightness of the base color
                if (hsv[2] > 0.7F)
                {
                    // For example, pure white (value 1.0) becomes a grey at value 0.7, while
                    // darker colors pass unchanged.
                    hsv[2] = 0.7F;
                }

                int adjustedColor = Color.HSVToColor(hsv);
                int colorKey = Theme.colorKeyStatusGradient;
                RenderHost provider = this.colorSource;
                // Both ends mix the capped color with the same theme color, at weights 0.5 and
                // 0.4, so the two ends differ only slightly.
                int endColor = ColorUtils2.mixColors(0.5F, adjustedColor, Theme.getColor(colorKey, provider));
                int startColor = ColorUtils2.mixColors(0.4F, adjustedColor, Theme.getColor(colorKey, provider));

                // Rebuild only when no gradient exists or either computed color changed; otherwise
                // the current paint stays.
                if (this.gradient == null || startColor != this.gradientTopColor
                        || endColor != this.gradientBottomColor)
                {
                    // After the first draw, the old paint is kept at full alpha as the fade source
                    // and the new paint starts at alpha 0. Before the first draw, the new gradient
                    // simply replaces the old one.
                    if (this.drawnOnce)
                    {
                        Paint previous = this.fillPaint;
                        this.fadePaint = previous;
                        previous.setAlpha(255);
                        this.fadeAlpha = 0.0F;
                    }

                    // A fresh Paint keeps the old one intact as fadePaint.
                    this.fillPaint = new Paint(1);
                    float height = (float)this.getMeasuredHeight();
                    this.gradientTopColor = startColor;
                    this.gradientBottomColor = endColor;
                    Shader.TileMode mode = Shader.TileMode.CLAMP;
                    // The gradient runs from startColor at the bottom (y = height) to endColor at
                    // the top (y = 0); CLAMP holds the end colors beyond that span.
                    LinearGradient newGradient = new LinearGradient(0.0F, height, 0.0F, 0.0F, new int[]
                    {
                        startColor, endColor
                    }, null, mode);
                    this.gradient = newGradient;
                    this.fillPaint.setShader(newGradient);
                    this.invalidate();
                }
            }
        }
    }
}
