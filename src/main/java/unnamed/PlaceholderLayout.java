/*
 * Fixed-height frame that stacks a LoadingButton over a rounded, themed background holding a
 * centered badge text view. updateColors recolors that background from pageDataHolder, but only
 * when the color or Theme.I.o() differs from the cached values.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class PlaceholderLayout extends FrameLayout implements ColorKeyProvider {

    /**
     * Cached with lastDark so updateColors skips recoloring when nothing changed; both start at
     * their default values, 0 and false.
     */
    public int lastColor;

    public final FrameLayout buttonBackground;

    public boolean lastDark;

    public final PageDataHolder pageDataHolder;

    public PlaceholderLayout(PageDataHolder pageDataHolder, Context context) {
        super(context);
        this.pageDataHolder = pageDataHolder;
        findSystemWindowInsets themeState = ThemeUtils3.a;
        BadgeTextView badgeTextView = new BadgeTextView(getContext(), false, false, false);
        badgeTextView.b(0.3f, 250L, Interpolators2.DEFAULT);
        badgeTextView.setTextSize(AndroidUtilities.dp(14.0f));
        badgeTextView.setTypeface(AndroidUtilities.p());
        ThemeUtils3.T(badgeTextView, Theme.actionButtonTextKey, pageDataHolder.q2);
        // Gravity 17 centers the text both ways inside the background frame.
        badgeTextView.setGravity(17);
        FrameLayout frameLayout = new FrameLayout(getContext());
        this.buttonBackground = frameLayout;
        // Rounded background with radius 8 in the theme's action button color; updateColors later
        // retints this drawable.
        frameLayout.setBackground(DrawableFactory.e(pageDataHolder.x(Theme.actionButtonBackgroundKey), 8.0f));
        this.buttonBackground.addView(badgeTextView, LayoutHelper.createFrame(-1, -2, 17));
        addView(this.buttonBackground, LayoutHelper.createFrame(-1.0f, -1));
        LoadingButton loadingButton = new LoadingButton(pageDataHolder.q2, getContext(), false);
        loadingButton.setIcon(2131820918);
        // Added after the background, so it is drawn on top of it.
        addView(loadingButton, LayoutHelper.createFrame(-1.0f, -1));
    }

    @Override
    public final void addColorKeys(HashSet hashSet) {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setPadding(AndroidUtilities.dp(6.0f), AndroidUtilities.dp(11.0f), AndroidUtilities.dp(6.0f), AndroidUtilities.dp(11.0f));
        // Padding of 11dp top and bottom plus 44dp fixes the height at 66dp in EXACTLY mode,
        // whatever height the parent offers.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(getPaddingBottom() + getPaddingTop() + AndroidUtilities.dp(44.0f), 1073741824));
    }

    @Override
    public final void updateColors() {
        try {
            int color = this.pageDataHolder.x(Theme.actionButtonBackgroundKey);
            FrameLayout frameLayout = this.buttonBackground;
            // Recolor the background only when the color or the theme mode changed
            if (frameLayout != null && (color != this.lastColor || this.lastDark != Theme.I.o())) {
                this.lastDark = Theme.I.o();
                this.lastColor = color;
                Theme.V1(frameLayout.getBackground(), color, false);
                // The drawable is tinted twice: with the color and false, then with
                // DrawableFactory.b of it and true.
                Theme.V1(frameLayout.getBackground(), DrawableFactory.b(color), true);
                frameLayout.invalidate();
            }
            invalidate();
        } catch (Exception e) {
            Logger2.h(e);
        }
    }
}
