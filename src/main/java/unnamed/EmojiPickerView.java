/*
 * Draws and drives an emoji grid whose state lives in a shared PageDataHolder. Each draw pass
 * groups the SpanImageView children of holder.gridView into rows keyed by top plus translation and
 * draws one ReactionDrawable per row. Drawables are reused across frames by spanHash, with a spare
 * pool that the draw passes cap at three. While a holder animation runs, holder.fadingDrawable is
 * also faded and shrunk over one item. Touches are tracked per pointer in dispatchTouchEvent and
 * turned into emoji or category selection, while onTouchEvent steers the variant popup;
 * updateSpans refreshes holder.spanStorage on attach, on layout and when the child count changes,
 * and detaching releases it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Emoji;
import org.telegram.ui.Components.RecyclerListView;

public final class EmojiPickerView extends RecyclerListView {

    /**
     * Row groups for the current pass: the key is a child's top plus its integer translation, the
     * value the SpanImageViews sharing it. A list is only put together with its first view, so no
     * list is empty.
     */
    public final SparseArray<ArrayList<SpanImageView>> viewsByTop =
            new SparseArray<>();
    /**
     * Scratch list during a draw pass: it starts as last frame's lineDrawables, and any entry
     * still here after the rows are matched had no row this frame and is pooled or released.
     */
    public final ArrayList<ReactionDrawable> unusedLineDrawables =
            new ArrayList<>();
    /**
     * Drawables bound to rows in the last draw pass, in row order.
     */
    public final ArrayList<ReactionDrawable> lineDrawables =
            new ArrayList<>();
    /**
     * Emptied row lists kept so the draw pass does not allocate a new list per row on every frame.
     */
    public final ArrayList<ArrayList<SpanImageView>> unusedArrays =
            new ArrayList<>();
    /**
     * Spare drawables; the draw passes add to it only while it holds fewer than three and release
     * the rest.
     */
    public final ArrayList<ReactionDrawable> drawablePool =
            new ArrayList<>();
    /**
     * Child count at the last span refresh from a draw pass; starting at -1 makes the first draw
     * refresh spans.
     */
    public int lastChildCount = -1;
    /**
     * While true, requestLayout is dropped; it is set around layout manager calls in onMeasure and
     * onLayout.
     */
    public boolean ignoreLayout;
    /**
     * Open presses keyed by pointer id; created lazily on the first down, up or cancel event.
     */
    public SparseArray<PressRecord> pressRecords;
    public final PageDataHolder holder;

    /**
     * holder is read without null checks by the drawing, touch, measure and layout code, so it
     * must be non-null.
     */
    public EmojiPickerView(PageDataHolder holder, Context context) {
        super(context, null);

        this.holder = holder;
        Interpolators2 interpolator = Interpolators2.DEFAULT;
    }

    /**
     * Draws the children first, then overlays the row drawables so rows paint above the items, and
     * ticks holder.drawTracker once per pass. drawItems repeats this logic with clipping and
     * quickReject.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        ViewGroup visibleStickersContainer = holder.gridView;
        holder.drawTracker.tick();

        // A changed child count rebuilds span storage before grouping; the first draw always does
        // so because lastChildCount starts at -1.
        if (lastChildCount != getChildCount()) {
            updateSpans();
            lastChildCount = getChildCount();
        }

        // Returns last frame's row lists, cleared, to unusedArrays so viewsByTop can be rebuilt
        // from current positions.
        for (int i = 0; i < viewsByTop.size(); i++) {
            ArrayList<SpanImageView> arrayList = viewsByTop.valueAt(i);
            arrayList.clear();
            unusedArrays.add(arrayList);
        }
        viewsByTop.clear();

        // The fade overlay needs a set start time, less than getAnimationDuration elapsed, a
        // fadingDrawable and a non-negative animateFromPosition.
        boolean pressed = holder.animateStartTime > 0 &&
                SystemClock.elapsedRealtime() - holder.animateStartTime < getAnimationDuration() &&
                holder.fadingDrawable != null && holder.animateFromPosition >= 0;

        // With no span storage or no grid view, grouping and fading are skipped and viewsByTop
        // stays empty, so no rows are drawn.
        if (holder.spanStorage != null && visibleStickersContainer != null) {
            for (int i = 0; i < visibleStickersContainer.getChildCount(); i++) {
                View view = visibleStickersContainer.getChildAt(i);
                if (view instanceof SpanImageView) {
                    // Views at the same top share a row; a view shifted by an animation
                    // translation forms its own group until it settles.
                    int pos = view.getTop() + (int) view.getTranslationY();
                    ArrayList<SpanImageView> unwated = viewsByTop.get(pos);
                    if (unwated == null) {
                        // Takes a list from unusedArrays through BundleUtils.removeFromEnd when
                        // any are kept, otherwise allocates one.
                        viewsByTop.put(pos, unwated = !unusedArrays.isEmpty() ?
                                (ArrayList<SpanImageView>) BundleUtils.removeFromEnd(1, unusedArrays)
                                : new ArrayList<>());
                    }
                    unwated.add((SpanImageView) view);
                }
                // Checked for every child, not only SpanImageViews: the child at adapter position
                // animateFromPosition - 1 gets the overlay.
                if (pressed && view != null
                        && getChildAdapterPosition(view) == holder.animateFromPosition - 1) {
                    float k = SystemClock.elapsedRealtime() - holder.animateStartTime;
                    // Progress covers the first 140 ms after the start: k = elapsed / 140, clamped
                    // to 0..1, so 70 ms gives 0.5.
                    k /= 140f;
                    k = MathUtil.clamp(k, 0f, 1f);
                    float alpha = Interpolators2.FADE_OUT.getInterpolation(k);
                    // Once alpha reaches 1 nothing is drawn. Otherwise layer opacity is 255 * (1 -
                    // alpha) and scale is 0.5 + 0.5 * (1 - alpha) about the item centre, so alpha
                    // 0.5 gives opacity 127 and scale 0.75. The single restore pops the layer
                    // together with the translate and scale.
                    if (alpha < 1) {
                        canvas.saveLayerAlpha(
                                view.getLeft(), view.getTop(), view.getRight(), view.getBottom(),
                                (int) (255 * (1f - alpha)),
                                Canvas.ALL_SAVE_FLAG
                        );
                        canvas.translate(view.getLeft(), view.getTop());
                        canvas.scale(0.5f + 0.5f * (1f - alpha), 0.5f + 0.5f * (1f - alpha),
                                view.getWidth() / 2f, view.getHeight() / 2f
                        );
                        holder.fadingDrawable.draw(canvas);
                        canvas.restore();
                    }
                }
            }
        }

        // Moves last frame's drawables into the scratch list; each row below claims its match by
        // hash, so whatever remains afterwards has no row.
        unusedLineDrawables.clear();
        unusedLineDrawables.addAll(lineDrawables);
        lineDrawables.clear();
        long t = System.currentTimeMillis();

        for (int p = 0; p < viewsByTop.size(); p++) {
            final ArrayList<SpanImageView> span =
                    viewsByTop.valueAt(p);
            // The first view added stands for the row: its spanHash picks the drawable, and its
            // left edge and padding place it.
            SpanImageView view = span.get(0);
            int drawableHash = view.spanHash;

            ReactionDrawable drawable = null;
            // Linear search by hash; a matched drawable is removed, so two rows with the same hash
            // get distinct drawables.
            for (int j = 0; j < unusedLineDrawables.size(); j++) {
                if (unusedLineDrawables.get(j).hash == drawableHash) {
                    drawable = unusedLineDrawables.get(j);
                    unusedLineDrawables.remove(j);
                    break;
                }
            }

            // With no match, a spare from drawablePool or a new drawable is tagged with the row
            // hash and prepared. Pooled drawables were reset or released earlier, so prepare runs
            // on them again.
            if (drawable == null) {
                drawable = !drawablePool.isEmpty() ?
                        (ReactionDrawable) BundleUtils.removeFromEnd(1, drawablePool) : new ReactionDrawable(this);
                drawable.hash = drawableHash;
                drawable.prepare();
            }
            lineDrawables.add(drawable);

            drawable.views = span;

            canvas.save();
            // Translates to the row origin so the drawable draws at 0,0.
            canvas.translate(view.getLeft(), view.getY() + view.getPaddingTop());
            drawable.startOffset = view.getLeft();
            // Width assumes equal margins on both sides: measured width 1080 with left 12 gives
            // 1056. A row with zero or negative size is not drawn but still keeps its drawable.
            int width = getMeasuredWidth() - (view.getLeft() << 1);
            int height = view.getMeasuredHeight() - view.getPaddingBottom();
            if (width > 0 && height > 0) {
                drawable.draw(canvas, t, width, height, 1.0f);
            }
            canvas.restore();
            // Invalidating per row keeps this view redrawing every frame while any row exists, so
            // the drawables advance with t.
            invalidate();
        }

        // Leftovers fill the pool until it holds three, each detached from its views and reset;
        // the rest are released.
        for (int j = 0; j < unusedLineDrawables.size(); j++) {
            if (drawablePool.size() < 3) {
                drawablePool.add(unusedLineDrawables.get(j));
                unusedLineDrawables.get(j).views = null;
                unusedLineDrawables.get(j).reset();
            } else {
                unusedLineDrawables.get(j).release();
            }
        }
        unusedLineDrawables.clear();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent e) {
        // Pointer-down and pointer-up count as down and up, so each finger of a multi-touch
        // gesture gets its own record by pointer id.
        boolean isDown = e.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN ||
                e.getActionMasked() == MotionEvent.ACTION_DOWN;
        boolean isUp = e.getActionMasked() == MotionEvent.ACTION_POINTER_UP ||
                e.getActionMasked() == MotionEvent.ACTION_UP;
        boolean isCancel = e.getActionMasked() == MotionEvent.ACTION_CANCEL;

        if (isDown || isUp || isCancel) {
            int index = e.getActionIndex();
            int id = e.getPointerId(index);
            if (pressRecords == null) pressRecords = new SparseArray<>();
            float x = e.getX(index), y = e.getY(index);
            View view = findChildViewUnder(x, y);
            // A down over a child records position, time and view, marks the view pressed, gives a
            // RippleDrawable background the pressed and enabled states, and stops any fling. A
            // down over empty space records nothing.
            if (isDown) {
                if (view != null) {
                    PressRecord press = new PressRecord();
                    press.x = x;
                    press.y = y;
                    press.time = SystemClock.elapsedRealtime();
                    press.view = view;

                    if (view.getBackground() instanceof RippleDrawable) {
                        view.getBackground().setState(new int[] {android.R.attr.state_pressed,
                                android.R.attr.state_enabled});
                    }
                    press.view.setPressed(true);
                    pressRecords.put(id, press);
                    stopScroll();
                }
            } else {
                // The record is removed on both up and cancel, so a pointer never keeps a stale
                // press.
                PressRecord press = pressRecords.get(id);
                pressRecords.remove(id);

                // A click needs a child under the up point, movement under 3 dp (3 * density, e.g.
                // 8.25 px at density 2.75), no cancel, and either the variant popup hidden or a
                // press shorter than the long-press timeout. The click goes to the view pressed at
                // down, not the one under the up point.
                if (view != null && press != null) {
                    double distance = Math.sqrt(Math.pow(x - press.x, 2)
                            + Math.pow(y - press.y, 2));

                    if (distance < 3 * AndroidUtilities.density && !isCancel &&
                            (!holder.variantPopup.isShowing() || SystemClock.elapsedRealtime() - press.time <
                                    ViewConfiguration.getLongPressTimeout())) {
                        View child = press.view;
                        int position = getChildAdapterPosition(child);

                        // A SpanImageView selects its emoji and an EmojiCategoryView reports its
                        // adapter position; both get a keyboard-tap haptic whose exceptions are
                        // swallowed. Any other child gets callOnClick.
                        boolean handled = false;
                        if (child instanceof SpanImageView) {
                            holder.selectEmoji((SpanImageView) child, null);
                            handled = true;
                        } else if (child instanceof EmojiCategoryView) {
                            holder.gridAdapter.onCategoryClick(position, (EmojiCategoryView) child);
                            handled = true;
                        }

                        if (handled)
                            try {
                                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                            } catch (Exception ignored) {}
                        else
                            child.callOnClick();
                    }
                }

                // Clears the pressed visuals whether or not the press became a click.
                if (press != null && press.view.getBackground() instanceof RippleDrawable) {
                    press.view.getBackground().setState(new int[] {});
                }
                if (press != null) press.view.setPressed(false);
            }
        }

        // Returns true while presses remain open, except on cancel, so this view keeps receiving
        // the gesture even when super declines it.
        return super.dispatchTouchEvent(e) || (!isCancel && pressRecords.size() > 0);
    }

    /**
     * Animation length from d = animateToPosition - animateFromPosition: max(600, min(55, d) * 40)
     * + max(400, min(45, d) * 35) + 150. For d = 20 that is 800 + 700 + 150 = 1650 ms. Any d up to
     * 11, negative included, gives the floor of 1150 ms; d of 55 or more gives the cap of 2200 +
     * 1575 + 150 = 3925 ms.
     */
    public final long getAnimationDuration() {
        long emojiDur = Math.max(600, Math.min(55,
                holder.animateToPosition - holder.animateFromPosition) * 40L);
        long premiumDur = Math.max(400, Math.min(45,
                holder.animateToPosition - holder.animateFromPosition) * 35L);
        return emojiDur + premiumDur + 150;
    }

    /**
     * Drops every press record for the given view and clears its pressed and ripple state. i is
     * decremented after removeAt so the entry shifted into slot i is not skipped.
     */
    public final void clearPressed(View view) {
        if (pressRecords != null) {
            for (int i = 0; i < pressRecords.size(); i++) {
                PressRecord press = pressRecords.valueAt(i);
                if (press.view == view) {
                    pressRecords.removeAt(i);
                    i--;
                    if (press.view.getBackground() instanceof RippleDrawable) {
                        press.view.getBackground().setState(new int[]{});
                    }
                    press.view.setPressed(false);
                }
            }
        }
    }

    /**
     * Stores the span of each SpanImageView child of holder.gridView in an array indexed by child
     * position, leaving null for other children. The result of EmojiSpan.update is stored back
     * into holder.spanStorage.
     */
    public final void updateSpans() {
        ViewGroup visibleStickersContainer = holder.gridView;
        int spanCacheType = holder.spanCacheType;
        EmojiSpan[] exists = new EmojiSpan[visibleStickersContainer.getChildCount()];
        for (int i = 0; i < visibleStickersContainer.getChildCount(); ++i) {
            View view = visibleStickersContainer.getChildAt(i);
            if (view instanceof SpanImageView) {
                exists[i] = ((SpanImageView) view).getSpan();
            }
        }
        holder.spanStorage = EmojiSpan.update(spanCacheType, this, exists, holder.spanStorage);
    }

    /**
     * Runs the same grouping, fading and row drawing as dispatchDraw inside super.drawItems's
     * pass, clipped to rect. On API 30 and newer it skips the overlay and any row whose bounds
     * quickReject drops; the row test uses 0,0,width,height because the canvas is already at the
     * row origin. drawTracker is not ticked here, and the closing restore matches the save before
     * clipRect.
     */
    @Override
    public final void drawItems(Canvas canvas, RectF rect, long time) {
        ViewGroup visibleStickersContainer = holder.gridView;
        super.drawItems(canvas, rect, time);
        canvas.save();
        canvas.clipRect(rect);

        if (lastChildCount != getChildCount()) {
            updateSpans();
            lastChildCount = getChildCount();
        }

        for (int i = 0; i < viewsByTop.size(); i++) {
            ArrayList<SpanImageView> arrayList = viewsByTop.valueAt(i);
            arrayList.clear();
            unusedArrays.add(arrayList);
        }
        viewsByTop.clear();

        boolean pressed = holder.animateStartTime > 0 &&
                SystemClock.elapsedRealtime() - holder.animateStartTime < getAnimationDuration() &&
                holder.fadingDrawable != null && holder.animateFromPosition >= 0;

        if (holder.spanStorage != null && visibleStickersContainer != null) {
            for (int i = 0; i < visibleStickersContainer.getChildCount(); i++) {
                View view = visibleStickersContainer.getChildAt(i);
                if (view instanceof SpanImageView) {
                    int pos = view.getTop() + (int) view.getTranslationY();
                    ArrayList<SpanImageView> unwated = viewsByTop.get(pos);
                    if (unwated == null) {
                        viewsByTop.put(pos, unwated = !unusedArrays.isEmpty() ?
                                (ArrayList<SpanImageView>) BundleUtils.removeFromEnd(1, unusedArrays)
                                : new ArrayList<>());
                    }
                    unwated.add((SpanImageView) view);
                }
                if (pressed && view != null
                        && getChildAdapterPosition(view) == holder.animateFromPosition - 1) {
                    float k = SystemClock.elapsedRealtime() - holder.animateStartTime;
                    k /= 140f;
                    k = MathUtil.clamp(k, 0f, 1f);
                    float alpha = Interpolators2.FADE_OUT.getInterpolation(k);
                    if (alpha < 1 && (Build.VERSION.SDK_INT < 30 || !canvas.quickReject(
                            view.getLeft(), view.getTop(), view.getRight(), view.getBottom()))) {
                        canvas.saveLayerAlpha(
                                view.getLeft(), view.getTop(), view.getRight(), view.getBottom(),
                                (int) (255 * (1f - alpha)),
                                Canvas.ALL_SAVE_FLAG
                        );
                        canvas.translate(view.getLeft(), view.getTop());
                        canvas.scale(0.5f + 0.5f * (1f - alpha), 0.5f + 0.5f * (1f - alpha),
                                view.getWidth() / 2f, view.getHeight() / 2f
                        );
                        holder.fadingDrawable.draw(canvas);
                        canvas.restore();
                    }
                }
            }
        }

        unusedLineDrawables.clear();
        unusedLineDrawables.addAll(lineDrawables);
        lineDrawables.clear();
        long t = System.currentTimeMillis();

        for (int p = 0; p < viewsByTop.size(); p++) {
            final ArrayList<SpanImageView> span =
                    viewsByTop.valueAt(p);
            SpanImageView view = span.get(0);
            int drawableHash = view.spanHash;

            ReactionDrawable drawable = null;
            for (int j = 0; j < unusedLineDrawables.size(); j++) {
                if (unusedLineDrawables.get(j).hash == drawableHash) {
                    drawable = unusedLineDrawables.get(j);
                    unusedLineDrawables.remove(j);
                    break;
                }
            }

            if (drawable == null) {
                drawable = !drawablePool.isEmpty() ?
                        (ReactionDrawable) BundleUtils.removeFromEnd(1, drawablePool) : new ReactionDrawable(this);
                drawable.hash = drawableHash;
                drawable.prepare();
            }
            lineDrawables.add(drawable);

            drawable.views = span;

            canvas.save();
            canvas.translate(view.getLeft(), view.getY() + view.getPaddingTop());
            drawable.startOffset = view.getLeft();
            int width = getMeasuredWidth() - (view.getLeft() << 1);
            int height = view.getMeasuredHeight() - view.getPaddingBottom();
            if (width > 0 && height > 0 && (Build.VERSION.SDK_INT < 30
                    || !canvas.quickReject(0, 0, width, height))) {
                drawable.draw(canvas, t, width, height, 1.0f);
            }
            canvas.restore();
            invalidate();
        }

        for (int j = 0; j < unusedLineDrawables.size(); j++) {
            if (drawablePool.size() < 3) {
                drawablePool.add(unusedLineDrawables.get(j));
                unusedLineDrawables.get(j).views = null;
                unusedLineDrawables.get(j).reset();
            } else
                unusedLineDrawables.get(j).release();
        }
        unusedLineDrawables.clear();

        canvas.restore();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching rebuilds holder.spanStorage from the current children.
        updateSpans();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Releases the span storage, then every active and pooled drawable. Active drawables then
        // join the pool already released, and the next draw prepares each one again when it is
        // taken. The pool can exceed three here because the cap only applies in the draw passes.
        EmojiSpan.release(this, holder.spanStorage);

        for (int j = 0; j < lineDrawables.size(); j++) {
            lineDrawables.get(j).release();
        }

        for (int j = 0; j < drawablePool.size(); j++) {
            drawablePool.get(j).release();
        }

        drawablePool.addAll(lineDrawables);
        lineDrawables.clear();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        // When interception is not blocked, ChatMessageState's interceptTouch runs first and
        // super.onInterceptTouchEvent still sees every event, because handled is tested after it.
        // Either one can claim the gesture.
        boolean handled = false;
        if (!holder.interceptBlocked) {
            handled = ChatMessageState.getInstance()
                    .interceptTouch(e, this, holder.previewDelegate, resourcesProvider);

            if (super.onInterceptTouchEvent(e) || handled) return true;
        }
        return false;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // A pending scroll reset calls layoutManager.g1(0, 0) with ignoreLayout set, so any
        // requestLayout it triggers is dropped inside this layout pass. Clearing the pending flag
        // makes it run once.
        if (holder.scrollResetEnabled && holder.scrollResetPending) {
            ignoreLayout = true;
            holder.layoutManager.g1(0, 0);
            holder.scrollResetPending = false;
            ignoreLayout = false;
        }
        super.onLayout(changed, l, t, r, b);
        // After children are laid out, the holder updates its visible items and spans are rebuilt
        // for the new children.
        holder.updateVisibleItems(true);
        updateSpans();
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // The layout manager is changed with ignoreLayout set, so any requestLayout it causes is
        // dropped instead of starting another layout.
        ignoreLayout = true;
        int width = MeasureSpec.getSize(widthSpec);
        vz5 layoutManager = holder.layoutManager;
        int spanCount = layoutManager.J;
        // x1 receives how many cells fit: width divided by dp(60) on tablets or dp(45) otherwise,
        // at least 1. For example, 1080 px at density 3 gives 1080 / 135 = 8.
        layoutManager.x1(
                Math.max(1, width / AndroidUtilities.dp(
                        AndroidUtilities.isTablet() ?
                                60f : 45f))
        );
        ignoreLayout = false;
        super.onMeasure(widthSpec, heightSpec);

        // If J differs from its value before x1, the adapter is refreshed with false.
        if (spanCount != layoutManager.J)
            holder.gridAdapter.refresh(false);
    }

    @Override
    public final void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // 0: scrolling has stopped
        if (state == 0) {
            // Idle at either end reports onScrollEdge(true); idle at the bottom also calls
            // onReachedEnd with 1 and dp(36).
            if (!canScrollVertically(-1) || !canScrollVertically(1)) {
                holder.onScrollEdge(true);
            }
            if (!canScrollVertically(1)) {
                holder.onReachedEnd(1, AndroidUtilities.dp(36));
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        int[] location = holder.tempLocation;

        final ReactionPopup popup = holder.variantPopup;
        // While an emoji is pressed and a variant popup exists, this branch runs the popup instead
        // of scrolling.
        if (holder.pressedEmojiView != null && popup != null) {
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                // On up or cancel, a shown popup that is not stayOpen closes and commits its slot:
                // slot 0 means no variant, and slots 1 to 5 pick ReactionConstants.variants at n -
                // 1.
                if (popup != null && popup.isShowing()
                        && !popup.stayOpen) {
                    popup.dismiss();
                    int n = popup.pickerView.selection[0];
                    String emoji = null;
                    if (n >= 1 && n <= 5) {
                        emoji = (String) ReactionConstants.variants.get(n - 1);
                    }
                    String emoticon = (String) holder.pressedEmojiView.getTag();
                    // Outside picker mode, the choice is stored in Emoji.emojiColor under the
                    // view's tag, or removed for slot 0. The view is then redrawn with the varied
                    // emoji and selected, a haptic tap plays, and the colours are saved.
                    if (!holder.pressedEmojiView.isPickerMode) {
                        if (emoji != null) {
                            Emoji.emojiColor.put(emoticon, emoji);
                            emoticon = PageDataHolder.applyVariant(emoticon, emoji);
                        } else {
                            Emoji.emojiColor.remove(emoticon);
                        }

                        holder.pressedEmojiView.setEmoji(EmojiStore.resolve(emoticon),
                                holder.pressedEmojiView.isPickerMode);

                        holder.selectEmoji(holder.pressedEmojiView, null);
                        try {
                            performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                        } catch (Exception ignored) {}

                        Emoji.saveEmojiColors();
                    } else {
                        // In picker mode, five fixed sequences are stripped from the tag, the
                        // chosen variant is reapplied and the result goes to selectEmoji;
                        // emojiColor is left untouched.
                        String emoticonErased = emoticon.replace("\uD83C\uDFFB", "")
                                .replace("\uD83C\uDFFC", "")
                                .replace("\uD83C\uDFFD", "")
                                .replace("\uD83C\uDFFE", "")
                                .replace("\uD83C\uDFFF", "");
                        SpanImageView imageView = holder.pressedEmojiView;
                        if (emoji != null) {
                            emoticonErased = PageDataHolder.applyVariant(emoticonErased, emoji);
                        }
                        holder.selectEmoji(imageView, emoticonErased);
                    }
                }
                // A stayOpen popup keeps its pressed view; otherwise the view is cleared. -10000
                // marks that no press start is recorded.
                if (popup != null && popup.stayOpen) {
                } else {
                    holder.pressedEmojiView = null;
                }
                holder.pressStartX = -10000;
                holder.pressStartY = -10000;
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                // Tracking starts once the finger leaves a displayFraction(..., 0.2f) box around
                // the press start, or when no start is recorded. The start is then cleared, so
                // later moves track without the check.
                if (holder.pressStartX == -10000
                        || Math.abs(holder.pressStartX - ev.getX()) > AndroidUtilities.displayFraction(true,
                        0.2f)
                        || Math.abs(holder.pressStartY - ev.getY()) > AndroidUtilities.displayFraction(false,
                        0.2f)) {
                    if (holder.pressStartX != -10000) {
                        holder.pressStartX = -10000;
                        holder.pressStartY = -10000;
                    }
                    getLocationOnScreen(location);
                    float x = location[0] + ev.getX();
                    popup.pickerView.getLocationOnScreen(location);
                    // x becomes the finger position relative to the picker's left edge plus dp(3),
                    // both in screen coordinates.
                    x = x - (AndroidUtilities.dp(3.0f) + location[0]);

                    if (!popup.stayOpen) {
                        // Slot = x / (itemWidth + dp(4)), clamped to 0..5; with itemWidth 120 and
                        // dp(4) of 12, x = 300 gives slot 2. Feedback and a redraw happen only
                        // when the slot changes.
                        int itemSize =
                                popup.itemWidth + AndroidUtilities.dp(4);
                        int n = (int) x / itemSize;
                        n = Math.max(0, Math.min(5, n));
                        if (popup.pickerView.selection[0] != n) {
                            AndroidUtilities.selectionFeedback(popup.pickerView);
                            if (popup.pickerView.selection[0] != n) {
                                popup.pickerView.selection[0] = n;
                                popup.pickerView.invalidate();
                            }
                        }
                    }
                }
            }

            // Falls through to normal handling only when the popup is stayOpen and no longer
            // showing; otherwise the event is consumed.
            if (popup == null || !popup.stayOpen || popup.isShowing()) {
                return true;
            }
        }
        // Records the last touch position in the holder before normal RecyclerView handling.
        holder.lastTouchX = ev.getX();
        holder.lastTouchY = ev.getY();
        return super.onTouchEvent(ev);
    }

    @Override
    public final void requestLayout() {
        // Drops layout requests made while ignoreLayout is set during measure or layout.
        if (ignoreLayout) return;
        super.requestLayout();
    }
}
