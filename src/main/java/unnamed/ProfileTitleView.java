/*
 * Title text view that copies its own visual changes onto the ProfileActivity it belongs to. Alpha
 * changes notify the activity. The raw text color is stored on the activity and then blended with
 * a theme color before it is drawn, and the title icon's tint is derived from that blended color.
 * Translations are forwarded to the activity's title overlay, when one exists, with an offset so
 * the overlay follows the text.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ProfileActivity;

public final class ProfileTitleView
        extends SimpleTextView {

    /**
     * Activity whose fields and overlay this view reads and updates; it must be non-null, because
     * every override dereferences it.
     */
    public final ProfileActivity profileActivity;

    public ProfileTitleView (
            final ProfileActivity profileActivity,
            final Context context) {
        super (context);
        this.profileActivity = profileActivity;
    }

    @Override
    public final void setAlpha (final float alpha) {
        super.setAlpha (alpha);

        final RectF backgroundRect = ProfileActivity.tempRect;
        // Called after super.setAlpha, so the activity sees the new alpha when it reacts.
        profileActivity.onTitleAlphaChanged ();
    }

    @Override
    public final void setTextColor (int color) {
        final ProfileActivity profile = profileActivity;

        // The unblended color is stored before mixing; super only ever receives the mixed result.
        profile.titleTextColor = color;

        final int greyColor = Theme.getColor (Theme.KEY_TITLE_BLEND, profile.getResourceProvider());
        color = ColorUtils2.blendColors (
                        profile.titleColorBlend,
                        color, greyColor
        );

        super.setTextColor (color);
        if (profile.titleIconDrawable != null) {
            final int darkColor = Theme.scaleColor (1.4f,
                                    Theme.shiftColor (-0.02f, 0.15f, color));

            // Invalidates only when the tint actually changes, so repeated calls with the same
            // color cause no redraw.
            if (profile.titleIconDrawable.tintColor != darkColor) {
                profile.titleIconDrawable.tintColor = darkColor;
                profile.titleIconDrawable.invalidateSelf();
            }

        }
    }

    @Override
    public final void setTranslationX (final float translationX) {
        super.setTranslationX (translationX);

        final RectF backgroundRect = ProfileActivity.tempRect;

        final ProfileActivity profile = profileActivity;
        profile.getTitleShift();

        if (profile.titleOverlay != null) {
            // Keeps the overlay offset from the title by the activity's current title shift.
            profile.titleOverlay.setTranslationX (
                        translationX - profile.getTitleShift()
            );
        }
    }

    @Override
    public final void setTranslationY (final float translationY) {
        super.setTranslationY (translationY);

        final RectF backgroundRect = ProfileActivity.tempRect;

        final ProfileActivity profile = profileActivity;
        if (profile.titleOverlay != null) {
            final float top = AndroidUtilities.dp (3.0f);
            float factor = profile.titleOverlay.getVisibilityFactor();
        }

        if (profile.titleOverlay != null) {
            // Places the overlay 5dp higher than the title's own vertical translation.
            profile.titleOverlay.setTranslationY (
                        translationY - AndroidUtilities.dp (5.0f)
            );
        }
    }

}
