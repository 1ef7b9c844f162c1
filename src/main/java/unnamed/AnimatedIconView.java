/*
 * Draws one of two small custom views, picked once by constructor through the mode field: an icon
 * button for a TextFieldView, or a horizontal divider with a centred label on a gradient pill.
 * Because the two modes share five Object fields with different meanings, each method casts them
 * according to mode, and mixing modes fails with a ClassCastException. In mode 0, setDrawable and
 * setChecked drive two animators, each animator frame calls back into onValueUpdate to invalidate,
 * and onDraw blends the old icon, new icon and check icon from the animators' current values. Mode
 * 1 does all its painting in dispatchDraw, using paints and a gradient built once in the
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;

public final class AnimatedIconView extends View implements PointerListener
{
    // 0: animated icon button of a TextFieldView, 1: divider with a centered label
    public final byte mode;
    /**
     * A TextFieldView in mode 0 and a RenderHost in mode 1, where it is used only to resolve the
     * divider colour.
     */
    public final Object host;
    // mode 0: current icon, mode 1: gradient shader
    public Object icon;
    // mode 0: icon being replaced, mode 1: gradient matrix
    public Object previousIcon;
    // mode 0: check icon, mode 1: label background paint
    public final Object checkIcon;
    // mode 0: check animator, mode 1: divider line paint
    public final Object checkAnimator;
    // mode 0: icon switch animator, mode 1: label
    public final Object switchAnimator;

    /**
     * Mode 1 constructor: the gradient is defined over x from 0 to 255 so that dispatchDraw can
     * stretch it to the view width with a matrix, and both paints are created with the anti-alias
     * flag.
     */
    public AnimatedIconView(Context context, RenderHost host)
    {
        super(context);
        mode = 1;
        this.host = host;
        icon = new LinearGradient(0.0F, 0.0F, 255F, 0.0F, new int[] {
            -1135603, -404714
        }, new float[] {
            0.0F, 1.0F
        }, android.graphics.Shader.TileMode.CLAMP);
        previousIcon = new Matrix();
        checkIcon = new Paint(1);
        checkAnimator = new Paint(1);
        switchAnimator = new TextLabel(LocaleController.getString(2131742931, null), 14.16F, AndroidUtilities.getDefaultTypeface());
    }

    /**
     * Mode 0 constructor: both animators run for 380 ms, and the switch animator starts at 1 so
     * the first icon appears without a crossfade; the check drawable is mutated so tinting it in
     * applyTheme does not change other users of the same resource.
     */
    public AnimatedIconView(TextFieldView host, Context context)
    {
        super(context);
        mode = 0;
        this.host = host;
        checkAnimator = new BoolAnimator(0, this, Interpolators2.DEFAULT, 380L, false);
        switchAnimator = new FloatAnimator(1, this, Interpolators2.DEFAULT, 380L, 1.0F);
        checkIcon = context.getDrawable(2131231369).mutate();
        applyTheme();
    }

    /**
     * Draws a drawable centred on (f, f1), with f2 used as both opacity and scale progress and f3
     * as rotation in degrees; drawables with no intrinsic size fall back to a 24dp square.
     */
    public static void drawIcon(Canvas canvas, Drawable drawable1, float f, float f1, float f2, float f3)
    {
        int i = drawable1.getIntrinsicWidth();
        int j = drawable1.getIntrinsicHeight();
        if (i <= 0 || j <= 0)
        {
            i = AndroidUtilities.dp(24F);
            j = i;
        }
        drawable1.setBounds(0, 0, i, j);
        // An opacity of 0.5 gives alpha 127 and, on the next lines, a scale of lerp(0.6, 1, 0.5) =
        // 0.8, so fading icons also shrink toward 60 percent.
        drawable1.setAlpha((int)(255F * f2));
        // The save/restore pair keeps the rotate, scale and translate from leaking into later
        // drawing on the same canvas.
        canvas.save();
        canvas.rotate(f3, f, f1);
        f3 = AndroidUtilities.lerp(0.6F, 1.0F, f2);
        canvas.scale(f3, f3, f, f1);
        CanvasHelper.translateCentered(j, 2.0F, f1, f - (float)i / 2.0F, canvas);
        drawable1.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onValueUpdate(int id, float value, float fraction, FloatAnimator animator)
    {
        invalidate();
    }

    @Override
    public void onValueFinished(float f, int i)
    {
        // Id 1 is the switch animator, so once the crossfade reaches 1 the outgoing icon is
        // dropped and onDraw stops considering it.
        if (i == 1 && f == 1.0F)
        {
            previousIcon = null;
        }
    }

    /**
     * With an animated vector icon the check state is shown by the icon's own progress rather than
     * by the overlay check; with no icon the overlay can only be switched on, instantly, and a
     * false value is ignored.
     */
    public void setChecked(boolean checked, boolean animated)
    {
        BoolAnimator animator = (BoolAnimator)checkAnimator;
        Drawable drawable1 = (Drawable)icon;
        if (drawable1 == null)
        {
            if (checked)
            {
                animator.setValue(true, false);
            }
            return;
        }
        if (drawable1 instanceof VectorIconDrawer)
        {
            ((VectorIconDrawer)drawable1).setProgress(animated, checked ? 1.0F : 0.0F);
            return;
        }
        animator.setValue(checked, animated);
    }

    /**
     * Replaces the icon at once with no crossfade: the switch animator is forced to 1 and
     * previousIcon cleared, and the drawable callback moves from the old drawable to this view so
     * the new one can request redraws.
     */
    public void setDrawable(Drawable drawable1)
    {
        FloatAnimator animator = (FloatAnimator)switchAnimator;
        animator.cancel();
        animator.setValue(1.0F);
        previousIcon = null;
        Drawable oldDrawable = (Drawable)icon;
        if (oldDrawable != null)
        {
            oldDrawable.setCallback(null);
        }
        icon = drawable1;
        if (drawable1 != null)
        {
            drawable1.setCallback(this);
            // While the host's action mode is closing, the check overlay is left as it is;
            // otherwise a new icon clears it without animation.
            if (!((TextFieldView)host).actionModeClosing)
            {
                ((BoolAnimator)checkAnimator).setValue(false, false);
            }
        }
        applyTheme();
        invalidate();
    }

    /**
     * Expects mode 0, since it casts host to TextFieldView; vector icons get both a primary and a
     * secondary colour, DrawableBase instances get a tint field, and any other drawable is tinted
     * with an SRC_IN colour filter.
     */
    public void applyTheme()
    {
        TextFieldView textfieldview;
        textfieldview = (TextFieldView)host;
        setBackground(Theme.createSelectorDrawable(textfieldview.buttonBackgroundColor, 1, -1));
        Drawable drawable1 = (Drawable)icon;
        if (drawable1 instanceof VectorIconDrawer)
        {
            VectorIconDrawer vectoricondrawer = (VectorIconDrawer)drawable1;
            vectoricondrawer.setColor(textfieldview.iconColor);
            vectoricondrawer.setSecondaryColor(textfieldview.actionModeTitleColor);
        } else
        if (drawable1 instanceof DrawableBase)
        {
            ((DrawableBase)drawable1).tintColor = textfieldview.iconColor;
        } else
        if (drawable1 != null)
        {
            drawable1.setColorFilter(new PorterDuffColorFilter(textfieldview.iconColor, PorterDuff.Mode.SRC_IN));
        }
        ((Drawable)checkIcon).setColorFilter(new PorterDuffColorFilter(textfieldview.actionModeTitleColor, PorterDuff.Mode.SRC_IN));
        invalidate();
        return;
    }

    @Override
    public void setAlpha(float f)
    {
        // In mode 0 the host is invalidated too, so it redraws whenever this button's alpha or
        // offset changes.
        switch (mode)
        {
        case 0:
            super.setAlpha(f);
            ((TextFieldView)host).invalidate();
            return;

        default:
            super.setAlpha(f);
            return;
        }
    }

    @Override
    public void setTranslationX(float f)
    {
        switch (mode)
        {
        case 0:
            super.setTranslationX(f);
            ((TextFieldView)host).invalidate();
            return;

        default:
            super.setTranslationX(f);
            return;
        }
    }

    @Override
    public boolean verifyDrawable(Drawable drawable1)
    {
        switch (mode)
        {
        case 0:
            // Drawables whose callback is this view can only invalidate it if verifyDrawable
            // accepts them, so both the current and the outgoing icon are listed.
            return drawable1 == icon || drawable1 == previousIcon || super.verifyDrawable(drawable1);

        default:
            return super.verifyDrawable(drawable1);
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        switch (mode)
        {
        case 0:
            // f6 is the check progress and f3 the switch progress; the outgoing icon owns the
            // first half of the switch and the new icon the second half.
            float f4 = (float)getWidth() / 2.0F;
            float f5 = (float)getHeight() / 2.0F;
            float f6 = ((BoolAnimator)checkAnimator).floatValue;
            float f3 = ((FloatAnimator)switchAnimator).value;
            Drawable drawable0 = (Drawable)previousIcon;
            if (drawable0 != null && f3 < 0.5F)
            {
                drawIcon(canvas, drawable0, f4, f5, MiscUtils.scaleReverseOffset(f3, 2.0F, 1.0F, 1.0F - f6), 0.0F);
            } else
            {
                Drawable drawable1 = (Drawable)icon;
                if (drawable1 != null && f6 < 1.0F)
                {
                    // For example, with an outgoing icon present, f3 = 0.75 and f6 = 0, the new
                    // icon is drawn at opacity (0.75 − 0.5) × 2 = 0.5; without an outgoing icon
                    // the added 1 makes it fully opaque at once.
                    float f = Math.min(1.0F, (f3 - 0.5F) * 2.0F + (drawable0 == null ? 1.0F : 0.0F)) * (1.0F - f6);
                    // As the check appears, the icon fades by 1 − f6 and rotates toward −90
                    // degrees while the check rotates in from +90, so at f6 = 0.5 the check is at
                    // opacity 0.5 and 45 degrees.
                    drawIcon(canvas, drawable1, f4, f5, f, -90F * f6);
                }
            }
            if (f6 > 0.0F)
            {
                drawIcon(canvas, (Drawable)checkIcon, f4, f5, f6, (1.0F - f6) * 90F);
            }
            return;

        default:
            super.onDraw(canvas);
            return;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        switch (mode)
        {
        case 1:
            // The matrix is rebuilt on every draw because the width can change; the translation of
            // 14dp is applied before the scale, so it is stretched by the same factor as the
            // 255-unit gradient.
            Matrix matrix = (Matrix)previousIcon;
            matrix.reset();
            matrix.postTranslate(AndroidUtilities.dp(14F), 0.0F);
            matrix.postScale((float)(getWidth() - AndroidUtilities.dp(28F)) / 255F, 1.0F);
            Shader gradient = (LinearGradient)icon;
            gradient.setLocalMatrix(matrix);
            Paint paint = (Paint)checkIcon;
            paint.setShader(gradient);
            TextLabel textlabel = (TextLabel)switchAnimator;
            // The pill is the label width plus 30dp, and the two 1-pixel lines stop 8dp short of
            // it on each side and 24dp from the view edges; with a width of 400 and a pill of 130,
            // the left line ends at 135 − 8dp.
            float f = textlabel.width + (float)AndroidUtilities.dp(30F);
            Paint localPaint = (Paint)checkAnimator;
            localPaint.setColor(Theme.getColor(Theme.KEY_DIVIDER, (RenderHost)host));
            canvas.drawRect((float)AndroidUtilities.dp(24F), (float)getHeight() / 2.0F - 1.0F, ((float)getWidth() - f) / 2.0F - (float)AndroidUtilities.dp(8F), (float)getHeight() / 2.0F, localPaint);
            float f2 = ((float)getWidth() + f) / 2.0F;
            canvas.drawRect((float)AndroidUtilities.dp(8F) + f2, (float)getHeight() / 2.0F - 1.0F, (float)(getWidth() - AndroidUtilities.dp(24F)), (float)getHeight() / 2.0F, localPaint);
            RectF rectf = AndroidUtilities.tempRect;
            rectf.set(((float)getWidth() - f) / 2.0F, 0.0F, ((float)getWidth() + f) / 2.0F, getHeight());
            // A corner radius of half the height makes the pill's ends fully round.
            canvas.drawRoundRect(rectf, (float)getHeight() / 2.0F, (float)getHeight() / 2.0F, paint);
            textlabel.draw(((float)getWidth() - textlabel.width) / 2.0F, (float)getHeight() / 2.0F, 1.0F, -1, canvas);
            return;

        default:
            super.dispatchDraw(canvas);
            return;
        }
    }
}
