/*
 * Animates a progressive reveal of text across a list of SelectionItem2 entries, driven by
 * Choreographer frame callbacks. A cursor made of currentIndex, currentLine and currentOffset
 * (pixels into the line) moves forward at speed pixels per second in doFrame. Meanwhile each
 * item's view alpha fades toward 1 once the cursor reaches it and toward 0 beyond it. setItems
 * swaps the list while keeping the cursor, recomputes speed from the width left to reveal and
 * starts the frame loop. The loop re-posts itself until the last laid-out line is fully shown,
 * then forces every alpha to 1 and runs pendingCallback once. drawLine is the static helper that
 * draws the lines above a target line plus that line up to a pixel progress, with a soft fade
 * edge.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.text.Layout;
import android.view.Choreographer;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;

public final class PageState2 implements Choreographer.FrameCallback {

    /**
     * A unit-length horizontal gradient between two colors that differ only in alpha (-1 is opaque
     * white, 16777215 the same white with zero alpha). drawLine scales and moves it with MATRIX
     * into a 50dp ramp.
     */
    public static final LinearGradient GRADIENT;
    public static final Matrix MATRIX = new Matrix();
    public static final Paint PAINT = new Paint(1);

    static {
        // DST_IN keeps already drawn pixels only in proportion to the paint's alpha. Drawing a
        // rect with the gradient therefore hides the part of the line past the ramp.
        PAINT.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        GRADIENT = new LinearGradient(0.0f, 0.0f, 1.0f, 0.0f, -1, 16777215, Shader.TileMode.CLAMP);
        PAINT.setShader(GRADIENT);
    }

    public final Choreographer choreographer = Choreographer.getInstance();

    public ArrayList items = new ArrayList();
    public final ArrayList itemAlphas = new ArrayList();
    public boolean done;
    public boolean running;
    public Callback5 pendingCallback;
    public long lastFrameTime;
    public float speed;
    public float currentOffset;
    public int currentIndex;
    public int currentLine;
    public View lastView;

    public PageState2() {
        currentIndex = 0;
        currentLine = 0;
        currentOffset = 0.0f;
        running = false;
        done = true;
        lastFrameTime = 0L;
        // Base rate of 40dp per second until setItems computes one.
        speed = (float) AndroidUtilities.dp(40.0f);
    }

    public static void drawLine(Canvas canvas, Layout layout, int targetLine, float progress, CanvasDrawable drawable) {
        // Lines below targetLine are never drawn. A null layout or an out-of-range line draws
        // nothing, and a null drawable falls back to a LayoutLineDrawer over the layout.
        if (layout == null) {
            return;
        }
        int lineCount = layout.getLineCount();
        boolean hasLine = targetLine >= 0 && targetLine < lineCount;
        if (!hasLine) {
            return;
        }
        if (drawable == null) {
            drawable = new LayoutLineDrawer(layout, (byte) 1);
        }
        int layoutWidth = layout.getWidth();
        layout.getHeight();
        int lineTop = layout.getLineTop(targetLine);
        int lineBottom = layout.getLineBottom(targetLine);
        // Everything above the target line is drawn in full through a clip, even when progress
        // turns out to be 0 or the line is empty.
        if (lineTop > 0) {
            canvas.save();
            canvas.clipRect(0.0f, 0.0f, (float) layoutWidth, (float) lineTop);
            drawable.draw(canvas);
            canvas.restore();
        }
        float lineLeft = layout.getLineLeft(targetLine);
        float lineRight = layout.getLineRight(targetLine);
        // min and max make the clip work for right-to-left lines, where left may exceed right.
        float clipLeft = Math.min(lineLeft, lineRight);
        float clipRight2 = Math.max(lineLeft, lineRight);
        boolean hasWidth = !(clipRight2 <= clipLeft);
        if (!hasWidth) {
            return;
        }
        int paragraphDirection = layout.getParagraphDirection(targetLine);
        float lineWidth = clipRight2 - clipLeft;
        // Progress is in pixels and is clamped to the line's width. Zero progress leaves the
        // target line hidden.
        float localProgress = MathUtil.clamp(progress, 0.0f, lineWidth);
        float progressFraction = localProgress / lineWidth;
        boolean hasProgress = !(localProgress <= 0.0f);
        if (!hasProgress) {
            return;
        }
        boolean fullReveal = localProgress >= lineWidth;
        // A fully revealed line is drawn across the whole layout width, without the layer and
        // gradient.
        if (fullReveal) {
            canvas.save();
            canvas.clipRect(0.0f, (float) lineTop, (float) layoutWidth, (float) lineBottom);
            drawable.draw(canvas);
            canvas.restore();
        } else {
            // The fade edge sweeps from just before the line start to its end.
            float gradientStart = AndroidUtilities.lerp(-AndroidUtilities.dp(50.0f), lineWidth, progressFraction);
            // The line is drawn into its own layer so the DST_IN rect fades only this line, not
            // what lies beneath; restoreToCount composites the result back.
            int saveCount = canvas.saveLayer(clipLeft, lineTop, clipRight2, lineBottom, null);
            canvas.save();
            canvas.clipRect(clipLeft, lineTop, clipRight2, lineBottom);
            drawable.draw(canvas);
            canvas.restore();
            Matrix matrix = MATRIX;
            matrix.reset();
            // A non-negative direction means left-to-right, so the ramp runs right from clipLeft.
            // Right-to-left flips the scale so the ramp runs left from clipRight2.
            if (paragraphDirection >= 0) {
                matrix.setScale((float) AndroidUtilities.dp(50.0f), 1.0f);
                matrix.postTranslate(clipLeft + gradientStart, 0.0f);
            } else {
                matrix.setScale((float) (-AndroidUtilities.dp(50.0f)), 1.0f);
                matrix.postTranslate(clipRight2 - gradientStart, 0.0f);
            }
            GRADIENT.setLocalMatrix(matrix);
            canvas.drawRect(clipLeft, lineTop, clipRight2, lineBottom, PAINT);
            canvas.restoreToCount(saveCount);
        }
    }

    public static float absLineWidth(Layout layout, int line) {
        float w = layout.getLineRight(line) - layout.getLineLeft(line);
        if (w < 0.0f) {
            return -w;
        }
        return w;
    }

    /**
     * Each alpha moves toward its target at 1 per 0.2 seconds, so a dt of 0.05 steps it by 0.25. A
     * dt of 0 or less snaps it to the target.
     */
    public final void updateAlphas(float dtSeconds) {
        View lastView = null;
        int n = items.size();
        for (int i = 0; i < n; i++) {
            SelectionItem2 item = (SelectionItem2) items.get(i);
            float target = 1.0f;
            // Items after the cursor aim for 0 only while the reveal is running. Once done, every
            // item aims for 1.
            if (!done && i > currentIndex) {
                target = 0.0f;
            }
            // An item with no tracked alpha starts at its target, so it never animates and nothing
            // is stored for it.
            float current = target;
            if (i < itemAlphas.size()) {
                current = (Float) itemAlphas.get(i);
            }
            boolean reached = (target == current) || (dtSeconds <= 0.0f);
            if (!reached) {
                float speed = dtSeconds / 0.2f;
                if (target > current) {
                    current = Math.min(target, current + speed);
                } else {
                    current = Math.max(target, current - speed);
                }
            } else {
                current = target;
            }
            if (i < itemAlphas.size()) {
                if (current != (Float) itemAlphas.get(i)) {
                    itemAlphas.set(i, current);
                }
            }
            View view = item.getView();
            // When consecutive items share a view, only the first of them sets its alpha.
            if (view != null && view != lastView) {
                lastView = view;
                if (view.getAlpha() != current) {
                    view.setAlpha(current);
                }
            }
        }
    }

    public final float alphaOf(SelectionItem2 item) {
        // Untracked or unknown items count as fully visible.
        int i = indexOf(item);
        boolean hasAlpha = (i >= 0) && (i < itemAlphas.size());
        if (!hasAlpha) {
            return 1.0f;
        }
        return (Float) itemAlphas.get(i);
    }

    /**
     * Matches by identity, not equals, and returns -1 when the item is absent.
     */
    public final int indexOf(SelectionItem2 item) {
        int n = items.size();
        for (int i = 0; i < n; i++) {
            if (items.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!running) {
            return;
        }
        float dt = 0.0f;
        // The first frame after a start has lastFrameTime 0, so it only records the time and
        // advances nothing. Later frames convert the nanosecond gap to seconds.
        if (lastFrameTime != 0L) {
            dt = (float) (frameTimeNanos - lastFrameTime) * 1.0E-9f;
            if (items.isEmpty()) {
                done = true;
            } else if (!(dt <= 0.0f)) {
                // The pixel budget for this frame. For example, speed 300 with dt 0.016 gives 4.8
                // pixels to spend across lines.
                float remaining = speed * dt;
                while (remaining > 0.0f) {
                    if (currentIndex >= items.size()) {
                        done = true;
                        break;
                    }
                    SelectionItem2 currentItem = (SelectionItem2) items.get(currentIndex);
                    Layout layout = currentItem.getLayout();
                    boolean layoutReady = layout != null && layout.getLineCount() > 0;
                    // Items without a laid-out line cost no budget and are stepped over.
                    if (!layoutReady) {
                        currentIndex++;
                        currentLine = 0;
                        currentOffset = 0.0f;
                        continue;
                    }
                    int lines = layout.getLineCount();
                    // If the layout now has fewer lines than the cursor expects, the cursor is
                    // pinned to the end of its last line.
                    if (currentLine >= lines) {
                        currentLine = lines - 1;
                        currentOffset = absLineWidth(layout, currentLine);
                    }
                    float w = absLineWidth(layout, currentLine);
                    boolean invalidWidth = w <= 0.001f;
                    // Empty lines are skipped without spending budget. advanceLine returning true
                    // means the list is exhausted.
                    if (invalidWidth) {
                        if (advanceLine(layout)) {
                            break;
                        }
                        continue;
                    }
                    boolean lineDone = (w - currentOffset) <= 0.001f;
                    if (lineDone) {
                        if (advanceLine(layout)) {
                            break;
                        }
                        continue;
                    }
                    float left = w - currentOffset;
                    float consume = left;
                    // Spends as much of the budget as the rest of the line needs.
                    if (remaining < consume) {
                        consume = remaining;
                    }
                    currentOffset += consume;
                    remaining -= consume;
                    boolean nowDone = (w - currentOffset) <= 0.001f;
                    if (nowDone) {
                        // Stop for this frame once the next line has been started.
                        boolean switched = !advanceLine(layout);
                        if (switched) {
                            remaining = 0.0f;
                        }
                    }
                }
                // Recomputed from the cursor, overriding any done flag set inside the loop.
                done = isFinished();
            } else {
                done = items.isEmpty();
            }
        }
        lastFrameTime = frameTimeNanos;
        // Alphas follow the cursor's new position, and the view holding it is redrawn.
        updateAlphas(dt);
        invalidateCurrent();
        if (!done) {
            choreographer.postFrameCallback(this);
            return;
        }
        // On finishing, the loop stops, every item is shown fully and the pending callback runs
        // once, then is cleared so it cannot fire again.
        running = false;
        int i;
        for (i = 0; i < itemAlphas.size(); i++) {
            itemAlphas.set(i, 1.0f);
        }
        View lastView = null;
        int n = items.size();
        for (i = 0; i < n; i++) {
            SelectionItem2 item = (SelectionItem2) items.get(i);
            View view = item.getView();
            if (view != null && view != lastView) {
                lastView = view;
                if (view.getAlpha() != 1.0f) {
                    view.setAlpha(1.0f);
                }
            }
        }
        if (pendingCallback != null) {
            pendingCallback.run();
            pendingCallback = null;
        }
    }

    /**
     * Redraws the view holding the cursor and, when the cursor has moved to another view, the
     * previous one too. With no current view, the previous one is redrawn once more and forgotten.
     */
    public final void invalidateCurrent() {
        View view = null;
        boolean ok = currentIndex >= 0 && currentIndex < items.size();
        if (ok) {
            SelectionItem2 item = (SelectionItem2) items.get(currentIndex);
            if (item != null) {
                view = item.getView();
            }
        }
        if (view != null) {
            view.invalidate();
            if (lastView != null && lastView != view) {
                lastView.invalidate();
            }
            lastView = view;
        } else if (lastView != null) {
            lastView.invalidate();
            lastView = null;
        }
    }

    /**
     * Finished means the cursor is past the last item with a non-empty layout, or is on that
     * item's last line within 0.001 pixels of its end. An empty list, or one with no laid-out
     * item, counts as finished at once.
     */
    public final boolean isFinished() {
        if (items.isEmpty()) {
            return true;
        }
        int n = items.size();
        int lastWithLayout = n - 1;
        Layout lastLayout = null;
        while (lastWithLayout >= 0) {
            lastLayout = ((SelectionItem2) items.get(lastWithLayout)).getLayout();
            boolean found = lastLayout != null && lastLayout.getLineCount() > 0;
            if (found) {
                break;
            }
            lastWithLayout--;
        }
        if (lastWithLayout < 0 || lastLayout == null) {
            return true;
        }
        if (currentIndex < lastWithLayout) {
            return false;
        }
        if (currentIndex > lastWithLayout) {
            return true;
        }
        int lastLineIndex = lastLayout.getLineCount() - 1;
        float lastWidth = absLineWidth(lastLayout, lastLineIndex);
        if (currentLine >= lastLineIndex) {
            if (currentOffset >= lastWidth - 0.001f) {
                return true;
            }
        }
        return false;
    }

    public final boolean isActive(SelectionItem2 item) {
        if (indexOf(item) != currentIndex) {
            return false;
        }
        Layout layout = item.getLayout();
        // True only when the cursor sits on this exact item and its line exists in the item's
        // layout.
        boolean lineOk = layout != null && currentLine < layout.getLineCount();
        return lineOk;
    }

    public final boolean isReached(SelectionItem2 item) {
        int i = indexOf(item);
        // Reached means at or before the cursor. Unknown items and an empty list never count as
        // reached.
        boolean ok = i >= 0 && !items.isEmpty();
        if (!ok) {
            return false;
        }
        if (i < currentIndex) {
            return true;
        }
        return i <= currentIndex;
    }

    public final boolean advanceLine(Layout layout) {
        currentLine++;
        currentOffset = 0.0f;
        if (currentLine >= layout.getLineCount()) {
            currentIndex++;
            currentLine = 0;
            currentOffset = 0.0f;
            if (currentIndex >= items.size()) {
                return true;
            }
        }
        return false;
    }

    public final void setItems(ArrayList newItems) {
        // A cursor that ran past the old list is pulled back to the end of its last item's last
        // line, using getLineWidth as the offset, so it points at a real item again.
        if (!items.isEmpty()) {
            if (currentIndex >= items.size()) {
                currentIndex = items.size() - 1;
                Layout layout = ((SelectionItem2) items.get(currentIndex)).getLayout();
                int last = 0;
                if (layout != null) {
                    last = layout.getLineCount() - 1;
                }
                currentLine = Math.max(0, last);
                if (layout != null) {
                    currentOffset = layout.getLineWidth(currentLine);
                } else {
                    currentOffset = 0.0f;
                }
            }
        }
        // A null list is treated as empty. The cursor is kept as it was, so it now indexes into
        // the new list.
        items = newItems != null ? newItems : new ArrayList();
        float remaining = 0.0f;
        if (!items.isEmpty()) {
            // Sums the width still to reveal from the cursor to the end, less the part of the
            // current line already shown. Items without a layout and near-zero-width lines add
            // nothing.
            int i = currentIndex;
            while (i < items.size()) {
                Layout layout = ((SelectionItem2) items.get(i)).getLayout();
                if (layout != null) {
                    int startLine = 0;
                    if (i == currentIndex) {
                        startLine = Math.min(Math.max(currentLine, 0), Math.max(0, layout.getLineCount() - 1));
                    }
                    for (int line = startLine; line < layout.getLineCount(); line++) {
                        float w = absLineWidth(layout, line);
                        boolean skip = w <= 0.001f;
                        if (!skip) {
                            if (i == currentIndex && line == startLine) {
                                w -= currentOffset;
                                boolean skipPartial = !(w > 0.001f);
                                if (skipPartial) {
                                    continue;
                                }
                            }
                            remaining += w;
                        }
                    }
                }
                i++;
            }
        }
        // Reveal the remaining text in about a second, but never slower than the base speed.
        float base = (float) AndroidUtilities.dp(40.0f);
        if (remaining <= 0.001f) {
            speed = base;
        } else {
            // For example, 840 pixels left gives 800 pixels per second. With 84 pixels left the
            // result is 80, below a base of 120 at density 3, so 120 is used.
            speed = Math.max(base, remaining / 1.05f);
        }
        done = isFinished();
        // itemAlphas is trimmed or padded to match items. New entries start visible if the reveal
        // is done or they sit at or before the cursor, and hidden otherwise.
        while (itemAlphas.size() > items.size()) {
            ListUtils.removeLast(1, itemAlphas);
        }
        for (int i = itemAlphas.size(); i < items.size(); i++) {
            float defaultAlpha = (done || i <= currentIndex) ? 1.0f : 0.0f;
            itemAlphas.add(defaultAlpha);
        }
        if (!done) {
            if (!running) {
                if (!running) {
                    running = true;
                    if (isFinished()) {
                        done = true;
                    }
                    // Zero makes the first frame a timing-only frame, so a stale timestamp cannot
                    // produce a large jump.
                    lastFrameTime = 0L;
                    choreographer.postFrameCallback(this);
                }
            }
        }
        // A dt of 0 snaps every alpha straight to its target, so the swap itself does not animate.
        updateAlphas(0.0f);
        invalidateCurrent();
    }

}
