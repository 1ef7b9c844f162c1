/*
 * Routes many small view behaviours through one FrameLayout subclass. The constructor fixes a mode
 * byte and a companion object, and each overridden hook switches on mode, casts data to the type
 * that case expects and adds its work. Modes with no case in a hook fall through to plain
 * FrameLayout behaviour. Modes 0, 7 and 10 have their own constructors; every other mode comes
 * from the three-argument constructor. Its data must match the cast in each hook that handles the
 * mode, or a ClassCastException is thrown when that hook first runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.Theme;

/**
 * FrameLayout whose drawing, measuring and input hooks behave according to {@link #mode},
 * using {@link #data} as the object that owns this layout.
 */
public final class DelegatingFrameLayout extends FrameLayout {
    /**
     * Never changes after construction, so a layout keeps one behaviour for its whole life. The
     * cases handled across the hooks are 0 through 11.
     */
    public final byte mode;
    /**
     * Its runtime type must match the mode, for example a Path for mode 10 or a CardRenderer for
     * mode 9. Nothing checks this until a hook casts it.
     */
    public final Object data;

    public DelegatingFrameLayout(SkewState skewState, Context context) {
        super(context);
        this.mode = 0;
        this.data = skewState;
        // ViewGroups skip onDraw by default; clearing that flag lets mode 0 paint the skewed image
        // in onDraw.
        setWillNotDraw(false);
    }

    public DelegatingFrameLayout(Activity activity) {
        super(activity);
        this.mode = 7;
        // The animator receives this view. draw reads its scale, and setPressed forwards the
        // pressed state to it.
        this.data = new ViewAnimator3(this);
    }

    public DelegatingFrameLayout(byte mode, Context context, Object data) {
        super(context);
        this.mode = mode;
        this.data = data;
    }

