/*
 * A full-window overlay that hosts a popup menu layout and animates it growing out of an anchor
 * rectangle that a MenuHost supplies, then shrinking back into that rectangle on close. show()
 * takes over the layout by saving and stripping its background and padding, adds it as a child,
 * picks a glass drawable cached per host and starts the animation. Each frame, dispatchDraw
 * advances spring or smoothstep progress, interpolates the anchor rect toward the menu's laid-out
 * rect, and draws the dim, the glass or plain fill, a fading copy of the anchor icon and the
 * scaled children. onMeasure and onLayout keep the menu between inset-derived limits and place it
 * against the anchor. Outside taps, the back or menu key and detachment go through dismiss() or
 * closeImmediately(), which restore the saved layouts and fire the close callbacks.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;

public final class MenuPopupView extends FrameLayout {

    /**
     * Spring used for progressX while opening; dampedResponse needs a damping below 1 so its
     * square root stays real.
     */
    private static final double ANIM_BOUNCE_DAMPING = 0.78;
    private static final double ANIM_BOUNCE_PERIOD = 0.30;
    /**
     * Slightly stiffer spring for progressY while opening, sampled 0.02 s behind the horizontal
     * one.
     */
    private static final double ANIM_EXPAND_DAMPING = 0.80;
    private static final double ANIM_EXPAND_PERIOD = 0.34;
    /**
     * While closing, this is both the time in seconds for progressX to reach 0 and the sine period
     * of the bounce wobble.
     */
    private static final float ANIM_SHIELD_PEAK = 0.17f;
    /**
     * Seconds after closing starts before the bounce wobble begins; anchored closes then run 0.45
     * s more, unanchored ones end here.
     */
    private static final float ANIM_MENU_DELAY = 0.2f;
    /**
     * Bounce amplitude as a fraction of startProgress.
     */
    private static final float ANIM_MAX_BOUNCE = 0.07f;
    /**
     * Time in seconds for progressY to reach 0 while closing.
     */
    private static final float ANIM_ICON_FACTOR = 0.2f;

    private static final float MENU_CORNER_RADIUS = 22f;
    private static final float MENU_IMAGE_GAP = 6f;

    private static final int DIM_ALPHA_BACKGROUND = 26;

    /**
     * End points of the reveal progress at which the copied anchor icon has fully faded, chosen in
     * dispatchDraw by showing/anchored state.
     */
    private static final float ICON_FADE_END_ANCHORED = 0.45f;
    private static final float ICON_FADE_END_DEFAULT = 0.3f;
    private static final float ICON_FADE_END_CLOSING = 0.7f;

    // Smoothstep of linearProgress mapped from [startT, endT] to [0, 1].
    public static float easeProgress(float startT, float endT, float linearProgress) {
        // Example: startT 0.25, endT 0.75 and linearProgress 0.5 give value 0.5; inputs outside
        // the window clamp to 0 or 1, so the result is flat outside it.
        float value = Utilities.clamp01((linearProgress - startT) / (endT - startT));
        return MiscUtils.scaleReverseOffset(value, 2f, 3f, value * value);
    }

    // Step response of an underdamped spring with the given damping ratio and period.
    public static double dampedResponse(double seconds, double damping, double duration) {
        // Non-positive time returns 0, so a sample taken before the start, such as progressY's
        // 0.02 s lag on the first frame, sits at the start value.
        if (seconds <= 0.0) {
            return 0.0;
        }
        // The period sets the undamped angular frequency; the oscillation runs at the damped
        // frequency sqrt(1 - damping²) times that.
        double angularFrequency = 2.0 * Math.PI / duration;
        double clamped = damping;
        double sqrtDamping = Math.sqrt(1.0 - clamped * clamped);
        double decayRate = clamped * angularFrequency;
        double phase = sqrtDamping * angularFrequency * seconds;
        double decay = Math.exp(-decayRate * seconds);
        double oscillation = Math.cos(phase) + (clamped / sqrtDamping) * Math.sin(phase);
        // Rises from 0 toward 1, overshooting and settling; the caller scales this from
        // startProgress up to 1.
        return 1.0 - decay * oscillation;
    }

    // Saves the canvas, using an alpha layer only when the content is translucent.
    public static void saveLayer(Canvas canvas, float left, float top, float right, float bottom, float alpha) {
        if (alpha >= 1f) {
            canvas.save();
        } else {
            // Alpha is truncated to 0..255, for example 0.5 becomes 127; the caller must pair this
            // with canvas.restore().
            canvas.saveLayerAlpha(left, top, right, bottom, (int) (alpha * 255f));
        }
    }

    /**
     * Anchor item the menu grows from; null while closed, and isShowingFor() only matches while
     * this is null.
     */
    public MenuAnchorItem anchorView;
    public ActionBarPopupWindow.ActionBarPopupWindowLayout popupLayout;
    public boolean showing;
    /**
     * Mirrors whether the frame animator runs; change it only through setAnimating so the animator
     * is started or stopped with it.
     */
    public boolean animating;
    /**
     * Set by updateContentRect from the host; selects the bounce, the longer close, the anchor
     * tint and the host's menu view as the icon source.
     */
    public boolean anchored;
    /**
     * Set on each ACTION_DOWN; when true, the rest of that gesture is swallowed without reaching
     * the children.
     */
    public boolean touchDismissed;
    public boolean sideMenu;
    public boolean alignedLeft;
    /**
     * Guards shownCallback so TRUE is reported once per show and FALSE once per close.
     */
    public boolean shownNotified;

    public ButtonDrawable glassView;
    public MenuHost lastMenuHost;
    /**
     * Frost amount from the last drawn frame, 1 unless anchored; used to blend the glass
     * parameters between the button and menu providers.
     */
    public float frostAlpha = 1f;

    public SwipeBackLayout swipeBack;

    /**
     * Passed to each glass drawable as its color source; getGlassColor recognises it by identity
     * and swaps in the host's menu glass provider.
     */
    public final SplitterBase colorProvider = new SplitterBase(this, (byte) 20);
    /**
     * One glass drawable per host, created on first show for that host; weak keys let a discarded
     * host and its drawable be collected.
     */
    public final WeakHashMap<MenuHost, ButtonDrawable> glassViews = new WeakHashMap<>();

    public final Paint fillPaint = new Paint(1);
    public final Paint anchorPaint = new Paint(1);
    public final Paint dimPaint = new Paint();

    public final Animator3 animator = new Animator3(null);
    /**
     * Horizontal and vertical open fractions: 0 means the anchor rect and 1 the full menu rect;
     * they drive separate edges of animRect.
     */
    public float progressX;
    public float progressY;
    /**
     * Fraction the current animation starts from, so a reversal during an animation continues from
     * the current shape instead of jumping.
     */
    public float startProgress;
    public float bounce;
    /**
     * Rate of change of progressY per second, measured between frames; it stretches the top
     * corners of a side menu.
     */
    public float velocity;
    public float lastProgressY;
    /**
     * Elapsed seconds at the previous frame; 0 means no previous frame, which is why it is stored
     * as at least 1e-4.
     */
    public float lastFrameTime;
    /**
     * Start time of the animation; 0 means unset, so dispatchDraw stamps it on the first frame
     * drawn rather than at the call.
     */
    public long animationStart;

    /**
     * Anchor bounds in this view's coordinates, filled by the host in updateContentRect.
     */
    public final RectF contentRect = new RectF();
    /**
     * Popup layout bounds after its back scale; the target the animation grows toward and the area
     * that keeps touches inside the menu.
     */
    public final RectF menuRect = new RectF();
    /**
     * Current animated menu shape, between contentRect and menuRect, before the velocity stretch.
     */
    public final RectF animRect = new RectF();
    public final RectF iconRect = new RectF();
    public final RectF clipRect = new RectF();
    public final float[] cornerRadii = new float[8];
    public final Path clipPath = new Path();

    /**
     * Original background and padding of each layout taken over by show(), restored and cleared by
     * closeImmediately().
     */
    public final ArrayList<PopupLayoutState> savedStates = new ArrayList<>();

    /**
     * Vertical bounds for the menu in pixels, computed in onMeasure from the insets and used again
     * by onLayout.
     */
    public int topLimit;
    public int bottomLimit;
    /**
     * Makes the aligned-left placement computed once per show so later layouts do not move an open
     * menu; reset by show() and closeImmediately().
     */
    public boolean positioned;
    public int menuLeft;
    public int menuTop;

    /**
     * Time of the last show(); a tap on the anchor within 300 ms of it dismisses the menu.
     */
    public long lastTouchTime;
    public final int[] windowLocation = new int[2];
    public final float[] offsetBuffer = new float[2];
    public final RectF tempRect = new RectF();

    public Runnable closeCallback;
    public Acceptor shownCallback;
    public MenuHost menuHost;

    public MenuPopupView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClipChildren(false);
        // Hidden until show(); the dim paint's alpha is overwritten every frame.
        setVisibility(View.GONE);
        final Paint paint = dimPaint;
        paint.setColor(-16777216);
    }

    public final void startAnimation() {
        // Closing from a half-open menu starts at the larger fraction, so the shrink begins from
        // the shape now on screen.
        startProgress = Math.max(progressX, progressY);
        lastProgressY = progressY;
        lastFrameTime = 0f;
        // Clearing the start time defers it to the next drawn frame, so time spent before the
        // first draw is not skipped.
        animationStart = 0;
        setAnimating(true);
        invalidate();
    }

    public final void updateContentRect() {
        if (menuHost == null) {
            return;
        }
        final RectF rect = contentRect;
        // The host fills rect with the anchor bounds relative to its menu host view and reports
        // whether the menu is anchored to that item.
        anchored = menuHost.isTouchInMenu(anchorView, rect);

        float[] offset = offsetBuffer;
        RectF out = tempRect;
        // Shifts the host-relative rect into this view's coordinates; if the bounds cannot be
        // computed no shift is applied.
        if (BoundsUtil.computeBoundsIn(menuHost.getMenuHostView(), this, out)) {
            offset[0] = out.left;
            offset[1] = out.top;
        } else {
            offset[1] = 0f;
            offset[0] = 0f;
        }

        rect.offset(offset[0], offset[1]);
    }

    private void setAnimating(boolean on) {
        // Repeated calls with the same value do nothing, so the animator is never started or
        // stopped twice.
        if (animating == on) {
            return;
        }
        animating = on;
        if (on) {
            animator.start();
        } else {
            animator.stop();
        }
    }

    private int getRawContentTop() {
        final RectF rect = contentRect;
        int top = (int) rect.top;
        int maxRise = menuHost.getMenuRise();
        // Lets the menu start up to getMenuRise pixels above the anchor, but no higher than 0
        // unless the anchor already is. Example: top 300 and rise 100 give 200, top 50 gives 0,
        // top -50 stays -50.
        return Math.max(Math.min(top, 0), top - maxRise);
    }

    private int getRawContentBottom() {
        final RectF rect = contentRect;
        int bottom = (int) rect.bottom;
        int extraBelow = menuHost.getMenuExtraBelow();
        // Bottom edge a side menu sits on: the anchor bottom plus the host's extra space below.
        return bottom + extraBelow;
    }

    public final void dismiss(boolean animated) {
        // Not showing but animating means a close is already running, so a second dismiss cuts it
        // short through closeImmediately.
        if (!showing) {
            if (!animating) {
                return;
            }
        } else {
            showing = false;
            // The close animation only runs on an attached, laid-out view; otherwise nothing would
            // draw it and the close callbacks would never fire.
            if (animated && isAttachedToWindow() && isLaidOut()) {
                startAnimation();
                return;
            }
        }
        closeImmediately();
    }

    public final void closeImmediately() {
        AnimatedDrawableBase glassDrawable = glassView;
        if (glassDrawable != null) {
            // Emptying the glass clip keeps a stale reveal area from drawing if the drawable is
            // reused.
            glassDrawable.clipRect.setEmpty();
        }

        setAnimating(false);
        showing = false;
        positioned = false;
        bounce = 0f;
        progressY = 0f;
        progressX = 0f;

        clearFocus();
        setVisibility(GONE);

        // Puts each taken-over layout's background and padding back, because show() stripped them
        // to draw the glass or fill behind instead.
        for (int index = 0; index < savedStates.size(); index++) {
            PopupLayoutState state = savedStates.get(index);
            ActionBarPopupWindow.ActionBarPopupWindowLayout layout = state.layout;
            layout.setBackground(state.background);
            Drawable drawable = state.backgroundDrawable;
            layout.setBackgroundDrawable(drawable);
            if (drawable != null) {
                layout.setBackgroundColor(state.backgroundColor);
            }
            layout.setPadding(state.paddingLeft, state.paddingTop, state.paddingRight, state.paddingBottom);
        }
        savedStates.clear();

        // Undoes the glass-foreground mode that show() switched on.
        if (popupLayout != null && popupLayout.getSwipeBack() != null) {
            popupLayout.getSwipeBack().setForegroundOnGlass(false);
        }

        MenuAnchorItem item = anchorView;
        MenuHost host = menuHost;
        // References are cleared before the callbacks run, so a callback that calls show() again
        // starts from a closed state.
        anchorView = null;
        menuHost = null;

        if (host != null) {
            host.showMenuOverlay(null, null);
        }
        if (item != null) {
            // show() hides the anchor icon when the menu is not anchored; this restores it.
            item.getIconView().setAlpha(1.0f);
            MenuItemCallback itemDelegate = item.menuCallback;
            if (itemDelegate != null) {
                itemDelegate.onMenuClosed();
            }
        }
        if (shownNotified) {
            shownNotified = false;
            if (shownCallback != null) {
                shownCallback.accept(Boolean.FALSE);
            }
        }
        if (closeCallback != null) {
            // Cleared before running so it fires once per close and may install a new callback.
            Runnable action = closeCallback;
            closeCallback = null;
            action.run();
        }
    }

    public final void show(MenuHost host, MenuAnchorItem item, ActionBarPopupWindow.ActionBarPopupWindowLayout layout) {
        // Re-showing the same host and item while already open does nothing, leaving the animation
        // untouched.
        if (showing && menuHost == host && anchorView == item) {
            return;
        }
        // Switching to another host or item closes the old one first so its layouts are restored
        // and its callbacks fire.
        if (menuHost != null && (menuHost != host || anchorView != item)) {
            closeImmediately();
        }

        menuHost = host;
        anchorView = item;
        sideMenu = host.isMenuShowing();
        alignedLeft = host.isMenuAnimating();
        // Forces onLayout to place an aligned-left menu afresh for this show.
        positioned = false;

        if (popupLayout != layout) {
            if (popupLayout != null) {
                // Only one popup layout is hosted at a time; the previous one is detached.
                AndroidUtilities.removeFromParent(popupLayout);
            }
            popupLayout = layout;
        }

        // The root layout gets 5dp top and bottom padding; nested swipe-back pages below get none.
        saveAndPadLayout(layout, AndroidUtilities.dp(5.0f));
        layout.setTranslationX(0f);
        layout.setTranslationY(0f);
        layout.setAlpha(1f);
        ThemeUtils3.setOutlineEnabled(layout, false);
        PopupMenuBuilder.setItemsSelectorColor(layout,
                ThemeColors.multAlpha(0.06f, ThemeColors.getColor(ThemeColors.keyMenuItemText, host.getMenuResourcesProvider())));
        layout.f();

        SwipeBackLayout swipeBack = layout.getSwipeBack();
        if (swipeBack != null) {
            swipeBack.closeForeground(false);
            swipeBack.setForegroundOnGlass(true);
            // The listener is added once per swipe-back instance, so showing again with the same
            // one does not add duplicates.
            if (this.swipeBack != swipeBack) {
                this.swipeBack = swipeBack;
                SwipeBackListener listener = new SwipeBackListener(this, (byte) 1);
                swipeBack.listeners.add(listener);
            }
            // Index 0 is skipped; each later child that is a popup layout is stripped and saved
            // like the root.
            for (int index = 1; index < swipeBack.getChildCount(); index++) {
                if (swipeBack.getChildAt(index) instanceof ActionBarPopupWindow.ActionBarPopupWindowLayout) {
                    ActionBarPopupWindow.ActionBarPopupWindowLayout childLayout =
                            (ActionBarPopupWindow.ActionBarPopupWindowLayout) swipeBack.getChildAt(index);
                    saveAndPadLayout(childLayout, 0);
                    ThemeUtils3.setOutlineEnabled(childLayout, false);
                    PopupMenuBuilder.setItemsSelectorColor(childLayout,
                            ThemeColors.multAlpha(0.06f, ThemeColors.getColor(ThemeColors.keyMenuItemText, host.getMenuResourcesProvider())));
                }
            }
        }

        if (layout.e0 != null) {
            layout.e0.scrollTo(0, 0);
        }

        // The layout is added wrap-content, and onMeasure caps its size.
        if (layout.getParent() != this) {
            AndroidUtilities.removeFromParent(layout);
            addView(layout, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        // The glass drawable is kept across shows for the same host; when the host changes, the
        // old one is emptied and the new host's cached or newly created drawable is used.
        if (glassView == null || lastMenuHost != host) {
            if (glassView != null) {
                glassView.clipRect.setEmpty();
                glassView.setBounds(0, 0, 0, 0);
            }

            WeakHashMap<MenuHost, ButtonDrawable> overlayViews = glassViews;
            glassView = overlayViews.get(host);
            if (glassView == null) {
                glassView = host.createMenuOverlay(this);
                if (glassView != null) {
                    glassView.setColorSource(colorProvider);
                    overlayViews.put(host, glassView);
                }
            }

            lastMenuHost = host;
        }

        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).bringChildToFront(this);
        }

        setVisibility(VISIBLE);
        showing = true;
        lastTouchTime = SystemClock.uptimeMillis();

        if (!shownNotified) {
            shownNotified = true;
            if (shownCallback != null) {
                shownCallback.accept(Boolean.TRUE);
            }
        }

        // Runs before updateContentRect, so anchored still holds the last value here; it is
        // refreshed on the next line.
        startAnimation();
        host.showMenuOverlay(this, item);
        updateContentRect();
        // An unanchored menu grows from the item's icon, so the real icon is hidden while
        // dispatchDraw draws a copy of it.
        if (!anchored && item != null) {
            item.getIconView().setAlpha(0f);
        }

        View focused = getRootView() != null ? getRootView().findFocus() : null;
        // Focus is taken so dispatchKeyEvent receives back and menu keys, unless a shown EditText
        // already has focus.
        if (!(focused instanceof EditText) || !focused.isShown()) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
    }

    public final void saveAndPadLayout(ActionBarPopupWindow.ActionBarPopupWindowLayout layout, int verticalPadding) {
        boolean alreadySaved = false;
        // The first saved state of a layout is kept; saving again after it was stripped would
        // record the stripped state as the original.
        for (int index = 0; index < savedStates.size(); index++) {
            if (savedStates.get(index).layout == layout) {
                alreadySaved = true;
                break;
            }
        }
        if (!alreadySaved) {
            savedStates.add(new PopupLayoutState(layout));
        }

        layout.setBackground(null);
        layout.setBackgroundDrawable(null);
        layout.setPadding(0, verticalPadding, 0, verticalPadding);
    }

    private float getAnimatorDurationScale() {
        // API 33 and later expose the scale directly; older versions read the global setting and
        // fall back to 1 if that fails.
        if (Build.VERSION.SDK_INT >= 33) {
            return ValueAnimator.getDurationScale();
        }
        try {
            ContentResolver resolver = getContext().getContentResolver();
            return Settings.Global.getFloat(resolver, "animator_duration_scale", 1.0f);
        } catch (Exception ignored) {
            return 1.0f;
        }
    }

    public final float getGlassColor(ColorSource2 source, boolean topColor) {
        if (source == colorProvider) {
            // The view's own provider stands for the host's menu glass provider, which may be null
            // when no host is set.
            source = menuHost != null ? menuHost.getMenuGlassColorProvider() : null;
        }
        if (source instanceof SpacingModel) {
            SpacingModel spacing = (SpacingModel) source;
            return topColor ? spacing.fixedRatio : spacing.fixedSpacingRatio;
        }
        // Sources that are not SpacingModel yield 1dp for the top value and two thirds of a dp for
        // the bottom one.
        return AndroidUtilities.dpf(topColor ? 1.0f : 0.6666667f);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (menuHost == null || popupLayout == null) {
            return;
        }

        if (animating) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            if (animationStart == 0) {
                animationStart = now;
            }

            float scale = getAnimatorDurationScale();
            float elapsed;
            // With a scale of 0, elapsed is set to 10 s, so opening snaps to 1 and closing ends on
            // the first frame.
            if (scale <= 0f) {
                elapsed = 10f;
            } else {
                elapsed = (now - animationStart) / 1000f / scale;
            }

            float start = startProgress;
            if (showing) {
                bounce = 0f;
                double progress = elapsed;
                // Both springs run from startProgress to 1; after 0.7 s they are snapped to
                // exactly 1 and the animation stops, ending the residual ringing.
                progressX = elapsed > 0.7f
                        ? 1f
                        : start + (1f - start) * (float) dampedResponse(progress, ANIM_BOUNCE_DAMPING, ANIM_BOUNCE_PERIOD);
                progressY = elapsed > 0.7f
                        ? 1f
                        : start + (1f - start) * (float) dampedResponse(progress - 0.02, ANIM_EXPAND_DAMPING, ANIM_EXPAND_PERIOD);
                if (elapsed > 0.7f) {
                    setAnimating(false);
                }
            } else {
                float horizontal = Utilities.clamp01(elapsed / ANIM_SHIELD_PEAK);
                float expand = Utilities.clamp01(elapsed / ANIM_ICON_FACTOR);
                // Smoothstep down to 0 over 0.17 s horizontally and 0.2 s vertically. Example: at
                // elapsed 0.085 s horizontal is 0.5, giving progressX = start * 0.5, while expand
                // 0.425 gives about start * 0.61.
                progressX = start * (1f - horizontal * horizontal * (3f - 2f * horizontal));
                progressY = start * (1f - expand * expand * (3f - 2f * expand));
                float shieldDelta = elapsed - ANIM_MENU_DELAY;
                if (shieldDelta > 0f && anchored) {
                    // Decaying sine wobble for anchored closes, with a 0.11 s decay constant, zero
                    // before its delay.
                    bounce = start * ANIM_MAX_BOUNCE
                            * (float) Math.exp(-shieldDelta / 0.11f)
                            * (float) Math.sin(shieldDelta * 6.283185307179586 / ANIM_SHIELD_PEAK);
                } else {
                    bounce = 0f;
                }
                // Anchored closes end 0.65 s after start and unanchored ones at 0.2 s; the
                // teardown is posted instead of run inside the draw pass.
                if (anchored ? shieldDelta > 0.45f : shieldDelta >= 0f) {
                    bounce = 0f;
                    post(new ShowEndRunnable(this, (byte) 2));
                }
            }

            // Velocity is only updated across a gap over 1 ms and is zero on the first frame,
            // which keeps a tiny frame gap from producing a spike.
            float deltaTime = lastFrameTime == 0f ? 0f : elapsed - lastFrameTime;
            if (deltaTime > 0.001f) {
                velocity = (progressY - lastProgressY) / deltaTime;
            } else if (lastFrameTime == 0f) {
                velocity = 0f;
            }

            lastProgressY = progressY;
            lastFrameTime = Math.max(elapsed, 1.0E-4f);
        }

        updateContentRect();

        // Uses the layout's back scale, so a swipe-back page change animates the menu size.
        float scaledWidth = popupLayout.getMeasuredWidth() * popupLayout.getBackScaleX();
        float scaledHeight = popupLayout.getMeasuredHeight() * popupLayout.getBackScaleY();
        SwipeBackLayout swipeBack = popupLayout.getSwipeBack();
        if (swipeBack != null && (swipeBack.gravityRight || popupLayout.c)) {
            // Right-anchored case keeps the layout's right edge and grows leftward from it.
            menuRect.set(
                    popupLayout.getRight() - scaledWidth,
                    popupLayout.getTop(),
                    popupLayout.getRight(),
                    popupLayout.getTop() + scaledHeight);
        } else {
            menuRect.set(
                    popupLayout.getLeft(),
                    popupLayout.getTop(),
                    popupLayout.getLeft() + scaledWidth,
                    popupLayout.getTop() + scaledHeight);
        }

        float widthProgress = progressX;
        float heightProgress = progressY;
        float opacityProgress = Utilities.clamp01(Math.max(widthProgress, heightProgress));

        RectF start = contentRect;
        // Horizontal edges follow progressX and vertical ones progressY. Example: anchor left 100,
        // menu left 20 and progressX 0.5 give left 60.
        float left = AndroidUtilities.lerp(start.left, menuRect.left, widthProgress);
        float top = AndroidUtilities.lerp(start.top, menuRect.top, heightProgress);
        float right = AndroidUtilities.lerp(start.right, menuRect.right, widthProgress);
        float bottom = AndroidUtilities.lerp(start.bottom, menuRect.bottom, heightProgress);
        animRect.set(left, top, right, bottom);

        if (bounce != 0f) {
            float centerX = animRect.centerX();
            float centerY = animRect.centerY();
            float halfWidth = animRect.width() / 2f;
            float widthScale = MiscUtils.scaleAffine(bounce, 0.5f, 1.0f, halfWidth);
            float halfHeight = animRect.height() / 2f;
            // Squash about the centre: bounce 0.05 leaves 95% of the height.
            float heightScale = (1.0f - bounce) * halfHeight;
            animRect.set(
                    centerX - widthScale,
                    centerY - heightScale,
                    centerX + widthScale,
                    centerY + heightScale);
        }

        // Radius goes from half the anchor height, a pill, to 22dp as height opens, capped at half
        // the current shorter side so the corners never overlap.
        float outerRadius = Math.min(
                Math.min(animRect.height(), animRect.width()) / 2f,
                AndroidUtilities.lerp(start.height() / 2f, AndroidUtilities.dp(MENU_CORNER_RADIUS), Utilities.clamp01(heightProgress)));
        // Only side menus stretch: up to 0.75 * 5dp, reached at a velocity of 9 progress units per
        // second, added to the top corners and extending the clip upward.
        float sideVelocity = sideMenu
                ? AndroidUtilities.dp(5.0f) * 0.75f * Utilities.clamp01(velocity / 9f)
                : 0f;
        float topRadius = outerRadius + sideVelocity;
        // addRoundRect takes x,y pairs starting top-left and going clockwise, so indices 0 to 3
        // are the top corners and 4 to 7 the bottom ones.
        cornerRadii[3] = topRadius;
        cornerRadii[2] = topRadius;
        cornerRadii[1] = topRadius;
        cornerRadii[0] = topRadius;
        cornerRadii[7] = outerRadius;
        cornerRadii[6] = outerRadius;
        cornerRadii[5] = outerRadius;
        cornerRadii[4] = outerRadius;

        RectF clip = clipRect;
        clip.set(animRect.left, animRect.top - sideVelocity, animRect.right, animRect.bottom);

        // A negative host value selects the default of 26; the dim fades with the menu, for
        // example 26 at half opacity becomes 13.
        int backgroundAlpha = menuHost != null && menuHost.getMenuDimAlpha() >= 0
                ? menuHost.getMenuDimAlpha()
                : DIM_ALPHA_BACKGROUND;
        int dimAlpha = (int) (backgroundAlpha * opacityProgress);
        Paint dim = dimPaint;
        dim.setAlpha(dimAlpha);
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), dim);

        int revealPadding = AndroidUtilities.dp(MENU_IMAGE_GAP);
        float openingProgress = 1f;
        // Unanchored menus, or hosts that cannot show the menu, fade the background in over the
        // first quarter of opacity: opacity 0.1 gives alpha 0.4.
        if (!anchored || !menuHost.canShowMenu()) {
            openingProgress = Utilities.clamp01(opacityProgress / 0.25f);
        }

        float menuAlpha = openingProgress;
        ButtonDrawable glassDrawable = glassView;
        Path path = clipPath;
        if (glassDrawable != null) {
            float frostProgress = anchored ? Utilities.clamp01(opacityProgress) : 1f;
            frostAlpha = frostProgress;
            menuHost.setMenuGlassFrostedProgress(frostProgress);
            glassView.updateColors();
            ButtonDrawable drawable = glassView;
            ColorSource2 topProvider = menuHost.getButtonsGlassColorProvider();
            float topColor = getGlassColor(topProvider, true);
            float startColor = getGlassColor(colorProvider, true);
            // Frost 1 uses the menu provider's values and frost 0 the button provider's; the
            // blended values go into the drawable's drawState startAngle and endAngle fields.
            float mixedTop = AndroidUtilities.lerp(topColor, startColor, frostAlpha);
            float mixedBottom = AndroidUtilities.lerp(
                    getGlassColor(menuHost.getButtonsGlassColorProvider(), false),
                    getGlassColor(colorProvider, false),
                    frostAlpha);
            RoundedRectShape shape = drawable.drawState;
            shape.startAngle = mixedTop;
            shape.endAngle = mixedBottom;
            drawable.computedShadowParams = null;

            ButtonDrawable overlay = glassView;
            if (sideVelocity > 0f) {
                overlay.setCornerRadiiWithFlag(topRadius, topRadius, outerRadius, outerRadius, false);
            } else {
                overlay.setAllRadii(outerRadius);
            }
            // Drawable bounds stretch 6dp past the clip on each side.
            glassView.setBounds(
                    Math.round(clip.left) - revealPadding,
                    Math.round(clip.top) - revealPadding,
                    Math.round(clip.right) + revealPadding,
                    Math.round(clip.bottom) + revealPadding);

            RectF icon = iconRect;
            icon.set(popupLayout.getLeft(), popupLayout.getTop(), popupLayout.getRight(), popupLayout.getBottom());
            icon.union(start);
            // The glass clip covers the layout and anchor union plus 4dp and 4% of its larger
            // side. Example: a 300 by 500 union gets 4dp + 20 pixels.
            float padding = AndroidUtilities.dp(4.0f) + Math.max(icon.width(), icon.height()) * 0.04f;
            ButtonDrawable clipOverlay = glassView;
            clipOverlay.clipRect.set(
                    (int) Math.floor(icon.left - padding),
                    (int) Math.floor(icon.top - padding),
                    (int) Math.ceil(icon.right + padding),
                    (int) Math.ceil(icon.bottom + padding));
            glassView.setAlpha((int) (255f * menuAlpha));
            glassView.draw(canvas);
        } else {
            // Without a glass drawable, a plain rounded fill in the popup background color is
            // drawn instead.
            int color = ThemeColors.getColor(ThemeColors.keyPopupBackground, menuHost.getMenuResourcesProvider());
            Paint paint = fillPaint;
            paint.setColor(color);
            paint.setAlpha((int) (paint.getAlpha() * menuAlpha));
            path.rewind();
            path.addRoundRect(clip, cornerRadii, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }

        int anchorTint = anchored ? menuHost.getMenuAnchorTint() : 0;
        // Host tint over the shape while anchored, fading out as opacity reaches 1.
        if (anchorTint != 0 && opacityProgress < 1f) {
            Paint anchor = anchorPaint;
            anchor.setColor(anchorTint);
            anchor.setAlpha((int) ((1f - opacityProgress) * Color.alpha(anchorTint)));
            path.rewind();
            path.addRoundRect(clip, cornerRadii, Path.Direction.CW);
            canvas.drawPath(path, anchor);
        }

        canvas.save();
        path.rewind();
        path.addRoundRect(clip, cornerRadii, Path.Direction.CW);
        // This clip holds until the last restore in this method, so the icon copy and the children
        // only draw inside the animated shape.
        canvas.clipPath(path);

        float contentRevealProgress = opacityProgress;
        boolean useAnchoredReveal = anchored && menuHost != null && menuHost.isMenuVisible();
        // Reveal progress weights each axis by how far it travels. Example: width travel 200,
        // height travel 400, progressX 1 and progressY 0.5 give 400 / 600, about 0.67; under 1px
        // of travel it falls back to opacityProgress.
        if (useAnchoredReveal) {
            float startDistance = Math.abs(menuRect.width() - start.width());
            float topDistance = Math.abs(menuRect.height() - start.height());
            float totalDistance = startDistance + topDistance;
            if (!(totalDistance < 1f)) {
                contentRevealProgress = Utilities.clamp01((startDistance * widthProgress + topDistance * heightProgress) / totalDistance);
            }
        }

        boolean anchoredScaleProgress = anchored && menuHost.isMenuVisible();
        float iconScaleEnd = anchoredScaleProgress ? 0.5f : ICON_FADE_END_DEFAULT;
        float scaleEndProgress = showing
                ? iconScaleEnd
                : (anchoredScaleProgress ? ICON_FADE_END_ANCHORED : ICON_FADE_END_CLOSING);
        // The icon fades out by the chosen end point. Example: reveal 0.15 with end 0.3 leaves
        // alpha 0.5.
        float iconFadeAlpha = 1f - Utilities.clamp01(contentRevealProgress / scaleEndProgress);

        // Anchored menus copy the host's menu view; others copy the anchor item's icon, which
        // show() hid.
        View iconSource = anchored ? menuHost.getMenuView() : (anchorView != null ? anchorView.getIconView() : null);
        // Below about one 8-bit alpha step the icon copy is skipped.
        if (iconFadeAlpha > 0.004f && iconSource != null) {
            RectF iconBounds = tempRect;
            float[] offset = offsetBuffer;
            if (BoundsUtil.computeBoundsIn(iconSource, this, iconBounds)) {
                offset[0] = iconBounds.left;
                offset[1] = iconBounds.top;
            } else {
                offset[1] = 0f;
                offset[0] = 0f;
            }

            float offsetX = offset[0];
            float offsetY = offset[1];
            iconRect.set(offsetX, offsetY, iconSource.getWidth() + offsetX, offsetY + iconSource.getHeight());
            // The icon shrinks by up to 15% as the reveal reaches iconScaleEnd, and the bounce
            // squashes it like the shape.
            float iconCenterScale = 1f - Utilities.clamp01(contentRevealProgress / iconScaleEnd) * 0.15f;
            saveLayer(canvas, iconRect.left, iconRect.top, iconRect.right, iconRect.bottom, iconFadeAlpha);
            float horizontalScale = MiscUtils.scaleAffine(bounce, 0.5f, 1.0f, iconCenterScale);
            float verticalScale = iconCenterScale * (1.0f - bounce);
            canvas.scale(horizontalScale, verticalScale, iconRect.centerX(), iconRect.centerY());
            // Drawn at its own position relative to this view, so the copy sits exactly over the
            // source.
            canvas.translate(iconRect.left, iconRect.top);
            iconSource.draw(canvas);
            canvas.restore();
        }

        float contentAlpha;
        // Each branch fades the children in over its own window of progress; closing uses later
        // windows so the content fades before the shape is gone.
        if (sideMenu) {
            contentAlpha = showing
                    ? easeProgress(0.15f, 0.6f, opacityProgress)
                    : easeProgress(0.6f, 1f, opacityProgress);
        } else if (showing) {
            contentAlpha = anchoredScaleProgress
                    ? easeProgress(0.4f, 0.85f, contentRevealProgress)
                    : easeProgress(0.25f, 0.75f, contentRevealProgress);
        } else {
            contentAlpha = easeProgress(0.5f, 0.95f, contentRevealProgress);
        }

        if (contentAlpha > 0.004f) {
            if (sideMenu) {
                float dx = animRect.centerX() - menuRect.centerX();
                float dy = animRect.top - menuRect.top;
                // Offsets snap to whole pixels once motion slows, so settled text does not render
                // blurred at subpixel positions.
                if (Math.abs(velocity) < 0.6f) {
                    dx = Math.round(dx);
                    dy = Math.round(dy);
                }
                saveLayer(canvas, clip.left, clip.top, clip.right, clip.bottom, contentAlpha);
                canvas.translate(dx, dy);
                super.dispatchDraw(canvas);
                canvas.restore();
            } else {
                // Scale follows the width fraction, floored at 0.3 and guarded against a
                // zero-width menu.
                float scale = Math.max(0.3f, animRect.width() / Math.max(1f, menuRect.width()));
                saveLayer(canvas, animRect.left, animRect.top, animRect.right, animRect.bottom, contentAlpha);
                // The content shrinks toward the menu's top centre when aligned left, otherwise
                // toward its top-right corner, matching where it is placed.
                if (alignedLeft) {
                    canvas.translate(animRect.centerX() - menuRect.centerX(), animRect.top - menuRect.top);
                    canvas.scale(scale, scale, menuRect.centerX(), menuRect.top);
                } else {
                    canvas.translate(animRect.right - menuRect.right, animRect.top - menuRect.top);
                    canvas.scale(scale, scale, menuRect.right, menuRect.top);
                }
                super.dispatchDraw(canvas);
                canvas.restore();
            }
        }

        canvas.restore();
        // Each animated frame schedules the next; the animation stops only when
        // setAnimating(false) is called.
        if (animating) {
            invalidate();
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(width, height);

        // Without a hosted layout only this view's own size is set.
        if (menuHost == null || popupLayout == null || popupLayout.getParent() != this) {
            return;
        }

        updateContentRect();
        View root = getRootView();
        WeakHashMap viewProperties = oie.a;
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this);

        // Without insets the limits fall back to 8dp from the top and 16dp plus the navigation bar
        // height from the bottom.
        if (root == null || insets == null) {
            topLimit = AndroidUtilities.dp(8.0f);
            bottomLimit = height - AndroidUtilities.dp(16.0f) - AndroidUtilities.navigationBarHeight;
        } else {
            WindowInsetsCompat insetsSet = insets;
            getLocationInWindow(windowLocation);
            int topInset = insetsSet.getInsets(1).top;
            int bottomInset = insetsSet.getInsets(10).bottom;
            // Insets are converted to this view's coordinates, so a view already below the status
            // bar gets no extra top margin.
            int maxRise = Math.max(0, topInset - windowLocation[1]);
            topLimit = AndroidUtilities.dp(8.0f) + maxRise;
            // Bottom limit leaves 16dp above the bottom inset, measured in this view's coordinates
            // and never below its own height.
            bottomLimit = Math.min(height, root.getHeight() - bottomInset - windowLocation[1]) - AndroidUtilities.dp(16.0f);
        }

        int top = topLimit;
        if (sideMenu) {
            top = Math.min(top, topLimit);
        } else {
            int contentTop = getRawContentTop();
            // The top may rise above topLimit to where the anchor allows, giving non-side menus
            // more room.
            top = Math.min(contentTop, topLimit);
        }

        int bottom = bottomLimit;
        if (sideMenu) {
            // A side menu may extend down to the anchor's bottom edge when that lies below
            // bottomLimit.
            bottom = Math.max(bottom, getRawContentBottom());
        }

        int availableHeight = bottom - top;
        int menuMaxHeight = menuHost.getMenuMaxHeight();
        // A host limit of 0 or less means no limit beyond the available space; the result is
        // floored at 48dp. Example: 1850 available and a limit of 600 give 600.
        int maxHeight = menuMaxHeight > 0
                ? Math.min(menuMaxHeight, availableHeight)
                : availableHeight;
        maxHeight = Math.max(AndroidUtilities.dp(48.0f), maxHeight);
        // Integer.MIN_VALUE is the AT_MOST measure mode, so the layout may be smaller than these
        // caps.
        popupLayout.measure(
                ActionNames.insetMeasureSpec(16.0f, width, Integer.MIN_VALUE),
                MeasureSpec.makeMeasureSpec(maxHeight, Integer.MIN_VALUE));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (menuHost == null || popupLayout == null || popupLayout.getParent() != this) {
            return;
        }
        updateContentRect();

        int width = popupLayout.getMeasuredWidth();
        int height = popupLayout.getMeasuredHeight();

        if (sideMenu) {
            RectF start = contentRect;
            // Centred on the anchor and clamped between 8dp and the end limit computed from the
            // widths.
            float desiredLeft = start.centerX() - width / 2f;
            int minLeft = AndroidUtilities.dp(8.0f);
            int maxLeft = MathUtils.endLimit(8.0f, getWidth(), width);
            int centeredLeft = (int) Math.max(minLeft, Math.min(maxLeft, desiredLeft));

            int contentTop = getRawContentBottom();
            // If the menu would cross topLimit, its bottom moves down. Example: anchor bottom 400,
            // height 500, topLimit 50 and bottomLimit 1800 give min(1800, 550) = 550, so the menu
            // spans 50 to 550.
            if (contentTop - height < topLimit) {
                contentTop = Math.min(Math.max(contentTop, bottomLimit), topLimit + height);
            }
            popupLayout.layout(centeredLeft, contentTop - height, centeredLeft + width, contentTop);
        } else if (alignedLeft) {
            if (!positioned) {
                positioned = true;
                int rawTop = getRawContentTop();
                // Overflowing menus move up to end at bottomLimit, but not above the lower of
                // rawTop and topLimit. Example: rawTop 1500, height 600, bottomLimit 1800 and
                // topLimit 50 give 1200.
                menuTop = rawTop + height > bottomLimit
                        ? Math.max(Math.min(rawTop, topLimit), bottomLimit - height)
                        : rawTop;

                RectF start = contentRect;
                float desiredLeft = start.centerX() - width / 2f;
                int minLeft = AndroidUtilities.dp(8.0f);
                int maxLeft = MathUtils.endLimit(8.0f, getWidth(), width);
                menuLeft = (int) Math.max(minLeft, Math.min(maxLeft, desiredLeft));
            }
            popupLayout.layout(menuLeft, menuTop, menuLeft + width, menuTop + height);
        } else {
            RectF start = contentRect;
            int left2 = (int) start.right;
            int top2 = getRawContentTop();
            if (top2 + height > bottomLimit) {
                top2 = Math.max(Math.min(top2, topLimit), bottomLimit - height);
            }

            int minLeft = AndroidUtilities.dp(8.0f);
            // The right edge lines up with the anchor's right edge, and the left edge is pushed to
            // at least 8dp even if the right edge then passes the anchor.
            int desiredLeft = left2 - width;
            left2 = Math.max(minLeft, desiredLeft);
            popupLayout.layout(left2, top2, left2 + width, top2 + height);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // When closed, touches pass through to the views below.
        if (!showing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            if (parent != null) {
                // Stops ancestors such as scroll containers from taking over a gesture that
                // started on the overlay.
                parent.requestDisallowInterceptTouchEvent(true);
            }

            // A tap on the anchor right after opening, or any tap outside the menu, dismisses it.
            boolean insideRecentTouch = SystemClock.uptimeMillis() - lastTouchTime < 300L
                    && contentRect.contains(event.getX(), event.getY());
            boolean shouldDismiss = insideRecentTouch || !menuRect.contains(event.getX(), event.getY());
            // Every event of a dismissing gesture is swallowed, so the tap that closes the menu
            // does not also press an item.
            touchDismissed = shouldDismiss;
            if (shouldDismiss) {
                dismiss(true);
                return true;
            }
        }
        if (touchDismissed) {
            return true;
        }
        // Events always report as handled, so touches never fall through to views below while the
        // menu shows.
        super.dispatchTouchEvent(event);
        return true;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first key-up of back or menu closes, so a held key closes only once.
        if (showing && event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0
                && (event.getKeyCode() == KeyEvent.KEYCODE_MENU || event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            dismiss(true);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching mid-show or mid-animation would stop drawing, so the close runs at once to
        // restore layouts and fire callbacks.
        if (showing || animating) {
            closeImmediately();
        }
    }

    public MenuAnchorItem getItem() {
        return anchorView;
    }

    public void setOnShownChanged(Acceptor cb) {
        shownCallback = cb;
    }

    public void setOnClosed(Runnable action) {
        closeCallback = action;
    }

    public final boolean isShowingFor(MenuHost host) {
        // Matches only host-level menus shown without an anchor item, including while they animate
        // closed.
        return menuHost == host && anchorView == null && (showing || animating);
    }
}
