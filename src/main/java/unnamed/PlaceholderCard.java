/*
 * A card, hidden at first, stacking a sticker avatar, a title, a subtitle naming someone, a faded
 * hint and an action button, centred in the frame. The sticker loads the first time the card
 * becomes visible, and setLightTheme switches the text between white and black, animated or at
 * once.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

final public class PlaceholderCard extends FrameLayout {

	public final BackupImageView avatar;
	public final TextView titleView;
	public final TextView subtitleView;
	public final TextView hintView;
	public final LinearLayout content;
	public final ActionButton actionButton;

	/**
	 * True means white text, matching the colours set in the constructor.
	 */
	public boolean lightTheme = true;
	/**
	 * Kept so a new theme switch can cancel a running one.
	 */
	public android.animation.ValueAnimator colorAnimator;
	/**
	 * Set on first visibility so the sticker request is made once per card.
	 */
	public boolean placeholderLoaded;

	public PlaceholderCard(Context context) {
		super(context);
		// This runs the override below before avatar is assigned; the override only touches avatar
		// for VISIBLE, so GONE here never reaches the null field.
		setVisibility(View.GONE);

		this.content = new LinearLayout(context);
		this.content.setPadding(AndroidUtilities.dp(32), AndroidUtilities.dp(24), AndroidUtilities.dp(32), AndroidUtilities.dp(24));
		this.content.setOrientation(LinearLayout.VERTICAL);
		this.content.setGravity(Gravity.LEFT);
		addView(this.content, LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		this.avatar = new BackupImageView(context);
		this.content.addView(this.avatar, LayoutHelper.createLinear(100, 100));

		this.titleView = new TextView(context);
		this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
		this.titleView.setTypeface(AndroidUtilities.getBoldTypeface());
		this.titleView.setTextColor(Color.WHITE);

		this.subtitleView = ActionNames.addAndCreateTextView(this.content, this.titleView, LayoutHelper.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT, 0, 4, 0, 2), context);
		this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		this.subtitleView.setTextColor(Color.WHITE);
		this.subtitleView.setSingleLine(false);
		this.subtitleView.setMaxLines(3);

		this.hintView = ActionNames.addAndCreateTextView(this.content, this.subtitleView, LayoutHelper.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT, 0, 0, 0, 1), context);
		this.hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		this.hintView.setTextColor(Color.WHITE);
		// 0.4 alpha on white text gives the hint its faded look.
		this.hintView.setAlpha(0.4f);
		this.content.addView(this.hintView, LayoutHelper.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT));

		this.actionButton = new ActionButton(null, context, true);
		this.actionButton.setMinWidth(AndroidUtilities.dp(140));
		this.actionButton.setText(LocaleController.getString(2131744594, null), false, true);
		// The button row is 40 dp tall with a 12 dp gap above it and at least 140 dp wide.
		this.content.addView(this.actionButton, LayoutHelper.createLinear(LayoutParams.WRAP_CONTENT, 40, Gravity.LEFT, 0, 12, 0, 0));
	}

	public final void setInfo(String name, String hint) {
		String title = LocaleController.getString(2131740414, null);
		this.titleView.setText(title);
		// The name is passed as the sole format argument of the subtitle string.
		StringFormat.setFormattedText(null, null, 2131740416, new Object[]{name}, this.subtitleView);
		this.hintView.setText(hint);
	}

	public final void setLightTheme(boolean value, boolean animated) {
		// Repeating the current value does nothing, so no animation restarts.
		if (this.lightTheme != value) {
			this.lightTheme = value;

			if (this.colorAnimator != null) {
				// Cancelling first keeps two animators from driving the colours at once.
				this.colorAnimator.cancel();
			}
			if (animated) {
				// Switching to light runs the value from 0 to 1, switching away runs it from 1 to
				// 0.
				float start = !value ? 1.0f : 0.0f;
				float end = !value ? 0.0f : 1.0f;
				this.colorAnimator = ValueAnimator.ofFloat(start, end);
				this.colorAnimator.addUpdateListener(new AnimatorUpdateDispatcher2(this, (byte) 7));
				this.colorAnimator.start();
			} else {
				// Without animation the colours jump: white when light, black otherwise.
				this.titleView.setTextColor(!value ? Color.BLACK : Color.WHITE);
				this.subtitleView.setTextColor(!value ? Color.BLACK : Color.WHITE);
				this.hintView.setTextColor(!value ? Color.BLACK : Color.WHITE);
			}
		}
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

        if (visibility == View.VISIBLE && !placeholderLoaded) {
			placeholderLoaded = true;
			// Loads a 100 by 100 sticker for this emoji from a named set into avatar, using the
			// selected account.
			AccountInstance.getInstance(UserConfig.selectedAccount).loadStickerFromSet(this.avatar, "tg_placeholders_android", "🧐", "100_100");
		}
	}

}
