/*
 * Builds a column with a logo, a title, a subtitle and an action button, each centred on the
 * horizontal axis. The logo first comes from a vector path at 110dp square and is left out on
 * small screens. Once the view is attached, the logo is replaced by a drawable loaded from a
 * resource id. All text comes from localized string ids, and the two text colours come from theme
 * keys.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public final class WelcomeHeaderView extends LinearLayout {

	public final BackupImageView logoView;

	public WelcomeHeaderView(Context context) {
	super(context);

	// Vertical, stacking the logo, title, subtitle and button.
	setOrientation(LinearLayout.VERTICAL);

	logoView = new BackupImageView(context);
	// Both sides are 110dp converted to pixels, so at density 2 the logo is 220px.
	logoView.setImageDrawable(new SvgDrawable(logoView, "m418 282.6c13.4-21.1 20.2-44.9 20.2-70.8 0-88.3-79.8-175.3-178.9-175.3-100.1 0-178.9 88-178.9 175.3 0 46.6 16.9 73.1 29.1 86.1-19.3 23.4-30.9 52.3-34.6 86.1-2.5 22.7 3.2 41.4 17.4 57.3 14.3 16 51.7 35 148.1 35 41.2 0 119.9-5.3 156.7-18.3 49.5-17.4 59.2-41.1 59.2-76.2 0-41.5-12.9-74.8-38.3-99.2z", AndroidUtilities.dp(110.0F), AndroidUtilities.dp(110.0F)));
	// On small screens the logo is still built but never added, so the title comes first.
	if (!AndroidUtilities.isSmallScreen())
		addView(logoView, LayoutHelper.createLinear(110, 110, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

	TextView title = StringFormat.createTextView(context, TypedValue.COMPLEX_UNIT_DIP, 20.0F);
	ThemeUtils3.setTextColorKey(title, Theme.titleColorKey, null);
	title.setGravity(Gravity.CENTER_HORIZONTAL);
	title.setText(LocaleController.getString(2131746752, null));
	title.setTypeface(AndroidUtilities.getMediumTypeface());
	// dp margins give 15 above and 7 below the title.
	addView(title, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 15, 0, 7));

	int i;

	TextView subtitle = new TextView(context);
	// The unit is dp, so the size scales with screen density.
	subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
	ThemeUtils3.setTextColorKey(subtitle, Theme.subtitleColorKey, null);
	subtitle.setGravity(Gravity.CENTER_HORIZONTAL);
	subtitle.setText(LocaleController.getString(2131746751, null));
	// At most 260dp wide, so long text wraps onto more lines.
	subtitle.setMaxWidth(AndroidUtilities.dp(260.0F));
	// Adds 2dp between lines; the multiplier of 1 keeps normal spacing.
	subtitle.setLineSpacing(AndroidUtilities.dp(2.0F), 1.0F);
	addView(subtitle, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 19));

	ActionButton actionButton = new ActionButton(null, context, true);
	actionButton.setUseWrapContent(true);
	actionButton.applyStyle();
	// 28dp on the left and right and none on the top and bottom; the height comes from the 44dp
	// layout.
	actionButton.setPadding(AndroidUtilities.dp(28.0F), 0, AndroidUtilities.dp(28.0F), 0);

	// The single character is the placeholder that the icon span draws over.
	SpannableStringBuilder ssb = new SpannableStringBuilder("c");
	i = 2131231218;

	// Text added at either edge is not covered by the icon.
	ssb.setSpan(new IconSpan(i, 0), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	// Two spaces separate the icon from the label.
	ssb.append("  ").append(LocaleController.getString(2131746855, null));

	actionButton.setText(ssb, false, true);
	// Fixed 44dp height; the width follows the content.
	addView(actionButton, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 44, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
	}

	@Override
	public final void onAttachedToWindow() {
	super.onAttachedToWindow();
	// Runs on each attach and replaces the path-built logo with a resource drawable of the same
	// 110dp size.
	DrawableView2 svgDrawable = new DrawableView2(2131820923, AndroidUtilities.dp(110.0F), AndroidUtilities.dp(110.0F));
	logoView.setImageDrawable(svgDrawable);
	}
	
	}
