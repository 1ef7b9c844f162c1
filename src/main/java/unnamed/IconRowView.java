/*
 * A FrameLayout whose measuring, layout, drawing and touch handling are chosen by the kind byte.
 * Each override switches on kind and falls back to the FrameLayout behaviour for unlisted kinds.
 * The five-argument constructor (kind 4) builds a 24dp icon beside a title-and-subtitle column
 * with theme colours bound through ThemeUtils3 and the given RenderHost. The three-argument
 * constructor (kind 21) builds a menu-style icon and label that mirror for right-to-left locales,
 * and the two-argument one sets only the kind.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

@SuppressLint("ViewConstructor")
public final class IconRowView extends FrameLayout {

    public final byte kind;

    public IconRowView(Context context, byte kind) {
        super(context);
        this.kind = kind;
    }

    /**
     * Kind 4 is also capped at 325dp wide in onMeasure, so this row never measures wider than
     * that.
     */
    public IconRowView(@NonNull Context context, @DrawableRes int iconRes, @NonNull String title, @NonNull CharSequence subtitle, RenderHost bus) {
        super(context);

        kind = 4;

        ImageView iconImage = new ImageView(getContext());
        iconImage.setScaleType(ImageView.ScaleType.CENTER);
        ThemeUtils3.bindColorFilter(iconImage, Theme.keyPrimaryText, bus, PorterDuff.Mode.SRC_IN);
        iconImage.setImageResource(iconRes);
        // The icon sits top-left, 5dp down, with an 18dp right margin; the text column below
        // starts at 42dp, which is the 24dp icon plus that 18dp gap.
        addView(iconImage, LayoutHelper.frame(24, 24, Gravity.TOP | Gravity.LEFT, 0, 5, 18, 0));

        LinearLayout subContainer = new LinearLayout(getContext());
        subContainer.setOrientation(LinearLayout.VERTICAL);
        addView(subContainer, LayoutHelper.frame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.FILL_HORIZONTAL | Gravity.TOP, 42, 0, 0, 0));

        TextView titleLabel = new BaseTextView(getContext(), null);
        titleLabel.setTypeface(AndroidUtilities.getMediumTypeface());
        titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        ThemeUtils3.bindTextColor(titleLabel, Theme.keyPrimaryText, bus);
        ThemeUtils3.setLinkTextColor(titleLabel, Theme.keyLinkText, bus);
        titleLabel.setText(title);
        // The title's 2dp bottom margin is the only spacing between title and subtitle.
        subContainer.addView(titleLabel, LayoutHelper.linear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0, 0, 2));

        TextView subtitleLabel = new BaseTextView(getContext(), null);
        subtitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        ThemeUtils3.bindTextColor(subtitleLabel, Theme.keySecondaryText, bus);
        ThemeUtils3.setLinkTextColor(subtitleLabel, Theme.keyLinkText, bus);
        subtitleLabel.setText(subtitle);
        subContainer.addView(subtitleLabel, LayoutHelper.linear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0, 0, 0));
    }

    public IconRowView(Context context, String text, int resId) {
        super(context);
        kind = 21;

        setPadding(0, AndroidUtilities.dp(7), 0, AndroidUtilities.dp(7));
        ImageView imageView = AnimationMath.createImageView(context, resId);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        ThemeUtils3.bindColorFilter(imageView, Theme.keyMenuItem, null, PorterDuff.Mode.MULTIPLY);
        // In right-to-left locales the icon moves to the right edge with a 22dp margin, and
        // otherwise to the left edge with the same margin.
        addView(imageView, LayoutHelper.frame(24, 24, Gravity.CENTER_VERTICAL | (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT), LocaleController.isRTL ? 0 : 22, 0, LocaleController.isRTL ? 22 : 0, 0));

        TextView textView = new TextView(context);
        ThemeUtils3.bindTextColor(textView, Theme.keyMenuItem, null);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        textView.setText(text);
        // The 61dp inset on the icon's side clears the 22dp margin plus the 24dp icon, 46dp in
        // all, leaving a 15dp gap before the text.
        addView(textView, LayoutHelper.frame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, LocaleController.isRTL ? 0 : 61, 0, LocaleController.isRTL ? 61 : 0, 0));
    }
    private final void measureBounds(final boolean changed, final int left, final int top, final int right, final int bottom) {}
    private final void layoutBounds(final boolean changed, final int left, final int top, final int right, final int bottom) {}
    @Override
    public final void dispatchDraw(final Canvas canvas) {
        switch (kind) {
            default:
                super.dispatchDraw(canvas);
        }
    }
    @Override
    public final boolean dispatchTouchEvent(final MotionEvent event) {
        // Kind 14 returns false before dispatching, so neither this view nor its children get
        // touch events; kind 18 in onTouchEvent still lets children handle touches but does not
        // consume them itself.
        switch (kind) {
            case 14:
                return false;
            default:
                return super.dispatchTouchEvent(event);
        }
    }
    @Override
    public final boolean drawChild(final Canvas canvas, final View child, final long drawingTime) {
        switch (kind) {
            default:
                return super.drawChild(canvas, child, drawingTime);
        }
    }
    @Override
    public final boolean hasOverlappingRendering() {
        // Returning false for kind 28 lets Android apply alpha to this view without rendering it
        // to an offscreen layer first.
        switch (kind) {
            case 28:
                return false;
            default:
                return super.hasOverlappingRendering();
        }
    }
    @Override
    public final void onDraw(final Canvas canvas) {
        switch (kind) {
            case 1: {
                {
                    // Kind 1 draws the header shadow across the top at its intrinsic height, then
                    // fills everything below it with the theme background paint.
                    final var t = Theme.headerShadowDrawable.getIntrinsicHeight();
                    Theme.headerShadowDrawable.setBounds(0, 0, this.getMeasuredWidth(), t);
                    Theme.headerShadowDrawable.draw(canvas);
                    canvas.drawRect(0, t, this.getMeasuredWidth(), this.getMeasuredHeight(), Theme.backgroundPaint);
                }
                break;
            }
            default:
                super.onDraw(canvas);
        }
    }
    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        switch (kind) {
            case 22: {
                // Kind 22 lays out normally, then scales itself down so its height fits the
                // parent; a 300px parent and a 400px view give 0.75, while a view that already
                // fits stays at 1.0. The case then falls through to the break of kinds 0 and 13.
                super.onLayout(changed, left, top, right, bottom);
                // Shrink to fit the parent's height, keeping the pivot at the top unless centered
                if (this.getParent() instanceof final View v) {
                    final float scale = Math.min((float) v.getHeight() / (float) this.getHeight(), 1.0f);
                    this.setPivotX((float) this.getWidth() / 2);
                    this.setPivotY(((FrameLayout.LayoutParams) this.getLayoutParams()).gravity == Gravity.CENTER ? (float) this.getHeight() / 2 : 0);
                    this.setScaleX(scale);
                    this.setScaleY(scale);
                }
            }
            // Kinds 0 and 13 skip FrameLayout.onLayout, so their children are not positioned by
            // this view.
            case 0:
            case 13: {
                break;
            }
            default:
                super.onLayout(changed, left, top, right, bottom);
        }
    }
    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        switch (kind) {
            // Kinds 2 and 3 keep the offered width spec and force exactly 50dp of height.
            case 2: {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50), MeasureSpec.EXACTLY));
                break;
            }
            case 3: {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50), MeasureSpec.EXACTLY));
                break;
            }
            // These kinds turn the offered width size into an EXACTLY spec whatever its mode and
            // use a fixed height: 27 takes 60dp, 16 takes 120dp, 11 takes 12dp and 6 takes 58dp.
            // Kind 20 keeps the given height spec instead.
            case 27: {
                super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(60), MeasureSpec.EXACTLY));
                break;
            }
            case 16: {
                super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(120), MeasureSpec.EXACTLY));
                break;
            }
            case 11: {
                super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(12), MeasureSpec.EXACTLY));
                break;
            }
            case 20: {
                super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), heightMeasureSpec);
                break;
            }
            case 6: {
                super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(58), MeasureSpec.EXACTLY));
                break;
            }
            case 10: {
                // Kind 10 makes the offered height exact, so an AT_MOST 500px offer measures as
                // exactly 500px tall.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
                break;
            }
            case 12: {
                // Kind 12 keeps the width spec and fixes the height at exactly 86dp.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(86), MeasureSpec.EXACTLY));
                break;
            }
            case 4:
                // The width size is clamped to 325dp while its mode is kept, so EXACTLY 400dp
                // becomes EXACTLY 325dp and AT_MOST 200dp stays as it is.
                super.onMeasure(MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(widthMeasureSpec), AndroidUtilities.dp(325)), MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
                break;
            case 13:
            case 0:
                // Kinds 0 and 13 take the offered sizes as they are and never measure their
                // children, matching their empty onLayout.
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
                break;
            case 25:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                // The Y pivot is moved to the bottom edge after measuring, so later scaling is
                // anchored at the bottom.
                setPivotY(getMeasuredHeight());
                break;
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        switch (kind) {
            case 18: {
                return false;
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public final void setTranslationY(final float translationY) {
        switch (kind) {
            case 17:
                // Kind 17 copies the translation into right padding, truncated to an int, and
                // resets the other paddings to 0; a translation of 12.7f gives 12px of right
                // padding.
                super.setTranslationY(translationY);
                setPadding(0, 0, (int) translationY, 0);
                break;
            default:
                super.setTranslationY(translationY);
        }
    }
}
