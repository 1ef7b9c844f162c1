/*
 * A LinearLayout whose construction, measuring, drawing and click routing depend on a variant byte
 * fixed by the constructor used. Each constructor stores views or drawing helpers in the untyped
 * fields primaryView, secondaryView and dataHolder, and each override casts them back by variant,
 * so a field's type holds only within its variant. Variant 0 is a 32dp chip, 1 draws a tab
 * highlight, 3 stacks an avatar and two texts, 4 paints an animated fill while a spinner holder is
 * active, 5 sizes an icon to the height two texts leave, and 6 is a captioned icon button.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.TabsHeaderView;
import org.telegram.ui.LaunchActivity;

public final class CustomLinearLayout extends LinearLayout {
    /**
     * Set once by the constructor and switched on by every override; values with no case, such as
     * 2 passed to the first constructor, behave as a plain LinearLayout.
     */
    public final byte variant;
    /**
     * ImageView in variants 0 and 6 (null in 0 when there is no icon), BackupImageView in 3,
     * TextView in 5, RectF in 1, and in 4 a GiftIconDrawable created on the first active draw.
     */
    public Object primaryView;
    /**
     * TextView in variants 3 and 5, CounterView in 0, the factory's button drawable in 6, Path in
     * 4, Paint in 1.
     */
    public Object secondaryView;
    /**
     * TextView in variants 3 and 6, a plain View with a tinted drawable in 0, IconView in 5,
     * SpinnerHolder in 4, TabsHeaderView in 1.
     */
    public View dataHolder;

    /**
     * Builds children only for variant 3; any other value is stored with no children and with all
     * three holders null.
     */
    public CustomLinearLayout(final Context context, final byte variant) {
        super(context);
        this.variant = variant;
        switch (variant) {
            default:
                return;
            case 3:
                this.setOrientation(1);
                this.primaryView = new BackupImageView(context);
                final BackupImageView avatarImageView = (BackupImageView) this.primaryView;
                // A 35dp radius on a 70dp square makes the avatar round; gravity 17 (center)
                // centers both texts.
                avatarImageView.setRoundRadius(AndroidUtilities.dp(35.0f));
                this.addView((View) avatarImageView, LayoutHelper.create(70, 70, 1));
                this.secondaryView = new TextView(context);
                final TextView textView = (TextView) this.secondaryView;
                textView.setTypeface(AndroidUtilities.getTypeface());
                textView.setTextSize(1, 20.0f);
                textView.setGravity(17);
                // 11.33dp above and 7dp below separate the title from the avatar and the body
                // text.
                this.addView((View) textView, LayoutHelper.create(-1, -2, 0, 0.0f, 11.33f, 0.0f, 7.0f));
                this.dataHolder = new TextView(context);
                final TextView textView2 = (TextView) this.dataHolder;
                textView2.setTextSize(1, 14.0f);
                textView2.setLineSpacing((float) AndroidUtilities.dp(2.0f), 1.0f);
                textView2.setGravity(17);
                this.addView((View) textView2, LayoutHelper.createFrame(-1, -2));
        }
    }

    /**
     * Variant 6: the icon from styleRes sits over a one-line caption, and text supplies both the
     * caption and the content description.
     */
    public CustomLinearLayout(final LaunchActivity context,
                              final int styleRes,
                              final ButtonFactory buttonFactory,
                              final GlassColorProvider glassColorProvider,
                              final String text) {
        super(context);
        this.variant = 6;
        this.setOrientation(1);
        this.setGravity(1);
        final ImageView imageView;
        this.primaryView = (imageView = new ImageView(context));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(AndroidUtilities.dp(17.0f), AndroidUtilities.dp(17.0f), AndroidUtilities.dp(17.0f), AndroidUtilities.dp(17.0f));
        // The same button object is kept in secondaryView and set as the icon's background.
        final ButtonBackground button = buttonFactory.createButton(imageView, glassColorProvider, false);
        StringUtils.applyStyle(button, AndroidUtilities.dp(26.0f), 3.0f);
        this.secondaryView = button;
        imageView.setBackground((Drawable) button);
        // The foreground is a 52dp-radius rounded rect inset by 3dp; the -1 color filter tints the
        // icon white.
        imageView.setForeground((Drawable) new InsetDrawable(Theme.createRoundRect(AndroidUtilities.dp(52.0f), 0, y03.o(-1, 51)), AndroidUtilities.dp(3.0f)));
        imageView.setColorFilter(-1);
        this.addView((View) imageView, LayoutHelper.create(58, 58, 1, 0, 3, 0, 0));
        this.dataHolder = new TextView(context);
        final TextView textView = (TextView) this.dataHolder;
        textView.setTextColor(-1);
        textView.setTextSize(1, 12.0f);
        textView.setSingleLine(true);
        textView.setGravity(1);
        this.addView((View) textView, LayoutHelper.create(-2, -2, 1, 0, 6, 0, 0));
        imageView.setImageResource(styleRes);
        textView.setText(text);
        // Gives accessibility services the caption as the label for the whole layout.
        this.setContentDescription(text);
    }

    /**
     * Variant 5 only stores the given views and adds none of them. The icon must hold
     * LinearLayout.LayoutParams by measure time, because onMeasure casts them and writes its size
     * into them.
     */
    public CustomLinearLayout(
            final Context context,
            final TextView textView,
            final TextView textView2,
            final IconView iconView) {
        super(context);
        this.variant = 5;
        this.primaryView = textView;
        this.secondaryView = textView2;
        this.dataHolder = iconView;
    }

    /**
     * Variant 4: the Path is reused for clipping on every draw; the drawable is created on first
     * use.
     */
    public CustomLinearLayout(final SpinnerHolder spinnerHolder, final Context context) {
        super(context);
        this.variant = 4;
        this.dataHolder = spinnerHolder;
        this.secondaryView = new Path();
    }

    /**
     * Variant 1: the RectF and an anti-aliased Paint (flag 1) are allocated once and reused by
     * onDraw.
     */
    public CustomLinearLayout(final TabsHeaderView tabsHeader, final Context context) {
        super(context);
        this.variant = 1;
        this.dataHolder = tabsHeader;
        this.primaryView = new RectF();
        this.secondaryView = new Paint(1);
    }

    public final void onMeasure(final int n, final int n2) {
        switch (this.variant) {
            default:
                super.onMeasure(n, n2);
                return;
            case 0:
                // Variant 0 keeps the parent's width spec but forces an exact 32dp height
                // (1073741824 is MeasureSpec.EXACTLY).
                super.onMeasure(n, View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(32.0f), 1073741824));
                return;
            case 5:
                final TextView textView = (TextView) this.secondaryView;
                final TextView textView2 = (TextView) this.primaryView;
                final IconView iconView = (IconView) this.dataHolder;
                // The locals are swapped: textView holds secondaryView and textView2 holds
                // primaryView. Both heights are subtracted, so the swap does not change the
                // result.
                int i = View.MeasureSpec.getSize(n2);
                // With an unspecified height there is no limit to fit, so the icon keeps its
                // current size and visibility.
                final boolean unspecified = View.MeasureSpec.getMode(n2) == 0;
                if (!unspecified) {
                    final int size = View.MeasureSpec.getSize(n);
                    final int paddingLeft = this.getPaddingLeft();
                    final int paddingRight = this.getPaddingRight();
                    // Each text gets at most the inner width (Integer.MIN_VALUE is AT_MOST mode)
                    // and any height (0 is UNSPECIFIED).
                    final int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, size - paddingLeft - paddingRight), Integer.MIN_VALUE);
                    textView2.measure(makeMeasureSpec, 0);
                    textView.measure(makeMeasureSpec, 0);
                    final int dp = AndroidUtilities.dp(130.0f);
                    final int paddingTop = this.getPaddingTop();
                    final int paddingBottom = this.getPaddingBottom();
                    final int measuredHeight = textView2.getMeasuredHeight();
                    final int measuredHeight2 = textView.getMeasuredHeight();
                    final float n3 = 24.0f;
                    // The space left for the icon is the height minus padding and both text
                    // heights. For example, a 600px height with no padding and texts of 100 and 60
                    // px gives 440, which goes to clampMax with 24.0f and dp(130).
                    final int clampMax = AlertPresenter.clampMax(n3, i - paddingTop - paddingBottom - measuredHeight - measuredHeight2, dp);
                    final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
                    // Below 56dp the icon is hidden (8 is GONE); otherwise it is shown (0 is
                    // VISIBLE).
                    final int n4 = (clampMax < AndroidUtilities.dp(56.0f)) ? 8 : 0;
                    if (iconView.getVisibility() != n4) {
                        iconView.setVisibility(n4);
                    }
                    // A negative result is floored to 0 and becomes the icon's square size, which
                    // super.onMeasure then uses for the children.
                    i = Math.max(0, clampMax);
                    layoutParams.width = i;
                    layoutParams.height = i;
                }
                super.onMeasure(n, n2);
        }
    }

    public final void setOnClickListener(final OnClickListener onClickListener) {
        switch (this.variant) {
            default:
                super.setOnClickListener(onClickListener);
                return;
            // The layout itself gets no listener; only taps on the icon fire it.
            case 6:
                ((ImageView)primaryView).setOnClickListener(onClickListener);
        }
    }

    public final void dispatchDraw(final Canvas canvas) {
        switch (this.variant) {
            default:
                super.dispatchDraw(canvas);
                return;
            case 4:
                final Path path = (Path) this.secondaryView;
                // While the holder is active, the fill is clipped to the view's bounds with 13dp
                // corners, and invalidate requests the next frame. Once active turns false, the
                // fill is no longer drawn.
                if (((SpinnerHolder) this.dataHolder).active) {
                    path.rewind();
                    final RectF tmpRect = AndroidUtilities.tmpRect;
                    tmpRect.set(0.0f, 0.0f, (float) this.getWidth(), (float) this.getHeight());
                    path.addRoundRect(tmpRect, (float) AndroidUtilities.dp(13.0f), (float) AndroidUtilities.dp(13.0f), Path.Direction.CW);
                    // save/restore confines the clip to the fill, so children drawn by
                    // super.dispatchDraw after the restore are not clipped.
                    canvas.save();
                    canvas.clipPath(path);
                    // Created on the first active frame and reused after that; bounds, speed and
                    // start are applied on every frame.
                    if (this.primaryView == null) this.primaryView = new GiftIconDrawable(1, 250);
                    ((GiftIconDrawable) this.primaryView).setBounds(0, 0, this.getWidth(), this.getHeight());
                    ((GiftIconDrawable) this.primaryView).speed = 30.0f;
                    ((GiftIconDrawable) this.primaryView).start();
                    ((GiftIconDrawable) this.primaryView).draw(canvas, -1, 0.85f);
                    this.invalidate();
                    canvas.restore();
                }
                super.dispatchDraw(canvas);
        }
    }

    public final void onDraw(final Canvas canvas) {
        switch (this.variant) {
            default:
                super.onDraw(canvas);
                return;
            case 1:
                final RectF rectF = (RectF) this.primaryView;
                final Paint paint = (Paint) this.secondaryView;
                final TabsHeaderView n = (TabsHeaderView) this.dataHolder;
                paint.setColor(Theme.getColor(Theme.KEY_ACCENT, n.resourcesProvider));
                // The highlight starts 13dp left of the first tab, spans from 5dp to 37dp
                // vertically and has 16dp corners.
                final int n2 = n.tabs[0].getLeft() - AndroidUtilities.dp(13.0f);
                final float n3 = (float) AndroidUtilities.dp(91.0f);
                float n4;
                // The width grows by up to 25dp as the extra view fades in. If dp(91.0f) is 182
                // and dp(25.0f) is 50, alpha 0.5 gives 182 + 25 = 207 px; a hidden extra view adds
                // nothing.
                if (n.extraView.getVisibility() == 0) {
                    n4 = AndroidUtilities.dp(25.0f) * (n.extraView.getAlpha());
                } else {
                    n4 = 0.0f;
                }
                // The int cast drops fractional pixels.
                final int n5 = (int) (n3 + n4);
                rectF.set((float) n2, (float) AndroidUtilities.dp(5.0f), (float) (n2 + n5), (float) AndroidUtilities.dp(37.0f));
                canvas.drawRoundRect(rectF, (float) AndroidUtilities.dp(16.0f), (float) AndroidUtilities.dp(16.0f), paint);
        }
    }

    /**
     * Variant 0: an optional icon, a counter and a trailing drawable, all tinted with the primary
     * theme color, on a surface-colored ripple background.
     */
    public CustomLinearLayout(final CheckBoxCell2 checkBoxCell2, final Context context, final int n) {
        super(context);
        this.variant = 0;
        final RenderHost resourcesProvider = checkBoxCell2.resources;
        final int key_primary = Theme.KEY_PRIMARY;
        Theme.getColor(key_primary, resourcesProvider);
        // n is the icon's drawable resource; 0 means no icon and leaves primaryView null, which
        // the margins below take into account.
        if (n != 0) {
            this.primaryView = new ImageView(context);
            ThemeUtils3.tintImage((ImageView)this.primaryView, key_primary, resourcesProvider, PorterDuff.Mode.MULTIPLY);
            ((ImageView)this.primaryView).setImageResource(n);
        }
        this.secondaryView = new CounterView(context, false, true, false);
        final CounterView counterView = (CounterView)this.secondaryView;
        counterView.setTextSize(AndroidUtilities.dp(13.0f));
        ThemeUtils3.setTextColor(counterView, key_primary, resourcesProvider);
        counterView.setIncludeFontPadding(false);
        counterView.setTypeface(AndroidUtilities.getTypeface());
        this.dataHolder = new View(context);
        final View view = this.dataHolder;
        final Drawable mutate = this.getContext().getResources().getDrawable(2131230888).mutate();
        ThemeUtils3.applyDrawableColor(this, mutate, key_primary, resourcesProvider, PorterDuff.Mode.MULTIPLY);
        view.setBackground(mutate);
        // Children are added in reverse order when LocaleController.isRTL is set. In both orders
        // the outer edges get 11dp and the inner gaps get 3dp.
        if (LocaleController.isRTL) {
            this.addView(this.dataHolder, LayoutHelper.create(16, 16, 16, 11, 0, 3, 0));
            this.addView((View)(CounterView)this.secondaryView, LayoutHelper.create(-2, 16, 16, 0, 0, (this.primaryView != null) ? 3 : 11, 0));
            if (this.primaryView != null) {
                this.addView((View)(ImageView)this.primaryView, LayoutHelper.create(16, 16, 16, 0, 0, 11, 0));
            }
        }
        else {
            if (this.primaryView != null) {
                this.addView((View)(ImageView)this.primaryView, LayoutHelper.create(16, 16, 16, 11, 0, 3, 0));
            }
            // Without an icon, the counter is the leading child and takes the 11dp outer margin.
            this.addView((View)(CounterView)this.secondaryView, LayoutHelper.create(-2, 16, 16, (this.primaryView == null) ? 11 : 0, 0, 3, 0));
            this.addView(this.dataHolder, LayoutHelper.create(16, 16, 16, 0, 0, 11, 0));
        }
        final int key_surface = Theme.KEY_SURFACE;
        final RippleBackground ripple = Theme.createRipple(Theme.getColor(key_surface, resourcesProvider), 16, 16);
        final ColorSpec state = ThemeUtils3.colorsFor(key_surface);
        this.setBackground((Drawable)ripple);
        ThemeUtils3.bindBackground((View)this, ripple, null, state, resourcesProvider);
        // Makes the layout take touches, so its ripple background responds.
        this.setClickable(true);
    }
}
