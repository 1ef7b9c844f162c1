/*
 * Builds the glass-style header setup for a screen and connects it to a CounterHolder host. The
 * constructor registers an action handler and a 48dp content inset on the host, seeds a
 * ColorPalette from the color settings and builds three ViewStateBuilder behaviors; on API 31 and
 * above these use two ApiState tracks from a DrawableFactory, while older releases share one
 * palette-only builder. The attach methods record the container, place the header at its top and
 * hand the behaviors to a TextFieldView or ActionBar header. The indicator methods build
 * EdgeGradientDrawables registered with the host, and the static helpers turn insets into negative
 * margins plus compensating padding.
 */
package unnamed;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class HeaderInsetController {
    public final CounterHolder host;
    public final ColorPalette theme;
    public final DrawableFactory drawableFactory; // null on pre-31
    public final ApiState startTrack;              // null on pre-31
    public final ApiState endTrack;                // null on pre-31
    public final PairedState transitionHelper;      // null on pre-31
    /**
     * On releases below 31 this field and the two after it hold the same builder instance, so a
     * setting changed through one is seen through all three.
     */
    public final ViewStateBuilder scrollBehavior;
    public final ViewStateBuilder rightBehavior;
    public final ViewStateBuilder secondaryBehavior;
    public final ColorSource baseStyle;

    public FrameLayout layoutContainer;
    public ViewGroup contentGroup;
    public CanvasRectRenderer captureDecorator;

    public Runnable pendingAction;
    public boolean attached;

    public HeaderInsetController(CounterHolder host, ColorSettings colorModel) {
        this.host = host;

        host.actionHandler = new ActionAdapter2(this, (byte) 3);

        // 48dp content inset
        host.contentInset = new InsetSpec(AndroidUtilities.dp(48f));

        theme = new ColorPalette();
        // The palette is seeded once here from the current colors; the ColorBinder added to the
        // host's observers pairs it with colorModel.
        theme.applyColors(colorModel.getColors());

        host.colorObservers.add(new ColorBinder(theme, colorModel));

        if (Build.VERSION.SDK_INT >= 31) {
            drawableFactory = new DrawableFactory();
            startTrack = new ApiState(theme);
            startTrack.palette = theme;
            startTrack.colorSource = drawableFactory.create(2);

            endTrack = new ApiState(theme);
            endTrack.palette = theme;
            endTrack.colorSource = drawableFactory.create(3);

            // Uses both tracks and is force-enabled, unlike rightBehavior, which uses endTrack
            // twice and leaves forceEnabled unset.
            scrollBehavior = new ViewStateBuilder(startTrack, endTrack, theme);
            scrollBehavior.attachTracker = host;
            scrollBehavior.forceEnabled = true;

            transitionHelper = new PairedState(startTrack, endTrack);

            rightBehavior = new ViewStateBuilder(endTrack, endTrack, theme);
            rightBehavior.attachTracker = host;

            // Built on the PairedState that combines both tracks rather than on a single track.
            secondaryBehavior = new ViewStateBuilder(transitionHelper, endTrack, theme);
            secondaryBehavior.attachTracker = host;
            secondaryBehavior.forceEnabled = true;

            baseStyle = drawableFactory.create(1);
        } else {
            drawableFactory = null;
            startTrack = null;
            endTrack = null;
            transitionHelper = null;

            scrollBehavior = new ViewStateBuilder(theme, theme, theme);
            scrollBehavior.attachTracker = host;

            secondaryBehavior = scrollBehavior;
            rightBehavior = scrollBehavior;

            baseStyle = ShaderSource.DEFAULT;
        }
    }

    public final void attachToCaptureContainer(FrameLayout container, RecyclerListView content,
                                          View header, RenderHost renderHost) {
        layoutContainer = container;
        contentGroup = content;

        content.setCaptureSectionsDecoratorAllowed(true);
        // The decorator is created only after the list has been told that a capture-sections
        // decorator is allowed.
        captureDecorator = new CaptureDecorator(content, container, (byte) 1);

        host.attachContainer(content);
        // With clipping off, the list draws its items inside its padding, which the negative
        // margins from applyPaddingOffsets rely on to reach under the header.
        content.setClipToPadding(false);

        addHeaderView(container, header, renderHost);
    }

    public final void attachWithoutCapture(FrameLayout container, View header, RenderHost renderHost) {
        layoutContainer = container;
        // A null contentGroup records that no list is attached for capture in this mode.
        contentGroup = null;

        addHeaderView(container, header, renderHost);
    }

    public final void addHeaderView(FrameLayout container, View header, RenderHost renderHost) {
        // With a null header nothing is added, though the caller has already stored the container.
        if (header == null) return;

        // A View may have only one parent, so it is detached first; addView would otherwise throw
        // if the header were already attached elsewhere.
        AndroidUtilities.removeFromParent(header);

        container.addView(header, LayoutHelper.createFrame(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP));

        // A text-field header receives all three glass inputs; transitionHelper is null below API
        // 31, so frostedGlass is null there.
        if (header instanceof TextFieldView) {
            TextFieldView edit = (TextFieldView) header;
            edit.setExtraHeight(AndroidUtilities.dp(6f));

            SpacingModel colorData = ComponentStyles.tooltipStyle(renderHost);
            edit.defaultGlass = scrollBehavior;
            edit.defaultGlassColors = colorData;
            // The rebuild runs after defaultGlass and its colors are set, before glassFactory and
            // frostedGlass are assigned.
            edit.rebuildGlassBackgrounds();
            edit.glassFactory = secondaryBehavior;
            edit.frostedGlass = transitionHelper;
        } else if (header instanceof ActionBar) {
            ActionBar actionBar = (ActionBar) header;
            actionBar.setAddToContainer(false);
            actionBar.setCenterTitleAndGlass(true);
            actionBar.setExtraHeight(AndroidUtilities.dp(6f));
            actionBar.glassEnabled = true;

            SpacingModel colorData = ComponentStyles.tooltipStyle(renderHost);
            actionBar.setGlassBackground(scrollBehavior, colorData, false);
        }
    }

    /**
     * Builds an orientation-1 gradient with 32dp leading, 56dp trailing and 48dp padding spacing.
     * Each property change raises the matching dirty flag and invalidates, and the drawable is
     * registered with the host before being returned to the caller.
     */
    public final EdgeGradientDrawable attachPrimaryIndicator(View view) {
        EdgeGradientDrawable res = new EdgeGradientDrawable(baseStyle);

        int startOpacity = 160;
        int endOpacity = 210;
        HeightSpec scrollHeight = new HeightSpec(AndroidUtilities.dp(32f));
        HeightSpec maxHeight = new HeightSpec(AndroidUtilities.dp(56f));
        HeightSpec height = new HeightSpec(AndroidUtilities.dp(48f));

        // The orientation is only written, and both flags raised, when it differs from the
        // drawable's current value.
        if (res.orientation != 1) {
            res.orientation = 1;
            res.gradientDirty = true;
            res.paddingDirty = true;
            res.invalidateSelf();
        }
        res.palette = theme;
        res.gradientDirty = true;
        res.updateColors();
        res.invalidateSelf();

        res.startAlpha = startOpacity;
        ColorPalette startPalette = res.palette;
        if (startPalette != null) {
            // The factor equals startOpacity as a fraction: 160 / 255 ≈ 0.627451. The end color
            // below likewise uses 210 / 255 ≈ 0.8235294.
            res.startColor = ColorUtils2.multiplyAlpha(0.627451f, startPalette.color);
        }
        res.gradientDirty = true;
        res.invalidateSelf();

        res.leadingSpacing = scrollHeight;
        res.gradientDirty = true;
        res.invalidateSelf();

        res.trailingSpacing = maxHeight;
        res.gradientDirty = true;
        res.invalidateSelf();

        res.endAlpha = endOpacity;
        ColorPalette endPalette = res.palette;
        if (endPalette != null) {
            res.endColor = ColorUtils2.multiplyAlpha(0.8235294f, endPalette.color);
        }
        res.paddingDirty = true;
        res.invalidateSelf();

        res.paddingSpacing = height;
        res.paddingDirty = true;
        res.invalidateSelf();

        host.indicatorEntries.add(new ViewAttachEntry(view, res));
        return res;
    }

    /**
     * Same sequence as attachPrimaryIndicator, but with orientation 4 and smaller spacings of
     * 28dp, 40dp and 30dp.
     */
    public final EdgeGradientDrawable attachSecondaryIndicator(View view) {
        EdgeGradientDrawable res = new EdgeGradientDrawable(baseStyle);

        int startOpacity = 160;
        int endOpacity = 210;
        HeightSpec scrollHeight = new HeightSpec(AndroidUtilities.dp(28f));
        HeightSpec maxHeight = new HeightSpec(AndroidUtilities.dp(40f));
        HeightSpec height = new HeightSpec(AndroidUtilities.dp(30f));

        if (res.orientation != 4) {
            res.orientation = 4;
            res.gradientDirty = true;
            res.paddingDirty = true;
            res.invalidateSelf();
        }
        res.palette = theme;
        res.gradientDirty = true;
        res.updateColors();
        res.invalidateSelf();

        res.startAlpha = startOpacity;
        ColorPalette startPalette = res.palette;
        if (startPalette != null) {
            res.startColor = ColorUtils2.multiplyAlpha(0.627451f, startPalette.color);
        }
        res.gradientDirty = true;
        res.invalidateSelf();

        res.leadingSpacing = scrollHeight;
        res.gradientDirty = true;
        res.invalidateSelf();

        res.trailingSpacing = maxHeight;
        res.gradientDirty = true;
        res.invalidateSelf();

        res.endAlpha = endOpacity;
        ColorPalette endPalette = res.palette;
        if (endPalette != null) {
            res.endColor = ColorUtils2.multiplyAlpha(0.8235294f, endPalette.color);
        }
        res.paddingDirty = true;
        res.invalidateSelf();

        res.paddingSpacing = height;
        res.paddingDirty = true;
        res.invalidateSelf();

        host.indicatorEntries.add(new ViewAttachEntry(view, res));
        return res;
    }

    /**
     * Returns 48dp minus the inset, floored at 8dp. At density 1, inset 10 gives 38 and inset 45
     * gives max(8, 3) = 8.
     */
    public static int getInsetOffset(int inset) {
        return Math.max(AndroidUtilities.dp(8f), AndroidUtilities.dp(48f) - inset);
    }

    /**
     * Integer division halves the header's excess over 46dp. At density 1 with a 56px header and
     * inset 24: 56 + 24 − (10 / 2) = 75, plus 7 gives 82.
     */
    public static int getHeaderOffset(int inset) {
        int headerHeight = ActionBar.getCurrentActionBarHeight();
        int insetOffset = headerHeight + inset - ((headerHeight - AndroidUtilities.dp(46f))) / 2;
        return insetOffset + AndroidUtilities.dp(7f);
    }

    /**
     * Pulls the view outward with negative margins and adds the same amount back as padding, so
     * content keeps its place while drawing into the margin area. horizontalInset is added to the
     * top padding and verticalInset to the bottom padding. At density 1 with wholeInsetOffset 20
     * and horizontalInset 0: topMargin = −28 and top padding = 0 + 20 + 28 = 48.
     */
    public static void applyPaddingOffsets(ViewGroup recycler, int wholeInsetOffset, int extraSpace,
                                     int horizontalInset, int verticalInset) {
        int topMargin = -getInsetOffset(wholeInsetOffset);
        int bottomMargin = -getInsetOffset(extraSpace);
        ViewUtils.setMargins(recycler, 0, topMargin, 0, bottomMargin);
        recycler.setPadding(0, horizontalInset + wholeInsetOffset - topMargin,
                0, verticalInset + extraSpace - bottomMargin);
    }

    /**
     * Returns null when the shared config is disabled, and also below API 31, where the field
     * itself is null.
     */
    public final ApiState getStartTrack() {
        return CounterHolder.getConfig().enabled ? startTrack : null;
    }

    public final ApiState getEndTrack() {
        return CounterHolder.getConfig().enabled ? endTrack : null;
    }

}
