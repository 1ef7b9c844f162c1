/*
 * Implements a header bar view that holds a title block, a back button, a menu pill, an optional
 * done button, a search field built on first use and an action-mode bar, and blends between these
 * states. Three ValueAnimator2 instances (search, action mode, clear button) report through
 * onPointerMove, which calls updateAnimationState to set each child's alpha, scale and translation
 * from the search and action-mode factors. computePillBounds derives one shared pill rectangle,
 * which is used to draw glass in dispatchDraw, to build the outline in collectOutline, to clip the
 * search container and to hit-test the menu. Animations only play once the view is attached and
 * has drawn once. Theme changes arrive through a notification observer and are applied by
 * updateColors.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedTextView;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

public class TextFieldView extends FrameLayout implements PointerListener, org.telegram.messenger.NotificationCenter.NotificationCenterDelegate, ThemeColorsDelegate, MenuHost, GlassOutlineSource {
    /**
     * Theme source passed to every Theme.getColor call here and handed to menu popups through
     * getMenuResourcesProvider.
     */
    public final RenderHost resourcesProvider;

    /**
     * Title and subtitle container. Its titleViews array holds two AnimatedTextView pages, and
     * index 0 always refers to the page currently shown.
     */
    public final SlidePage titleHolder;
    public final AnimatedIconView backButton;
    public PillTabLayout menu;
    public KindedEditText searchField;
    public BadgeTextView actionModeTitle;
    public BadgeTextView actionModeSubtitle;

    /**
     * When true, onTouchEvent returns false, so touches that reach this view are not consumed.
     */
    public boolean forceSkipTouches;

    public PillTabLayout actionMode;

    /**
     * Last corner radius applied to menuPillGlass. Starting at -1 means the first pill drawn
     * always differs by more than 0.5px, so its radii get set.
     */
    public float pillRadius = -1f;
    /**
     * Search open/close progress. The first constructor argument is the id passed back to
     * onPointerMove. Ids 0 and 1 lead to updateAnimationState, and id 2 drives the search close
     * button.
     */
    public final ValueAnimator2 searchFactorAnimator = new ValueAnimator2(0, this, Interpolators2.EMPHASIZED, 380, false);
    public final ValueAnimator2 actionModeAnimator = new ValueAnimator2(1, this, Interpolators2.EMPHASIZED, 380, false);
    /**
     * Despite its name, openActionMode sets this true and hideActionMode sets it false, so it is
     * true while action mode is shown or opening.
     */
    public boolean actionModeClosing;
    public boolean searchActive;
    public FrameLayout searchContainer;
    public LinearLayout searchRow;
    public TextView searchCaption;
    public CharSequence searchHint;
    /**
     * Text given to setSearchFieldText while search is closed. openSearch applies it once and then
     * clears it.
     */
    public CharSequence pendingSearchText;
    public ImageView searchCloseButton;
    public ImageView clearButton;
    /**
     * Clear-button visibility progress, id 2. onPointerMove maps it onto the search close button's
     * alpha and scale.
     */
    public final ValueAnimator2 searchClearAnimator = new ValueAnimator2(2, this, Interpolators2.EMPHASIZED, 250, false);

    /**
     * The *Set and *Override flags mark colors given through setters, so updateThemeColorsStatic
     * leaves them alone on theme changes.
     */
    public boolean titleColorSet;
    public boolean subtitleColorSet;
    public int titleColor;
    public int subtitleColor;
    public int iconColor;
    public boolean iconColorOverride;
    public int actionModeTitleColor;
    public int hintColor;

    public FrostedGlassEffect frostedGlass;

    public Callback8 actionBarMenuListener;

    // glass backgrounds drawn behind the back button, the menu pill, the done button and the search close circle
    public ButtonDrawable backButtonGlass;
    public ButtonDrawable menuPillGlass;
    public ButtonDrawable doneButtonGlass;
    public ButtonDrawable searchCloseGlass;
    /**
     * Reused output of computeSearchCloseBounds during dispatchDraw, so drawing allocates no new
     * rectangle.
     */
    public final RectF searchCloseBounds = new RectF();

    public ThemeGlassColors defaultGlassColors;

    public View searchAnchor;
    /**
     * True when search closes through a separate circle that morphs from searchAnchor, not through
     * the close button inside the search container.
     */
    public boolean searchCloseCircle;

    public ToggleButtonView doneButton;
    public int buttonBackgroundColor;
    public boolean buttonsColorSet;

    /**
     * Set from attachedToWindow at the start of each dispatchDraw and reset on detach. Together
     * with attachedToWindow it gates animations in isReadyToAnimate.
     */
    public boolean wasDetached;
    public boolean attachedToWindow;

    public boolean occupyStatusBar = true;
    /**
     * Extra pixels added below the action bar row in onMeasure. setExtraHeight requests a new
     * layout only when the value changes.
     */
    public int extraHeight;

    /**
     * Lower bound for the value handed to titleHolder.maxWidth in onMeasure.
     */
    public int titleMinSideInset;
    public boolean menuGlassStroke = true;
    public final RectF menuPillBounds = new RectF();
    /**
     * Multiplier on the menu pill glass alpha in dispatchDraw, applied after the alpha returned by
     * computePillBounds.
     */
    public float menuPillAlpha = 1f;

    public ActionSearchItem searchItem;

    /**
     * Scratch path and rectangle shared by collectOutline and addButtonOutline. Each use rewinds
     * the path before adding to it.
     */
    public final Path glassPath = new Path();
    public final RectF glassBounds = new RectF();

    public ViewStateBuilder menuGlass;
    public ViewStateBuilder defaultGlass;

    public ColorSource2 buttonsGlassColors;

    public ViewStateBuilder buttonsGlass;

    public ResultSupplier menuOverlayProvider;
    /**
     * Popup set by showMenuOverlay. While it is non-null, handleBackPress dismisses it first, and
     * refreshGlassDrawables also invalidates it.
     */
    public MenuPopupView openMenuOverlay;
    /**
     * Menu shown in the open overlay. When its parent is the menu pill, drawChild skips the pill
     * and dispatchDraw skips the pill glass.
     */
    public ActionBarMenu menuHostHolder;

    /**
     * Extra multiplier on the title block alpha, applied on top of the search and action-mode
     * fade.
     */
    public float titlesAlpha = 1f;

    public TextFieldView(Context context, RenderHost resourcesProvider) {
        super(context);

        this.resourcesProvider = resourcesProvider;

        // Lets children draw outside their own bounds, which the scaled and translated buttons and
        // the shifted search container can need.
        setClipChildren(false);

        // Makes sure the framework does not skip drawing for this view, because glass backgrounds
        // are painted here behind the children.
        setWillNotDraw(false);

        // Colors must be resolved before the children are built, because those children read
        // titleColor and iconColor.
        updateThemeColorsStatic();

        titleHolder = new SlidePage(this, context);
        addView(titleHolder, LayoutHelper.frameLayoutParams(-1, -2, 51));

        backButton = new AnimatedIconView(this, context);
        // The back button starts hidden (GONE). updateAnimationState shows it when it has an icon
        // or when action mode is showing.
        backButton.setVisibility(8);
        backButton.setContentDescription(LocaleController.getString(2131754874, null));
        backButton.setOnClickListener(new ButtonClickListener(this, (byte) 0));
        addView(backButton, LayoutHelper.frameLayoutParams(46, 46, 51));
    }

    @Override
    public final boolean isMenuVisible() {
        return false;
    }

    @Override
    public final void onMenuOffsetChanged(float offset, int i) {}

    @Override
    public final boolean isMenuShowing() {
        return true;
    }

    @Override
    public final boolean isMenuDismissing() {
        // Reports the menuGlassStroke flag set through setMenuGlassStroke.
        return menuGlassStroke;
    }

    @Override
    public final boolean isMenuFullscreen() {
        return false;
    }

    @Override
    public final void addColorKeys(HashSet set) {}

    @Override
    public final boolean isMenuAnimating() {
        return false;
    }

    /**
     * Builds a glass background for a menu popup from menuGlass, or from defaultGlass if menuGlass
     * is null. Returns null when neither is set. The result always takes its colors from
     * defaultGlassColors, not from the button color source.
     */
    @Override
    public final ButtonDrawable createMenuGlass(MenuPopupView menuPopupView) {
        ViewStateBuilder glass = this.menuGlass;
        if (glass == null) {
            glass = this.defaultGlass;
        }
        if (glass == null) {
            return null;
        }
        ButtonDrawable menuGlassDrawable = glass.createStateFull(menuPopupView, null, false);
        menuGlassDrawable.setColorSource(this.defaultGlassColors);
        ActionNames.setBackgroundRadii(menuGlassDrawable, AndroidUtilities.dp(23.0f), 6.0f);
        return menuGlassDrawable;
    }

    /**
     * Fades a view to the given progress. At 0 it becomes INVISIBLE (4) rather than GONE, so it
     * keeps its place in layout while hidden.
     */
    public static void setViewAlphaAndVisibility(View view, float progress) {
        view.setAlpha(progress);
        view.setVisibility(progress > 0.0f ? 0 : 4);
    }

    /**
     * Changes the margin fields in place without calling setLayoutParams. This only takes effect
     * because onMeasure calls it before super.onMeasure reads the params in the same pass.
     */
    public static void setViewMargins(View view, int start, int top, int end) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = start;
        layoutParams.topMargin = top;
        layoutParams.rightMargin = end;
    }

    /**
     * Top of the action bar row: the status bar height when occupyStatusBar is set, otherwise 0.
     */
    private int getRowTop() {
        return this.occupyStatusBar ? AndroidUtilities.statusBarHeight : 0;
    }

    /**
     * The search callbacks come from the current search item, so every check below treats a
     * missing item as having no listener.
     */
    private TextListener getSearchListener() {
        if (this.searchItem != null) {
            return this.searchItem.getSearchListener();
        }
        return null;
    }

    /**
     * Left edge of the expanded search pill. With a back icon it is 58dp: the 6dp margin, the 46dp
     * back button and a 6dp gap. Without one it is 6dp.
     */
    private float getSearchPillLeft() {
        return AndroidUtilities.dp(this.backButton.icon != null ? 58.0f : 6.0f);
    }

    /**
     * Switches between the close button inside the container and a separate close circle. The
     * row's right margin is 42dp in the first case, leaving room for the 42dp close button, and
     * 18dp in the second, where that button is GONE.
     */
    private void setSearchCloseCircle(boolean enabled) {
        if (this.searchCloseCircle == enabled) {
            return;
        }
        this.searchCloseCircle = enabled;
        this.searchCloseButton.setVisibility(enabled ? 8 : 0);
        MarginLayoutParams layoutParams = (MarginLayoutParams) this.searchRow.getLayoutParams();
        layoutParams.rightMargin = AndroidUtilities.dp(enabled ? 18.0f : 42.0f);
        this.searchRow.setLayoutParams(layoutParams);
        requestLayout();
    }

    /**
     * Views that this class places through margins and animates one by one. Any other child gets
     * the generic gravity layout in onLayout and fades with the title in updateAnimationState.
     */
    public final boolean isManagedChildView(View view) {
        return view == this.backButton || view == this.titleHolder || view == this.menu || view == this.actionMode || view == this.actionModeTitle || view == this.actionModeSubtitle || view == this.searchContainer || view == this.doneButton || view == this.clearButton;
    }

    public static TextListener searchListenerOf(TextFieldView view) {
        return view.getSearchListener();
    }

    /**
     * Returns true only when the search caption exists and is VISIBLE.
     */
    public final boolean openAnimationUnused() {
        View view = this.searchCaption;
        return (view != null) && (view.getVisibility() == 0);
    }

    /**
     * The four button glass drawables are only assigned together in rebuildGlassBackgrounds, so
     * checking backButtonGlass covers all of them.
     */
    public final void refreshGlassDrawables() {
        if (this.backButtonGlass != null) {
            this.backButtonGlass.updateColors();
            this.menuPillGlass.updateColors();
            this.doneButtonGlass.updateColors();
            this.searchCloseGlass.updateColors();
        }
        invalidate();
        MenuPopupView menuPopupView = this.openMenuOverlay;
        if (menuPopupView != null) {
            menuPopupView.invalidate();
        }
    }

    public final void updateSearchFieldColors() {
        this.searchField.setTextColor(Theme.getColor(Theme.COLOR_TITLE, this.resourcesProvider));
        this.searchCaption.setTextColor(Theme.getColor(Theme.COLOR_TITLE, this.resourcesProvider));
        this.searchField.setHintTextColor(Theme.getColor(Theme.COLOR_HINT_TEXT, this.resourcesProvider));
        this.searchField.setCursorColor(Theme.getColor(Theme.COLOR_TITLE, this.resourcesProvider));
        this.searchField.setHighlightColor(Theme.getColor(Theme.COLOR_HIGHLIGHT, this.resourcesProvider));
        this.searchField.setHandlesColor(Theme.getColor(Theme.COLOR_HANDLES, this.resourcesProvider));
        this.searchCloseButton.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.COLOR_ICON, this.resourcesProvider), PorterDuff.Mode.SRC_IN));
        // Both buttons get a selector drawable built from buttonBackgroundColor, so it must be
        // resolved before this runs.
        this.searchCloseButton.setBackground(Theme.createSelectorDrawable(this.buttonBackgroundColor, 1, -1));
        this.clearButton.setColorFilter(new PorterDuffColorFilter(this.iconColor, PorterDuff.Mode.SRC_IN));
        this.clearButton.setBackground(Theme.createSelectorDrawable(this.buttonBackgroundColor, 1, -1));
    }

    /**
     * Writes the formatted count into the action-mode title, creating the action-mode views if
     * needed. The text change is animated only when requested, when the view is ready to animate
     * and when action mode is showing.
     */
    public final void setSelectedCount(int count, boolean animated) {
        String formatted = LocaleController.formatNumber(count, ' ');
        ensureActionMode();
        BadgeTextView textView = this.actionModeTitle;
        textView.setText(formatted, animated && isReadyToAnimate() && actionModeClosing, true);
    }

    /**
     * Sets the flag so that later theme refreshes in updateThemeColorsStatic keep this color.
     */
    public final void setIconColor(int color, boolean animated) {
        this.iconColorOverride = true;
        this.iconColor = color;
        updateColors();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Lets the framework handle the event first. The return value then decides whether it is
        // consumed, so by default touches never fall through to views behind the bar.
        super.onTouchEvent(motionEvent);
        return !this.forceSkipTouches;
    }

    public Callback8 getActionBarMenuOnItemClick() {
        return this.actionBarMenuListener;
    }

    public PillTabLayout getActionMode() {
        return this.actionMode;
    }

    public float getActionModeFactor() {
        return this.actionModeAnimator.value;
    }

    public BadgeTextView getActionModeTitle() {
        // Creates the action-mode views on first access, so callers can set the title before
        // opening action mode.
        ensureActionMode();
        return this.actionModeTitle;
    }

    public View getBackButton() {
        return this.backButton;
    }

    public Drawable getBackButtonDrawable() {
        return (Drawable) this.backButton.icon;
    }

    /**
     * Uses the buttons color source when one is set, else the default glass colors. Returns 0 when
     * neither exists.
     */
    @Override
    public int getButtonsGlassBackgroundColor() {
        ColorSource2 colorSource = this.buttonsGlassColors;
        if (colorSource == null) {
            colorSource = this.defaultGlassColors;
        }
        if (colorSource != null) {
            return colorSource.getGlassBackgroundColor();
        }
        return 0;
    }

    @Override
    public ColorSource2 getButtonsGlassColorProvider() {
        ColorSource2 glassColors = this.buttonsGlassColors;
        if (glassColors != null) {
            return glassColors;
        }
        return this.defaultGlassColors;
    }

    public ToggleButtonView getDoneButton() {
        return this.doneButton;
    }

    public int getExtraHeight() {
        return this.extraHeight;
    }

    public PillTabLayout getMenu() {
        return this.menu;
    }

    @Override
    public int getMenuAnchorTint() {
        return 0;
    }

    @Override
    public int getMenuDimAlpha() {
        return -1;
    }

    @Override
    public int getMenuExtraBelow() {
        return 0;
    }

    @Override
    public ColorSource2 getMenuGlassColorProvider() {
        return this.defaultGlassColors;
    }

    @Override
    public View getMenuHostView() {
        return this;
    }

    @Override
    public int getMenuMaxHeight() {
        return 0;
    }

    /**
     * Asks the supplier for the popup each time it is called. Returns null when no supplier is
     * set.
     */
    public MenuPopupView getMenuOverlay() {
        ResultSupplier supplier = this.menuOverlayProvider;
        if (supplier != null) {
            return (MenuPopupView) supplier.run();
        }
        return null;
    }

    /**
     * Recomputes the pill rectangle from the current animation factors into menuPillBounds and
     * returns its left edge.
     */
    public float getMenuPillLeft() {
        RectF bounds = this.menuPillBounds;
        computePillBounds(bounds);
        return bounds.left;
    }

    @Override
    public RenderHost getMenuResourcesProvider() {
        return this.resourcesProvider;
    }

    @Override
    public int getMenuRise() {
        return 0;
    }

    @Override
    public View getMenuView() {
        return this.menu;
    }

    public boolean getOccupyStatusBar() {
        return this.occupyStatusBar;
    }

    @Override
    public MenuPopupView getOpenMenuOverlay() {
        return this.openMenuOverlay;
    }

    public float getSearchFactor() {
        return this.searchFactorAnimator.value;
    }

    public EditTextBoldCursor getSearchField() {
        // Builds the search views on first access, so the returned field is never null.
        ensureSearchField();
        return this.searchField;
    }

    public String getSubtitle() {
        CharSequence subtitle = (CharSequence) titleHolder.subtitleText;
        return subtitle != null ? subtitle.toString() : null;
    }

    public AnimatedTextView getSubtitleTextView() {
        return (AnimatedTextView) this.titleHolder.subtitleView;
    }

    public String getTitle() {
        AnimatedTextView titleView = ((AnimatedTextView[]) this.titleHolder.titleViews)[0];
        CharSequence text = titleView != null ? titleView.getText() : null;
        return text != null ? text.toString() : null;
    }

    /**
     * Reads the metrics of page 0's text paint after selecting page 0.
     */
    public Paint.FontMetricsInt getTitleFontMetricsInt() {
        SlidePage slidePage = this.titleHolder;
        slidePage.selectPage(0);
        return ((AnimatedTextView[]) slidePage.titleViews)[0].getTextPaint().getFontMetricsInt();
    }

    public AnimatedTextView getTitleTextView() {
        return ((AnimatedTextView[]) this.titleHolder.titleViews)[0];
    }

    public AnimatedTextView getTitleTextView2() {
        return ((AnimatedTextView[]) this.titleHolder.titleViews)[1];
    }

    public float getTitlesAlpha() {
        return this.titlesAlpha;
    }

    /**
     * Only acts while action mode is showing. It animates the action-mode factor back to 0 and
     * hides the back button's action-mode state. Observers are told through ACTION_MODE_CHANGED,
     * as they are when action mode opens.
     */
    public final void hideActionMode() {
        if ((this.actionMode != null) && (actionModeClosing)) {
            actionModeClosing = false;
            this.actionMode.refreshChildren();
            this.actionModeAnimator.animateTo(false, isReadyToAnimate());
            updateAnimationState();
            this.backButton.animateVisibility(false, isReadyToAnimate());
            NotificationHub.getInstance().postNotification(NotificationHub.ACTION_MODE_CHANGED);
        }
    }

    /**
     * The listener may refuse to clear the caption. Once the caption is hidden, the clear-button
     * state is rechecked, because a visible caption was one of the reasons to show it.
     */
    public final void hideSearchCaption() {
        TextListener searchListener = getSearchListener();
        if ((searchListener == null) || (searchListener.canClearCaption())) {
            this.searchCaption.setVisibility(8);
            updateSearchButtonState();
            if (searchListener != null) {
                searchListener.onCaptionCleared();
            }
        }
    }

    /**
     * Receives progress from the three animators. Id 2 is the clear animator: the close button's
     * alpha follows the value and its scale runs from 0.5 to 1, so at 0.4 it is 0.7. In
     * close-circle mode the button stays GONE. Every other id re-runs the full layout blend.
     */
    @Override
    public void onPointerMove(int pointerId, float value, float velocityX, PageState pageState) {
        if (pointerId == 2) {
            if (this.searchCloseButton != null) {
                this.searchCloseButton.setAlpha(value);
                this.searchCloseButton.setScaleX((value * 0.5f) + 0.5f);
                this.searchCloseButton.setScaleY((value * 0.5f) + 0.5f);
                this.searchCloseButton.setVisibility(this.searchCloseCircle ? 8 : (value > 0.0f ? 0 : 4));
            }
        } else {
            updateAnimationState();
        }
    }

    /**
     * Derives every child's look from two factors. With search at 0.5 and action mode at 0,
     * searchAmount and titleAmount are both 0.5 and the title scale is lerp(1, 0.94, 0.5) = 0.97.
     * With action mode at 1, both amounts are 0 and only the action-mode views are visible.
     */
    public final void updateAnimationState() {
        float progress = getSearchFactor();
        float factor = getActionModeFactor();
        float inverse = 1.0f - factor;
        float searchAmount = progress * inverse;
        float titleAmount = (1.0f - progress) * inverse;
        float titleAlpha = this.titlesAlpha * titleAmount;
        float titleScale = AndroidUtilities.lerp(1.0f, 0.94f, Math.max(progress, factor));
        TextFieldView.setViewAlphaAndVisibility(this.titleHolder, titleAlpha);
        this.titleHolder.setScaleX(titleScale);
        this.titleHolder.setScaleY(titleScale);
        if (this.doneButton != null) {
            // The glass-style done button scales from 0.6 and follows its own visibility factor.
            // Other styles scale from 0.8 and follow only the title fade.
            float doneFactor = this.doneButton.getVisibleFactor() * titleAmount;
            boolean isGlass = this.doneButton.style == ButtonStyle.GLASS;
            TextFieldView.setViewAlphaAndVisibility(this.doneButton, doneFactor);
            float scale = isGlass ? AndroidUtilities.lerp(0.6f, 1.0f, doneFactor) : AndroidUtilities.lerp(0.8f, 1.0f, titleAmount);
            this.doneButton.setScaleX(scale);
            this.doneButton.setScaleY(scale);
        }
        if (this.menu != null) {
            // Moves the menu left by the done button's current width, so the pill sits next to it
            // and slides over as that button hides.
            this.menu.setTranslationX(-getDoneButtonSpace(false));
            TextFieldView.setViewAlphaAndVisibility(this.menu, titleAmount);
            float menuScale = AndroidUtilities.lerp(0.7f, 1.0f, titleAmount);
            // Pivot 19dp in from the right edge, so the menu shrinks toward its right side instead
            // of its center.
            this.menu.setPivotX(this.menu.getWidth() - AndroidUtilities.dp(19.0f));
            this.menu.setPivotY(this.menu.getHeight() / 2f);
            this.menu.setScaleX(menuScale);
            this.menu.setScaleY(menuScale);
        }
        int childCount = getChildCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View child = getChildAt(childIndex);
            if (!isManagedChildView(child) && (child.getVisibility() != View.GONE)) {
                // In close-circle mode the anchor morphs with the search amount and stays fully
                // opaque until search is completely open. Only then is it hidden, because the
                // drawn close-circle glass has replaced it.
                if (child == this.searchAnchor) {
                    ((SearchCloseAnchorView) child).setSearchCloseMorph(this.searchCloseCircle ? searchAmount : 0.0f);
                    if (this.searchCloseCircle) {
                        TextFieldView.setViewAlphaAndVisibility(child, (!(searchAmount >= 1.0f)) ? 1.0f : 0.0f);
                    } else {
                        TextFieldView.setViewAlphaAndVisibility(child, titleAmount);
                    }
                } else {
                    TextFieldView.setViewAlphaAndVisibility(child, titleAmount);
                }
            }
        }
        if (this.actionMode != null) {
            TextFieldView.setViewAlphaAndVisibility(this.actionMode, factor);
            float actionModeScale = AndroidUtilities.lerp(0.7f, 1.0f, factor);
            this.actionMode.setPivotX(this.actionMode.getWidth() - AndroidUtilities.dp(19.0f));
            this.actionMode.setPivotY(this.actionMode.getHeight() / 2f);
            this.actionMode.setScaleX(actionModeScale);
            this.actionMode.setScaleY(actionModeScale);
        }
        if (this.actionModeTitle != null) {
            TextFieldView.setViewAlphaAndVisibility(this.actionModeTitle, factor);
            // The action-mode titles sit 16dp to the left when action mode is closed, and slide
            // into place as the factor reaches 1.
            this.actionModeTitle.setTranslationX(-AndroidUtilities.dp(16.0f) * inverse);
        }
        if (this.actionModeSubtitle != null) {
            TextFieldView.setViewAlphaAndVisibility(this.actionModeSubtitle, factor);
            this.actionModeSubtitle.setTranslationX(-AndroidUtilities.dp(16.0f) * inverse);
        }
        if (this.clearButton != null) {
            // The separate clear button only appears in close-circle mode. Otherwise clearing is
            // done by the close button inside the search container.
            float clearAmount = this.searchCloseCircle ? searchAmount : 0.0f;
            TextFieldView.setViewAlphaAndVisibility(this.clearButton, clearAmount);
            this.clearButton.setScaleX(AndroidUtilities.lerp(0.5f, 1.0f, clearAmount));
            this.clearButton.setScaleY(AndroidUtilities.lerp(0.5f, 1.0f, clearAmount));
        }
        if (this.searchContainer != null) {
            TextFieldView.setViewAlphaAndVisibility(this.searchContainer, searchAmount);
            RectF bounds = this.menuPillBounds;
            computePillBounds(bounds);
            // Shifts the search container right to the pill's current left edge, never left of its
            // resting position, so the field appears to grow out of the menu pill.
            this.searchContainer.setTranslationX(Math.max(0.0f, bounds.left - getSearchPillLeft()));
        }
        // A back icon keeps the button fully shown. Without one, the button exists only for action
        // mode and scales from 0.6 to 1 with that factor.
        if (this.backButton.icon != null) {
            this.backButton.setVisibility(0);
            this.backButton.setAlpha(1.0f);
            this.backButton.setScaleX(1.0f);
            this.backButton.setScaleY(1.0f);
        } else {
            this.backButton.setVisibility(!(factor > 0.0f) ? 8 : 0);
            this.backButton.setAlpha(factor);
            this.backButton.setScaleX(AndroidUtilities.lerp(0.6f, 1.0f, factor));
            this.backButton.setScaleY(AndroidUtilities.lerp(0.6f, 1.0f, factor));
        }
        this.backButton.invalidate();
        invalidate();
    }

    /**
     * Shows the clear control when there is text, when a visible caption may be cleared (always
     * true without a listener), or when the listener forces it. The change animates only while
     * search is open and the view is ready.
     */
    public final void updateSearchButtonState() {
        if (this.searchField == null) {
            return;
        }
        TextListener searchListener = getSearchListener();
        boolean hasClearableTextOrCaption = (this.searchField.length() > 0) || ((openAnimationUnused()) && ((searchListener == null) || (searchListener.isCaptionClearable()))) || ((searchListener != null) && (searchListener.forceShowClearButton()));
        boolean animated = isReadyToAnimate() && (this.searchActive);
        this.searchClearAnimator.animateTo(hasClearableTextOrCaption, animated);
        this.searchCloseButton.setEnabled(hasClearableTextOrCaption);
    }

    /**
     * Returns false and does nothing if there is no search item, if search is already open, if
     * action mode is showing, or if the listener refuses. Otherwise it builds the field, sets up
     * the close style, focuses the field and starts the search factor animating toward 1.
     */
    public final boolean openSearch(boolean showKeyboard, boolean animated) {
        if ((this.searchItem != null) && (!this.searchActive) && (!this.actionModeClosing)) {
            TextListener searchListener = getSearchListener();
            if ((searchListener == null) || (searchListener.canExpandSearch())) {
                ensureSearchField();
                // the anchor turns into the close circle when there is no menu pill to morph from
                boolean closeCircle = (this.searchAnchor != null) && ((this.menu == null) || (this.menu.getVisibility() == View.GONE) || !(this.menu.getPillWidth() > 0.0f));
                setSearchCloseCircle(closeCircle);
                this.searchActive = true;
                if (this.menu != null) {
                    this.menu.refreshChildren();
                }
                // Text stored by setSearchFieldText while search was closed is applied once, then
                // cleared.
                this.searchField.setText(this.pendingSearchText == null ? "" : this.pendingSearchText);
                this.pendingSearchText = null;
                // Focus is requested before showing the keyboard, because the keyboard is attached
                // to the focused field.
                this.searchField.requestFocus();
                if (showKeyboard) {
                    AndroidUtilities.showKeyboard(this.searchField);
                }
                // Growing out of a visible menu pill uses the longer 380ms emphasized curve.
                // Growing out of nothing uses 220ms standard.
                boolean expandFromMenuPill = (this.menu != null) && (this.menu.getVisibility() != View.GONE) && (this.menu.getPillWidth() > 0.0f);
                Interpolators2 interpolator = expandFromMenuPill ? Interpolators2.EMPHASIZED : Interpolators2.STANDARD;
                this.searchFactorAnimator.interpolator = interpolator;
                // Copies the settings into the running page state as well, if one exists, so an
                // animation already in flight uses them too.
                if (this.searchFactorAnimator.pageState != null) {
                    this.searchFactorAnimator.pageState.interpolator = interpolator;
                }
                long duration = expandFromMenuPill ? 380 : 220;
                this.searchFactorAnimator.duration = duration;
                if (this.searchFactorAnimator.pageState != null) {
                    this.searchFactorAnimator.pageState.duration = duration;
                }
                this.searchFactorAnimator.animateTo(true, animated && isReadyToAnimate());
                updateAnimationState();
                if (searchListener != null) {
                    searchListener.onSearchExpand();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing unless search is open and the listener allows collapsing. The field text is
     * left in place, and openSearch later replaces it with pendingSearchText or an empty string.
     */
    public final void closeSearch(boolean hideKeyboard) {
        if (!this.searchActive) {
            return;
        }
        TextListener searchListener = getSearchListener();
        if ((searchListener == null) || (searchListener.canCollapseSearch())) {
            this.searchActive = false;
            this.searchField.clearFocus();
            if (hideKeyboard) {
                AndroidUtilities.hideKeyboard(this.searchField);
            }
            // Same timing rule as openSearch: 380ms emphasized when the field shrinks back into a
            // visible menu pill, 220ms standard otherwise.
            boolean collapseToCircle = (this.menu != null) && (this.menu.getVisibility() != View.GONE) && (this.menu.getPillWidth() > 0.0f);
            Interpolators2 interpolator = collapseToCircle ? Interpolators2.EMPHASIZED : Interpolators2.STANDARD;
            this.searchFactorAnimator.interpolator = interpolator;
            if (this.searchFactorAnimator.pageState != null) {
                this.searchFactorAnimator.pageState.interpolator = interpolator;
            }
            long duration = collapseToCircle ? 380 : 220;
            this.searchFactorAnimator.duration = duration;
            if (this.searchFactorAnimator.pageState != null) {
                this.searchFactorAnimator.pageState.duration = duration;
            }
            this.searchFactorAnimator.animateTo(false, isReadyToAnimate());
            updateAnimationState();
            if (searchListener != null) {
                searchListener.onSearchCollapse();
            }
        }
    }

    /**
     * Creates the action-mode pill and title once. Both are inserted at the back button's index,
     * so the back button stays drawn above them. A layout pass then applies their initial alpha of
     * 0.
     */
    public final PillTabLayout ensureActionMode() {
        if (this.actionMode == null) {
            this.actionMode = new PillTabLayout(getContext(), this, true);
            addView(this.actionMode, indexOfChild(this.backButton), LayoutHelper.frameLayoutParams(-2, -2, 53));
            this.actionModeTitle = new BadgeTextView(getContext(), true, true, true);
            this.actionModeTitle.setTextSize(AndroidUtilities.dp(18.0f));
            this.actionModeTitle.setTypeface(AndroidUtilities.getMediumTypeface());
            this.actionModeTitle.setTextColor(this.actionModeTitleColor);
            this.actionModeTitle.setGravity(19);
            this.actionModeTitle.setEllipsizeByGradient(true);
            this.actionModeTitle.animateAlpha(0.6f, 320, Interpolators2.EMPHASIZED);
            addView(this.actionModeTitle, indexOfChild(this.backButton), LayoutHelper.frameLayoutParams(-1, -2, 51));
            updateAnimationState();
        }
        return this.actionMode;
    }

    /**
     * Requires ensureActionMode to have run first, because it does nothing while actionMode is
     * null. It hides the keyboard if search is open, but does not close search, which takes over
     * again when action mode ends.
     */
    public final void openActionMode() {
        if ((this.actionMode != null) && (!actionModeClosing)) {
            actionModeClosing = true;
            if (this.menu != null) {
                this.menu.refreshChildren();
            }
            if ((this.searchField != null) && (this.searchActive)) {
                AndroidUtilities.hideKeyboard(this.searchField);
            }
            actionModeAnimator.animateTo(true, isReadyToAnimate());
            updateAnimationState();
            backButton.animateVisibility(true, isReadyToAnimate());
            NotificationHub.getInstance().postNotification(NotificationHub.ACTION_MODE_CHANGED);
        }
    }

    /**
     * Swaps the two title pages so index 0 points at the new text. Going forward, the new title
     * comes in from 16dp above while the old one leaves 16dp downward. A back transition mirrors
     * both directions. Falls back to setTitle when the view cannot animate yet.
     */
    public final void animateTitle(CharSequence title, boolean isBack, long duration, Interpolators2 interpolators2) {
        if (!isReadyToAnimate()) {
            setTitle(title);
            return;
        }
        SlidePage slidePage = this.titleHolder;
        slidePage.selectPage(0);
        slidePage.selectPage(1);
        AnimatedTextView[] pages = (AnimatedTextView[]) slidePage.titleViews;
        AnimatedTextView current = pages[0];
        AnimatedTextView next = pages[1];

        pages[0] = next;
        pages[1] = current;

        // Any running animation on the page being reused is cancelled, so its end action cannot
        // hide the new text.
        next.animate().cancel();
        next.setText(title);
        next.setVisibility(0);
        next.setAlpha(0.0f);
        next.setTranslationY(!isBack ? -AndroidUtilities.dp(16.0f) : AndroidUtilities.dp(16.0f));
        next.animate().alpha(1.0f).translationY(0.0f).setDuration(duration).setInterpolator(interpolators2).start();

        current.animate().cancel();
        current.animate().alpha(0.0f).translationY(isBack ? -AndroidUtilities.dp(16.0f) : AndroidUtilities.dp(16.0f)).setDuration(duration).setInterpolator(interpolators2).withEndAction(new HideViewAction(current, (byte) 1)).start();

        slidePage.requestLayout();
    }

    /**
     * Remembers the popup and its menu so that drawing, touch handling and back handling can
     * account for them.
     */
    @Override
    public final void showMenuOverlay(MenuPopupView menuPopupView, ActionBarMenu actionBarMenu) {
        this.openMenuOverlay = menuPopupView;
        this.menuHostHolder = actionBarMenu;
        invalidate();
    }

    /**
     * When the menu lives in the pill and neither search nor action mode is showing, the touch
     * target is the whole pill and the result is true. Otherwise it is a 46dp square centered on
     * the menu item's horizontal center in the bar row, and the result is false.
     */
    @Override
    public final boolean isTouchInMenu(ActionBarMenu actionBarMenu, RectF rectF) {
        if ((actionBarMenu.getParent() == this.menu) && (getSearchFactor() == 0.0f) && (getActionModeFactor() == 0.0f)) {
            computePillBounds(rectF);
            return true;
        }
        float radius = AndroidUtilities.dp(23.0f);
        View parent = (View) actionBarMenu.getParent();
        float parentX = parent != null ? parent.getX() : 0.0f;
        float x = actionBarMenu.getX() + parentX + (actionBarMenu.getWidth() / 2f);
        float y = getRowTop() + (ActionBar.getCurrentActionBarHeight() / 2f);
        rectF.set(x - radius, y - radius, x + radius, y + radius);
        return false;
    }

    /**
     * Skips drawing the menu pill while its menu is shown in the overlay. While search is still
     * opening, the search container is clipped to the current pill rectangle, so it never spills
     * past the growing glass.
     */
    @Override
    public final boolean drawChild(Canvas canvas, View view, long downTime) {
        if ((view != this.menu) || (this.menuHostHolder == null) || (this.menuHostHolder.getParent() != this.menu)) {
            if ((view != this.searchContainer) || (getSearchFactor() >= 1.0f)) {
                return super.drawChild(canvas, view, downTime);
            }
            RectF bounds = this.menuPillBounds;
            computePillBounds(bounds);
            canvas.save();
            canvas.clipRect(bounds);
            boolean drawn = super.drawChild(canvas, view, downTime);
            canvas.restore();
            return drawn;
        }
        return false;
    }

    /**
     * Adds the same shapes that dispatchDraw paints as glass, without the 6dp outset. Each
     * condition mirrors the matching drawing condition, so the outline and the visible glass stay
     * in step.
     */
    @Override
    public final void collectOutline(PathCollector pathCollector) {
        if ((this.backButtonGlass != null) && (this.backButton.getVisibility() == 0) && (this.backButton.getAlpha() > 0.0f)) {
            addButtonOutline(this.backButton, pathCollector);
        }
        if ((this.doneButtonGlass != null) && (this.doneButton != null) && (this.doneButton.style == ButtonStyle.GLASS) && (this.doneButton.getVisibility() == 0) && (this.doneButton.getAlpha() > 0.0f)) {
            addButtonOutline(this.doneButton, pathCollector);
        }
        if ((this.menuPillGlass != null) && (computePillBounds(this.glassBounds) > 0.0f) && (this.glassBounds.width() > 0.0f)) {
            Path path = this.glassPath;
            path.rewind();
            path.addRoundRect(this.glassBounds, this.glassBounds.height() / 2f, this.glassBounds.height() / 2f, Path.Direction.CW);
            pathCollector.addPath(path);
        }
        if ((this.searchCloseGlass != null) && (computeSearchCloseBounds(this.glassBounds))) {
            Path path = this.glassPath;
            path.rewind();
            path.addRoundRect(this.glassBounds, this.glassBounds.height() / 2f, this.glassBounds.height() / 2f, Path.Direction.CW);
            pathCollector.addPath(path);
        }
        int childCount = getChildCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View child = getChildAt(childIndex);
            // Any other visible child with a glass background contributes its own outline, moved
            // by its position. The search anchor is excluded while it is acting as the close
            // circle, because the close-circle glass replaces it.
            if ((!isManagedChildView(child)) && (child.getVisibility() == 0) && (!(child.getAlpha() <= 0.0f)) && ((child.getBackground() instanceof ButtonDrawable)) && ((child != this.searchAnchor) || (!this.searchCloseCircle) || (!(getSearchFactor() > 0.0f)))) {
                Path path = this.glassPath;
                path.rewind();
                path.addPath(((ButtonDrawable) child.getBackground()).drawState.outlinePath, child.getX(), child.getY());
                pathCollector.addPath(path);
            }
        }
    }

    /**
     * Builds a capsule around the view's scaled size, centered on its layout center. A 46dp button
     * at scale 0.5 gives a 23dp capsule with an 11.5dp corner radius.
     */
    public final void addButtonOutline(View view, PathCollector pathCollector) {
        float x = view.getX() + (view.getWidth() / 2f);
        float y = view.getY() + (view.getHeight() / 2f);
        float halfWidth = (view.getWidth() / 2f) * view.getScaleX();
        float halfHeight = (view.getHeight() / 2f) * view.getScaleY();
        RectF bounds = this.glassBounds;
        bounds.set(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
        Path path = this.glassPath;
        path.rewind();
        path.addRoundRect(bounds, halfHeight, halfHeight, Path.Direction.CW);
        pathCollector.addPath(path);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Records that a draw has happened while attached, which is what lets isReadyToAnimate
        // return true from here on.
        this.wasDetached = this.attachedToWindow;
        // Every glass drawable is enlarged by 6dp on each side around its button.
        int outsetDp = AndroidUtilities.dp(6.0f);
        float x;
        float y;
        float halfWidth;
        float halfHeight;
        // Glass is painted before super.dispatchDraw, so it sits behind the buttons and follows
        // their current scale and alpha.
        if ((this.backButtonGlass != null) && (this.backButton.getVisibility() == 0) && (this.backButton.getAlpha() > 0.0f)) {
            View view = this.backButton;
            x = view.getX() + (view.getWidth() / 2f);
            y = view.getY() + (view.getHeight() / 2f);
            halfWidth = (view.getWidth() / 2f) * view.getScaleX();
            halfHeight = (view.getHeight() / 2f) * view.getScaleY();
            this.backButtonGlass.setBounds((int) (x - halfWidth) - outsetDp, (int) (y - halfHeight) - outsetDp, (int) (x + halfWidth) + outsetDp, (int) (y + halfHeight) + outsetDp);
            this.backButtonGlass.setAlpha((int) (view.getAlpha() * 255.0f));
            this.backButtonGlass.draw(canvas);
        }
        if ((this.doneButtonGlass != null) && (this.doneButton != null) && (this.doneButton.style == ButtonStyle.GLASS) && (this.doneButton.getVisibility() == 0) && (this.doneButton.getAlpha() > 0.0f)) {
            View view = this.doneButton;
            x = view.getX() + (view.getWidth() / 2f);
            y = view.getY() + (view.getHeight() / 2f);
            halfWidth = (view.getWidth() / 2f) * view.getScaleX();
            halfHeight = (view.getHeight() / 2f) * view.getScaleY();
            this.doneButtonGlass.setBounds((int) (x - halfWidth) - outsetDp, (int) (y - halfHeight) - outsetDp, (int) (x + halfWidth) + outsetDp, (int) (y + halfHeight) + outsetDp);
            this.doneButtonGlass.setAlpha((int) (view.getAlpha() * 255.0f));
            this.doneButtonGlass.draw(canvas);
        }
        if (this.menuPillGlass != null) {
            RectF bounds = this.menuPillBounds;
            float pillAlpha = computePillBounds(bounds);
            boolean hostInMenuTabs = (this.menuHostHolder != null) && (this.menuHostHolder.getParent() == this.menu);
            if (!(!((pillAlpha > 0.0f) && (bounds.width() > 0.0f) && (!hostInMenuTabs)))) {
                float targetRadius = bounds.height() / 2f;
                // The radius is updated only when the pill height changes by more than half a
                // pixel, so the drawable is not reconfigured on every frame.
                if (Math.abs(targetRadius - this.pillRadius) > 0.5f) {
                    this.pillRadius = targetRadius;
                    this.menuPillGlass.setAllRadii(targetRadius);
                }
                this.menuPillGlass.setBounds((int) bounds.left - outsetDp, (int) bounds.top - outsetDp, (int) bounds.right + outsetDp, (int) bounds.bottom + outsetDp);
                this.menuPillGlass.setAlpha((int) ((pillAlpha * 255.0f) * this.menuPillAlpha));
                this.menuPillGlass.draw(canvas);
            }
        }
        // The close-circle glass is drawn fully opaque. Its fade comes from
        // computeSearchCloseBounds moving and resizing it.
        if ((this.searchCloseGlass != null) && (computeSearchCloseBounds(this.searchCloseBounds))) {
            this.searchCloseGlass.setBounds((int) this.searchCloseBounds.left - outsetDp, (int) this.searchCloseBounds.top - outsetDp, (int) this.searchCloseBounds.right + outsetDp, (int) this.searchCloseBounds.bottom + outsetDp);
            this.searchCloseGlass.setAlpha(255);
            this.searchCloseGlass.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attachedToWindow = true;
        // The observer is added here and removed in onDetachedFromWindow, so theme updates only
        // arrive while the view is in a window.
        NotificationHub.getInstance().addObserver(this, NotificationHub.KEY_THEME_CHANGED);
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationHub.KEY_THEME_CHANGED) {
            updateColors();
        }
    }

    /**
     * Back is handled in this order: first dismiss an open menu popup, then close search if action
     * mode is not showing, otherwise return false so the caller handles it.
     */
    public final boolean handleBackPress() {
        MenuPopupView menuPopupView = this.openMenuOverlay;
        if (menuPopupView != null) {
            menuPopupView.dismiss(true);
            return true;
        } else if ((!actionModeClosing) && (this.searchActive)) {
            closeSearch(true);
            return true;
        } else return false;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attachedToWindow = false;
        // Clearing this means a reattached view does not animate until it has been drawn again.
        this.wasDetached = false;
        NotificationHub.getInstance().removeObserver(this, NotificationHub.KEY_THEME_CHANGED);
    }

    /**
     * After the normal FrameLayout pass, unmanaged children are placed again. Their horizontal
     * position comes from gravity and margins, and their vertical position from the action bar
     * row, not from the full view height.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int topOffset = getRowTop();
        int height = ActionBar.getCurrentActionBarHeight();
        int width = r - l;
        int childCount = getChildCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View child = getChildAt(childIndex);
            if ((!isManagedChildView(child)) && (child.getVisibility() != GONE)) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int gravityHorizontal = Gravity.getAbsoluteGravity(layoutParams.gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
                int childLeft;
                if (gravityHorizontal == Gravity.RIGHT) {
                    childLeft = width - childWidth - layoutParams.rightMargin;
                } else {
                    childLeft = layoutParams.leftMargin;
                    if (gravityHorizontal == Gravity.CENTER_HORIZONTAL) {
                        childLeft = ActionNames.centerOffset(width, childWidth, 2, childLeft) - layoutParams.rightMargin;
                    }
                }
                // children other than the managed ones are centered vertically in the action bar row
                int childTop = ActionNames.centerOffset(height, childHeight, 2, topOffset) + layoutParams.topMargin - layoutParams.bottomMargin;
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed: the row top, plus the action bar height, plus extraHeight. With a
        // 24px status bar, a 56px bar and no extra height, the view is 80px tall.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int rowTop = getRowTop();
        int rowHeight = ActionBar.getCurrentActionBarHeight();
        int height = rowTop + rowHeight + this.extraHeight;
        boolean hasBackDrawable = this.backButton.icon != null;
        // Centers the 46dp buttons in the row. A 56dp row leaves 5dp above each button, below the
        // status bar offset.
        int buttonTop = rowTop + ((rowHeight - AndroidUtilities.dp(46.0f)) / 2);
        TextFieldView.setViewMargins(this.backButton, AndroidUtilities.dp(6.0f), buttonTop, 0);
        float pillWidth = ((this.menu == null) || (this.menu.getVisibility() == GONE)) ? 0.0f : this.menu.getTargetPillWidth();
        float buttonSpace = getDoneButtonSpace(true);
        // The title keeps space for the widest side. With density 1, a 100px menu pill and no done
        // button, the action side needs 118 and the back side 64, so 118 is used unless
        // titleMinSideInset is larger.
        int backDrawableSpace = hasBackDrawable ? AndroidUtilities.dp(64.0f) : AndroidUtilities.dp(18.0f);
        int actionButtonSpace = 0;
        if ((pillWidth > 0.0f) || (buttonSpace > 0.0f)) {
            actionButtonSpace = (int) (pillWidth + buttonSpace) + AndroidUtilities.dp(18.0f);
        }
        int maxTitleWidth = Math.max(Math.max(backDrawableSpace, actionButtonSpace), this.titleMinSideInset);
        if (this.titleHolder.maxWidth != maxTitleWidth) {
            this.titleHolder.maxWidth = maxTitleWidth;
            this.titleHolder.requestLayout();
        }
        TextFieldView.setViewMargins(this.titleHolder, 0, rowTop, 0);
        this.titleHolder.getLayoutParams().height = rowHeight;
        if (this.menu != null) {
            TextFieldView.setViewMargins(this.menu, 0, rowTop, AndroidUtilities.dp(10.0f));
            this.menu.getLayoutParams().height = rowHeight;
        }
        if (this.actionMode != null) {
            TextFieldView.setViewMargins(this.actionMode, 0, rowTop, AndroidUtilities.dp(10.0f));
            this.actionMode.getLayoutParams().height = rowHeight;
        }
        if (this.actionModeTitle != null) {
            int actionModeWidth = (int) ((this.actionMode != null) ? this.actionMode.getTargetPillWidth() : 0.0f);
            int actionModeButtonSpace = AndroidUtilities.dp(18.0f) + actionModeWidth;
            boolean hasActionSubtitle = ((this.actionModeSubtitle != null) && (this.actionModeSubtitle.getTag() != null));
            BadgeTextView actionModeTitle = this.actionModeTitle;
            // A tagged subtitle splits the row at its middle: a 22dp title sits just above the
            // center line and an 18dp subtitle starts 1dp below it.
            if (hasActionSubtitle) {
                int subtitleTop = (rowHeight / 2) + rowTop;
                TextFieldView.setViewMargins(actionModeTitle, AndroidUtilities.dp(66.0f), subtitleTop - AndroidUtilities.dp(22.0f), actionModeButtonSpace);
                this.actionModeTitle.getLayoutParams().height = AndroidUtilities.dp(22.0f);
                TextFieldView.setViewMargins(this.actionModeSubtitle, AndroidUtilities.dp(66.0f), subtitleTop + AndroidUtilities.dp(1.0f), actionModeButtonSpace);
                this.actionModeSubtitle.getLayoutParams().height = AndroidUtilities.dp(18.0f);
            } else {
                TextFieldView.setViewMargins(actionModeTitle, AndroidUtilities.dp(66.0f), rowTop, actionModeButtonSpace);
                this.actionModeTitle.getLayoutParams().height = rowHeight;
            }
        }
        if (this.searchContainer != null) {
            // In close-circle mode the search container stops a further 52dp from the right: the
            // 46dp circle plus a 6dp gap.
            TextFieldView.setViewMargins(this.searchContainer, (int) getSearchPillLeft(), buttonTop, AndroidUtilities.dp(6.0f) + (this.searchCloseCircle ? AndroidUtilities.dp(52.0f) : 0));
        }
        if (this.clearButton != null) {
            TextFieldView.setViewMargins(this.clearButton, 0, buttonTop, AndroidUtilities.dp(6.0f));
        }
        if (this.doneButton != null) {
            TextFieldView.setViewMargins(this.doneButton, 0, buttonTop, AndroidUtilities.dp(6.0f));
        }
        // Both dimensions are forced to EXACTLY, so the bar always fills the given width and the
        // computed height.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    /**
     * Writes the pill rectangle for the current state into rectF and returns its alpha. The pill
     * morphs between the menu and action-mode widths and stretches to the full search width as
     * search opens. A visible menu pill 46dp wide or wider with no action mode gives fit 1, scale
     * 1 and alpha 1. At 23dp the fit is 0.5, so the pill is half as tall and the alpha is 0.5.
     */
    public final float computePillBounds(RectF rectF) {
        float pillCornerInset = AndroidUtilities.dp(6.0f);
        float pillHalfHeight = AndroidUtilities.dp(23.0f);
        float pillTargetCenterY = getRowTop() + (ActionBar.getCurrentActionBarHeight() / 2f);
        float searchProgress = getSearchFactor();
        float actionProgress = getActionModeFactor();
        float actionCollapsedWidth = 0.0f;
        float menuCollapsedWidth = 0.0f;
        if ((this.menu != null) && (this.menu.getVisibility() != View.GONE)) {
            menuCollapsedWidth = this.menu.getPillWidth();
        }
        float actionWidth = (this.actionMode != null) ? this.actionMode.getPillWidth() : 0.0f;
        float menuProgress;
        float currentWidth;
        if (menuCollapsedWidth <= 0.0f) {
            if (actionWidth <= 0.0f) {
                // no pill to morph from: the search field grows out of a smaller centered pill
                float searchOnlyProgress = (1.0f - actionProgress) * searchProgress;
                float inset = (1.0f - searchOnlyProgress) * AndroidUtilities.dp(12.0f);
                float radius = AndroidUtilities.lerp(0.85f, 1.0f, searchOnlyProgress) * pillHalfHeight;
                rectF.set(getSearchPillLeft() + inset, pillTargetCenterY - radius, ((getWidth() - pillCornerInset) - (this.searchCloseCircle ? (pillHalfHeight * 2.0f) + pillCornerInset : actionCollapsedWidth)) - inset, pillTargetCenterY + radius);
                return searchOnlyProgress;
            }
            currentWidth = actionWidth;
            menuProgress = actionProgress;
        } else if (actionWidth <= 0.0f) {
            currentWidth = menuCollapsedWidth;
            menuProgress = 1.0f - actionProgress;
        } else {
            // Both pills exist: the width blends from the menu pill to the action-mode pill, and
            // the pill stays fully shown.
            currentWidth = AndroidUtilities.lerp(menuCollapsedWidth, actionWidth, actionProgress);
            menuProgress = 1.0f;
        }
        float searchOnlyProgress = (1.0f - actionProgress) * searchProgress;
        float baseRight = (getWidth() - pillCornerInset) - getDoneButtonSpace(false);
        // Never narrower than a 46dp circle, so a short pill still has room for its rounded ends.
        float baseLeft = baseRight - Math.max(currentWidth, 2.0f * pillHalfHeight);
        float baseTop = pillTargetCenterY - pillHalfHeight;
        float baseBottom = pillTargetCenterY + pillHalfHeight;
        float fitProgress = Math.min(1.0f, currentWidth / (2.0f * pillHalfHeight));
        float fitInterpolated = AndroidUtilities.lerp(0.8f, 1.0f, menuProgress);
        float scale = fitProgress * fitInterpolated;
        if (scale < 1.0f) {
            float centerX = (baseLeft + baseRight) / 2.0f;
            float halfWidth = LerpMath.scaledHalfSpan(1.0f, scale, pillHalfHeight, (baseRight - baseLeft) / 2.0f);
            baseLeft = centerX - halfWidth;
            baseRight = centerX + halfWidth;
            baseTop = pillTargetCenterY - (pillHalfHeight * scale);
            baseBottom = pillTargetCenterY + (pillHalfHeight * scale);
        }
        // Each edge moves from the menu or action position toward the full search pill as search
        // progress grows. Action mode cancels this through the (1 - actionProgress) factor.
        rectF.set(AndroidUtilities.lerp(baseLeft, getSearchPillLeft(), searchOnlyProgress), AndroidUtilities.lerp(baseTop, pillTargetCenterY - pillHalfHeight, searchOnlyProgress), AndroidUtilities.lerp(baseRight, getWidth() - pillCornerInset, searchOnlyProgress), AndroidUtilities.lerp(baseBottom, pillTargetCenterY + pillHalfHeight, searchOnlyProgress));
        return AndroidUtilities.lerp(fitProgress * menuProgress, 1.0f, searchOnlyProgress);
    }

    /**
     * Returns false, leaving bounds untouched, unless close-circle mode is on and search is at
     * least partly open. Otherwise the circle starts on the search anchor inset by 6dp and moves
     * to a 46dp circle 6dp from the right edge.
     */
    public final boolean computeSearchCloseBounds(RectF bounds) {
        float searchCloseProgress = (1.0f - getActionModeFactor()) * getSearchFactor();
        if ((!this.searchCloseCircle) || (searchCloseProgress <= 0.0f)) {
            return false;
        }
        float inset = AndroidUtilities.dp(6.0f);
        float diameter = AndroidUtilities.dp(23.0f);
        float centerY = getRowTop() + (ActionBar.getCurrentActionBarHeight() / 2f);
        float right = getWidth() - inset;
        float left = right - (diameter * 2.0f);
        View anchor = this.searchAnchor;
        if ((anchor != null) && (anchor.getParent() == this) && (anchor.getVisibility() != View.GONE)) {
            View closeAnchor = (SearchCloseAnchorView) anchor;
            int anchorInset = AndroidUtilities.dp(6.0f);
            bounds.set(anchorInset, anchorInset, closeAnchor.getWidth() - anchorInset, closeAnchor.getHeight() - anchorInset);
            bounds.offset(anchor.getX(), anchor.getY());
        } else {
            bounds.set(left, centerY - diameter, right, centerY + diameter);
        }
        bounds.set(AndroidUtilities.lerp(bounds.left, left, searchCloseProgress), AndroidUtilities.lerp(bounds.top, centerY - diameter, searchCloseProgress), AndroidUtilities.lerp(bounds.right, right, searchCloseProgress), AndroidUtilities.lerp(bounds.bottom, centerY + diameter, searchCloseProgress));
        return true;
    }

    /**
     * Makes all four button glass drawables from one builder and one color source, buttonsGlass
     * first and defaultGlass second. Nothing is built if both are null. pillRadius is reset to the
     * 23dp radius the drawables were just built with.
     */
    public final void rebuildGlassBackgrounds() {
        ViewStateBuilder iViewStateBuilder = this.buttonsGlass;
        if (iViewStateBuilder == null) {
            iViewStateBuilder = this.defaultGlass;
        }
        if (iViewStateBuilder == null) {
            return;
        }
        ColorSource2 iColorSource = this.buttonsGlassColors != null ? this.buttonsGlassColors : this.defaultGlassColors;
        ButtonDrawable backGlassDrawable = iViewStateBuilder.createStateFull(this, null, false);
        backGlassDrawable.setColorSource(iColorSource);
        ActionNames.setBackgroundRadii(backGlassDrawable, AndroidUtilities.dp(23.0f), 6.0f);
        this.backButtonGlass = backGlassDrawable;

        ButtonDrawable menuGlassDrawable = iViewStateBuilder.createStateFull(this, null, false);
        menuGlassDrawable.setColorSource(iColorSource);
        ActionNames.setBackgroundRadii(menuGlassDrawable, AndroidUtilities.dp(23.0f), 6.0f);
        this.menuPillGlass = menuGlassDrawable;

        ButtonDrawable doneGlassDrawable = iViewStateBuilder.createStateFull(this, null, false);
        doneGlassDrawable.setColorSource(iColorSource);
        ActionNames.setBackgroundRadii(doneGlassDrawable, AndroidUtilities.dp(23.0f), 6.0f);
        this.doneButtonGlass = doneGlassDrawable;

        ButtonDrawable searchGlassDrawable = iViewStateBuilder.createStateFull(this, null, false);
        searchGlassDrawable.setColorSource(iColorSource);
        ActionNames.setBackgroundRadii(searchGlassDrawable, AndroidUtilities.dp(23.0f), 6.0f);
        this.searchCloseGlass = searchGlassDrawable;
        this.pillRadius = AndroidUtilities.dp(23.0f);
        invalidate();
    }

    public void setActionBarMenuOnItemClick(Callback8 actionBarMenuOnItemClick) {
        this.actionBarMenuListener = actionBarMenuOnItemClick;
    }

    public void setBackButtonContentDescription(CharSequence charSequence) {
        this.backButton.setContentDescription(charSequence);
    }

    /**
     * Whether an icon is set changes the back button's visibility, the search pill's left edge and
     * the title's side space, so it triggers both a blend pass and a relayout.
     */
    public void setBackButtonDrawable(Drawable drawable) {
        this.backButton.setIcon(drawable);
        updateAnimationState();
        requestLayout();
    }

    /**
     * A resource id of 0 clears the icon. Any other drawable is mutated before use, so later
     * tinting does not touch other users of the same resource.
     */
    public void setBackButtonImage(int resource) {
        Drawable drawable = null;
        if (resource != 0) {
            drawable = getContext().getDrawable(resource).mutate();
        }
        setBackButtonDrawable(drawable);
    }

    /**
     * When there was already an icon and the view is ready, the old icon is kept as previousIcon
     * and the morph progress runs from 0 to 1. Layout only depends on whether an icon exists, so
     * it is redone only when there was none before.
     */
    public void setBackButtonImageAnimated(int resource) {
        Drawable targetDrawable = getContext().getDrawable(resource).mutate();
        Drawable currentDrawable = (Drawable) this.backButton.icon;
        boolean hadDrawable = currentDrawable != null;
        PageState iMorphAnimator = (PageState) this.backButton.morphProgress;
        if ((currentDrawable != null) && (((TextFieldView) this.backButton.host).isReadyToAnimate())) {
            Drawable previousDrawable = (Drawable) this.backButton.icon;
            this.backButton.setIcon(targetDrawable);
            this.backButton.previousIcon = previousDrawable;
            iMorphAnimator.setProgress(0.0f);
            iMorphAnimator.setTarget(1.0f);
        } else {
            this.backButton.setIcon(targetDrawable);
        }
        if (!hadDrawable) {
            updateAnimationState();
            requestLayout();
        }
    }

    /**
     * Without defaultGlass set, the builder is only stored and takes effect on a later rebuild.
     */
    public void setButtonsGlass(ViewStateBuilder iViewStateBuilder) {
        this.buttonsGlass = iViewStateBuilder;
        if (this.defaultGlass != null) {
            rebuildGlassBackgrounds();
        }
    }

    /**
     * Passing null falls back to the default glass colors for all four button drawables.
     */
    public void setButtonsGlassColorProvider(ColorSource2 iColorSource) {
        this.buttonsGlassColors = iColorSource;
        if (iColorSource == null) {
            iColorSource = this.defaultGlassColors;
        }
        if (this.backButtonGlass != null) {
            this.backButtonGlass.setColorSource(iColorSource);
            this.menuPillGlass.setColorSource(iColorSource);
            this.doneButtonGlass.setColorSource(iColorSource);
            this.searchCloseGlass.setColorSource(iColorSource);
        }
        invalidate();
    }

    /**
     * The enabled state is passed on to the back button, the menu and the done button, but not to
     * the search views.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.backButton.setEnabled(enabled);
        if (this.menu != null) {
            this.menu.setEnabled(enabled);
        }
        if (this.doneButton != null) {
            this.doneButton.setEnabled(enabled);
        }
    }

    public void setExtraHeight(int extraHeight) {
        if (this.extraHeight != extraHeight) {
            this.extraHeight = extraHeight;
            requestLayout();
        }
    }

    public void setForceSkipTouches(boolean forceSkipTouches) {
        this.forceSkipTouches = forceSkipTouches;
    }

    @Override
    public void setMenuGlassFrostedProgress(float progress) {
        if (this.frostedGlass != null) {
            this.frostedGlass.setProgress(progress);
        }
    }

    public void setMenuGlassStroke(boolean menuGlassStroke) {
        this.menuGlassStroke = menuGlassStroke;
    }

    public void setMenuOverlayProvider(ResultSupplier menuOverlayProvider) {
        this.menuOverlayProvider = menuOverlayProvider;
    }

    /**
     * Redraws only when the value changes. The value applies to the menu pill glass alone.
     */
    public void setMenuPillAlpha(float menuPillAlpha) {
        if (this.menuPillAlpha == menuPillAlpha) {
            return;
        }
        this.menuPillAlpha = menuPillAlpha;
        invalidate();
    }

    public void setOccupyStatusBar(boolean occupyStatusBar) {
        if (this.occupyStatusBar != occupyStatusBar) {
            this.occupyStatusBar = occupyStatusBar;
            requestLayout();
        }
    }

    /**
     * Anchors that do not implement SearchCloseAnchor are rejected with a warning and leave the
     * current anchor in place. A replaced anchor is put back to no morph and full alpha before the
     * new one is taken over.
     */
    public void setSearchCloseAnchor(View view) {
        if ((view != null) && (!((view instanceof SearchCloseAnchor)))) {
            Logger5.logWarning("the anchor must implement SearchCloseAnchor");
            return;
        }
        if ((this.searchAnchor != null) && (this.searchAnchor != view)) {
            ((SearchCloseAnchorView) this.searchAnchor).setSearchCloseMorph(0.0f);
            TextFieldView.setViewAlphaAndVisibility(this.searchAnchor, 1.0f);
        }
        this.searchAnchor = view;
        updateAnimationState();
    }

    /**
     * An empty or null caption hides the caption (GONE). Any change rechecks whether the clear
     * control should show.
     */
    public void setSearchFieldCaption(CharSequence charSequence) {
        ensureSearchField();
        this.searchCaption.setText(charSequence);
        this.searchCaption.setVisibility(TextUtils.isEmpty(charSequence) ? 8 : 0);
        updateSearchButtonState();
    }

    /**
     * Treats the IME search action, a search key release or an Enter key press as a search. The
     * keyboard is hidden before the listener is told.
     */
    public final void onSearchEditorAction(int actionCode, KeyEvent keyEvent) {
        if ((actionCode == EditorInfo.IME_ACTION_SEARCH) || ((keyEvent != null) && (((keyEvent.getAction() == KeyEvent.ACTION_UP) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) || ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))))) {
            AndroidUtilities.hideKeyboard(this.searchField);
            TextListener searchListener = getSearchListener();
            if (searchListener != null) {
                searchListener.onSearchPressed(this.searchField);
            }
        }
    }

    /**
     * The hint is stored, so it also applies when the field is built later by ensureSearchField.
     */
    public void setSearchFieldHint(CharSequence charSequence) {
        this.searchHint = charSequence;
        if (this.searchField != null) {
            this.searchField.setHint(this.searchHint);
        }
    }

    /**
     * Text set while search is closed is kept until openSearch. The cursor is moved to the end.
     */
    public void setSearchFieldText(CharSequence charSequence) {
        // Before the field is built, the text is only kept as pending, to be applied when search
        // opens.
        this.pendingSearchText = this.searchActive ? null : charSequence;
        if (this.searchField == null) {
            return;
        }
        this.searchField.setText(charSequence);
        if (!TextUtils.isEmpty(charSequence)) {
            // Nothing is selected for empty text, because the field then has no characters to
            // place the cursor after.
            this.searchField.setSelection(charSequence.length());
        }
    }

    /**
     * Removing the item while search is open closes search first, while the item is still there to
     * supply the listener.
     */
    public void setSearchItem(ActionSearchItem actionSearchItem) {
        if ((actionSearchItem == null) && (this.searchItem != null) && (this.searchActive)) {
            closeSearch(true);
        }
        this.searchItem = actionSearchItem;
    }

    public void setSubtitle(CharSequence charSequence) {
        this.titleHolder.setSubtitleText(charSequence);
    }

    /**
     * Falls back to an instant change when there is no visible subtitle, when the new subtitle is
     * empty or when the text is unchanged. Otherwise the two subtitle views swap: the new one
     * rises 6dp into place while the old one leaves 6dp upward, both over 380ms.
     */
    public void setSubtitleAnimated(CharSequence subtitle) {
        if (!isReadyToAnimate()) {
            setSubtitle(subtitle);
            return;
        }
        SlidePage slidePage = this.titleHolder;
        AnimatedTextView current = (AnimatedTextView) slidePage.subtitleView;
        if ((current == null) || (current.getVisibility() == 8) || (TextUtils.isEmpty(subtitle)) || (TextUtils.equals((CharSequence) slidePage.subtitleText, subtitle))) {
            if (!TextUtils.equals((CharSequence) slidePage.subtitleText, subtitle)) {
                slidePage.setSubtitleText(subtitle);
            }
            return;
        }
        slidePage.subtitleText = subtitle;
        AnimatedTextView next = (AnimatedTextView) slidePage.secondSubtitleView;
        if (next == null) {
            next = slidePage.createSubtitleView();
            slidePage.secondSubtitleView = next;
        }
        AnimatedTextView oldCurrent = (AnimatedTextView) slidePage.subtitleView;
        slidePage.subtitleView = next;
        slidePage.secondSubtitleView = oldCurrent;

        next.animate().cancel();
        ((AnimatedTextView) slidePage.subtitleView).setTextAnimated(subtitle, false);
        ((AnimatedTextView) slidePage.subtitleView).setVisibility(0);
        ((AnimatedTextView) slidePage.subtitleView).setAlpha(0.0f);
        ((AnimatedTextView) slidePage.subtitleView).setTranslationY(AndroidUtilities.dp(6.0f));
        ((AnimatedTextView) slidePage.subtitleView).animate().alpha(1.0f).translationY(0.0f).setDuration(380).setInterpolator(Interpolators2.EMPHASIZED).start();

        oldCurrent.animate().cancel();
        oldCurrent.animate().alpha(0.0f).translationY(-AndroidUtilities.dp(6.0f)).setDuration(380).setInterpolator(Interpolators2.EMPHASIZED).withEndAction(new HideViewAction(oldCurrent, (byte) 0)).start();
        slidePage.requestLayout();
    }

    /**
     * Marks the color as explicit, so later theme refreshes keep it.
     */
    public void setSubtitleColor(int color) {
        this.subtitleColorSet = true;
        this.subtitleColor = color;
        this.titleHolder.refreshColors();
    }

    /**
     * Cancels any title animation and shows only page 0. An empty title makes the page INVISIBLE,
     * not GONE, so the row keeps its layout.
     */
    public void setTitle(CharSequence charSequence) {
        SlidePage slidePage = this.titleHolder;
        slidePage.selectPage(0);
        AnimatedTextView[] pages = (AnimatedTextView[]) slidePage.titleViews;
        if (pages[1] != null) {
            pages[1].animate().cancel();
            pages[1].setVisibility(8);
        }
        pages[0].animate().cancel();
        pages[0].setAlpha(1.0f);
        pages[0].setTranslationY(0.0f);
        pages[0].setText(charSequence);
        pages[0].setVisibility(TextUtils.isEmpty(charSequence) ? 4 : 0);
    }

    public void setTitleColor(int color) {
        this.titleColorSet = true;
        this.titleColor = color;
        this.titleHolder.refreshColors();
    }

    public void setTitleMinSideInset(int titleMinSideInset) {
        if (this.titleMinSideInset != titleMinSideInset) {
            this.titleMinSideInset = titleMinSideInset;
            requestLayout();
        }
    }

    public void setTitlesAlpha(float titlesAlpha) {
        if (this.titlesAlpha != titlesAlpha) {
            this.titlesAlpha = titlesAlpha;
            updateAnimationState();
        }
    }

    /**
     * The text is only used the first time, when the button is created. Later calls return the
     * existing button unchanged.
     */
    public final ToggleButtonView getOrCreateDoneButton(String text) {
        if (doneButton == null) {
            this.doneButton = new ToggleButtonView(getContext(), this, text);
            addView(this.doneButton, indexOfChild(this.backButton), LayoutHelper.frameLayoutParams(-2, 46, 53));
            updateAnimationState();
        }
        return this.doneButton;
    }

    /**
     * Created on demand and inserted below the back button in draw order. The blend pass then sets
     * its initial alpha and scale.
     */
    public final PillTabLayout ensureMenu() {
        if (this.menu == null) {
            this.menu = new PillTabLayout(getContext(), this, false);
            addView(this.menu, indexOfChild(this.backButton), LayoutHelper.frameLayoutParams(-2, -2, 53));
            updateAnimationState();
        }
        return this.menu;
    }

    /**
     * Loads theme colors, skipping any color set explicitly. The action-mode title and hint colors
     * are always reloaded from the theme.
     */
    public final void updateThemeColorsStatic() {
        if (!this.titleColorSet) {
            this.titleColor = Theme.getColor(Theme.COLOR_TITLE, this.resourcesProvider);
        }
        if (!this.subtitleColorSet) {
            this.subtitleColor = Theme.getColor(Theme.COLOR_SUBTITLE, this.resourcesProvider);
        }
        if (!this.iconColorOverride) {
            this.iconColor = Theme.getColor(Theme.COLOR_TITLE, this.resourcesProvider);
        }
        this.actionModeTitleColor = Theme.getColor(Theme.COLOR_TITLE, this.resourcesProvider);
        if (!this.buttonsColorSet) {
            this.buttonBackgroundColor = Theme.getColor(Theme.COLOR_SECONDARY, this.resourcesProvider);
        }
        this.hintColor = Theme.getColor(Theme.COLOR_SECONDARY, this.resourcesProvider);
    }

    /**
     * Runs on construction-time theme changes and on KEY_THEME_CHANGED. It pushes the new colors
     * to every child that exists and then redraws the glass.
     */
    @Override
    public final void updateColors() {
        updateThemeColorsStatic();
        this.titleHolder.refreshColors();
        this.backButton.refreshColors();
        if (this.menu != null) {
            this.menu.updateColors();
        }
        if (this.actionMode != null) {
            this.actionMode.updateColors();
        }
        if (this.actionModeTitle != null) {
            this.actionModeTitle.setTextColor(this.actionModeTitleColor);
        }
        if (this.doneButton != null) {
            this.doneButton.applyTheme();
        }
        if (this.actionModeSubtitle != null) {
            this.actionModeSubtitle.setTextColor(this.subtitleColor);
        }
        if (this.searchField != null) {
            updateSearchFieldColors();
        }
        refreshGlassDrawables();
    }

    /**
     * Builds the search views only once, with the container still INVISIBLE. The row holds the
     * caption and the field, and the close button sits at the container's right. The separate
     * clear button is added to this view and starts GONE.
     */
    public final void ensureSearchField() {
        if (this.searchContainer != null) {
            return;
        }
        Context context = getContext();
        this.searchContainer = new FrameLayout(context);
        this.searchContainer.setVisibility(4);
        addView(this.searchContainer, indexOfChild(this.backButton), LayoutHelper.frameLayoutParams(-1, 46, 51));
        this.searchRow = new LinearLayout(context);
        this.searchRow.setOrientation(LinearLayout.HORIZONTAL);
        this.searchContainer.addView(this.searchRow, LayoutHelper.createFrame(-1, -1.0f, 51, 18.0f, 0.0f, 42.0f, 0.0f));
        this.searchCaption = new TextView(context);
        this.searchCaption.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        this.searchCaption.setSingleLine(true);
        this.searchCaption.setEllipsize(TextUtils.TruncateAt.END);
        this.searchCaption.setGravity(19);
        this.searchCaption.setPadding(0, 0, AndroidUtilities.dp(4.0f), 0);
        this.searchCaption.setVisibility(8);
        this.searchRow.addView(this.searchCaption, LayoutHelper.createLinear(-2, -1));

        this.searchField = new KindedEditText((byte) 7, context, this);
        this.searchField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        this.searchField.setSingleLine(true);
        this.searchField.setBackground(null);
        this.searchField.setPadding(0, 0, 0, 0);
        this.searchField.setGravity(19);
        // Turns off suggestions on top of the field's existing input type, and asks the keyboard
        // for a search action without going fullscreen.
        this.searchField.setInputType(this.searchField.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        this.searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        this.searchField.setTextIsSelectable(false);
        this.searchField.setCursorSize(AndroidUtilities.dp(20.0f));
        this.searchField.setCursorWidth(1.5f);
        if (this.searchHint != null) {
            this.searchField.setHint(this.searchHint);
        }
        this.searchField.setOnEditorActionListener(new EditorActionListener(this, (byte) 25));
        this.searchField.addTextChangedListener(new ModalTextWatcher(this, (byte) 18));
        this.searchRow.addView(this.searchField, LayoutHelper.linearWeightParams(1.0f, 0, -1));

        this.searchCloseButton = new ImageView(context);
        this.searchCloseButton.setScaleType(ImageView.ScaleType.CENTER);
        this.searchCloseButton.setImageResource(2131231411);
        this.searchCloseButton.setContentDescription(LocaleController.getString(2131751678, null));
        this.searchCloseButton.setOnClickListener(new ButtonClickListener(this, (byte) 1));
        this.searchContainer.addView(this.searchCloseButton, LayoutHelper.createFrame(42, 42.0f, 21, 0.0f, 0.0f, 2.0f, 0.0f));
        this.clearButton = new ImageView(context);
        this.clearButton.setScaleType(ImageView.ScaleType.CENTER);
        this.clearButton.setImageResource(2131231411);
        this.clearButton.setContentDescription(LocaleController.getString(2131751601, null));
        this.clearButton.setVisibility(8);
        this.clearButton.setOnClickListener(new ButtonClickListener(this, (byte) 2));
        addView(this.clearButton, LayoutHelper.frameLayoutParams(46, 46, 53));
        updateSearchFieldColors();
        updateSearchButtonState();
        // Applies the clear animator's current value to the close button straight away, so its
        // alpha and scale match the current state before any animation tick.
        onPointerMove(2, this.searchClearAnimator.value, 0.0f, null);
    }

    /**
     * Returns the horizontal room the done button needs: (12dp + button width) × factor. With
     * target true it uses the target visibility and returns 0 when the button is GONE. Otherwise
     * it also fades out with search and action mode, so at search factor 1 it returns 0.
     */
    public final float getDoneButtonSpace(boolean target) {
        if ((this.doneButton != null) && ((this.doneButton.getVisibility() != View.GONE) || (!target))) {
            float visibleFactor;
            if (target) {
                visibleFactor = this.doneButton.getTargetVisibleFactor();
            } else {
                float shownFactor = (1.0f - getSearchFactor()) * this.doneButton.getVisibleFactor();
                visibleFactor = (1.0f - getActionModeFactor()) * shownFactor;
            }
            int buttonWidth = this.doneButton.getButtonWidth();
            return (AndroidUtilities.dp(12.0f) + buttonWidth) * visibleFactor;
        }
        return 0.0f;
    }

    /**
     * True only when the action-mode views exist and action mode is showing.
     */
    public final boolean isActionModeActive() {
        return (this.actionMode != null) && (actionModeClosing);
    }

    // animations only run once the view is attached and has been drawn
    public final boolean isReadyToAnimate() {
        return this.wasDetached && this.attachedToWindow;
    }
}
