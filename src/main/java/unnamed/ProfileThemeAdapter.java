/*
 * Exposes the profile's theme colors and factors, adjusting several of them by the activity's
 * transition progress. Every getter goes through getDelegate, which creates the ThemeState on the
 * first call and stores it on the activity. All adapters for one activity therefore share that
 * state.
 */
package unnamed;

import org.telegram.ui.ProfileActivity;

/**
 * <p>
 *     Profile theme that fades the colors of the activity's
 *     {@link ProfileTheme} with the profile's transition progress.
 * </p>
 */
public final class ProfileThemeAdapter implements ProfileTheme {
	public final ProfileActivity activity;

	public ProfileThemeAdapter(ProfileActivity activity) {
		this.activity = activity;
	}

	/** Returns the activity's theme state, creating it on first use. */
	public final ProfileTheme getDelegate() {
		ProfileActivity a = activity;
		ThemeState theme = a.themeState;

		if (theme == null) {
			a.themeState = theme = ProfileThemeFactory.create(a.themeProvider);
		}

		return theme;
	}

	@Override
	public final int getTextColor() {
		// Passes 1 minus the transition progress as the alpha argument, so a progress of 0.25
		// passes 0.75.
		int color = getDelegate().getTextColor();

		return ThemeColors.withAlpha(
				1f - activity.getTransitionProgress(), color
		);
	}

	@Override
	public final int getDividerColor() { return 0; }

	/**
	 * The cast holds because getDelegate always returns the activity's ThemeState.
	 */
	@Override
	public final float getAlphaFactor() { return ((ThemeState) getDelegate()).alpha; }

	@Override
	public final int getBackgroundColor() {
		ThemeState d = (ThemeState) getDelegate();
		int color = d.colorAt(d.colorIndex);

		return ThemeColors.withAlpha(
				1f - activity.getTransitionProgress(), color
		);
	}

	@Override
	public final int getIconColor() {
		int color = getDelegate().getIconColor();

		// Blends the theme color with a fixed constant, weighted by the transition progress.
		return ColorUtils2.blend(
				activity.getTransitionProgress(),
				color, 0x14FFFFFF);
	}

	@Override
	public final int getHeaderColor() {
		int color = getDelegate().getHeaderColor();

		return ColorUtils2.blend(
				activity.getTransitionProgress(),
				color, 0x20FFFFFF);
	}

	@Override
	public final float getScrollAlpha() { return getDelegate().getScrollAlpha(); }

	@Override
	public final float getScale() { return ((ThemeState) getDelegate()).scale; }

	@Override
	public final float getCoverAlpha() { return getDelegate().getCoverAlpha(); }

	@Override
	public final float getShadowAlpha() {
		// Called only so the theme state gets created; the method always returns 0.
		getDelegate();
		return 0f;
	}

	@Override
	public final float getTranslation() { return -1f; }

	@Override
	public final float getOffset() { return 0f; }

	@Override
	public final float getProgressOffset() { return -1f; }

	@Override
	public final int getStatusColor() { return 0; }
}
