/*
 * Scrolling tab strip bound to a ViewPager whose adapter is a TabsAdapter: setViewPager installs
 * internalPageListener on the pager and calls populateTabs, which rebuilds one wrapper per page
 * holding a bold title or a tinted icon plus a rounded counter badge. Colors come from global
 * Theme flags and are recomputed on each rebuild unless setTabIconColor pinned them in a light
 * theme. onDraw paints a base line, an indicator under selectedPosition that slides toward the
 * next tab by positionOffset, and dividers, while scrollToTab and scrollToTabWithOffset keep the
 * active tab in view. Several setters write Theme fields that every strip reads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class IndicatorTabStrip extends HorizontalScrollView {
    /**
     * Tab count in tabsContainer after the last populateTabs; reset to 0 when the adapter has
     * fewer than two pages, and drawing and both scroll helpers do nothing while it is 0.
     */
    public int tabCount;
    /**
     * Height in pixels of the selected-tab bar at the bottom edge; defaults to 8 dp converted to
     * pixels.
     */
    public int indicatorHeight;
    public final int tabPadding;
    public final LinearLayout tabsContainer;
    public ViewPager viewPager;
    public final Paint rectPaint;
    public final Paint dividerPaint;
    public int lastScrollX;
    /**
     * Index of the tab the indicator is drawn under; the only state kept across save and restore.
     */
    public int selectedPosition;
    public int selectedTextColor;
    public int tabTextColor;
    /**
     * How far, as a fraction, the indicator has moved from selectedPosition toward the next tab;
     * onDraw uses it only when it is above 0.
     */
    public float positionOffset;
    /**
     * Pixels left between the strip's left edge and the scroll target; 20 dp by default, half the
     * display width in title mode.
     */
    public int scrollOffset;
    public final int tabBackgroundResId;
    public int underlineHeight;
    public int dividerPadding;
    /**
     * Shared params for every tab wrapper: expandParams carries weight 1 so wrappers split the
     * container's width, wrapParams has none. updateTabStyles compares each wrapper's params
     * against these exact instances.
     */
    public final LinearLayout.LayoutParams wrapParams;
    public final LinearLayout.LayoutParams expandParams;
    public int underlineColor;
    public int dividerColor;
    public boolean allCaps;
    public PageScrollListener externalPageListener;
    public final InternalPageListener internalPageListener;
    public TabDelegate delegate;
    public boolean shareAlertMode;
    public int pendingScrollX;
    /**
     * Set by setTabIconColor in a light theme; while it is set and the theme stays light,
     * populateTabs keeps the pinned colors.
     */
    private boolean iconColorSet;

    public IndicatorTabStrip(Context context) {
        super(context);

        this.internalPageListener = new InternalPageListener(this, (byte) 4);
        this.selectedPosition = 0;
        this.positionOffset = 0.0F;
        this.underlineColor = 436207616;
        this.dividerColor = 436207616;
        this.allCaps = true;
        this.scrollOffset = AndroidUtilities.dp((float) 20);
        this.indicatorHeight = AndroidUtilities.dp(8.0F);
        this.underlineHeight = AndroidUtilities.dp(2.0F);
        this.dividerPadding = AndroidUtilities.dp(12.0F);
        this.tabPadding = AndroidUtilities.dp(15.0F);
        int strokeWidth = AndroidUtilities.dp(1.0F);
        this.lastScrollX = 0;
        this.pendingScrollX = 0;
        // Fill viewport lets tabsContainer stretch to the strip when the tabs are narrower, and
        // setWillNotDraw(false) is needed for onDraw to be called on this ViewGroup.
        this.setFillViewport(true);
        this.setWillNotDraw(false);
        this.setHorizontalScrollBarEnabled(false);
        this.tabsContainer = new LinearLayout(context);
        this.tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.addView(this.tabsContainer);
        this.rectPaint = new Paint();
        this.rectPaint.setAntiAlias(true);
        this.rectPaint.setStyle(Paint.Style.FILL);
        this.dividerPaint = new Paint();
        this.dividerPaint.setAntiAlias(true);
        this.dividerPaint.setStrokeWidth((float) strokeWidth);
        this.wrapParams = new LinearLayout.LayoutParams(-2, -1);
        this.expandParams = new LinearLayout.LayoutParams(-2, -1, 1.0F);
        TypedValue outValue = new TypedValue();
        // The theme's borderless selectable background is resolved once; addTab sets its resource
        // id as every tab view's background.
        this.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        this.tabBackgroundResId = outValue.resourceId;
        int width = AndroidUtilities.displaySize.x;

        if (Theme.tabTitlesMode) {
            // With the scroll target kept half a display width from the left, the active tab lands
            // near the screen's middle.
            this.scrollOffset = width / 2;
        }

        int color;
        if (Theme.isDarkTheme) {
            // shareAlertMode is still false during construction, so a dark theme here always takes
            // darkTabColor and then lightTabColor; the share-mode branches only matter in
            // populateTabs and the setters.
            if (!this.shareAlertMode) {
                color = Theme.darkTabColor;
            } else {
                color = Theme.accentColor;
                color = AndroidUtilities.blendColor(0.35F, color);
            }
        } else {
            // In a light theme the unselected color is the tab text color passed through
            // blendColor with 0.35, and the selected color set below is the same color unblended.
            color = Theme.getColor(null, Theme.tabTextColorKey, false);
            color = AndroidUtilities.blendColor(0.35F, color);
        }

        this.tabTextColor = color;
        if (Theme.isDarkTheme) {
            if (!this.shareAlertMode) {
                color = Theme.lightTabColor;
            } else {
                color = Theme.accentColor;
            }
        } else {
            color = Theme.getColor(null, Theme.tabTextColorKey, false);
        }

        this.selectedTextColor = color;
    }

    /**
     * Puts tabView in a focusable RelativeLayout added to tabsContainer, gives the tab view the
     * selectable background plus click and long-click listeners that carry position, then adds a
     * counter TextView with a rounded background to the same wrapper. The counter starts with no
     * text.
     */
    public final void addTab(int position, View tabView) {
        RelativeLayout wrapper = new RelativeLayout(this.getContext());
        wrapper.setFocusable(true);

        LinearLayout.LayoutParams params;
        if (Theme.tabsExpand) {
            params = this.expandParams;
        } else {
            params = this.wrapParams;
        }

        this.tabsContainer.addView(wrapper, params);
        tabView.setBackgroundResource(this.tabBackgroundResId);

        tabView.setOnClickListener(new PageTabClickListener(this, position, (byte) 1));
        tabView.setOnLongClickListener(new TabLongClickListener(this, position));
        wrapper.addView(tabView, LayoutHelper.createFrame(-1.0F, -1));

        // Only the wrapper's selected state follows selectedPosition; the tab's color is set in
        // populateTabs from the pager's current item.
        boolean isSelected = position == this.selectedPosition;
        wrapper.setSelected(isSelected);

        TextView counterView = new TextView(this.getContext());
        counterView.setTextSize(1, Theme.counterTextSize);
        counterView.setTextColor(Theme.counterTextColor);
        counterView.setGravity(17);

        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius((float)AndroidUtilities.dp(32.0F));
        counterView.setBackgroundDrawable(bg);

        counterView.setMinWidth(AndroidUtilities.dp(18.0F));

        // Badge side padding grows with Theme.counterTextSize: size 14 gives 7 dp on each side,
        // while any size of 10 or less gives 4 dp.
        float padStart = Theme.counterTextSize > 10 ? (float)(Theme.counterTextSize - 7) : 4.0F;
        int padStartPx = AndroidUtilities.dp(padStart);
        float padEnd = Theme.counterTextSize > 10 ? (float)(Theme.counterTextSize - 7) : 4.0F;
        counterView.setPadding(padStartPx, 0, AndroidUtilities.dp(padEnd), 0);

        RelativeLayout.LayoutParams counterParams = new RelativeLayout.LayoutParams(-2, -2);
        counterParams.setMargins(
                AndroidUtilities.dp(3.0F),
                AndroidUtilities.dp(5.0F),
                AndroidUtilities.dp(3.0F),
                AndroidUtilities.dp(5.0F)
        );

        counterParams.addRule(11);
        counterParams.addRule(12);
        wrapper.addView(counterView, counterParams);
    }

    /**
     * Recomputes the tab colors, clears tabsContainer and, with at least two pages, creates one
     * title or icon tab per page from the TabsAdapter's tabsHolder items, restyles them and
     * registers a TabsLayoutListener. viewPager must be set and its adapter must be a TabsAdapter.
     */
    public final void populateTabs() {
        int textColor;
        if (Theme.isDarkTheme) {
            if (!this.shareAlertMode) {
                textColor = Theme.darkTabColor;
            } else {
                textColor = Theme.accentColor;
                textColor = AndroidUtilities.blendColor(0.35F, textColor);
            }
        } else {
            // Unlike the constructor, the light-theme color switches to selectedTabColorKey while
            // shareAlertMode is on.
            textColor = Theme.getColor(null, this.shareAlertMode ? Theme.selectedTabColorKey : Theme.tabTextColorKey, false);
            textColor = AndroidUtilities.blendColor(0.35F, textColor);
        }

        // Dark themes always take the recomputed colors; in a light theme, colors pinned by
        // setTabIconColor survive the rebuild.
        if (!this.iconColorSet || Theme.isDarkTheme) {
            this.tabTextColor = textColor;
        }
        if (Theme.isDarkTheme) {
            if (!this.shareAlertMode) {
                textColor = Theme.lightTabColor;
            } else {
                textColor = Theme.accentColor;
            }
        } else {
            textColor = Theme.getColor(null, this.shareAlertMode ? Theme.selectedTabColorKey : Theme.tabTextColorKey, false);
        }

        if (!this.iconColorSet || Theme.isDarkTheme) {
            this.selectedTextColor = textColor;
        }
        this.tabsContainer.removeAllViews();
        // tabCount is updated before the early return. With 0 or 1 pages it is reset to 0, since
        // the container stays empty.
        this.tabCount = this.viewPager.getAdapter().getCount();
        if (this.tabCount < 2) {
            this.tabCount = 0;
            return;
        }

        for(int position = 0; position < this.tabCount; ++position) {
            View tabView;
            String title;
            if (Theme.tabTitlesMode) {
                title = ((TabItem)((TabsAdapter)this.viewPager.getAdapter()).tabsHolder.items.get(position)).title;
                TextView textView = new TextView(this.getContext());
                textView.setText(title);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextSize(1, (float)Theme.tabTextSize);
                textView.setGravity(17);
                textView.setSingleLine();
                // The highlight follows the pager's current item, which may differ from
                // selectedPosition.
                textView.setTextColor(position == this.viewPager.getCurrentItem() ? this.selectedTextColor : this.tabTextColor);
                if (this.allCaps) {
                    textView.setAllCaps(true);
                }

                tabView = textView;
            } else {
                int icon = ((TabItem)((TabsAdapter)this.viewPager.getAdapter()).tabsHolder.items.get(position)).icon;
                ImageView imageButton = new ImageButton(this.getContext());
                imageButton.setImageResource(icon);
                imageButton.setColorFilter(position == this.viewPager.getCurrentItem() ? this.selectedTextColor : this.tabTextColor, PorterDuff.Mode.SRC_IN);
                imageButton.setScaleType(ImageView.ScaleType.CENTER);
                tabView = imageButton;
            }

            this.addTab(position, tabView);
        }

        this.updateTabStyles();
        // Each rebuild adds another TabsLayoutListener for this strip to the view tree observer.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new TabsLayoutListener(this, (byte) 6));
    }

    /**
     * Scrolls so the tab's left edge plus positionOffsetPixels sits scrollOffset pixels from the
     * strip's left; the first tab with no pixel offset scrolls to its left edge unshifted.
     * Example: tab 3 at left 300 with offset 0 and scrollOffset 40 scrolls to 260, while tab 0 at
     * left 0 scrolls to 0.
     */
    public final void scrollToTab(int tabPosition, int positionOffsetPixels) {
        if (this.tabCount != 0) {
            View tabView = this.tabsContainer.getChildAt(tabPosition);
            if (tabPosition < this.tabsContainer.getChildCount()) {
                int newScrollX = tabView.getLeft() + positionOffsetPixels;
                if (tabPosition > 0 || positionOffsetPixels > 0) {
                    newScrollX -= this.scrollOffset;
                }

                if (newScrollX != this.lastScrollX) {
                    this.lastScrollX = newScrollX;
                    this.scrollTo(newScrollX, 0);
                }

            }
        }
    }

    /**
     * Scrolls so a point gliding from the center of the tab at position to the center of the next
     * tab, as positionOffset goes from 0 to 1, lands scrollOffset pixels from the left. Example:
     * tab at left 100 with width 80, next tab at 180 with width 60, offset 0.5: tabCenter is 120,
     * plus (30 + 80) × 0.5 = 55, giving 175, halfway between the centers 140 and 210, before
     * scrollOffset is taken off.
     */
    public final void scrollToTabWithOffset(float positionOffset, int position) {
        if (this.tabCount != 0) {
            if (position < this.tabsContainer.getChildCount()) {
                int tabWidth = this.tabsContainer.getChildAt(position).getWidth();
                double offset = positionOffset;
                int newScrollX;
                float tabCenter;

                // Without a noticeable offset the plain tab center is used
                if (offset < 0.01 && offset > -0.01) {
                    // tabWidth / 2 is integer division, so a width of 81 adds 40.
                    tabCenter = tabWidth / 2 + this.tabsContainer.getChildAt(position).getLeft();
                } else {
                    tabCenter = (1.0F - positionOffset) * tabWidth / 2.0F + this.tabsContainer.getChildAt(position).getLeft();
                }

                // The last tab has no next tab, so FloatOps.mulDivAdd works from twice its own
                // width instead.
                if (position + 1 > this.tabCount - 1) {
                    newScrollX = (int) FloatOps.mulDivAdd(this.tabsContainer.getChildAt(position).getWidth() + tabWidth, positionOffset, 2.0F, tabCenter);
                } else {
                    newScrollX = (int) ((this.tabsContainer.getChildAt(position + 1).getWidth() / 2 + tabWidth) * positionOffset + tabCenter);
                }

                // Any position that gets here is at least 0, so scrollOffset is taken off for
                // every tab, the first included, unlike in scrollToTab.
                if (position >= 0 || offset > 0.01) {
                    newScrollX -= this.scrollOffset;
                }

                if (newScrollX != this.lastScrollX) {
                    this.lastScrollX = newScrollX;
                    this.scrollTo(newScrollX, 0);
                }
            }
        }
    }

    /**
     * Zeroes each wrapper's padding and gives it the shared params for the current
     * Theme.tabsExpand, setting them only when a different instance is attached; in wrap mode the
     * tab view also gets tabPadding on both sides, while expanded tab views keep their padding.
     */
    public final void updateTabStyles() {
        for(int i = 0; i < this.tabCount; ++i) {
            View tab = this.tabsContainer.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            if (Theme.tabsExpand) {
                ViewGroup.LayoutParams expandParams = tab.getLayoutParams();
                if (expandParams != this.expandParams) {
                    tab.setLayoutParams(this.expandParams);
                }
            } else {
                ViewGroup.LayoutParams wrapParams = tab.getLayoutParams();
                if (wrapParams != this.wrapParams) {
                    tab.setLayoutParams(this.wrapParams);
                }

                // Child 0 of a wrapper is the tab view addTab put in first; the counter badge is
                // child 1.
                View textView = ((RelativeLayout) this.tabsContainer.getChildAt(i)).getChildAt(0);
                if (textView != null) {
                    textView.setPadding(this.tabPadding, 0, this.tabPadding, 0);
                }
            }
        }

    }

    public int getDividerColor() {
        return this.dividerColor;
    }

    public int getDividerPadding() {
        return this.dividerPadding;
    }

    public int getIndicatorHeight() {
        return this.indicatorHeight;
    }

    public int getScrollOffset() {
        return this.scrollOffset;
    }

    public int getTextSize() {
        return Theme.tabTextSize;
    }

    public int getUnderlineColor() {
        return this.underlineColor;
    }

    public int getUnderlineHeight() {
        return this.underlineHeight;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Draws nothing beyond the superclass in edit mode, with no tabs, or when selectedPosition is
     * not below tabCount.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.isInEditMode()) {
            if (this.tabCount != 0 && this.selectedPosition < this.tabCount) {
                int height;
                // Title tabs wider than half the strip: switch to expanded tabs and rebuild
                if (!Theme.tabsExpand && Theme.tabTitlesMode && this.tabsContainer.getChildAt(0).getWidth() > this.tabsContainer.getWidth() / 2) {
                    SharedPreferences preferences = PlusSettings.preferences;
                    SharedPreferences.Editor editor = preferences.edit();
                    // The expand choice goes into Theme and into preferences as tabsShouldExpand,
                    // tabs are rebuilt, and nothing more is drawn this frame; afterwards this
                    // branch is skipped because tabsExpand is true.
                    Theme.tabsExpand = true;
                    editor.putBoolean("tabsShouldExpand", true);
                    editor.apply();
                    this.populateTabs();
                } else {
                    height = this.getHeight();
                    int indTextColor;

                    // The base line is color 0 when underlines are hidden, underlineColor in a
                    // dark theme, and the theme tab color in a light one.
                    if (Theme.hideUnderline) {
                        indTextColor = 0;
                    } else if (Theme.isDarkTheme) {
                        indTextColor = this.underlineColor;
                    } else {
                        indTextColor = Theme.getColor(null, this.shareAlertMode ? Theme.selectedTabColorKey : Theme.tabTextColorKey, false);
                    }

                    this.rectPaint.setColor(indTextColor);
                    canvas.drawRect(0.0F, (float)(height - this.underlineHeight), (float)this.tabsContainer.getWidth(), (float)height, this.rectPaint);
                    View selectedTab = this.tabsContainer.getChildAt(this.selectedPosition);
                    if (selectedTab != null) {
                        float lineLeft = (float)selectedTab.getLeft();
                        float lineRight = (float)selectedTab.getRight();
                        float lineLeftNext;
                        float lineRightNext;
                        // While positionOffset is above 0 and a next tab exists, each indicator
                        // edge is combined by ViewUtils2.mapRange with the next tab's matching
                        // edge scaled by positionOffset.
                        if (this.positionOffset > 0.0F && this.selectedPosition < this.tabCount - 1) {
                            View nextTab = this.tabsContainer.getChildAt(this.selectedPosition + 1);
                            float nextTabLeft = (float)nextTab.getLeft();
                            float nextTabRight = (float)nextTab.getRight();
                            lineLeftNext = nextTabLeft * this.positionOffset;
                            lineLeft = ViewUtils2.mapRange(1.0F, this.positionOffset, lineLeft, lineLeftNext);
                            lineRightNext = nextTabRight * this.positionOffset;
                            lineRight = ViewUtils2.mapRange(1.0F, this.positionOffset, lineRight, lineRightNext);
                        }

                        if (Theme.hideUnderline) {
                            indTextColor = 0;
                        } else if (Theme.isDarkTheme) {
                            if (!this.shareAlertMode) {
                                indTextColor = Theme.lightTabColor;
                            } else {
                                indTextColor = Theme.accentColor;
                            }
                        } else {
                            indTextColor = Theme.getColor(null, this.shareAlertMode ? Theme.selectedTabColorKey : Theme.tabTextColorKey, false);
                        }

                        this.rectPaint.setColor(indTextColor);
                        // Both bars are anchored to the bottom edge and the indicator is drawn
                        // after the base line, so with the defaults an 8 dp bar covers a 2 dp
                        // line.
                        canvas.drawRect(lineLeft, (float)(height - this.indicatorHeight), lineRight, (float)height, this.rectPaint);
                        this.dividerPaint.setColor(this.dividerColor);

                        // A divider sits at the right edge of every tab but the last, inset
                        // dividerPadding from top and bottom.
                        for(int i = 0; i < this.tabCount - 1; ++i) {
                            View tab = this.tabsContainer.getChildAt(i);
                            canvas.drawLine((float)tab.getRight(), (float)this.dividerPadding, (float)tab.getRight(), (float)(height - this.dividerPadding), this.dividerPaint);
                        }
                    }
                }
            }

        }
    }

    /**
     * In expand mode tabsContainer is measured again against the strip's own measured width, so
     * the weighted wrappers share it; otherwise, or when the width mode is 0, the default
     * measurement stands.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!Theme.tabsExpand) {
            return;
        }

        int mode = MeasureSpec.getMode(widthMeasureSpec);
        if (mode == 0) {
            return;
        }

        int width = this.getMeasuredWidth();
        width |= 1073741824;
        this.tabsContainer.measure(width, heightMeasureSpec);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the SelectedPositionState from onSaveInstanceState; any other Parcelable fails
        // the cast.
        SelectedPositionState savedState = (SelectedPositionState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.selectedPosition = savedState.selectedPosition;
        this.requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SelectedPositionState savedState = new SelectedPositionState(superState);
        savedState.selectedPosition = this.selectedPosition;
        return savedState;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!Theme.tabsExpand) {
            // Only in wrap mode is a FlingRunnable for this strip posted, so it runs later from
            // the UI thread's queue rather than inside the size change.
            this.post(new FlingRunnable(this, (byte) 2));
        }

    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    public void setDelegate(TabDelegate indicatorTabsDelegate) {
        this.delegate = indicatorTabsDelegate;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        this.invalidate();
    }

    public void setDividerColorResource(int dividerColorRes) {
        this.dividerColor = this.getResources().getColor(dividerColorRes);
        this.invalidate();
    }

    public void setDividerPadding(int dividerPadding) {
        this.dividerPadding = dividerPadding;
        this.invalidate();
    }

    /**
     * The value is stored and drawn as pixels, with no dp conversion; setScrollOffset and
     * setUnderlineHeight work the same way.
     */
    public void setIndicatorHeight(int indicatorHeightDp) {
        this.indicatorHeight = indicatorHeightDp;
        this.invalidate();
    }

    public void setOnPageChangeListener(PageScrollListener listener) {
        this.externalPageListener = listener;
    }

    public void setScrollOffset(int scrollOffsetDp) {
        this.scrollOffset = scrollOffsetDp;
        this.invalidate();
    }

    /**
     * Turning share mode on forces global title mode off and hides counters, and turning it off
     * reloads both from preferences; those Theme fields change on every call, but tabs are rebuilt
     * only when the mode itself changes.
     */
    public void setShareAlertMode(boolean value) {
        if (value) {
            Theme.tabTitlesMode = Theme.tabTitlesModeSaved = false;
            Theme.hideTabsCounters = true;
        } else {
            SharedPreferences preferences = PlusSettings.preferences;
            Theme.tabTitlesMode = Theme.tabTitlesModeSaved = preferences.getBoolean("tabTitlesMode", false);
            Theme.hideTabsCounters = preferences.getBoolean("hideTabsCounters", false);
        }

        if (value != this.shareAlertMode) {
            this.shareAlertMode = value;
            this.populateTabs();
        }

    }

    /**
     * Writes the global flag that every strip reads and requests layout; unlike onDraw it neither
     * saves the choice to preferences nor rebuilds tabs.
     */
    public void setShouldExpand(boolean tabsExpand) {
        if (Theme.tabsExpand != tabsExpand) {
            Theme.tabsExpand = tabsExpand;
            this.requestLayout();
        }
    }

    /**
     * In a light theme, color becomes the selected color and its 0.35 blend the unselected one,
     * and iconColorSet pins both across rebuilds; in a dark theme color is ignored and the theme's
     * dark colors apply. Tabs are rebuilt either way.
     */
    public void setTabIconColor(int color) {
        int textColor;
        if (Theme.isDarkTheme) {
            if (!this.shareAlertMode) {
                textColor = Theme.darkTabColor;
            } else {
                textColor = Theme.accentColor;
                textColor = AndroidUtilities.blendColor(0.35F, textColor);
            }
        } else {
            textColor = AndroidUtilities.blendColor(0.35F, color);
        }

        this.tabTextColor = textColor;
        if (Theme.isDarkTheme) {
            if (!this.shareAlertMode) {
                color = Theme.lightTabColor;
            } else {
                color = Theme.accentColor;
            }
        }

        this.selectedTextColor = color;
        this.iconColorSet = !Theme.isDarkTheme;
        this.populateTabs();
    }

    public void setTextSize(int textSizeDp) {
        // Only the global size changes and updateTabStyles runs; title views already built keep
        // their text size until populateTabs recreates them.
        if (Theme.tabTextSize != textSizeDp) {
            Theme.tabTextSize = textSizeDp;
            this.updateTabStyles();
        }
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        this.invalidate();
    }

    public void setUnderlineColorResource(int underlineColorRes) {
        this.underlineColor = this.getResources().getColor(underlineColorRes);
        this.invalidate();
    }

    public void setUnderlineHeight(int underlineHeightDp) {
        this.underlineHeight = underlineHeightDp;
        this.invalidate();
    }

    /**
     * The pager's page-change listener is replaced by internalPageListener, and tabs are built
     * only if an adapter is already set; without one a warning is logged and viewPager is still
     * kept.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        if (pager.getAdapter() != null) {
            pager.setOnPageChangeListener(this.internalPageListener);
            this.populateTabs();
        } else {
            Logger5.warn("ViewPager does not have adapter instance.");
        }

    }
}
