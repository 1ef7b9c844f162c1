/*
 * Animates a reaction count's colors toward the look that matches the parent's checked state.
 * applyAnimationFraction interpolates text, background and outline from the saved start colors.
 * The animator counts as finished only when no updates are pending, it is not animating, and its
 * appear progress is exactly 1.
 */
package unnamed;

import android.view.View;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

public final class ReactionCountAnimator extends ReactionAnimatorBase {

	public final ToggleThumbView parent;

	public ReactionCountAnimator(ToggleThumbView parent, int idx, View view,
			TLRPC.TL_reactionCount info, RenderHost t) {
		super(null, idx, view, info, true, t);
		this.parent = parent;
	}

	@Override
	public boolean hasPendingChanges() {
		return this.pendingUpdates > 0 || this.animating || this.appearState.progress != 1.0f;
	}

	@Override
	public boolean isFinished() {
		return !this.hasPendingChanges();
	}

	@Override
	public int getAnimationType() {
		return 18;
	}

	@Override
	public void applyAnimationFraction(float fraction) {
		int defaultCountTextColor = this.startTextColor;
		boolean chosen = this.parent.checked;
		ReactionStyle se = this.parent.parent;
		int newDefaultCountTextColor = Theme.getColor(
				(chosen) ? Theme.keyChosenText : Theme.keyText, se.resourcesProvider);
		this.textColor = ColorUtils2.lerpColor(fraction, defaultCountTextColor, newDefaultCountTextColor);
		// The local named newDefaultCountTextColor is reused here to hold the start background
		// color, which is the source of the background interpolation.
		newDefaultCountTextColor = this.startBackgroundColor;
		// When unchecked, the target is 0, a fully transparent color, so the background fades
		// toward transparent.
		int defaultCountBgColor = (chosen) ? Theme.getColor(Theme.keyChosenBackground, se.resourcesProvider)
				: 0;
		int newDefaultCountBgColor = ColorUtils2.lerpColor(fraction, newDefaultCountTextColor, defaultCountBgColor);
		this.backgroundColor = newDefaultCountBgColor;
		// The text color is interpolated first and then passed to blendOver together with the
		// current background color.
		this.textColor = Theme.blendOver(newDefaultCountBgColor, this.textColor);
		// When checked, the outline targets a fixed ARGB value; otherwise it targets the theme
		// outline color.
		this.outlineColor = ColorUtils2.lerpColor(
				fraction,
				this.startOutlineColor,
				chosen
					? 1526726655
					: Theme.getColor(Theme.keyOutline, se.resourcesProvider));
	}
}
