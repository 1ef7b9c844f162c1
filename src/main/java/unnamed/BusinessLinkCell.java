/*
 * Builds a fixed-height list row that shows a business chat link: a tappable round icon at the
 * start, a title and a subtitle sharing the top line, and a one-line link text at the bottom.
 * Margins mirror under right-to-left locales. onMeasure adds a pixel for the optional divider,
 * which onDraw paints, and onLayout keeps the title clear of the subtitle's text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class BusinessLinkCell extends FrameLayout {
	public final EmojiAwareTextView linkView;
	public final SimpleTextView titleView;
	public final SimpleTextView subtitleView;
	public TL_account.TL_businessChatLink link;
	public boolean needsDivider;
	public final RenderHost resourcesProvider;

	public BusinessLinkCell(Context context, RenderHost resourcesProvider) {
		super(context);

		this.resourcesProvider = resourcesProvider;

		// FrameLayout skips onDraw by default, and the divider is painted there.
		setWillNotDraw(false);

		ImageView iconView = new ImageView(context);
		iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		iconView.setImageResource(R.drawable.msg_qrcode);
		iconView.setPadding(AndroidUtilities.dp(9), AndroidUtilities.dp(9), AndroidUtilities.dp(9), AndroidUtilities.dp(9));
		iconView.setColorFilter(new PorterDuffColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN));
		// The circle is 36dp, the same size as the icon frame below.
		ShapeDrawable circle = Theme.createCircleDrawable(AndroidUtilities.dp(36), Theme.getColor(null, Theme.key_linkIconBackground, false));
		ColorSpec lastIconKey = ThemeUtils3.colorsFor(Theme.key_linkIconBackground);
		iconView.setBackground(circle);
		ThemeUtils3.bindBackground(iconView, circle, lastIconKey, null, null);
		// A tap on the icon goes to ClickListener2 with this row and code 26.
		iconView.setOnClickListener(new ClickListener2(this, (byte) 26));
		addView(iconView, LayoutHelper.createFrame(36, 36, Gravity.START | Gravity.CENTER_VERTICAL, 14, 0, 14, 0));

		titleView = new SimpleTextView(context);
		titleView.setTextSize(15);
		ThemeUtils3.bindTextColor(titleView, Theme.key_linkTitleText, null);
		titleView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
		// The 64dp start margin is the icon's 14dp margin, 36dp width and 14dp gap.
		addView(titleView, LayoutHelper.createFrame(-1, 20, Gravity.FILL_HORIZONTAL | Gravity.TOP, LocaleController.isRTL ? 14 : 64, 10, LocaleController.isRTL ? 64 : 14, 0));

		subtitleView = new SimpleTextView(context);
		subtitleView.setTextSize(14);
		ThemeUtils3.bindTextColor(subtitleView, Theme.key_secondaryText, null);
		// Subtitle gravity is the opposite of the title's, so both share the top line from
		// opposite ends.
		subtitleView.setGravity(LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT);
		addView(subtitleView, LayoutHelper.createFrame(-1, 18, Gravity.FILL_HORIZONTAL | Gravity.TOP, LocaleController.isRTL ? 14 : 64, 10.66f, LocaleController.isRTL ? 64 : 14, 0));

		linkView = new EmojiAwareTextView(context);
		linkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		linkView.setMaxLines(1);
		linkView.setEllipsize(TextUtils.TruncateAt.END);
		ThemeUtils.bindEmojiTextColor(linkView, Theme.key_secondaryText, resourcesProvider);
		linkView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
		// Disables the emoji cache and alpha for this view.
		linkView.emojiCacheEnabled = false;
		linkView.setUseAlphaForEmoji(false);
		// Registers the link view with NotificationCenter so it hears app-wide notifications.
		NotificationCenter.observeView(linkView);
		addView(linkView, LayoutHelper.createFrame(-1, 20, Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, LocaleController.isRTL ? 14 : 64, 0, LocaleController.isRTL ? 64 : 14, 6));
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (needsDivider) {
			Paint dividerPaint = Theme.getThemePaint("paintDivider", resourcesProvider);
			// One pixel tall at the bottom, in the pixel onMeasure added. In left-to-right it runs
			// from 64dp to the right edge, in right-to-left from 0 to width minus 64dp.
			// Theme.dividerPaint is used when the themed lookup gives null.
			canvas.drawRect(AndroidUtilities.dp(LocaleController.isRTL ? 0 : 64), getMeasuredHeight() - 1, getWidth() - AndroidUtilities.dp(!LocaleController.isRTL ? 0 : 64), getMeasuredHeight(), dividerPaint != null ? dividerPaint : Theme.dividerPaint);
		}
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (LocaleController.isRTL) {
			// Pads the title by the subtitle's text width on the side where the subtitle sits, so
			// a long title stops before it instead of overlapping.
			titleView.setPadding(subtitleView.getTextWidth(), 0, 0, 0);
		} else {
			titleView.setPadding(0, 0, subtitleView.getTextWidth(), 0);
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY);
		// Width is whatever the parent offers; height is always 56dp, plus 1px when needsDivider
		// is set.
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(56) + (needsDivider ? 1 : 0), View.MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
