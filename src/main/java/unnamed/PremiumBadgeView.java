/*
 * Shows one sticker-set row: a star icon, an animated title with a badge label after it, and an
 * end-aligned container holding three stacked buttons, of which at most one is enabled and
 * visible. updateState turns item and the PageDataHolder fragment into a state from 0 to 3 and
 * applies it with or without animation. onMeasure and onLayout read that state and the button and
 * badge sizes to size the row and keep the title clear of them. As a NotificationCenter delegate
 * it reacts to stickerSetLoaded for pendingSetId and pendingPackId, and removes that observer on
 * detach.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.regex.Pattern;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedTextView;
import org.telegram.ui.Components.LayoutHelper;

public final class PremiumBadgeView extends FrameLayout implements ColorKeyProvider, NotificationCenter.NotificationCenterDelegate {
    /**
     * Holds 0 (no button), 1 (actionButton with the star icon), 2 (addButton) or 3 (removeButton).
     * Only updateState writes it, and onMeasure reads it to choose the row height.
     */
    public byte state;
    public StickerSetInfo item;
    public final FrameLayout buttonContainer;
    public final TextView removeButton;
    public final TextView addButton;
    public final LoadingButton actionButton;
    public final AnimatedTextView titleView;
    public final TextView badgeView;
    public final AnimatedDrawable4 icon;
    /**
     * Set ids waiting for a stickerSetLoaded notification. Each is cleared in
     * didReceivedNotification once its set is in MessagesController.
     */
    public TLRPC.TL_inputStickerSetID pendingSetId;
    public TLRPC.TL_inputStickerSetID pendingPackId;
    public final PageDataHolder fragment;
    public Paint dividerPaint;
    public boolean showDivider;
    /**
     * Holds the keyButton and keyButtonPressed colors last applied by updateColors, so backgrounds
     * are only recolored when one of them changes.
     */
    public int lastTextColor;
    public int lastBackgroundColor;
    /**
     * The running state transition. It is cancelled and cleared before every new updateState.
     */
    public AnimatorSet animatorSet;

    /**
     * Recomputes state and shows the matching button. With z true the change animates over 250 ms;
     * with z false the final values are applied at once. Nothing happens while item is null.
     */
    public final void updateState(boolean z) {
        StickerSetInfo item = this.item;
        if (item == null) {
            return;
        }
        PageDataHolder fragment = this.fragment;
        // z3 is true when item is featured or its set id is in fragment.pendingSetIds. It only
        // chooses between states 3 and 2 for masks items.
        boolean z3 = item.featured || fragment.pendingSetIds.contains(Long.valueOf(item.stickerSet.id));
        int i;
        // The first branch wins even for masks items. For example, installed=false, a non-premium
        // account and unlocked=false give 1, whatever masks is. Otherwise masks gives 3 when z3 is
        // true and 2 when it is false, and everything else gives 0.
        if (!this.item.installed && !UserConfig.getInstance(fragment.currentAccount).isPremium() && !fragment.unlocked) {
            i = 1;
        } else if (this.item.masks) {
            i = z3 ? 3 : 2;
        } else {
            i = 0;
        }
        // onMeasure uses 32dp for state 0 and 42dp for any other state. A new layout is requested
        // only when the change crosses state 0; moving among 1, 2 and 3 keeps the height.
        if ((i == 0) != (this.state == 0)) {
            requestLayout();
        }
        this.state = (byte) i;
        // Cancelled before new targets are set, so two animators never drive the same icon, title
        // and button properties at once.
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
            this.animatorSet = null;
        }
        // Only the new state's button stays enabled, so buttons that are fading out or hidden
        // ignore taps.
        this.actionButton.setEnabled(i == 1);
        this.addButton.setEnabled(i == 2);
        this.removeButton.setEnabled(i == 3);
        if (z) {
            this.animatorSet = new AnimatorSet();
            // Every view animates toward its end value for the new state. For state 1 the icon
            // slides in from -16dp and fades in, while the title shifts 16dp right to make room.
            // Buttons not chosen fade to 0 and shrink to 0.6 scale. Visibility is not set here,
            // unlike in the non-animated path below.
            this.animatorSet.playTogether(ObjectAnimator.ofFloat(this.icon, FrameLayout.TRANSLATION_X, i == 1 ? 0.0f : -AndroidUtilities.dp(16.0f)), ObjectAnimator.ofFloat(this.icon, FrameLayout.ALPHA, i == 1 ? 1.0f : 0.0f), ObjectAnimator.ofFloat(this.titleView, FrameLayout.TRANSLATION_X, i == 1 ? AndroidUtilities.dp(16.0f) : 0.0f), ObjectAnimator.ofFloat(this.actionButton, FrameLayout.ALPHA, i == 1 ? 1.0f : 0.0f), ObjectAnimator.ofFloat(this.actionButton, FrameLayout.SCALE_X, i == 1 ? 1.0f : 0.6f), ObjectAnimator.ofFloat(this.actionButton, FrameLayout.SCALE_Y, i == 1 ? 1.0f : 0.6f), ObjectAnimator.ofFloat(this.addButton, FrameLayout.ALPHA, i == 2 ? 1.0f : 0.0f), ObjectAnimator.ofFloat(this.addButton, FrameLayout.SCALE_X, i == 2 ? 1.0f : 0.6f), ObjectAnimator.ofFloat(this.addButton, FrameLayout.SCALE_Y, i == 2 ? 1.0f : 0.6f), ObjectAnimator.ofFloat(this.removeButton, FrameLayout.ALPHA, i == 3 ? 1.0f : 0.0f), ObjectAnimator.ofFloat(this.removeButton, FrameLayout.SCALE_X, i == 3 ? 1.0f : 0.6f), ObjectAnimator.ofFloat(this.removeButton, FrameLayout.SCALE_Y, i == 3 ? 1.0f : 0.6f));
            this.animatorSet.addListener(new EnterViewAnimListener(this, i, (byte) 1));
            this.animatorSet.setDuration(250L);
            // The overshoot tension of 1.02 lets the scale animations pass their targets slightly
            // before settling.
            this.animatorSet.setInterpolator(new OvershootInterpolator(1.02f));
            this.animatorSet.start();
            return;
        }
        // Writes the same end values as the animation, then sets visibility so the buttons not
        // chosen are GONE. In state 0 all three buttons end up GONE.
        this.icon.setAlpha(i == 1 ? 1.0f : 0.0f);
        this.icon.setTranslationX(i == 1 ? 0 : -AndroidUtilities.dp(16.0f));
        this.titleView.setTranslationX(i == 1 ? AndroidUtilities.dp(16.0f) : 0);
        this.actionButton.setAlpha(i == 1 ? 1.0f : 0.0f);
        this.actionButton.setScaleX(i == 1 ? 1.0f : 0.6f);
        this.actionButton.setScaleY(i == 1 ? 1.0f : 0.6f);
        this.actionButton.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        this.addButton.setAlpha(i == 2 ? 1.0f : 0.0f);
        this.addButton.setScaleX(i == 2 ? 1.0f : 0.6f);
        this.addButton.setScaleY(i == 2 ? 1.0f : 0.6f);
        this.addButton.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
        this.removeButton.setAlpha(i == 3 ? 1.0f : 0.0f);
        this.removeButton.setScaleX(i == 3 ? 1.0f : 0.6f);
        this.removeButton.setScaleY(i == 3 ? 1.0f : 0.6f);
        TextView textView2 = this.removeButton;
        textView2.setVisibility(i == 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the children in z-order: icon, title, badge, then the button container holding
     * addButton, removeButton and actionButton stacked at the same end-aligned position. That
     * stacking is why updateState must hide all but one of them.
     */
    public PremiumBadgeView(PageDataHolder pageDataHolder, Context context) {
        super(context);
        this.fragment = pageDataHolder;
        ImageType imageType = ThemeUtils3.defaultImageType;
        this.icon = new AnimatedDrawable4(context);
        this.icon.setAnimation(R.drawable.msg_premium_liststar, 24, 24, null);
        ThemeUtils3.bindColorFilter(this.icon, Theme.keyTitle, pageDataHolder.resourcesProvider, PorterDuff.Mode.SRC_ATOP);
        addView(this.icon, LayoutHelper.createFrameWithMargins(20.0f, 20.0f, 8388611, 10.0f, 15.0f, 0.0f, 0.0f));
        this.titleView = new AnimatedTextView(context);
        this.titleView.setTextSize(15);
        ThemeUtils3.bindAnimatedTextColor(this.titleView, Theme.keyTitle, pageDataHolder.resourcesProvider);
        this.titleView.setTypeface(AndroidUtilities.getBoldTypeface());
        this.titleView.setOnClickListener(new BadgeViewClickListener(this, (byte) 0));
        this.badgeView = new TextView(context);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the badge text is 11dp.
        this.badgeView.setTextSize(1, 11.0f);
        ThemeUtils3.bindTextColor(this.badgeView, Theme.keyTitle, pageDataHolder.resourcesProvider);
        this.badgeView.setTypeface(AndroidUtilities.getBoldTypeface());
        // The badge background is an 8dp round rect tinted from keyBadge with a 0.12 alpha
        // multiplier. The same 0.12 keyBadge spec is handed to ThemeUtils3.bindBackground with
        // that drawable.
        ShapeDrawable badgeBackground = Theme.createRoundRectDrawable(AndroidUtilities.dp(8.0f), Theme.multAlpha(0.12f, pageDataHolder.getColor(Theme.keyBadge)));
        ColorSpec badgeColor = ThemeUtils3.alphaColor(0.12f, Theme.keyBadge);
        this.badgeView.setBackground(badgeBackground);
        ThemeUtils3.bindBackground(this.badgeView, badgeBackground, badgeColor, null, pageDataHolder.resourcesProvider);
        this.badgeView.setPadding(AndroidUtilities.dp(6.0f), AndroidUtilities.dp(1.5f), AndroidUtilities.dp(6.0f), AndroidUtilities.dp(1.5f));
        this.badgeView.setText(LocaleController.getString(R.string.GiftStickersTitle, null));
        this.titleView.setEllipsizeByGradient(true);
        addView(this.titleView, LayoutHelper.createFrameWithMargins(-2.0f, -1.0f, 8388611, 15.0f, 15.0f, 0.0f, 0.0f));
        addView(this.badgeView, LayoutHelper.createFrameWithMargins(-2.0f, -2.0f, 8388611, 15.0f, 10.0f, 0.0f, 0.0f));
        this.buttonContainer = new FrameLayout(context);
        this.buttonContainer.setPadding(AndroidUtilities.dp(11.0f), AndroidUtilities.dp(11.0f), AndroidUtilities.dp(11.0f), 0);
        this.buttonContainer.setClipToPadding(false);
        this.buttonContainer.setOnClickListener(new BadgeViewClickListener(this, (byte) 1));
        addView(this.buttonContainer, LayoutHelper.createFrame(-2.0f, -1.0f, 8388725));
        this.addButton = new TextView(context);
        this.addButton.setTextSize(1, 14.0f);
        this.addButton.setTypeface(AndroidUtilities.getBoldTypeface());
        this.addButton.setText(LocaleController.getString(R.string.StickersInstallStickersPremium, null));
        ThemeUtils3.bindTextColor(this.addButton, Theme.keyAddButtonText, pageDataHolder.resourcesProvider);
        this.addButton.setBackground(DrawableFactory.createButtonBackground(pageDataHolder.getColor(Theme.keyButton), pageDataHolder.getColor(Theme.keyButtonPressed), 16.0f));
        this.addButton.setPadding(AndroidUtilities.dp(14.0f), 0, AndroidUtilities.dp(14.0f), 0);
        // 17 is Gravity.CENTER, centering the label in the 26dp-high button.
        this.addButton.setGravity(17);
        this.addButton.setOnClickListener(new BadgeViewClickListener(this, (byte) 2));
        this.buttonContainer.addView(this.addButton, LayoutHelper.createFrame(-2.0f, 26.0f, 8388661));
        this.removeButton = new TextView(context);
        this.removeButton.setTextSize(1, 14.0f);
        this.removeButton.setTypeface(AndroidUtilities.getBoldTypeface());
        this.removeButton.setText(LocaleController.getString(R.string.StickersRemove, null));
        ThemeUtils3.bindTextColor(this.removeButton, Theme.keyRemoveButtonText, pageDataHolder.resourcesProvider);
        // buttonColor & 0x1affffff keeps the RGB and sets alpha to 0x1a, which is 26 of 255. The
        // result is a faint pressed tint over a transparent normal state. updateColors uses the
        // same mask.
        this.removeButton.setBackground(DrawableFactory.createButtonBackground(0, (pageDataHolder.getColor(Theme.keyButton) & 0x1affffff), 16.0f));
        this.removeButton.setPadding(AndroidUtilities.dp(12.0f), 0, AndroidUtilities.dp(12.0f), 0);
        this.removeButton.setGravity(17);
        this.removeButton.setTranslationX(AndroidUtilities.dp(4.0f));
        this.removeButton.setOnClickListener(new BadgeViewClickListener(this, (byte) 3));
        this.buttonContainer.addView(this.removeButton, LayoutHelper.createFrame(-2.0f, 26.0f, 8388661));
        // actionButton is constructed in this method like the other buttons and is shown only in
        // state 1.
        this.actionButton = new LoadingButton(AndroidUtilities.dp(16.0f), pageDataHolder.resourcesProvider, context, false);
        this.actionButton.setIcon(R.drawable.msg_premium_liststar);
        LoadingButton loadingButton = this.actionButton;
        loadingButton.setPrimaryAction(LocaleController.getString(R.string.StickersShow, null), new BadgeViewClickListener(this, (byte) 4), false);
        // Adjusts LoadingButton's internal icon and text layout params and the padding of its
        // first child. Any exception from these casts or lookups is ignored, leaving the default
        // spacing.
        try {
            ViewGroup.MarginLayoutParams iconParams = (ViewGroup.MarginLayoutParams) loadingButton.getIconView().getLayoutParams();
            iconParams.leftMargin = AndroidUtilities.dp(1.0f);
            iconParams.topMargin = AndroidUtilities.dp(1.0f);
            iconParams.width = iconParams.height = AndroidUtilities.dp(20.0f);
            ViewGroup.MarginLayoutParams textParams = (ViewGroup.MarginLayoutParams) loadingButton.getTextView().getLayoutParams();
            textParams.leftMargin = AndroidUtilities.dp(5.0f);
            textParams.topMargin = AndroidUtilities.dp(-0.5f);
            loadingButton.getChildAt(0).setPadding(AndroidUtilities.dp(8.0f), 0, AndroidUtilities.dp(8.0f), 0);
        } catch (Exception unused) {
        }
        this.buttonContainer.addView(this.actionButton, LayoutHelper.createFrame(-2.0f, 26.0f, 8388661));
        // FrameLayout does not call onDraw by default, so this is needed for the divider in onDraw
        // to appear.
        setWillNotDraw(false);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the stickerSetLoaded observer on this account, so a detached row no longer opens
        // sheets or updates sets.
        NotificationCenter.getInstance(this.fragment.currentAccount).removeObserver(this, NotificationCenter.stickerSetLoaded);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reserves the container width plus 11dp on the title's right, plus the badge width when
        // the badge is visible (visibility 0 is View.VISIBLE).
        int rightPadding = this.buttonContainer.getWidth() + AndroidUtilities.dp(11.0f) + (this.badgeView.getVisibility() == 0 ? this.badgeView.getMeasuredWidth() : 0);
        this.titleView.setRightPadding(rightPadding);
        if (this.badgeView.getVisibility() == 0) {
            // The badge sits 4dp past the end of the title text, but never beyond maxTextWidth -
            // rightPadding + 4dp. For example, at density 1 with text width 100, max text width
            // 200 and rightPadding 120, the badge would go to 104 but is capped at 84.
            this.badgeView.setTranslationX(this.titleView.getTextWidth() + AndroidUtilities.dp(4.0f));
            int maxTranslation = this.titleView.getMaxTextWidth() - rightPadding + AndroidUtilities.dp(4.0f);
            if (this.badgeView.getTranslationX() > maxTranslation) {
                this.badgeView.setTranslationX(maxTranslation);
            }
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        ((ViewGroup.MarginLayoutParams) this.titleView.getLayoutParams()).topMargin = AndroidUtilities.dp(this.state == 0 ? 10.0f : 15.0f);
        // The title's top margin (10dp in state 0, 15dp otherwise) is set before super measures,
        // so it applies in this pass. Width is taken exactly from the parent spec, and height is
        // exactly 32dp or 42dp; 1073741824 is MeasureSpec.EXACTLY.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i), 1073741824), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(this.state == 0 ? 32.0f : 42.0f), 1073741824));
    }

    @Override
    public final void updateColors() {
        try {
            int buttonColor = this.fragment.getColor(Theme.keyButton);
            int pressedColor = this.fragment.getColor(Theme.keyButtonPressed);
            // Skips recoloring when neither theme color has changed since the last call.
            if (buttonColor != this.lastTextColor || pressedColor != this.lastBackgroundColor) {
                this.lastTextColor = buttonColor;
                this.lastBackgroundColor = pressedColor;
                TextView textView = this.addButton;
                if (textView != null) {
                    // The add button background gets buttonColor through Theme.setDrawableColor
                    // with false, and then pressedColor with true.
                    Theme.setDrawableColor(textView.getBackground(), buttonColor, false);
                    Theme.setDrawableColor(this.addButton.getBackground(), pressedColor, true);
                    this.addButton.invalidate();
                }
                TextView textView2 = this.removeButton;
                if (textView2 != null) {
                    // Keeps the remove button's tint in step with buttonColor, using the same 0x1a
                    // alpha mask as the constructor.
                    Theme.setDrawableColor(textView2.getBackground(), buttonColor & 0x1affffff, true);
                    this.removeButton.invalidate();
                }
            }
            // Runs on every call, even when the colors did not change.
            invalidate();
        } catch (Exception e) {
            // Any failure while recoloring is logged and not rethrown.
            Logger2.error(e);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.showDivider) {
            // The paint is created on first use with anti-aliasing (flag 1). Its keyDivider color
            // is read only then, so later theme changes do not reach the divider.
            if (this.dividerPaint == null) {
                this.dividerPaint = new Paint(1);
                this.dividerPaint.setStrokeWidth(1.0f);
                this.dividerPaint.setColor(this.fragment.getColor(Theme.keyDivider));
            }
            // A 1px line across the top of the row, drawn before the children.
            canvas.drawRect(0.0f, 0.0f, getMeasuredWidth(), 1.0f, this.dividerPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void addColorKeys(HashSet themeKeys) {
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        PageDataHolder fragment = this.fragment;
        int currentAccount = fragment.currentAccount;
        // Only stickerSetLoaded is handled; any other notification id is ignored.
        if (id != NotificationCenter.stickerSetLoaded) {
            return;
        }
        TLRPC.TL_inputStickerSetID tL_inputStickerSetID = this.pendingSetId;
        if (tL_inputStickerSetID != null) {
            // While the set is not yet in MessagesController, or has no set object, pendingSetId
            // is kept for a later notification.
            TLRPC.messages_StickerSet stickerSet = MessagesController.getInstance(currentAccount).getStickerSetById(tL_inputStickerSetID.id);
            if (stickerSet != null && stickerSet.set != null) {
                org.telegram.ui.ActionBar.BaseFragment parentFragment = fragment.parentFragment;
                // With no parentFragment, a TaggedFragment wrapping this view is used as the host
                // instead.
                if (parentFragment == null) {
                    parentFragment = new TaggedFragment(this, (byte) 5);
                }
                ActionBarDialog.showStickerSet(parentFragment, stickerSet, true, null, new EndActionRunnable(this, (byte) 14));
                // Cleared only after the sheet is shown, so later notifications do not open it
                // again.
                this.pendingSetId = null;
            }
        }
        TLRPC.TL_inputStickerSetID tL_inputStickerSetID2 = this.pendingPackId;
        if (tL_inputStickerSetID2 != null) {
            // Same lookup for pendingPackId: it waits until the set and its set object are both
            // present.
            TLRPC.messages_StickerSet stickerSet2 = MessagesController.getInstance(currentAccount).getStickerSetById(tL_inputStickerSetID2.id);
            if (stickerSet2 != null && stickerSet2.set != null) {
                org.telegram.ui.ActionBar.BaseFragment targetFragment = fragment.parentFragment;
                if (targetFragment == null) {
                    targetFragment = new TaggedFragment(this, (byte) 5);
                }
                ActionRunnable4 listener = new ActionRunnable4(this, stickerSet2, (byte) 19);
                Pattern pattern = ActionBarDialog.pattern;
                // updateStickerSet needs a context from the fragment's view, so it is skipped when
                // there is no view. pendingPackId is still cleared below in that case.
                if (targetFragment.getFragmentView() != null) {
                    MessagesController.getInstance(targetFragment.getCurrentAccount()).updateStickerSet(targetFragment.getFragmentView().getContext(), stickerSet2, null, 0, targetFragment, null, true, true, listener, false);
                }
                this.pendingPackId = null;
            }
        }
    }
}
