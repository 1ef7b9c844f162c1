/*
 * Overlay that morphs an anchor view into a popup menu and back. A progress value, driven by
 * springs from show and dismiss, interpolates the drawn rounded shape between anchorBounds and
 * menuBounds, while setProgress scales the scroll view and fades the rows and the anchor.
 * updateMenuBounds places the menu beside the anchor, onLayout lays the scroll view exactly into
 * menuBounds, and dispatchDraw clips to the shape and paints shadow, blurred backdrop, fill,
 * children and stroke. openSubmenu and switchLayout swap the item list with a timed crossfade that
 * also animates menuBounds, keeping the previous list in pendingLayout for goBack.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RecordingCanvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class AnimatedView extends FrameLayout {

    /**
     * Timing curve for the 260 ms list swap in switchLayout.
     */
    public static final Interpolators2 MORPH_INTERPOLATOR = new Interpolators2(0.33, 1.0, 0.68, 1.0);

    public final View anchor;

    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint shadowPaint;
    public final Paint tintPaint;

    /**
     * Alpha of the base fill color, captured once because dispatchDraw overwrites fillPaint's
     * alpha every frame with this value scaled by the mask progress.
     */
    public final int fillAlpha;
    public int overlayColor;
    public final int strokeColor;

    /**
     * Anchor rectangle in this view's coordinates with the anchor's scale and translation undone;
     * the morph starts and ends here.
     */
    public final RectF anchorBounds = new RectF();
    /**
     * Target rectangle of the open menu, computed by updateMenuBounds or interpolated by
     * switchLayout.
     */
    public final RectF menuBounds = new RectF();
    /**
     * Per-frame interpolation between anchorBounds and menuBounds, also used for clipping, shadow
     * and the backdrop layer.
     */
    public final RectF morphBounds = new RectF();
    public final Path clipPath = new Path();

    /**
     * Upper bound on the items height; the default leaves it unbounded until other limits apply.
     */
    public int maxHeight = Integer.MAX_VALUE;
    /**
     * The menu is never narrower than this, even if the rows measure smaller.
     */
    public int minWidth = AndroidUtilities.dp(220);

    public final ScrollView scrollView;
    public final FrameLayout scrollContent;
    public LinearLayout itemsLayout;

    /**
     * 0 draws the anchor shape and 1 the full menu; spring overshoot can push it past either end,
     * so consumers clamp where needed while the shape lerp in dispatchDraw uses it raw.
     */
    public float progress;
    /**
     * Set once dismiss starts; it blocks a second dismiss, show updates and list swaps from the
     * back row or goBack.
     */
    public boolean dismissing;
    /**
     * When true the menu is placed with its bottom at or above the anchor (see updateMenuBounds);
     * when false its top starts at the anchor's top.
     */
    public boolean placedBelow;

    public final BackdropRenderer content;
    public BlurSource blurSource;
    public final RenderHost theme;
    public PositionUpdater frameCallback;
    public SpringAnimation springAnimation;

    public ValueAnimator animator;
    /**
     * List to return to while a submenu is shown; null at the root, which makes goBack return
     * false.
     */
    public LinearLayout pendingLayout;
    /**
     * Scroll offset of the parent list, saved on entering a submenu and restored when going back.
     */
    public int savedScrollY;

    public final int accentColor;
    public final boolean isDark;

    public ButtonBackground contentDrawable;
    /**
     * Lazily built RenderNode holding the saturation and blur effect chain; kept as Object and
     * cast only inside the API 31 branch of dispatchDraw.
     */
    public Object cachedNode;
    /**
     * Menu bounds before and after a list swap, the two ends switchLayout interpolates between.
     */
    public final RectF startBounds = new RectF();
    public final RectF endBounds = new RectF();

    public Runnable dismissAction;
    public Drawable background;
    /**
     * Used only when placedBelow: aligns the menu's bottom with the anchor's bottom instead of
     * placing it above, and makes the mask saturate early while opening.
     */
    public boolean snapToEdge;
    /**
     * topOffset and bottomLimit (when positive) bound the placedBelow menu: their difference caps
     * the items height, and topOffset is the highest top in snapToEdge mode.
     */
    public int topOffset;
    public int bottomLimit;

    /**
     * When true, setProgress leaves the anchor's background alpha alone.
     */
    public boolean keepBackground;

    public AnimatedView(Context context, View anchor, RenderHost t, BackdropRenderer content) {
        super(context);
        this.anchor = anchor;
        this.theme = t;
        this.content = content;

        setWillNotDraw(false);
        // Lets the scroll view, scaled about its pivot by setProgress, draw past its own layout
        // bounds.
        setClipChildren(false);

        int bgBase = Theme.getColor(Theme.keyMenuBackground, t);
        this.accentColor = Theme.getColor(Theme.keyMenuItemText, t);
        // Luminance below 0.5 selects the dark-theme alphas for fill, stroke and shadows.
        this.isDark = AndroidUtilities.computeLuminance(bgBase) < 0.5f;

        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // On API 31+ the fill stays translucent (0.78 dark, 0.74 light) over the blurred backdrop
        // that only that API level draws; older levels get a near-opaque 0.97 fill.
        int fillColor = Theme.multAlpha(Build.VERSION.SDK_INT >= 31 ? (isDark ? 0.78f : 0.74f) : 0.97f, bgBase);
        this.fillPaint.setColor(fillColor);
        this.fillAlpha = this.fillPaint.getAlpha();

        // Faint accent tint drawn over the shape only when the anchor has no background, fading
        // out as the mask progresses.
        this.overlayColor = Theme.multAlpha(0.06f, this.accentColor);

        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(AndroidUtilities.dp(0.66F));
        // Hairline border: translucent white on dark themes, translucent black on light ones; its
        // alpha is scaled by mask progress when drawn.
        this.strokeColor = isDark ? 0x24FFFFFF : 0x17000000;
        this.strokePaint.setColor(strokeColor);

        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Current row list; replaced by switchLayout when a submenu opens or closes.
        this.itemsLayout = new LinearLayout(context);
        this.itemsLayout.setOrientation(LinearLayout.VERTICAL);
        this.itemsLayout.setPadding(0, AndroidUtilities.dp(6), 0, AndroidUtilities.dp(6));

        this.scrollView = new ScrollView(context);
        this.scrollView.setVerticalScrollBarEnabled(false);
        this.scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // A FrameLayout between scroll view and list lets switchLayout hold the old and new lists
        // on top of each other during the crossfade.
        this.scrollContent = new FrameLayout(context);
        this.scrollContent.addView(this.itemsLayout, new FrameLayout.LayoutParams(-1, -2));
        this.scrollView.addView(this.scrollContent, new FrameLayout.LayoutParams(-1, -2));
        addView(this.scrollView, new FrameLayout.LayoutParams(-2, -2));

        // Clicks on the overlay itself dismiss without an action.
        setOnClickListener(v -> dismiss(null));
    }

    /**
     * Adds a row with the accent selector; tapping runs the action and then animates the dismiss.
     * Rows with a null action get no click listener.
     */
    public final void addItem(FrameLayout item, int height, Runnable action) {
        item.setBackground(Theme.createSelectorDrawable(Theme.multAlpha(0.08f, accentColor), 2, -1));
        if (action != null) {
            item.setOnClickListener(v -> dismiss(action));
        }
        itemsLayout.addView(item, LayoutHelper.createLinear(-1, height));
    }

    /**
     * Computes menuBounds from anchorBounds: width is the rows' natural width but at least
     * minWidth, height the natural height under a limit, and the horizontal position follows the
     * anchor's half of the view, with 8dp margins to this view's edges.
     */
    public final void updateMenuBounds() {
        updateAnchorBounds();
        // Measured without constraints to get the list's natural size.
        this.itemsLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The height limit depends on placement: bottomLimit minus topOffset when set, otherwise
        // the space above the anchor or the whole view height, passed through
        // AlertPresenter.limitToSpace with 16.
        int maxItemsHeight = maxHeight;
        if (placedBelow && bottomLimit > 0) {
            maxItemsHeight = Math.min(maxItemsHeight, bottomLimit - topOffset);
        } else if (placedBelow && anchorBounds.top > 0) {
            maxItemsHeight = AlertPresenter.limitToSpace(16, (int) anchorBounds.top, maxItemsHeight);
        } else if (!placedBelow && getHeight() > 0) {
            maxItemsHeight = AlertPresenter.limitToSpace(16, getHeight(), maxItemsHeight);
        }
        int mw = Math.max(minWidth, this.itemsLayout.getMeasuredWidth());
        // Natural height capped by the limit, which is never taken below 48dp; e.g. 400px of rows
        // with a 300px limit gives 300, while a 20px limit at 3x density gives min(400, 144) =
        // 144.
        int h = Math.min(this.itemsLayout.getMeasuredHeight(), Math.max(AndroidUtilities.dp(48), maxItemsHeight));
        // Anchors in the right half align the menu's right edge with the anchor's right; e.g.
        // width 1080, anchor 900..1000 and mw 660 give l = 340. Otherwise l is the anchor's left.
        float l = anchorBounds.centerX() > getWidth() / 2f ? anchorBounds.right - mw : anchorBounds.left;
        // Overflow past the right 8dp margin is pulled back with ClampUtils.alignToEnd; the max
        // that follows keeps the left 8dp margin, which wins if the menu is wider than the view.
        if (l + mw > getWidth() - AndroidUtilities.dp(8)) {
            l = ClampUtils.alignToEnd(8, getWidth(), mw);
        }
        l = Math.max(AndroidUtilities.dp(8), l);
        if (placedBelow) {
            if (snapToEdge) {
                // Starts at the anchor's left, centers on the anchor if that would overflow, then
                // clamps between the 8dp margin and the alignToEnd position.
                float l2 = anchorBounds.left;
                if (l2 + mw > getWidth() - AndroidUtilities.dp(8)) {
                    l2 = anchorBounds.centerX() - mw / 2f;
                }
                l2 = Math.max(AndroidUtilities.dp(8), Math.min(ClampUtils.alignToEnd(8, getWidth(), mw), l2));
                // With a bottom limit, a menu that would rise above topOffset starts at topOffset
                // and extends down to at most max(anchor bottom, bottomLimit); otherwise it is
                // bottom-aligned with the anchor, its top kept at least 8dp down.
                if (bottomLimit > 0 && anchorBounds.bottom - h < topOffset)
                    menuBounds.set(l2, topOffset, l2 + mw, Math.min(h + topOffset, Math.max(anchorBounds.bottom, bottomLimit)));
                else
                    menuBounds.set(l2, Math.max(AndroidUtilities.dp(8), anchorBounds.bottom - h), l2 + mw, anchorBounds.bottom);
            } else {
                // Sits 8dp above the anchor's top, but never closer than 8dp to the view's top,
                // where it may cover the anchor.
                float top = Math.max(AndroidUtilities.dp(8), anchorBounds.top - AndroidUtilities.dp(8) - h);
                menuBounds.set(l, top, l + mw, top + h);
            }
        } else {
            // Starts at the anchor's top and moves up to keep an 8dp bottom margin; e.g. height
            // 2000, top 1800, h 400 and 8dp = 24 give top = 1576. This is skipped while the view
            // has no height yet.
            float top = anchorBounds.top;
            if (getHeight() > 0 && top + h > getHeight() - AndroidUtilities.dp(8)) {
                top = Math.max(AndroidUtilities.dp(8), getHeight() - AndroidUtilities.dp(8) - h);
            }
            menuBounds.set(l, top, l + mw, top + h);
        }
    }

    /**
     * Recomputes anchorBounds relative to this view. While dismissing, frameCallback runs first so
     * the anchor's position is current before it is read.
     */
    public final void updateAnchorBounds() {
        if (frameCallback != null && dismissing) {
            frameCallback.run();
        }
        int[] w = new int[2];
        int[] el = new int[2];
        anchor.getLocationInWindow(w);
        getLocationInWindow(el);
        // getLocationInWindow includes the anchor's transform; subtracting (1 - scale) * pivot and
        // the translation recovers its layout position, e.g. scaleX 0.9 with pivotX 100 shifts the
        // reported left by 10, which is removed here.
        float tx = w[0] - el[0];
        tx -= (1 - anchor.getScaleX()) * anchor.getPivotX();
        tx -= anchor.getTranslationX();
        float ty = w[1] - el[1];
        ty -= (1 - anchor.getScaleY()) * anchor.getPivotY();
        ty -= anchor.getTranslationY();
        anchorBounds.set(tx, ty, tx + anchor.getWidth(), ty + anchor.getHeight());
        anchorBounds.inset(0, 0);
    }

    /**
     * Applies progress to everything except the shape, which dispatchDraw derives from the same
     * field.
     */
    public final void setProgress(float prog) {
        this.progress = prog;
        // Negative values are clamped for the scale, but values above 1 from overshoot enlarge the
        // list slightly past full size.
        float actualProgress = Math.max(0, prog);
        if (!menuBounds.isEmpty()) {
            // Pivot at the anchor's center expressed in menu coordinates and clamped inside the
            // menu, so the list grows out of the anchor.
            float pivotX = Math.max(0, Math.min(menuBounds.width(), anchorBounds.centerX() - menuBounds.left));
            float pivotY = Math.max(0, Math.min(menuBounds.height(), anchorBounds.centerY() - menuBounds.top));
            scrollView.setPivotX(pivotX);
            scrollView.setPivotY(pivotY);
            float scale = 0.9f + actualProgress * 0.1f;
            scrollView.setScaleX(scale);
            scrollView.setScaleY(scale);
        }
        int count = this.itemsLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.itemsLayout.getChildAt(i);
            // Staggered per-row progress: row i starts at 0.3 + 0.045 * min(i, 6) and needs 0.42
            // to finish, so rows past the seventh share the last delay; e.g. row 2 at progress 0.6
            // gives 0.5.
            float childProg = Math.max(0, Math.min(1, (prog - 0.3f - Math.min(i, 6) * 0.045f) / 0.42f));
            float inv = 1f - childProg;
            // Ease-out: 0.5 becomes 1 - 0.25 = 0.75 alpha, with the row 1.5dp above its place and
            // scale 0.99.
            float alpha = 1f - inv * inv;
            child.setAlpha(alpha);
            child.setTranslationY((1f - alpha) * (-AndroidUtilities.dp(6)));
            float scale = 0.96f + alpha * 0.04f;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        // The anchor fades out between progress 0.10 and 0.55; e.g. 0.325 gives alpha 0.5.
        float anchorAlpha = 1f - Math.max(0, Math.min(1, (prog - 0.10f) / 0.45f));
        anchor.setAlpha(anchorAlpha);
        // The anchor's background drawable fades inversely to progress, reaching 0 when the menu
        // is fully open, unless keepBackground is set.
        if (background != null && !keepBackground) {
            float actualProg = Math.max(0, Math.min(1, prog));
            background.setAlpha(Math.round((1f - actualProg) * 255));
        }
        invalidate();
    }

    /**
     * Runs the action at once, then springs progress back to 0 and removes this view from its
     * parent when the spring ends. Later calls return immediately.
     */
    public final void dismiss(Runnable action) {
        if (dismissing) {
            return;
        }
        dismissing = true;
        if (action != null) {
            action.run();
        }
        Runnable removeSelf = () -> {
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this);
            }
        };
        // Cancels the show spring so only the dismiss spring drives progress.
        if (springAnimation != null) {
            springAnimation.cancel();
        }
        // Springs work in thousandths of progress: the current progress times 1000 is the start
        // and each update is divided back; createSpring gets 0 here and 1000 in show, matching
        // progress 0 and 1.
        SpringValue springValue = new SpringValue(progress * 1000f);
        SpringAnimation dismissAnimation = new SpringAnimation(springValue);
        dismissAnimation.spring = AnimationMath.createSpring(0f, 650f, 1f);
        springAnimation = dismissAnimation;
        dismissAnimation.setThreshold(1f);
        springAnimation.addUpdateListener(value -> setProgress(value / 1000f));
        // The end listener removes the overlay whether or not the spring was canceled.
        springAnimation.addEndListener(canceled -> removeSelf.run());
        springAnimation.start();
    }

    /**
     * Returns from a submenu to the saved list and reports true; returns false at the root or
     * while dismissing, leaving the back action to the caller.
     */
    public final boolean goBack() {
        LinearLayout parentLayout = pendingLayout;
        if (parentLayout != null && !dismissing) {
            pendingLayout = null;
            switchLayout(parentLayout, false);
            return true;
        }
        return false;
    }

    /**
     * Draws the morph in layers: outer shadow, fading contentDrawable, blur-source overlay,
     * blurred backdrop with fill and tint, children, then stroke; clipPath bounds the overlay,
     * backdrop, fill, tint and children.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Bounds are computed here if no layout pass has filled them yet.
        if (anchorBounds.isEmpty() && getWidth() > 0) {
            updateMenuBounds();
        }
        // While collapsing, the anchor position is re-read each frame so the shape lands wherever
        // the anchor is now.
        if (dismissing) {
            updateAnchorBounds();
        }
        float prog = this.progress;
        // Raw progress is used so overshoot carries the shape slightly beyond menuBounds; e.g.
        // anchor left 900, menu left 340 and progress 0.5 give 620.
        float left = AndroidUtilities.lerp(anchorBounds.left, menuBounds.left, prog);
        float top = AndroidUtilities.lerp(anchorBounds.top, menuBounds.top, prog);
        float right = AndroidUtilities.lerp(anchorBounds.right, menuBounds.right, prog);
        float bottom = AndroidUtilities.lerp(anchorBounds.bottom, menuBounds.bottom, prog);
        morphBounds.set(left, top, right, bottom);
        // A degenerate shape skips the whole draw, children included.
        if (morphBounds.width() <= 1 || morphBounds.height() <= 1) {
            return;
        }
        float actualProg = Math.max(0, Math.min(1, prog));
        float maskProg = actualProg;
        // In snapToEdge mode the opening mask saturates early: progress 0.4 times 2.5 already
        // gives 1.
        if (snapToEdge && !dismissing) {
            maskProg = Math.min(1, actualProg * 2.5f);
        }
        // Corners go from a pill (half the anchor's height) to 16dp as the menu opens.
        float radius = AndroidUtilities.lerp(anchorBounds.height() / 2f, AndroidUtilities.dp(16), actualProg);
        clipPath.rewind();
        clipPath.addRoundRect(morphBounds, radius, radius, Path.Direction.CW);
        // The shadow is drawn with the shape clipped out, so only the part outside the shape shows
        // and the translucent fill is not darkened from below.
        if (maskProg > 0f) {
            canvas.save();
            if (Build.VERSION.SDK_INT >= 26) {
                canvas.clipOutPath(clipPath);
            } else {
                canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
            }
            float shadowAlpha = maskProg * (isDark ? 0.30f : 0.10f);
            // The paint itself is almost transparent; the visible result is the shadow layer in
            // black scaled by shadowAlpha, followed by a tighter 1dp ambient layer.
            int shadowTintColor = Theme.multAlpha(0.01F, Theme.getColor(Theme.keyMenuBackground, theme));
            shadowPaint.setColor(shadowTintColor);
            shadowPaint.setShadowLayer(AndroidUtilities.dp(6), 0, AndroidUtilities.dp(1.5f), Theme.multAlpha(shadowAlpha, -16777216));
            canvas.drawRoundRect(morphBounds, radius, radius, shadowPaint);
            float ambientK = maskProg * (isDark ? 0.25f : 0.07f);
            shadowPaint.setShadowLayer(AndroidUtilities.dp(1), 0, AndroidUtilities.dp(0.5f), Theme.multAlpha(ambientK, -16777216));
            canvas.drawRoundRect(morphBounds, radius, radius, shadowPaint);
            canvas.restore();
        }
        // The anchor-like background stays visible while the mask grows, fading from full alpha at
        // mask 0 to nothing at 1.
        if (contentDrawable != null && maskProg < 1.0f) {
            contentDrawable.setRadius(radius);
            contentDrawable.setBounds((int) morphBounds.left, (int) morphBounds.top, (int) Math.ceil(morphBounds.right), (int) Math.ceil(morphBounds.bottom));
            contentDrawable.setAlpha((int) ((1f - maskProg) * 255));
            contentDrawable.draw(canvas);
        }
        if (blurSource != null && anchor.getAlpha() > 0) {
            canvas.save();
            canvas.clipPath(clipPath);
            BlurSource bs = blurSource;
            float overlayAlpha = anchor.getAlpha();
            // bs.host must be an AnimatedView and bs.list a MenuListView, or these casts throw.
            View rootView = (AnimatedView) bs.host;
            MenuListView listView = (MenuListView) bs.list;
            int[] pLoc = new int[2];
            int[] vLoc = new int[2];
            rootView.getLocationInWindow(pLoc);
            listView.getLocationInWindow(vLoc);
            canvas.save();
            // The list's overlayBounds are in its own coordinates, so the canvas is shifted by the
            // list's offset from the host before drawing at the anchor's current alpha.
            float dx = vLoc[0] - pLoc[0];
            float dy = vLoc[1] - pLoc[1];
            canvas.translate(dx, dy);
            RectF bounds = listView.overlayBounds;
            if (!bounds.isEmpty() && overlayAlpha > 0f) {
                listView.drawOverlay(canvas, bounds, overlayAlpha);
            }
            canvas.restore();
            canvas.restore();
        }
        canvas.save();
        canvas.clipPath(clipPath);
        if (maskProg > 0) {
            // The backdrop goes into a layer whose alpha follows the mask, e.g. mask 0.5 gives
            // 127.
            int layerAlpha = (int) (255 * maskProg);
            int layerCount = canvas.saveLayerAlpha(morphBounds.left, morphBounds.top, morphBounds.right, morphBounds.bottom, layerAlpha);

            int w = (int) Math.ceil(morphBounds.width());
            int h = (int) Math.ceil(morphBounds.height());

            // The blurred backdrop needs API 31 RenderEffect and a hardware canvas; otherwise the
            // layer stays empty and only the fill and tint are drawn.
            if (Build.VERSION.SDK_INT >= 31 && canvas.isHardwareAccelerated() && content != null && w > 0 && h > 0) {
                RenderNode node = (RenderNode) cachedNode;
                // The node and its saturation-then-blur chain are built once and reused; only the
                // recording is redone each frame.
                if (node == null) {
                    node = new RenderNode("marketMorphBlur");
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(1.35f);
                    RenderEffect rect = RenderEffect.createColorFilterEffect(new ColorMatrixColorFilter(cm));
                    RenderEffect blur = RenderEffect.createBlurEffect(AndroidUtilities.dp(22), AndroidUtilities.dp(22), Shader.TileMode.CLAMP);
                    node.setRenderEffect(RenderEffect.createChainEffect(rect, blur));
                    cachedNode = node;
                }

                // extra margin around the recorded content so the blur has pixels to sample at the edges
                int bleed = AndroidUtilities.dp(24);
                // The recorded area extends by bleed on every side; e.g. a 600px-wide shape with a
                // 72px bleed records 744px.
                int contentW = w + bleed * 2;
                int contentH = h + bleed * 2;
                node.setPosition(0, 0, contentW, contentH);
                RecordingCanvas rc = node.beginRecording(contentW, contentH);
                try {
                    // Shifts content so morphBounds.left - bleed lands at 0, so the backdrop is
                    // recorded in this view's coordinates around the shape.
                    rc.translate(bleed - morphBounds.left, bleed - morphBounds.top);
                    content.drawBackdrop(rc);
                } finally {
                    node.endRecording();
                }
                canvas.save();
                // Moves the node back so its bleed margin sits outside the shape, where the clip
                // trims it.
                canvas.translate(morphBounds.left - bleed, morphBounds.top - bleed);
                canvas.drawRenderNode(node);
                canvas.restore();
            }

            canvas.restoreToCount(layerCount);
        }

        // Fill fades in with the mask, e.g. a fillAlpha of 189 at mask 0.5 gives 94.
        int fa = (int) (fillAlpha * maskProg);
        fillPaint.setAlpha(fa);
        canvas.drawRect(morphBounds, fillPaint);
        // The tint fades the other way, standing in for the anchor's missing background while the
        // mask is low.
        if (background == null) {
            if (Color.alpha(overlayColor) > 0) {
                tintPaint.setColor(overlayColor);
                tintPaint.setAlpha(Math.round(Color.alpha(overlayColor) * (1f - maskProg)));
                canvas.drawRect(morphBounds, tintPaint);
            }
        }
        canvas.restore();

        // Children, including the scaled scroll view, are clipped to the rounded shape.
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
        // Stroke alpha follows the mask; the rectangle is inset by half of the 0.66dp stroke width
        // so the line lies inside the shape's edge. tempRect is a shared scratch rectangle, so it
        // is filled and used at once.
        int sa = (int) (Color.alpha(strokeColor) * maskProg);
        strokePaint.setAlpha(sa);
        RectF sr = AndroidUtilities.tempRect;
        sr.set(morphBounds.left + AndroidUtilities.dp(0.33F), morphBounds.top + AndroidUtilities.dp(0.33F), morphBounds.right - AndroidUtilities.dp(0.33F), morphBounds.bottom - AndroidUtilities.dp(0.33F));
        canvas.drawRoundRect(sr, radius, radius, strokePaint);
    }

    /**
     * Starts or resumes opening from the current progress. The anchor background is captured first
     * so the initial setProgress already fades it; spring updates are ignored once dismissing.
     */
    public final void show() {
        background = anchor.getBackground();
        setProgress(progress);
        SpringValue springValue = new SpringValue(progress * 1000f);
        SpringAnimation showAnimation = new SpringAnimation(springValue);
        showAnimation.spring = AnimationMath.createSpring(1000f, 560f, 0.86f);
        springAnimation = showAnimation;
        springAnimation.addUpdateListener(value -> {
            if (!dismissing) {
                setProgress(value / 1000f);
            }
        });
        springAnimation.start();
    }

    /**
     * Builds a submenu list with a Back row, an 8-unit separator and one 44-unit row per view,
     * pairing vws.get(i) with ics.get(i), so ics needs at least as many entries as vws. The
     * current list is saved in pendingLayout before the swap.
     */
    public final void openSubmenu(ArrayList<?> vws, ArrayList<Runnable> ics) {
        Context context = getContext();
        LinearLayout menu2 = new LinearLayout(context);
        menu2.setOrientation(LinearLayout.VERTICAL);
        menu2.setPadding(0, AndroidUtilities.dp(6), 0, AndroidUtilities.dp(6));

        Context context2 = getContext();
        ActionItem backItem = new ActionItem(0, this.theme, context2, false, false);
        backItem.setTextAndIcon(LocaleController.getString(R.string.Back, null), R.drawable.ic_ab_back, null);
        backItem.setPadding(AndroidUtilities.dp(18), 0, AndroidUtilities.dp(18), 0);
        int dt = Theme.getColor(Theme.keyMenuItemIcon, theme);
        int sc = this.accentColor;
        backItem.setColors(sc, dt);
        backItem.setBackground(Theme.createSelectorDrawable(Theme.multAlpha(0.08f, sc), 2, -1));
        // Same as goBack: restores the saved list once and is ignored while dismissing.
        backItem.setOnClickListener(v -> {
            if (pendingLayout != null && !dismissing) {
                LinearLayout d = pendingLayout;
                pendingLayout = null;
                switchLayout(d, false);
            }
        });

        menu2.addView(backItem, LayoutHelper.createLinear(-1, 44));

        Context context3 = getContext();
        View separator = new View(context3);
        separator.setBackgroundColor(Theme.multAlpha(0.06F, sc));
        menu2.addView(separator, LayoutHelper.createLinear(-1, 8));

        for (int i = 0; i < vws.size(); i++) {
            View item = (View) vws.get(i);
            Runnable action = ics.get(i);
            item.setBackground(Theme.createSelectorDrawable(Theme.multAlpha(0.08f, sc), 2, -1));
            if (action != null) {
                item.setOnClickListener(v -> dismiss(action));
            }
            menu2.addView(item, LayoutHelper.createLinear(-1, 44));
        }
        pendingLayout = itemsLayout;
        switchLayout(menu2, true);
    }

    /**
     * Swaps itemsLayout for d with a 260 ms crossfade while menuBounds moves from the old size to
     * the new one; openPosition true means entering a submenu.
     */
    public final void switchLayout(final LinearLayout d, final boolean openPosition) {
        // Ending a running swap first fires its end listener, which detaches its old list and
        // clears state before the new start values are read.
        if (animator != null) {
            animator.end();
        }

        final LinearLayout oldLayout = itemsLayout;
        final int oldScrollY = scrollView.getScrollY();
        final int newScrollY;
        // Entering saves the scroll offset and starts the submenu at the top; leaving restores the
        // saved offset.
        if (openPosition) {
            savedScrollY = oldScrollY;
            newScrollY = 0;
        } else {
            newScrollY = savedScrollY;
        }

        // menuBounds is computed for the new list by updateMenuBounds, stored as endBounds, then
        // reset to startBounds so the animator moves it from start to end.
        startBounds.set(menuBounds);
        itemsLayout = d;
        // A list returned to by goBack was detached at the end of the earlier swap and is attached
        // again here.
        if (d.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            scrollContent.addView(d, params);
        }
        // Clears row transforms left by setProgress so the new list appears fully shown.
        for (int i = 0; i < d.getChildCount(); i++) {
            View child = d.getChildAt(i);
            child.setAlpha(1.0f);
            child.setTranslationY(0.0f);
            child.setScaleX(1.0f);
            child.setScaleY(1.0f);
        }
        updateMenuBounds();

        endBounds.set(menuBounds);
        menuBounds.set(startBounds);
        float direction = openPosition ? 1.0f : -1.0f;

        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(anim -> {
            float progValue = (float) anim.getAnimatedValue();
            menuBounds.set(AndroidUtilities.lerp(startBounds.left, endBounds.left, progValue), AndroidUtilities.lerp(startBounds.top, endBounds.top, progValue), AndroidUtilities.lerp(startBounds.right, endBounds.right, progValue), AndroidUtilities.lerp(startBounds.bottom, endBounds.bottom, progValue));
            // Crossfade with a 6dp slide: when entering, the old list moves down and the new one
            // comes from 6dp above; leaving reverses both.
            oldLayout.setAlpha(1.0f - progValue);
            oldLayout.setTranslationY(progValue * (direction * AndroidUtilities.dp(6)));
            d.setAlpha(progValue);
            d.setTranslationY((1.0f - progValue) * (-direction * AndroidUtilities.dp(6)));
            scrollView.setScrollY(Math.round(AndroidUtilities.lerp(oldScrollY, newScrollY, progValue)));
            // requestLayout makes onLayout re-place the scroll view into the animated menuBounds
            // each frame.
            requestLayout();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The old list is detached and reset so it can be re-added later; clearing
                // animator lets onLayout recompute bounds again.
                scrollContent.removeView(oldLayout);
                oldLayout.setAlpha(1.0f);
                oldLayout.setTranslationY(0);
                d.setAlpha(1.0f);
                d.setTranslationY(0);
                scrollView.setScrollY(newScrollY);
                animator = null;
                requestLayout();
            }
        });

        animator.setDuration(260L);
        animator.setInterpolator(MORPH_INTERPOLATOR);
        animator.start();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // While a swap runs, menuBounds belongs to the animator and is not recomputed. The scroll
        // view is measured exactly to menuBounds, truncated to whole pixels, and placed there;
        // setProgress then scales it about its pivot.
        if (animator == null) {
            updateMenuBounds();
        }
        int w = View.MeasureSpec.makeMeasureSpec((int) menuBounds.width(), View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec((int) menuBounds.height(), View.MeasureSpec.EXACTLY);
        scrollView.measure(w, h);
        scrollView.layout((int) menuBounds.left, (int) menuBounds.top, (int) menuBounds.right, (int) menuBounds.bottom);
    }

}
