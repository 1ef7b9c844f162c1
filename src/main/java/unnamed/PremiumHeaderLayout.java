/*
 * Builds the vertical header of the premium preview screen: a square animated header, a title, a
 * subtitle and a list of subscription periods. The constructor lays out the views, then calls
 * loadOptions, which fills the fragment's premiumOptions and selection. Only after that does it
 * call updateTexts, which reads that list's size to decide whether the period list is shown. Both
 * methods read and write state on the shared PremiumPreviewFragment, and updateTexts can run again
 * later to fade the list out.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.PremiumPreviewFragment;

public final class PremiumHeaderLayout extends LinearLayout {
    /**
     * Set after the first visibility decision, so later hides can animate instead of snapping.
     */
    public boolean initialized;
    /**
     * Holds the inverse of the last hide decision, so it is true when updateTexts last wanted the
     * period list shown.
     */
    public boolean hidden;
    public final PremiumPreviewFragment fragment;
    public final FrameLayout topLayout;
    public final PremiumPreviewView headerView;
    public final TextView textView1;
    public final TextView textView2;
    public final PreviewCarouselView optionsList;

    public PremiumHeaderLayout(PremiumPreviewFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
        setOrientation(LinearLayout.VERTICAL);

        topLayout = new FrameLayout(context);
        boolean compact = fragment.compactMode;
        // The header is square and smaller in compact mode: 175 per side instead of 190.
        int headerSize = compact ? 175 : 190;
        addView(topLayout, LayoutHelper.createLinear(headerSize, headerSize, Gravity.CENTER_HORIZONTAL));

        headerView = new PremiumPreviewView(this, context, fragment.animatedHeader ? 1 : 0, compact ? 1 : 0, context);
        topLayout.addView(headerView, LayoutHelper.createFrame(-1.0F, -1));
        topLayout.setClipChildren(false);
        setClipChildren(false);

        textView1 = new TextView(context);
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        textView1.setTypeface(AndroidUtilities.getBoldTypeface());
        textView1.setGravity(Gravity.CENTER_HORIZONTAL);
        // The title's top margin shrinks from 20 to 8 in compact mode.
        addView(textView1, LayoutHelper.createLinearWeighted(-2, -2, 0.0F, Gravity.CENTER_HORIZONTAL, 16, compact ? 8 : 20, 16, 0));

        textView2 = new TextView(context);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView2.setLineSpacing(AndroidUtilities.dp(2.0F), 1f);
        textView2.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(textView2, LayoutHelper.createLinearWeighted(-1, -2, 0.0F, Gravity.CENTER_HORIZONTAL, 16, 7, 16, 0));

        optionsList = new PreviewCarouselView(this, context);
        optionsList.setOverScrollMode(OVER_SCROLL_NEVER);
        optionsList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        optionsList.setAdapter(new PremiumFeatureAdapter(this, context));
        optionsList.setOnItemClickListener(new ItemClickActions(this, (byte) 25));

        Path clipPath = new Path();
        final float[] radii = new float[8];
        optionsList.setSelectorTransformer(new SelectorTransformActions(this, clipPath, radii, (byte) 2));

        setClipChildren(false);
        setClipToPadding(false);
        addView(optionsList, LayoutHelper.createLinear(12.0F, 16.0F, 12.0F, 4.0F, -1, -2));

        loadOptions();
        updateTexts();
    }

    /**
     * Rebuilds the period choices from the promo's period options and resets the selection, then
     * refreshes the fragment's buttons and the list adapter.
     */
    public void loadOptions() {
        PremiumPreviewFragment fragment = this.fragment;
        ArrayList<PeriodOption> premiumOptions = fragment.premiumOptions;
        premiumOptions.clear();
        fragment.selectedType = -1;
        fragment.selectedPeriod = null;
        TLRPC.TL_help_premiumPromo helpPremiumPromo = fragment.getMediaDataController().premiumPromo;
        long maxPricePerMonth = 0;
        if (helpPremiumPromo != null) {
            ArrayList<TLRPC.TL_premiumSubscriptionOption> options = fragment.getMediaDataController().premiumPromo.period_options;
            for (TLRPC.TL_premiumSubscriptionOption option : options) {
                // Premium users only get options that are upgradable or current.
                if (fragment.getUserConfig().isPremium() && !option.can_purchase_upgrade && !option.current) {
                    continue;
                }
                PeriodOption periodOption = new PeriodOption(option);
                premiumOptions.add(periodOption);
                // With preferAnnual, the last 12-month option added becomes the selected index;
                // options of 1 and 12 months, in that order, give selectedType 1.
                if (fragment.preferAnnual && option.months == 12) {
                    fragment.selectedType = premiumOptions.size() - 1;
                }
                if (option.current) {
                    fragment.selectedPeriod = periodOption;
                }
                BuildFlags.check();
                // Tracks the highest monthly price, which every kept option receives afterwards
                // for comparison.
                if (periodOption.getPricePerMonth() > maxPricePerMonth) {
                    maxPricePerMonth = periodOption.getPricePerMonth();
                }
            }
        }
        BuildFlags.check();
        // Premium users, and non-premium users whose current period is 12 months, end up with no
        // options, so updateTexts hides the list.
        if (fragment.getUserConfig().isPremium()) {
            premiumOptions.clear();
            fragment.selectedPeriod = null;
        } else {
            BuildFlags.check();
            PeriodOption selectedPeriod = fragment.selectedPeriod;
            if (selectedPeriod != null && selectedPeriod.option.months == 12) {
                premiumOptions.clear();
                fragment.selectedPeriod = null;
            }
        }
        BuildFlags.check();
        for (PeriodOption premiumOption : premiumOptions) {
            premiumOption.maxPricePerMonth = maxPricePerMonth;
        }
        // Without a preference match, pick the first 12-month option, else index 0; index 0 is set
        // even when the list is empty.
        if (fragment.selectedType == -1) {
            for (int i = 0; i < premiumOptions.size(); i++) {
                if (premiumOptions.get(i).option.months == 12) {
                    fragment.selectedType = i;
                    break;
                }
            }
            if (fragment.selectedType == -1) {
                fragment.selectedType = 0;
            }
        }

        fragment.updateButtons(false);
        optionsList.getAdapter().f();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Sets the title and subtitle from localized resources, choosing compact or regular strings
     * and a single-option or premium variant, then decides whether the period list is visible.
     */
    public void updateTexts() {
        PremiumPreviewFragment fragment = this.fragment;
        boolean compact = fragment.compactMode;
        int sharedTitle = 2131742064;
        if (!compact) {
            textView1.setText(LocaleController.getString(!fragment.singleOption ? 2131742067 : sharedTitle, null));
            textView2.setText(AndroidUtilities.replaceTags(LocaleController.getString(!fragment.getUserConfig().isPremium() && !fragment.singleOption ? 2131742063 : 2131742065, null)));
        } else if (compact) {
            textView1.setText(LocaleController.getString(!fragment.singleOption ? 2131742093 : sharedTitle, null));
            textView2.setText(AndroidUtilities.replaceTags(LocaleController.getString(!fragment.getUserConfig().isPremium() && !fragment.singleOption ? 2131742088 : 2131742091, null)));
        }
        // Subtitle width is the text's measured width, capped at the display width minus 42 dp;
        // text 900 px wide on a 1080 px screen where 42 dp is 126 px keeps 900.
        textView2.getLayoutParams().width = Math.min(AndroidUtilities.displaySize.x - AndroidUtilities.dp(42.0F), BaseBubbleDrawable.measureWidth(textView2.getText(), textView2.getPaint()));
        // The list is hidden for a single option, under the private build flag, or when there are
        // fewer than two options.
        boolean hide = fragment.singleOption || BuildFlags.DEBUG_PRIVATE_VERSION || fragment.premiumOptions.size() <= 1;
        // The first call, and any call where the list should show, sets visibility directly
        // without animation.
        if (!initialized || !hide) {
            optionsList.setVisibility(hide ? GONE : VISIBLE);
            initialized = true;
        } else {
            // Fades out only when the list is visible and the previous call left hidden true,
            // meaning it wanted the list shown; otherwise it just records the state.
            if (optionsList.getVisibility() != VISIBLE || !hide || hidden != hide) {
                hidden = !hide;
                return;
            }

            // Fades alpha from 1 to 0 over 250 ms, then marks the list GONE when the animation
            // ends.
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0).setDuration(250);
            animator.addUpdateListener(valueAnimator -> {
                float value = (float) valueAnimator.getAnimatedValue();
                optionsList.setAlpha(value);
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    optionsList.setVisibility(GONE);
                }
            });
            animator.setInterpolator(Interpolators2.DEFAULT);
            animator.start();
        }
        hidden = !hide;
    }
}
