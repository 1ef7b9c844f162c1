/*
 * Builds the header of a boost dialog. A full-size gradient progress view is filled to its end,
 * and a coloured title cell is pinned to the bottom. For ChannelHost hosts only, it adds a
 * premium-only caption that starts transparent and a bottom row showing the boost count. The theme
 * key it reports through addColorKeys lets the theme call updateColors, which picks white or the
 * themed boost colour from showBoost and boostIndex.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class GroupBoostView extends FrameLayout implements ColorKeyProvider {

    public final HostDialog host;
    public final GradientProgressView progressView;

    public final ColoredTextCell avatarView;
    public SimpleTextView premiumText;
    public LinearLayout boostRow;
    public TextView boostCountText;
    public TextView boostLabelText;

    public GroupBoostView(HostDialog host, Activity context) {
        super(context);
        this.host = host;
        progressView = new GradientProgressView(getContext(), HostDialog.progressColors(host));
        // The progress is set to 1 with the gradient enabled, so the whole background shows the
        // gradient.
        progressView.setProgressToGradient(1f);
        progressView.gradientEnabled = true;
        addView(progressView, LayoutHelper.createFrame(-1, -1, Gravity.FILL));

        avatarView = new ColoredTextCell(this, getContext(), HostDialog.avatarData(host), host.accentColor, HostDialog.subtitle(host));
        boolean showBoost = host.showBoost;
        // When showBoost is set, the cell is 230 dp tall with a 24 dp bottom margin. Otherwise it
        // is 190 dp tall with no margin.
        addView(avatarView, LayoutHelper.createFrame(-1, showBoost ? 230 : 190, Gravity.BOTTOM, 0, 0, 0, showBoost ? 24 : 0));

        // Only a ChannelHost gets premiumText, boostRow and the two texts. For other hosts they
        // remain null.
        if (host instanceof ChannelHost) {
            premiumText = new SimpleTextView(getContext());
            premiumText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            premiumText.setTextColor(host.getThemedColor(Theme.boostTextColorKey));
            premiumText.setTypeface(AndroidUtilities.getMediumTypeface());
            premiumText.setText(LocaleController.getString(R.string.GroupBoostOnlyLink, null), false);
            premiumText.setAlpha(0f);
            // updateTextSize dereferences premiumText, so it must only run after premiumText is
            // assigned.
            updateTextSize();
            addView(premiumText, LayoutHelper.createFrame(-1, -2, Gravity.BOTTOM, 72, 0, 0, 16));

            boostRow = new LinearLayout(context);
            boostRow.setOrientation(LinearLayout.HORIZONTAL);
            // The row background is black at 0.065 alpha, laid over black.
            boostRow.setBackground(Theme.createBackground(Theme.multAlpha(0.065f, 0xff000000), 0xff000000));
            boostRow.setGravity(Gravity.CENTER);
            int dp = AndroidUtilities.dp(4);
            boostRow.setPadding(dp, dp, dp, dp);
            boostCountText = new TextView(context);
            boostCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            boostCountText.setTextColor(avatarView.titleView.getTextColor());

            boostLabelText = new TextView(context);
            boostLabelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // The label takes the themed colour when showBoost is set and boostIndex is -1, and
            // white otherwise. updateColors repeats the same rule.
            boostLabelText.setTextColor(host.showBoost && host.boostIndex == -1 ? host.getThemedColor(Theme.boostTextColorKey) : 0xffffffff);

            TL_stories.TL_premium_boostsStatus status = host.boostStatus;
            // A missing boost status shows a count of 0 through the plural string.
            boostCountText.setText(AndroidUtilities.replaceTags(LocaleController.getPluralString(status != null ? status.boosts : 0, "BoostingGroupBoostCount")));
            boostLabelText.setText(LocaleController.getString(R.string.BoostingThreeDots, null));

            boostRow.addView(boostCountText);
            boostRow.addView(boostLabelText, LayoutHelper.createLinearMargins(3, 0, 0, 0, -2, -2));
            addView(boostRow, LayoutHelper.createFrame(-1, -2, Gravity.BOTTOM));
        }
    }

    public void updateTextSize() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The text is 20 on tablets and in portrait, and drops to 18 only for phones in landscape.
        int textSize = AndroidUtilities.isTablet() || !landscape ? 20 : 18;
        premiumText.setTextSize(textSize);
        // The text shifts -2 dp on tablets, 4 dp for landscape phones, and 0 for portrait phones.
        premiumText.setTranslationY(AndroidUtilities.dp(AndroidUtilities.isTablet() ? -2 : (landscape ? 4 : 0)));
    }

    @Override
    public void addColorKeys(HashSet colorKeys) {
        colorKeys.add(Theme.boostTextColorKey);
    }

    @Override
    public void updateColors() {
        // The null check on premiumText also covers boostLabelText, because both are created only
        // in the ChannelHost branch.
        if (premiumText != null) {
            // This is the reverse of the label's rule: the caption turns white only when showBoost
            // is set and boostIndex is not -1.
            premiumText.setTextColor(host.showBoost && host.boostIndex != -1 ? 0xffffffff : host.getThemedColor(Theme.boostTextColorKey));
            boostLabelText.setTextColor(host.showBoost && host.boostIndex == -1 ? host.getThemedColor(Theme.boostTextColorKey) : 0xffffffff);
        }
    }
}
