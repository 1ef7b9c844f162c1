/*
 * Builds a settings-style row in one of two modes, picked by constructor. The RenderHost
 * constructor creates a themed title and a two-layer icon, and onMeasure and onLayout then place
 * them by hand in a row a fixed dp(50) tall. The Context-only constructor leaves both views null,
 * so those methods fall back to FrameLayout. The setters work on the checkBox and label fields
 * instead, which neither constructor assigns.
 */
package unnamed;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.ui.Components.CheckBoxSquare;
import org.telegram.ui.ActionBar.Theme;

public final class ActionRowView extends FrameLayout {
    public CheckBoxSquare checkBox;
    public Drawable icon;
    public TextView label;
    public boolean hasExtraHeight;

	/**
	 * Null when built by the Context-only constructor; onMeasure and onLayout test titleView alone
	 * to choose their mode.
	 */
	public final ImageView iconView;
	public final SimpleTextView titleView;

    public ActionRowView(Context context) {
        super(context);
        this.iconView = null;
        this.titleView = null;
    }

	public ActionRowView(Context context, RenderHost resourcesProvider) {
		super(context);

		titleView = new SimpleTextView(context);
		titleView.setTextSize(16);
		titleView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
		ThemeUtils3.bindTextColor(titleView, Theme.key_actionRowText, resourcesProvider);
		titleView.setTag(Theme.key_actionRowText);
		addView(titleView);

		iconView = new ImageView(context);
		iconView.setScaleType(ImageView.ScaleType.CENTER);
		addView(iconView);

		titleView.setText(LocaleController.getString(R.string.Categories, null), false);
		Drawable moreBg = this.getResources().getDrawable(R.drawable.menu_big_bot);
		Drawable moreBg2 = this.getResources().getDrawable(R.drawable.menu_big_bot2);
		// Each layer is tinted from its own theme key with MULTIPLY, so the two halves of the icon
		// can take different colors before BackgroundDrawable stacks them.
		ThemeUtils3.bindDrawableColor(this, moreBg, Theme.key_iconFirstLayer, resourcesProvider, PorterDuff.Mode.MULTIPLY);
		ThemeUtils3.bindDrawableColor(this, moreBg2, Theme.key_iconSecondLayer, resourcesProvider, PorterDuff.Mode.MULTIPLY);
		iconView.setImageDrawable(new BackgroundDrawable(moreBg, moreBg2));
		ThemeUtils3.bindBackgroundColor(Theme.key_rowBackground, resourcesProvider, this);
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Only the RenderHost constructor sets titleView; other rows keep FrameLayout's layout.
		if (titleView == null) {
			super.onLayout(changed, left, top, right, bottom);
			return;
		}
		int w = right - left;
		int h = bottom - top;

		// Centres by text height rather than measured height: with h = 100 and a text height of
		// 40, y = 30.
		int y = (h - titleView.getTextHeight()) / 2;
		// The title starts dp(68) from the leading edge when the icon is visible and dp(23) when
		// it is hidden. In RTL the gap is taken from the right: a width of 1080, a title of 300
		// and dp(68) = 136 give x = 644.
		int x = LocaleController.isRTL ? getMeasuredWidth() - titleView.getMeasuredWidth() - AndroidUtilities.dp(iconView.getVisibility() == View.VISIBLE ? 68 : 23) : AndroidUtilities.dp(iconView.getVisibility() == View.VISIBLE ? 68 : 23);
		titleView.layout(x, y, x + titleView.getMeasuredWidth(), y + titleView.getMeasuredHeight());
		// The icon sits dp(24) from the leading edge at the top and spans the full dp(50) height,
		// so the CENTER scale type centres the drawable vertically.
		x = LocaleController.isRTL ? w - iconView.getMeasuredWidth() - AndroidUtilities.dp(24) : AndroidUtilities.dp(24);
		iconView.layout(x, 0, x + iconView.getMeasuredWidth(), iconView.getMeasuredHeight());
	}

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (titleView != null) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Title height is fixed at dp(20), and its width is capped AT_MOST by a spec built from 94
		// and the row width.
		titleView.measure(MeasureSpecs.makeWithInset(94, width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(20), MeasureSpec.EXACTLY));
		iconView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50), MeasureSpec.EXACTLY));
		setMeasuredDimension(width, AndroidUtilities.dp(50));
        return;
        }
        // Fallback rows are exactly dp(48) tall, plus one pixel when hasExtraHeight is set,
        // whatever the given height spec.
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp((float) 48.0) +
                        (hasExtraHeight ? 1 : 0), MeasureSpec.EXACTLY));
    }

    public void setChecked(boolean c) {
        checkBox.setChecked(c, true);
    }

    public void setIconColor(int color) {
        TextView textView = label;
        // Expects a left compound drawable; any throw, such as from a null entry, is logged and
        // the color stays unchanged.
        try {
            Drawable drawable = textView.getCompoundDrawables()[0];
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } catch (Throwable e) {
            Logger2.logException(e);
        }
    }

    public void setText(String s) {
        TextView textView = label;
        textView.setText(s);
        final LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        // The label fills the row height with no top offset.
        layoutParams.height = LayoutParams.MATCH_PARENT;
        layoutParams.topMargin = 0;
        textView.setLayoutParams(layoutParams);
        // Only the row's own drawing is skipped; its children still draw.
        setWillNotDraw(true);
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
    }


}
