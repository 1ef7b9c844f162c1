/*
 * Shows a tappable rounded row with a status title and an optional amount, both drawn as animated
 * text inside one container. The constructor builds the container, styles the two texts from the
 * theme and sets an initial accessibility description. setAmount then picks the title from the
 * pending flag and the confirmed argument, fills or clears the amount, and enables or dims the row
 * through setDisabled, which drives the container's alpha and clickability. updateColors reapplies
 * the same theme colors later, and the pending field is read only by setAmount, so it must be set
 * before that call to take effect.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * The Class AmountRowView.
 */
public class AmountRowView extends FrameLayout implements ColorKeyProvider {
    
    /** The container. */
    public final ContainerLayout container;
    
    /** The pending. */
    public boolean pending;
    
    /** The primary text. */
    public final BaseDrawable primaryText;
    
    /** The secondary text. */
    public final BaseDrawable secondaryText;

    /**
     * Instantiates a new amount row view.
     *
     * @param context the context
     */
    public AmountRowView(Context context) {
        super(context);
        container = new ContainerLayout((byte) 6, context, this);
        int backgroundKey = Theme.backgroundColorKey;
        // The rounded background uses the theme background key, the only key that addColorKeys
        // reports.
        container.setBackground(DrawableFactory.createRounded(backgroundKey, 24.0f));
        container.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        ClickAnimator.attach(container, 0.02f, 1.2f);
        // In right-to-left locales an extra centered TextView is added to the container, showing
        // the same string resource as the initial title.
        if (LocaleController.isRTL) {
            TextView view = new TextView(context);
            view.setText(LocaleController.getString(2131751677, null));
            view.setGravity(17);
            GeneralUtils.setStyledTextSize(view, 1, 14.0f);
            ThemeUtils3.applyTextColor(view, Theme.textColorKey, null);
            container.addView(view, LayoutHelper.create(-2, -1, 17));
        }
        primaryText = new BaseDrawable(true, true, true);
        Interpolators2 interpolator = Interpolators2.DEFAULT;
        primaryText.setAnimationProperties(0.25F, 300L, interpolator);
        // The container is the callback of both text drawables, and setAmount and updateColors
        // invalidate the container rather than this view.
        primaryText.setCallback(container);
        primaryText.setTextSize(AndroidUtilities.dp(14.0f));
        primaryText.setText(LocaleController.getString(2131751677, null), true, true);
        primaryText.gravity = 5;
        primaryText.setTopPadding(AndroidUtilities.getStatusBarHeight());
        int textKey = Theme.textColorKey;
        primaryText.setTextColor(Theme.getColor(null, textKey, false));
        secondaryText = new BaseDrawable(true, true, true);
        secondaryText.setAnimationProperties(0.25F, 300L, interpolator);
        secondaryText.setCallback(container);
        secondaryText.setTextSize(AndroidUtilities.dp(14.0f));
        secondaryText.setTopPadding(AndroidUtilities.getStatusBarHeight());
        int backgroundColor = Theme.getColor(null, backgroundKey, false);
        int textColor = Theme.getColor(null, textKey, false);
        // The amount color is derived rather than themed directly: the text color with its alpha
        // scaled by 0.7 is blended over the background color, giving a dimmer shade than the
        // title.
        secondaryText.setTextColor(Theme.blendOver(backgroundColor, Theme.multAlpha(0.7f, textColor)));
        // The amount starts empty until setAmount supplies one.
        secondaryText.setText("", true, true);
        // The accessibility description joins title and amount with a tab and must be rebuilt
        // after any text change, as setAmount does; with the empty initial amount it is the title
        // followed by a tab.
        container.setContentDescription(TextUtils.concat(primaryText.text, "\t", secondaryText.text));
        // The container fills the width, is 48 tall and has a margin of 16 on every side.
        addView(container, LayoutHelper.createFrame(-1, 48.0f, 119, 16.0f, 16.0F, 16.0F, 16.0F));
    }

    /**
     * Sets the amount.
     *
     * @param amount the amount
     * @param confirmed the confirmed
     */
    public final void setAmount(long amount, boolean confirmed) {
        String title;
        // Pending takes priority: while it is set, the confirmed argument has no effect on the
        // title.
        if (pending) {
            title = LocaleController.getString(2131747496, null);
        } else if (confirmed) {
            title = LocaleController.getString(2131751677, null);
        } else {
            title = LocaleController.getString(2131751618, null);
        }
        BaseDrawable primary = primaryText;
        primary.setText(title, true, true);
        String amountText;
        // Zero or negative amounts show no amount text and disable the row; for example
        // setAmount(0, true) gives the confirmed title, an empty amount, alpha 0.65 and no clicks.
        if (amount <= 0L) {
            amountText = "";
        } else {
            amountText = AndroidUtilities.formatAmount(amount, false, false);
        }
        BaseDrawable secondary = secondaryText;
        secondary.setText(amountText, true, true);
        setDisabled(amount <= 0L);
        View view = container;
        view.invalidate();
        view.setContentDescription(TextUtils.concat(primary.text, "\t", secondary.text));
    }

    @Override
    public final void addColorKeys(HashSet list) {
        // Only the background key is reported, although updateColors also reads the text color
        // key.
        list.add(Theme.backgroundColorKey);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is forced to EXACTLY the offered size while the height spec passes through
        // unchanged, so the row always takes the full width its parent allows, even under
        // wrap-content.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    /**
     * Sets the disabled.
     *
     * @param disabled the new disabled
     */
    public void setDisabled(boolean disabled) {
        View detach = container;
        // Cancelling first stops an earlier fade from overriding this one when the state flips
        // quickly.
        detach.animate().cancel();
        // Disabled rows fade to 0.65 alpha and enabled rows back to full opacity.
        ViewPropertyAnimator itemRight = detach.animate().alpha(disabled ? 0.65f : 1.0f);
        itemRight.start();
        // Clickability changes at once, not when the fade ends.
        detach.setClickable(!disabled);
    }

    @Override
    public final void updateColors() {
        // Any exception while recoloring is logged instead of thrown to the caller.
        try {
            BaseDrawable primary = primaryText;
            if (primary != null) {
                primary.setTextColor(Theme.getColor(null, Theme.textColorKey, false));
            }
            BaseDrawable secondary = secondaryText;
            if (secondary != null) {
                // The dimmed amount color is recomputed exactly as in the constructor, so both
                // paths give the same shade.
                int backgroundColor = Theme.getColor(null, Theme.backgroundColorKey, false);
                int textColor = Theme.getColor(null, Theme.textColorKey, false);
                secondary.setTextColor(Theme.blendOver(backgroundColor, Theme.multAlpha(0.7f, textColor)));
            }
            View view = container;
            if (view != null) {
                view.invalidate();
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