    public DelegatingFrameLayout(Context context) {
        super(context);
        this.mode = 10;
        this.data = new Path();
        // Children and padding are not clipped to the default rectangles, so the rounded Path
        // built in onSizeChanged and applied in dispatchDraw is what bounds the drawing.
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        switch (this.mode) {
            // Any mode without a case here, including 0, draws its children normally.
            default:
                super.dispatchDraw(canvas);
                return;
            case 2:
                BackHandlerDialog backHandlerDialog = (BackHandlerDialog) this.data;
                // The shadow is painted before the children so it lies beneath them. It is skipped
                // entirely at zero alpha or when there is no paint.
                if (backHandlerDialog.shadowAlpha > 0.0f && backHandlerDialog.shadowPaint != null) {
                    backHandlerDialog.shadowMatrix.reset();
                    // The scale maps shadowTarget's width onto this view's width and is applied on
                    // both axes. For example, a 540 px target in a 1080 px view gives 2.0.
                    float width2 = (float) getWidth() / backHandlerDialog.shadowTarget.getWidth();
                    backHandlerDialog.shadowMatrix.postScale(width2, width2);
                    backHandlerDialog.shadowShader.setLocalMatrix(backHandlerDialog.shadowMatrix);
                    // Alpha in the range 0..1 becomes 0..255 by truncation, so 0.5 gives 127.
                    backHandlerDialog.shadowPaint.setAlpha((int) (backHandlerDialog.shadowAlpha * 255.0f));
                    canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), backHandlerDialog.shadowPaint);
                }
                super.dispatchDraw(canvas);
                return;
            case 4:
                ViewHolderController viewHolderController = (ViewHolderController) this.data;
                // The anchor x is refreshed from the edit field. A visible custom span gives the
                // field's x plus its left padding plus the span offset, and also sets anchorY.
                // Otherwise, when both leftSpan and rightSpan exist, the anchor is 12dp past the
                // padding. With no edit field, the previous anchor stays.
                if (viewHolderController.editHost != null && viewHolderController.editHost.getEditField() != null) {
                    CustomReplacementSpan customReplacementSpan = viewHolderController.span;
                    if (customReplacementSpan != null && customReplacementSpan.visible) {
                        float x = viewHolderController.editHost.getEditField().getX() + viewHolderController.editHost.getEditField().getPaddingLeft();
                        CustomReplacementSpan customReplacementSpan2 = viewHolderController.span;
                        viewHolderController.anchor = x + customReplacementSpan2.offsetX;
                        viewHolderController.anchorY = customReplacementSpan2.offsetY;
                    } else if (viewHolderController.leftSpan != null && viewHolderController.rightSpan != null) {
                        viewHolderController.anchor = viewHolderController.editHost.getEditField().getX() + viewHolderController.editHost.getEditField().getPaddingLeft() + AndroidUtilities.dp(12.0f);
                    }
                }
                // z is true only when the controller is active, not hidden, not suppressed and has
                // at least one item. A null item list counts as empty.
                boolean z = viewHolderController.active && !viewHolderController.hidden && viewHolderController.items != null && !viewHolderController.items.isEmpty() && !viewHolderController.suppressed;
                // Both fade animators head to 1 when shown and to 0 otherwise, and anchorAnim
                // heads to the anchor. The values they return serve as the current progress for
                // the rest of this frame.
                float animateTo = viewHolderController.leftAnim.animateTo(false, z ? 1.0f : 0.0f);
                float animateTo2 = viewHolderController.rightAnim.animateTo(false, z ? 1.0f : 0.0f);
                float animateTo3 = viewHolderController.anchorAnim.animateTo(false, viewHolderController.anchor);
                // The container becomes GONE (8) only after both fades have reached 0 while z is
                // still false, so a fade-out finishes drawing first.
                if (animateTo <= 0.0f && animateTo2 <= 0.0f && !z) {
                    viewHolderController.container.setVisibility(8);
                }
                viewHolderController.outlinePath.rewind();
                float left = viewHolderController.listView.getLeft();
                // The target bubble width is computeWidth minus the list's left edge. A null item
                // list is passed as a count of zero.
                float computeWidth = StringFormat.computeWidth(44.0f, viewHolderController.items == null ? 0 : viewHolderController.items.size(), viewHolderController.listView.getLeft());
                TimedAnimator timedAnimator = viewHolderController.widthAnim;
                float animateTo4 = timedAnimator.value;
                // Jump straight to the target while the bubble has no width yet
                boolean immediate = animateTo4 <= 0.0f;
                // A non-positive target leaves widthAnim's current value as it is, so the bubble
                // keeps its last width.
                if (!(computeWidth - left <= 0.0f)) {
                    animateTo4 = timedAnimator.animateTo(immediate, computeWidth - left);
                }
                // The center target is the midpoint of left and computeWidth; for example, 20 and
                // 220 give 120. immediate makes the width and center jump together when the bubble
                // first appears.
                float animateTo5 = viewHolderController.centerAnim.animateTo(immediate, (left + computeWidth) / 2.0f);
                if (viewHolderController.editHost != null && viewHolderController.editHost.getEditField() != null) {
                    // Gravity 0 lifts the container above the edit field by the field's height,
                    // adjusted by its scroll, anchorY, 5dp and the bottom offset. Gravity 1 uses
                    // this controller's measured height instead and adds back the container height
                    // plus 20dp.
                    if (viewHolderController.gravity == 0) {
                        viewHolderController.container.setTranslationY(((-viewHolderController.editHost.getEditField().getHeight()) - viewHolderController.editHost.getEditField().getScrollY()) + viewHolderController.anchorY + AndroidUtilities.dp(5.0f) + (-viewHolderController.editHost.getEditFieldBottomOffset()));
                    } else if (viewHolderController.gravity == 1) {
                        viewHolderController.container.setTranslationY(((-viewHolderController.getMeasuredHeight()) - viewHolderController.editHost.getEditField().getScrollY()) + viewHolderController.anchorY + AndroidUtilities.dp(20.0f) + viewHolderController.container.getHeight() + (-viewHolderController.editHost.getEditFieldBottomOffset()));
                    }
                }
                float quarterWidth = animateTo4 / 4.0f;
                float halfWidth = animateTo4 / 2.0f;
                // The left padding puts the list's start before the target anchor by half the
                // bubble width, capped at 66dp, but never by less than a quarter of the width. The
                // result is clamped at 0. For example, with width 100 the quarter is 25 and the
                // half is 50. If 66dp exceeds 50, the offset is 50, so an anchor at 300 with the
                // list's left at 40 gives padding 210.
                int left2 = (int) Math.max(viewHolderController.anchor - Math.max(quarterWidth, Math.min(halfWidth, AndroidUtilities.dp(66.0f))) - viewHolderController.listView.getLeft(), 0.0f);
                if (viewHolderController.listView.getPaddingLeft() != left2) {
                    // Keep the visible content in place while the left padding changes
                    int scrollDelta = viewHolderController.listView.getPaddingLeft() - left2;
                    viewHolderController.listView.setPadding(left2, 0, 0, 0);
                    // scrollDelta is the old padding minus the new one; for example, going from
                    // 220 to 210 scrolls by 10.
                    viewHolderController.listView.scrollBy(scrollDelta, 0);
                }
                // This is the same formula using the animated anchor. translationX carries the
                // difference, so the padding can jump to its target while the list still slides
                // toward it.
                int max = (int) Math.max(animateTo3 - Math.max(quarterWidth, Math.min(halfWidth, AndroidUtilities.dp(66.0f))) - viewHolderController.listView.getLeft(), 0.0f);
                viewHolderController.listView.setTranslationX(max - left2);
                // The bubble edges come from the animated center plus or minus half the animated
                // width, shifted by the list's translation and padding. The right edge is clamped
                // inside the container's right padding, and 6.66dp is taken off the side where the
                // pointer sits.
                float bubbleLeft = viewHolderController.listView.getTranslationX() + (animateTo5 - halfWidth + viewHolderController.listView.getPaddingLeft());
                float bubbleTop = viewHolderController.listView.getTranslationY() + viewHolderController.listView.getTop() + viewHolderController.listView.getPaddingTop() + (viewHolderController.gravity == 0 ? 0 : AndroidUtilities.dp(6.66f));
                float bubbleRight = Math.min(viewHolderController.listView.getTranslationX() + (animateTo5 + halfWidth + viewHolderController.listView.getPaddingLeft()), viewHolderController.getWidth() - viewHolderController.container.getPaddingRight());
                float bubbleBottom = viewHolderController.listView.getTranslationY() + viewHolderController.listView.getBottom() - (viewHolderController.gravity == 0 ? AndroidUtilities.dp(6.66f) : 0);
                // The corner diameter is 18dp, or the full bubble width when that is narrower, so
                // the arcs never overlap horizontally.
                float diameter = Math.min(AndroidUtilities.dp(9.0f), halfWidth) * 2.0f;
                // Rounded bubble outline with a pointer towards the anchor
                if (viewHolderController.gravity == 0) {
                    RectF rect = AndroidUtilities.tempRect;
                    rect.set(bubbleLeft, bubbleBottom - diameter, bubbleLeft + diameter, bubbleBottom);
                    viewHolderController.outlinePath.arcTo(rect, 90.0f, 90.0f);
                    rect.set(bubbleLeft, bubbleTop, bubbleLeft + diameter, bubbleTop + diameter);
                    viewHolderController.outlinePath.arcTo(rect, -180.0f, 90.0f);
                    rect.set(bubbleRight - diameter, bubbleTop, bubbleRight, bubbleTop + diameter);
                    viewHolderController.outlinePath.arcTo(rect, -90.0f, 90.0f);
                    rect.set(bubbleRight - diameter, bubbleBottom - diameter, bubbleRight, bubbleBottom);
                    viewHolderController.outlinePath.arcTo(rect, 0.0f, 90.0f);
                    // The four corners are traced bottom-left, top-left, top-right, then
                    // bottom-right. The path then runs back along the bottom through a pointer
                    // 8.66dp wide on each side of the animated anchor, with its tip 6.66dp below.
                    // close() joins it to the first corner.
                    viewHolderController.outlinePath.lineTo(AndroidUtilities.dp(8.66f) + animateTo3, bubbleBottom);
                    viewHolderController.outlinePath.lineTo(animateTo3, AndroidUtilities.dp(6.66f) + bubbleBottom);
                    viewHolderController.outlinePath.lineTo(animateTo3 - AndroidUtilities.dp(8.66f), bubbleBottom);
                } else if (viewHolderController.gravity == 1) {
                    RectF rect = AndroidUtilities.tempRect;
                    rect.set(bubbleRight - diameter, bubbleTop, bubbleRight, bubbleTop + diameter);
                    viewHolderController.outlinePath.arcTo(rect, -90.0f, 90.0f);
                    rect.set(bubbleRight - diameter, bubbleBottom - diameter, bubbleRight, bubbleBottom);
                    viewHolderController.outlinePath.arcTo(rect, 0.0f, 90.0f);
                    rect.set(bubbleLeft, bubbleBottom - diameter, diameter + bubbleLeft, bubbleBottom);
                    viewHolderController.outlinePath.arcTo(rect, 90.0f, 90.0f);
                    rect.set(bubbleLeft, bubbleTop, diameter + bubbleLeft, bubbleTop + diameter);
                    viewHolderController.outlinePath.arcTo(rect, -180.0f, 90.0f);
                    // Gravity 1 starts at the top-right corner and places the same pointer on the
                    // top edge, with its tip 6.66dp above, drawn from left to right before
                    // closing.
                    viewHolderController.outlinePath.lineTo(animateTo3 - AndroidUtilities.dp(8.66f), bubbleTop);
                    viewHolderController.outlinePath.lineTo(animateTo3, bubbleTop - AndroidUtilities.dp(6.66f));
                    viewHolderController.outlinePath.lineTo(AndroidUtilities.dp(8.66f) + animateTo3, bubbleTop);
                }
                viewHolderController.outlinePath.close();
                // The paint is built once and reused; its color is read from the theme only at
                // that moment.
                if (viewHolderController.shadowPaint == null) {
                    viewHolderController.shadowPaint = new Paint(1);
                    viewHolderController.shadowPaint.setPathEffect(new CornerPathEffect(AndroidUtilities.dp(2.0f)));
                    viewHolderController.shadowPaint.setShadowLayer(AndroidUtilities.dp(4.33f), 0.0f, AndroidUtilities.dp(0.33333334f), 855638016);
                    viewHolderController.shadowPaint.setColor(Theme.getColor(Theme.KEY_SHADOW, viewHolderController.resourceProvider));
                }
                // While the show fade is below 1, the bubble is revealed by a circle centred on
                // the pointer tip. It is also drawn through a layer whose alpha follows the same
                // progress.
                if (animateTo < 1.0f) {
                    viewHolderController.clipPath.rewind();
                    float circleY;
                    if (viewHolderController.gravity == 0) {
                        circleY = AndroidUtilities.dp(6.66f) + bubbleBottom;
                    } else {
                        circleY = bubbleTop - AndroidUtilities.dp(6.66f);
                    }
                    // The radius is the distance from the tip to the farthest bubble corner. For
                    // example, a tip at (100, 60) with the bubble spanning x 0..200 and y 0..50
                    // gives a largest squared distance of 100² + 60² = 13600, so about 116.6.
                    double d2 = animateTo3 - bubbleLeft;
                    double d3 = circleY - bubbleTop;
                    double dRight = animateTo3 - bubbleRight;
                    double dBottom = circleY - bubbleBottom;
                    // Reveal radius reaching the farthest corner of the bubble
                    float sqrt = (float) Math.sqrt(Math.max(Math.max(Math.pow(d3, 2.0d) + Math.pow(d2, 2.0d), Math.pow(d3, 2.0d) + Math.pow(dRight, 2.0d)), Math.max(Math.pow(dBottom, 2.0d) + Math.pow(d2, 2.0d), Math.pow(dBottom, 2.0d) + Math.pow(dRight, 2.0d))));
                    Path path = viewHolderController.clipPath;
                    Path.Direction direction = Path.Direction.CW;
                    // Scaling the radius by the progress grows the circle from the tip to the full
                    // bubble as the fade reaches 1.
                    path.addCircle(animateTo3, circleY, sqrt * animateTo, direction);
                    canvas.save();
                    canvas.clipPath(viewHolderController.clipPath);
                    // 31 is Canvas.ALL_SAVE_FLAG. Together with the save above, this pushes two
                    // levels that the extra restores at the end pop.
                    canvas.saveLayerAlpha(0.0f, 0.0f, viewHolderController.getWidth(), viewHolderController.getHeight(), (int) (animateTo * 255.0f), 31);
                }
                // The shadow follows the outline. The children and arrows are then clipped to it
                // by a save that the first restore below undoes.
                canvas.drawPath(viewHolderController.outlinePath, viewHolderController.shadowPaint);
                canvas.save();
                canvas.clipPath(viewHolderController.outlinePath);
                super.dispatchDraw(canvas);
                // The arrow bounds read the animators' current values instead of animating again,
                // so they use the width and center set earlier this frame.
                float arrowHalfWidth = viewHolderController.widthAnim.value / 2.0f;
                float arrowCenter = viewHolderController.centerAnim.value;
                float arrowLeft = viewHolderController.listView.getTranslationX() + (arrowCenter - arrowHalfWidth + viewHolderController.listView.getPaddingLeft());
                float arrowTop = viewHolderController.listView.getPaddingTop() + viewHolderController.listView.getTop();
                float arrowRight = Math.min(viewHolderController.listView.getTranslationX() + (arrowCenter + arrowHalfWidth + viewHolderController.listView.getPaddingLeft()), viewHolderController.getWidth() - viewHolderController.container.getPaddingRight());
                float arrowBottom = viewHolderController.listView.getBottom();
                // A 32dp left arrow fades in at the bubble's left edge while the list can still
                // scroll left (-1).
                float animateTo6 = viewHolderController.leftArrowAnim.animateTo(false, viewHolderController.listView.canScrollHorizontally(-1) ? 1.0f : 0.0f);
                if (animateTo6 > 0.0f) {
                    int arrowLeftX = (int) arrowLeft;
                    Theme.ARROW_LEFT.setBounds(arrowLeftX, (int) arrowTop, AndroidUtilities.dp(32.0f) + arrowLeftX, (int) arrowBottom);
                    Theme.ARROW_LEFT.setAlpha((int) (animateTo6 * 255.0f));
                    Theme.ARROW_LEFT.draw(canvas);
                }
                // This mirrors the left arrow at the right edge, for rightward scrolling (1).
                float animateTo7 = viewHolderController.rightArrowAnim.animateTo(false, viewHolderController.listView.canScrollHorizontally(1) ? 1.0f : 0.0f);
                if (animateTo7 > 0.0f) {
                    int arrowRightX = (int) arrowRight;
                    Theme.ARROW_RIGHT.setBounds(arrowRightX - AndroidUtilities.dp(32.0f), (int) arrowTop, arrowRightX, (int) arrowBottom);
                    Theme.ARROW_RIGHT.setAlpha((int) (animateTo7 * 255.0f));
                    Theme.ARROW_RIGHT.draw(canvas);
                }
                // Undoes the outline clip.
                canvas.restore();
                // These restores pop the clip save and the alpha layer pushed by the reveal branch
                // above.
                if (viewHolderController.leftAnim.value < 1.0f) {
                    canvas.restore();
                    canvas.restore();
                    return;
                }
                return;
            case 10:
                // restoreToCount returns to the level saved here, removing the rounded clip even
                // if children leave extra saves.
                int save = canvas.save();
                canvas.clipPath((Path) this.data);
                super.dispatchDraw(canvas);
                canvas.restoreToCount(save);
                return;
        }
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent keyEvent) {
        switch (this.mode) {
            default:
                return super.dispatchKeyEventPreIme(keyEvent);
            case 2:
                // Only key code 4 (KEYCODE_BACK) with action 1 (ACTION_UP) is consumed and sent to
                // onBackPressed before the input method sees it. A null event or any other key
                // takes the default path.
                if (!(keyEvent != null && keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 1)) {
                    return super.dispatchKeyEventPreIme(keyEvent);
                }
                ((BackHandlerDialog) this.data).onBackPressed();
                return true;
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        switch (this.mode) {
            default:
                super.draw(canvas);
                return;
            case 7:
                // Scales the whole view, background included, around its centre by the factor from
                // ViewAnimator3. setPressed passes the pressed state to the same object.
                float interpolate = ((ViewAnimator3) this.data).interpolate(0.03f);
                canvas.save();
                canvas.scale(interpolate, interpolate, getWidth() / 2.0f, getHeight() / 2.0f);
                super.draw(canvas);
                canvas.restore();
                return;
        }
    }

    @Override
    public final boolean drawChild(Canvas canvas, View view, long drawingTime) {
        byte mode = this.mode;
        int i = 0;
        Object obj = this.data;
        switch (mode) {
            default:
                return super.drawChild(canvas, view, drawingTime);
            case 5:
                // The child is drawn first. After the list view, the parent layout paints over it,
                // given the bottom panel content height when the bottom panel is VISIBLE (0) and 0
                // otherwise. Nothing extra happens when there is no top panel.
                boolean drawChild = super.drawChild(canvas, view, drawingTime);
                ThemeEditorFragment themeEditorFragment = (ThemeEditorFragment) obj;
                if (view == ThemeEditorFragment.getListView(themeEditorFragment) && ThemeEditorFragment.getTopPanel(themeEditorFragment) != null) {
                    ParentLayout parentLayout = ThemeEditorFragment.getParentLayout(themeEditorFragment);
                    if (ThemeEditorFragment.getBottomPanel(themeEditorFragment).getVisibility() == 0) {
                        i = ThemeEditorFragment.getBottomPanelContent(themeEditorFragment).getMeasuredHeight();
                    }
                    ((ActionBarLayout) parentLayout).o(canvas, i);
                }
                return drawChild;
            case 6:
                SheetHost sheetHost = (SheetHost) obj;
                // In preview mode, the parent layout paints under the header before the header
                // itself is drawn. It is given the header alpha scaled to 0..255 and the header's
                // bottom y.
                if (view == sheetHost.headerView && sheetHost.isInPreviewMode()) {
                    ((ActionBarLayout) sheetHost.getParentLayout()).n(canvas, (int) (sheetHost.headerAlpha * 255.0f), (int) (sheetHost.headerView.getY() + sheetHost.headerView.getMeasuredHeight()));
                }
                return super.drawChild(canvas, view, drawingTime);
            case 9:
                // While blocking, only children tagged with DRAW_TAG are drawn
                return !((CardRenderer) obj).blocking || view.getTag() == CardRenderer.DRAW_TAG ? super.drawChild(canvas, view, drawingTime) : false;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (this.mode) {
            default:
                super.onDraw(canvas);
                return;
            case 0:
                SkewState skewState = (SkewState) this.data;
                ImageReceiver imageReceiver = skewState.receiver;
                Vector2 vector2 = skewState.bounds;
                // With no image, nothing is painted and no canvas state is touched.
                if (skewState.image != null) {
                    canvas.save();
                    // The horizontal scale is 1 minus twice the animated progress, taken around
                    // the centre; for example, progress 0.25 gives 0.5. The image coords are reset
                    // to the bounds every frame.
                    float valueAt = skewState.progressAnim.valueAt(skewState.progress);
                    canvas.scale(1.0f - (valueAt * 2.0f), 1.0f, vector2.x / 2.0f, 0.0f);
                    canvas.skew(0.0f, ListUtils.interpolate(1.0f, valueAt, valueAt * 4.0f, 0.25f));
                    imageReceiver.setImageCoords(0.0f, 0.0f, (int) vector2.x, (int) vector2.y);
                    imageReceiver.draw(canvas, null);
                    canvas.restore();
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (this.mode) {
            default:
                return super.onInterceptTouchEvent(ev);
            case 9:
                // While blocking, every touch is intercepted so no child receives it.
                return ((CardRenderer) this.data).blocking || super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        byte mode = this.mode;
        Object obj = this.data;
        switch (mode) {
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            case 4:
                ViewHolderController viewHolderController = (ViewHolderController) obj;
                // Padding is set before measuring so that it counts in the size. It is 8dp on top
                // and 6.66dp at the bottom for gravity 0, and swapped for any other gravity.
                setPadding(viewHolderController.horizontalPadding, viewHolderController.gravity == 0 ? AndroidUtilities.dp(8.0f) : AndroidUtilities.dp(6.66f), viewHolderController.horizontalPadding, viewHolderController.gravity == 0 ? AndroidUtilities.dp(6.66f) : AndroidUtilities.dp(8.0f));
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            case 5:
                // Takes the full spec sizes whatever their mode, so this layout fills whatever its
                // parent offers.
                int size = View.MeasureSpec.getSize(widthMeasureSpec);
                int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
                setMeasuredDimension(size, size2);
                ThemeEditorFragment themeEditorFragment = (ThemeEditorFragment) obj;
                measureChildWithMargins(ThemeEditorFragment.getListContainer(themeEditorFragment), widthMeasureSpec, 0, heightMeasureSpec, 0);
                int measuredHeight = ThemeEditorFragment.getTopPanelView(themeEditorFragment).getMeasuredHeight();
                // The content view sits below the top panel through its top margin and is measured
                // EXACTLY (1073741824). Its height shrinks by the panel height only while the
                // overlay is VISIBLE; for example, 1000 with a 120 panel gives 880.
                if (ThemeEditorFragment.getOverlayView(themeEditorFragment).getVisibility() == 0) {
                    size2 -= measuredHeight;
                }
                ((FrameLayout.LayoutParams) themeEditorFragment.contentView.getLayoutParams()).topMargin = measuredHeight;
                themeEditorFragment.contentView.measure(View.MeasureSpec.makeMeasureSpec(size, 1073741824), View.MeasureSpec.makeMeasureSpec(size2, 1073741824));
                measureChildWithMargins(themeEditorFragment.footerContainer, widthMeasureSpec, 0, heightMeasureSpec, 0);
                return;
            case 8:
                // After measuring, the action view's top margin is set to the status bar height
                // plus 16dp. FrameLayout reads that margin when it lays out its children.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                ((ViewGroup.MarginLayoutParams) ((ActionHandler3) obj).actionView.getLayoutParams()).topMargin = AndroidUtilities.statusBarHeight + AndroidUtilities.dp(16.0f);
                return;
        }
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        byte b = this.mode;
        Object obj = this.data;
        switch (b) {
            default:
                super.onSizeChanged(i, i2, i3, i4);
                return;
            case 10:
                super.onSizeChanged(i, i2, i3, i4);
                Path path = (Path) obj;
                // The path covers the content area inside the padding. Its corner radii are half
                // of 15% of the width and 15% of the height divided by 1.212122; for example, 200
                // by 100 gives 15 and about 12.4. The path is then moved by the padding offsets.
                float paddingLeft = (i - getPaddingLeft()) - getPaddingRight();
                float paddingTop = (i2 - getPaddingTop()) - getPaddingBottom();
                float f2 = 0.15f * paddingLeft;
                float f5 = paddingTop * 0.15f;
                path.rewind();
                path.addRoundRect(0.0f, 0.0f, paddingLeft, paddingTop, f2 / 2.0f, f5 / 1.212122f, Path.Direction.CW);
                path.offset(getPaddingLeft(), getPaddingTop());
                return;
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        switch (this.mode) {
            default:
                super.onWindowFocusChanged(hasFocus);
                return;
            case 11:
                super.onWindowFocusChanged(hasFocus);
                // Only gaining focus is forwarded; losing focus does nothing extra.
                if (hasFocus) {
                    ((UrlParser) this.data).onFocusChanged(true);
                    return;
                }
                return;
        }
    }

    @Override
    public final void requestLayout() {
        switch (this.mode) {
            default:
                super.requestLayout();
                return;
            case 1:
                // Requests made while layoutLocked is set are dropped, not deferred.
                if (!((ImageHolderView) this.data).layoutLocked) {
                    super.requestLayout();
                    return;
                }
                return;
        }
    }

    @Override
    public final void setPressed(boolean pressed) {
        switch (this.mode) {
            default:
                super.setPressed(pressed);
                return;
            case 7:
                // The pressed state is passed on so that draw can scale the view.
                super.setPressed(pressed);
                ((ViewAnimator3) this.data).setExpanded(pressed);
                return;
        }
    }

    @Override
    public final void setTranslationY(float translationY) {
        switch (this.mode) {
            default:
                super.setTranslationY(translationY);
                return;
            case 3:
                InputHost inputHost = (InputHost) this.data;
                // The translation is applied only when the value changes and a keyboard view
                // exists; otherwise the call is ignored entirely. After a change, the keyboard
                // view is told.
                if (getTranslationY() != translationY && inputHost.keyboardView != null) {
                    super.setTranslationY(translationY);
                    inputHost.keyboardView.onTranslationChanged();
                    return;
                }
                return;
        }
    }

    @Override
    public final void setVisibility(int visibility) {
        switch (this.mode) {
            default:
                super.setVisibility(visibility);
                return;
            case 4:
                ViewHolderController viewHolderController = (ViewHolderController) this.data;
                // The visibility is compared before calling super, so the children are touched
                // only on a real change.
                boolean z = getVisibility() == visibility;
                super.setVisibility(visibility);
                if (z) {
                    return;
                }
                // Becoming VISIBLE (0) attaches each child's EmojiCache drawable and marks the
                // child attached; any other value detaches it and clears the flag. Every list
                // child must be a ChildEntry.
                boolean z2 = visibility == 0;
                if (viewHolderController.listView != null) {
                    int i = 0;
                    while (i < viewHolderController.listView.getChildCount()) {
                        ViewGroup viewGroup = viewHolderController.listView;
                        if (z2) {
                            ChildEntry childEntry = (ChildEntry) viewGroup.getChildAt(i);
                            Drawable drawable = childEntry.drawable;
                            if (drawable instanceof EmojiCache) {
                                ((EmojiCache) drawable).attach(childEntry);
                            }
                            childEntry.attached = true;
                        } else {
                            ChildEntry childEntry2 = (ChildEntry) viewGroup.getChildAt(i);
                            Drawable drawable2 = childEntry2.drawable;
                            if (drawable2 instanceof EmojiCache) {
                                ((EmojiCache) drawable2).detach(childEntry2);
                            }
                            childEntry2.attached = false;
                        }
                        i++;
                    }
                    return;
                }
                return;
        }
    }
}
