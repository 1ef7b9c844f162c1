/*
 * A full-screen dialog that lifts a message out of its place on screen and shows two pages in a
 * pager, switched with a two-tab bar at the bottom. cardView is on one page and secondaryList on
 * the other. animateVisibility runs two animators at once. updatePositions measures the anchor
 * view and works out where the views land. applyTranslations then places the cards, the header and
 * footer under them, the reactions popup and the hint from animationProgress and the pager offset.
 * Dismissal runs through dismissAnimated, which guards against running twice. Only dismissDirect
 * really closes the window.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class ReactionsPopupDialog extends Dialog {

    public final RenderHost provider;
    public final TabsView tabBar;
    public final ColorResources resourceProvider;
    public final BackgroundFactory backgroundBuilder;
    /**
     * Set to true in show() once the window is shown and the opening animation has started.
     */
    public boolean isShown;
    public MessageCell cardView;
    public final PagerContainer pager;
    public AnchorMessageView anchorView;

    /**
     * Opening fraction read by applyTranslations. At 0 the cards sit at the anchor; at 1 they sit
     * at their target Y values, fully opaque and at full header and footer scale.
     */
    public float animationProgress;
    public ReactionsLayout reactionsPopup;

    public ViewGroup headerView;
    public final DialogLayout overlayLayout;
    /**
     * Anchor's on-screen position minus the top and left insets, so it is in the same frame as the
     * content layout. Both are 0 when there is no anchorView.
     */
    public float anchorX, anchorY;
    /**
     * Target Y of cardView, clamped so the card plus headerView end above the 66dp band that holds
     * the tab bar.
     */
    public float expandedTopY;
    public PreviewMessageCell secondaryList;
    public final DialogLayout rootLayout;
    public MessageObject contentDelegate;
    public int selectedIndex;
    /**
     * Target Y of secondaryList, clamped so the list plus footerView end above 78dp plus the
     * hint's height.
     */
    public float collapsedTopY;
    public final DialogLayout contentLayout;
    public final TextView hintView;
    public ViewGroup footerView;
    /**
     * Makes updatePositions do its work once per cycle. dismissAnimated clears it so the closing
     * pass reads the anchor's current position again.
     */
    public boolean layoutDone;
    /**
     * Once set, updatePositions keeps the two target Y values. Only applyTranslations can
     * recompute expandedTopY later.
     */
    public boolean positionComputed;
    public boolean isRtl;
    /**
     * When true, every lerp uses factor 1, so the cards stay at their targets and only fade out
     * instead of moving back to the anchor.
     */
    public boolean isClosing;
    public Insets insets = Insets.NONE;

    public ValueAnimator expansionAnimator, showAnimator;

    public float expansion;
    public Paint paint;
    public Matrix matrix;
    public BitmapShader shader;
    public Bitmap bitmap;
    public float startX = 0;
    public float startY = 0;
    /**
     * Both offsets stay -1 until applyTranslations first places the footer or header. Each holds
     * the distance from that view's X to the overlay's right edge.
     */
    public float footerRightOffset = -1;
    public float headerRightOffset = -1;
    public BlurHelper blurHelper;
    /**
     * Makes dismissAnimated start the closing sequence only once.
     */
    public boolean isDismissing = false;

    public ReactionsPopupDialog(Activity activity, RenderHost provider) {
        super(activity, 2131886645);
        this.provider = provider;

        rootLayout = new DialogLayout(this, activity, (byte) 0);
        // A tap that reaches the root layout outside its children goes through the normal animated
        // dismissal. That first closes any open reactions window.
        rootLayout.setOnClickListener(v -> {
            dismissAnimated(true);
        });
        resourceProvider = new ColorResources();
        backgroundBuilder = new BackgroundFactory(resourceProvider, resourceProvider, resourceProvider);
        backgroundBuilder.invalidator = new ViewInvalidator(rootLayout);
        backgroundBuilder.parentView = rootLayout;

        contentLayout = new DialogLayout(this, activity, (byte) 1);
        contentLayout.setClipToPadding(false);
        // The content layout fills the root and holds the pager, the overlay, the tab bar and the
        // hint. clipToPadding is off so translated children are not cut at the padding.
        rootLayout.addView(contentLayout, LayoutHelper.createFrame(-1, -1, Gravity.FILL));

        pager = new PagerContainer((byte) 9, activity, this);
        pager.setAdapter(new ChatHolder((byte) 8, activity, this));
        contentLayout.addView(pager, LayoutHelper.createFrame(-1, -1, Gravity.FILL));

        overlayLayout = new DialogLayout(this, activity, (byte) 2);
        contentLayout.addView(overlayLayout, LayoutHelper.createFrame(-1, -1, Gravity.FILL));

        tabBar = new TabsView(activity, provider);
        // Tab ids 0 and 1 match the pager positions. applyTranslations feeds the animated pager
        // offset back into the tab bar's selection.
        tabBar.addTab(0, LocaleController.getString(2131741793, null));
        tabBar.addTab(1, LocaleController.getString(2131741794, null));
        contentLayout.addView(tabBar, LayoutHelper.createFrame(-1, 66, Gravity.BOTTOM));
        // Tapping a tab is routed to the pager through the listener built around it.
        tabBar.setOnTabClick(new TabClickListener(this.pager,(byte)19));
        // The tab bar gets a blurred background from the shared factory, with an 8dp radius and
        // 16dp padding, tinted with the provider's background colour.
        BlurredBackground tabBarBackground = backgroundBuilder.createBackground(tabBar, null, false);
        tabBarBackground.setColor(ThemeColors.getBackgroundColor(provider));
        tabBarBackground.config.enabled = true;
        tabBarBackground.setRadius(AndroidUtilities.dp(8));
        tabBarBackground.setPadding(AndroidUtilities.dp(16));
        tabBar.setBackground(tabBarBackground);

        hintView = new TextView(activity);
        hintView.setTextSize(1, 13);
        hintView.setTextColor(tabBar.getColor());
        hintView.setText(LocaleController.getString(2131741795, null));
        hintView.setGravity(Gravity.CENTER);
        // The bottom margin of 66 matches the tab bar's height of 66, so the hint sits just above
        // the bar.
        contentLayout.addView(hintView, LayoutHelper.createFrame(-1, -2, Gravity.BOTTOM, 0, 0, 0, 66));
        TaggedDelegate delegate = new TaggedDelegate(this, (byte) 29);
        iqe.k(rootLayout, delegate);
    }

    public final void animateVisibility(final boolean show, final AnimationCallback callback) {
        // Both running animators are cancelled first. A reversed animation then starts from the
        // current progress and expansion values instead of jumping to an end value.
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (expansionAnimator != null) {
            expansionAnimator.cancel();
        }
        // Positions must be known before the first frame, so they are computed here before any
        // animator starts.
        updatePositions();
        float from = this.animationProgress;
        ValueAnimator showAnimator = ValueAnimator.ofFloat(from, show ? 1f : 0f);
        this.showAnimator = showAnimator;
        showAnimator.addUpdateListener(new ProgressUpdateListener(this, (byte) 0));
        showAnimator.addListener(new AnimationEndListener(this, show, callback, (byte) 15));
        // Opening takes 520 ms and closing 330 ms. The expansion animator runs 1.5 times as long:
        // 780 ms to open and 495 ms to close.
        long duration = show ? 520 : 330;
        showAnimator.setInterpolator(Interpolators2.DEFAULT);
        showAnimator.setDuration(duration);
        showAnimator.start();
        // The local variable is reused for the second animator. The field showAnimator still
        // points to the first one.
        showAnimator = ValueAnimator.ofFloat(expansion, show ? 1f : 0f);
        expansionAnimator = showAnimator;
        expansionAnimator.addUpdateListener(new ProgressUpdateListener(this, (byte) 1));
        expansionAnimator.addListener(new ExpansionEndListener(this, show, (byte) 10));
        expansionAnimator.setDuration((long) (duration * 1.5f));
        expansionAnimator.setInterpolator(Interpolators2.DEFAULT);
        expansionAnimator.start();
    }

    public final void dismissAnimated(boolean withCallback) {
        // If the reactions window is still open, only that window closes and the dialog stays. A
        // second dismissal then closes the dialog itself.
        if (withCallback && reactionsPopup != null && reactionsPopup.getReactionsWindow() != null && !reactionsPopup.getReactionsWindow().dismissed) {
            reactionsPopup.dismissWindow();
            return;
        }
        if (this.isDismissing) {
            return;
        }
        this.isDismissing = true;
        // Clearing layoutDone lets updatePositions run again for the closing pass.
        this.layoutDone = false;
        PagerView pagerDialogs = this.pager;
        // The pager scroll is finished so getCurrentPosition reports a settled page. reversed is
        // true when the second page is showing.
        pagerDialogs.finishScroll();
        boolean reversed = pagerDialogs.getCurrentPosition() == 1;
        if (withCallback) {
            // With the callback and the second page showing, the anchor stays hidden. Without the
            // callback it is shown again with drawState -1.
            if (reversed && anchorView != null) {
                anchorView.setVisibility(View.INVISIBLE);
                anchorView.invalidate();
            }
        } else if (anchorView != null) {
            anchorView.setVisibility(View.VISIBLE);
            anchorView.drawState = -1;
            anchorView.invalidate();
        }
        // A dismissal without callback fades the cards in place rather than moving them back to
        // the anchor.
        isClosing = !withCallback;
        updatePositions();
        animateVisibility(false,
                new AnimationCallback(this, reversed, (byte) 22));
        rootLayout.invalidate();
    }

    /**
     * dismiss() is overridden to animate, so this is the only path in this class that reaches
     * Dialog.dismiss.
     */
    public final void dismissDirect() {
        super.dismiss();
    }

    public final void updatePositions() {
        // Skipped until the root has been measured, because the clamps below depend on its height.
        if (!layoutDone && rootLayout.getWidth() > 0) {
            if (anchorView != null) {
                int[] location = new int[2];
                anchorView.getLocationOnScreen(location);
                anchorX = location[0] - insets.left;
                anchorY = location[1] - insets.top;
                if (!positionComputed) {
                    positionComputed = true;
                    expandedTopY = anchorY;
                    if (headerView != null) {
                        float x = anchorY + anchorView.getHeight() + headerView.getHeight();
                        // Example: root height 2000, insets top 50 and bottom 100, 66dp = 198
                        // gives a limit of 1652. If anchorY is 1500, the anchor 200 tall and the
                        // header 300, then 2000 is over 1652, so expandedTopY = 1652 - 200 - 300 =
                        // 1152.
                        if (x > rootLayout.getHeight() - insets.top - insets.bottom - AndroidUtilities.dp(66)) {
                            expandedTopY = rootLayout.getHeight() - insets.top - insets.bottom - AndroidUtilities.dp(66) - anchorView.getHeight() - headerView.getHeight();
                        }
                    }
                    int totalHeight;
                    // The selected item is measured, and its offset in secondaryList is used as
                    // the list height for clamping.
                    secondaryList.measureItem(totalHeight = secondaryList.getItemIndex(selectedIndex));
                    int listHeight = (int) secondaryList.getItemOffset(totalHeight);
                    collapsedTopY = anchorY;
                    if (anchorY + listHeight > rootLayout.getHeight() - insets.top - insets.bottom - AndroidUtilities.dp(78) - hintView.getHeight()) {
                        collapsedTopY = rootLayout.getHeight() - insets.top - insets.bottom - AndroidUtilities.dp(78) - hintView.getHeight() - listHeight;
                    }
                    // After the list itself is clamped, it is moved up again if the footer under
                    // it would pass the same limit.
                    if (footerView != null) {
                        float x = collapsedTopY + listHeight + footerView.getHeight();
                        if (x > rootLayout.getHeight() - insets.top - insets.bottom - AndroidUtilities.dp(78) - hintView.getHeight()) {
                            collapsedTopY = rootLayout.getHeight() - insets.top - insets.bottom - AndroidUtilities.dp(78) - hintView.getHeight() - listHeight - footerView.getHeight();
                        }
                    }
                }
                // Translations are applied at once so every view starts at the anchor before the
                // first animation frame.
                applyTranslations();
            } else {
                // With no anchor, the cards animate from the content origin.
                anchorX = anchorY = 0;
            }
            layoutDone = true;
        }
    }

    @Override
    public final void dismiss() {
        dismissAnimated(true);
    }

    public final void applyTranslations() {
        PagerContainer pagerDialogs = this.pager;
        // The pager's animated position moves the two pages sideways. leftListX shifts
        // secondaryList and the hint, and rightListX shifts cardView, the header and the reactions
        // popup.
        float pagerOffsetX = pagerDialogs.getPositionAnimated();
        int padScrollLeft = -pagerDialogs.getWidth();
        float leftListX = AndroidUtilities.lerpInt(pagerOffsetX, 0, padScrollLeft);
        float rightListX = AndroidUtilities.lerpInt(pagerOffsetX, pagerDialogs.getWidth(), 0);
        // For this popup layout type, expandedTopY is recomputed on every call from the header's
        // visible height. The clamp then follows its current size instead of the one measured once
        // in updatePositions.
        if (layoutDone && headerView instanceof ActionBarPopupWindow.ActionBarPopupWindowLayout) {
            ActionBarPopupWindow.ActionBarPopupWindowLayout header = (ActionBarPopupWindow.ActionBarPopupWindowLayout) headerView;
            expandedTopY = anchorY;
            float x = expandedTopY + anchorView.getHeight() + header.getVisibleHeight();
            if (x > rootLayout.getHeight() - insets.top - insets.bottom - AndroidUtilities.dp(66)) {
                expandedTopY = rootLayout.getHeight() - insets.top - insets.bottom - AndroidUtilities.dp(66) - anchorView.getHeight() - header.getVisibleHeight();
            }
        }
        cardView.setTranslationX(AndroidUtilities.lerp(anchorX, 0, isClosing ? 1f : animationProgress) + rightListX);
        cardView.setTranslationY(AndroidUtilities.lerp(anchorY, expandedTopY, isClosing ? 1f : animationProgress));
        if (headerView != null) {
            // In RTL the header is aligned 8dp before the card's poll-button left edge. Otherwise
            // it is aligned to the card's left, plus 48dp when an avatar is drawn.
            if (isRtl) {
                float l = rightListX + 0f + this.cardView.getLeft() + this.cardView.getPollButtonsLeft();
                headerView.setTranslationX(l - AndroidUtilities.dp(8) - headerView.getLeft());
            } else {
                headerView.setTranslationX(rightListX + 0f + (cardView.needDrawAvatar() ? AndroidUtilities.dp(48) : 0) + this.cardView.getLeft() - headerView.getLeft());
            }
            headerRightOffset = overlayLayout.getMeasuredWidth() - (headerView.getX() - rightListX);
            // The header is placed directly under the card's bottom edge, converted to the
            // overlay's coordinates.
            headerView.setTranslationY(cardView.getY() + cardView.getHeight() - headerView.getTop() - overlayLayout.getTop());
            headerView.setAlpha(animationProgress);
            // The header grows from 0.75 to full scale as it fades in with the same progress.
            float headerScale = AndroidUtilities.lerp(0.75f, 1f, animationProgress);
            headerView.setScaleX(headerScale);
            headerView.setScaleY(headerScale);
        }
        secondaryList.setTranslationX(AndroidUtilities.lerp(anchorX, 0, isClosing ? 1f : animationProgress) + leftListX);
        secondaryList.setTranslationY(AndroidUtilities.lerp(anchorY, collapsedTopY, isClosing ? 1f : animationProgress));
        if (footerView != null) {
            // The footer is placed at the selected item's offset inside secondaryList, not at the
            // list's bottom.
            int itemIndex = secondaryList.getItemIndex(selectedIndex);
            secondaryList.measureItem(itemIndex);
            float yOffset = secondaryList.getItemOffset(itemIndex);

            if (isRtl) {
                float l = leftListX + 0f + secondaryList.getLeft() + secondaryList.getPollButtonsLeft();
                footerView.setTranslationX(l - AndroidUtilities.dp(8) - footerView.getLeft());
            } else {
                footerView.setTranslationX(leftListX + 0f + (secondaryList.needDrawAvatar() ? AndroidUtilities.dp(48) : 0) + secondaryList.getLeft() - footerView.getLeft());
            }
            footerRightOffset = overlayLayout.getMeasuredWidth() - (footerView.getX() - leftListX);
            footerView.setTranslationY(secondaryList.getY() + (int) yOffset - footerView.getTop() - overlayLayout.getTop());
            footerView.setAlpha(animationProgress);
            float footerScale = AndroidUtilities.lerp(0.75f, 1f, animationProgress);
            footerView.setScaleX(footerScale);
            footerView.setScaleY(footerScale);
        }
        // Only while closing do the cards themselves fade. When opening they stay fully opaque.
        if (isClosing) {
            cardView.setAlpha(animationProgress);
            secondaryList.setAlpha(animationProgress);
        }
        if (reactionsPopup != null) {
            int r = cardView.getBoundsRight();
            int l = cardView.getBoundsLeft();
            // The popup's point at 80% of its width sits over the card's horizontal centre, never
            // left of 0. Example: card bounds 100 to 500 give centre 300; with width 400, 300 -
            // 320 = -20, clamped to 0.
            float tx = Math.max(0, (l + r) / 2f - reactionsPopup.getWidth() * 0.8f);
            reactionsPopup.setTranslationX(tx + rightListX);
            // The popup sits above the card, overlapping it by 22dp, and is clamped so it never
            // goes above the overlay's top.
            reactionsPopup.setTranslationY(Math.max(0, cardView.getY() - reactionsPopup.getHeight() + AndroidUtilities.dp(22) - overlayLayout.getTop()));
            reactionsPopup.setAlpha(animationProgress);
            // The separate reactions window view, when present, follows the same X and alpha.
            View reactionsWindow = reactionsPopup.getWindowView();
            if (reactionsWindow != null) {
                reactionsWindow.setTranslationX(tx + rightListX);
                reactionsWindow.setAlpha(animationProgress);
            }
        }
        hintView.setTranslationX(leftListX);
        hintView.setAlpha(animationProgress);
        tabBar.setSelectedTab(pagerOffsetX);
        tabBar.setAlpha(animationProgress);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The window uses a fixed animation style resource.
        window.setWindowAnimations(2131886308);

        setContentView(rootLayout, new ViewGroup.LayoutParams(-1, -1));

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.FILL;
        // Dim amount is 0 and the dim flag is cleared, so the system does not darken the window
        // behind.
        params.dimAmount = 0f;
        params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // ADJUST_NOTHING keeps the window from being resized or panned when the keyboard opens.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        params.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // The window is drawn edge to edge behind translucent system bars, which is why
        // updatePositions subtracts the insets.
        AndroidUtilities.adjustWindowParams(params);
        window.setAttributes(params);

        rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Status bar icons are dark unless the current theme is dark.
        AndroidUtilities.setLightStatusBar(rootLayout, !Theme.currentTheme.isDark());
    }

    @Override
    public final void show() {
        // Returns early without showing, setting isShown or animating when the context cannot host
        // a dialog.
        if (!AndroidUtilities.canShowDialog(getContext())) {
            return;
        }
        super.show();
        // The task is posted so it runs after the window is attached. The opening animation starts
        // with no end callback.
        LayoutViews.post(new DialogShowTask(this, (byte) 10));
        this.isShown = true;
        animateVisibility(true, null);
    }
}
