/*
 * Draws an overlay above a container of keyed views and a list, driven by the ordered key list
 * held by the share fragment's QR view. Each frame, onDraw first walks the container recursively
 * through drawItems, animating each keyed child's selection scale and a numbered round badge. It
 * then draws a fading scroll thumb for the list, and finally matches the keys against the pill
 * entries and draws a bottom pill with one icon per key. State carries across frames in
 * itemStates, items and the timing fields, and frames keep being requested while anything moves or
 * any key is selected. Tapping an icon in the expanded pill removes that key and persists the
 * change.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import org.telegram.messenger.AndroidUtilities;

/**
 * Overlay that draws numbered badges on keyed child views of a container, a pill bar at the
 * bottom holding an icon for every selected key, and a scroll indicator for a list.
 */
public final class FloatingToolbarView extends View {
    /**
     * Its target is cast to ShareLinkFragment wherever it is used, so it must hold one; the keys,
     * colors, cached drawing and icons all come from that fragment's qrView.
     */
    public final NotificationParams host;

    // state lookup by key string
    public final HashMap<String, float[]> itemStates = new HashMap<>(); // key -> [target, from, startMillis, index, previousIndex, indexChangeTime]

    /**
     * All times in this view are measured from this start, which keeps them small enough to be
     * stored in the float state arrays without the heavy rounding an epoch millisecond count would
     * suffer.
     */
    public static final long startTimeMillis = System.currentTimeMillis();
    /**
     * Static, so it is shared by every instance; it lazily holds label strings for badge numbers 0
     * to 99 so redraws don't allocate, while other numbers are formatted each time.
     */
    public static final String[] labelCache = new String[100];

    /**
     * Labels are centered horizontally because they are drawn at x = 0 in the badge's translated
     * coordinates.
     */
    public FloatingToolbarView(Activity ctx, NotificationParams host) {
        super(ctx);
        this.host = host;
        labelPaint.setTypeface(AndroidUtilities.defaultTypeface());
        labelPaint.setTextSize(AndroidUtilities.dp(10));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    // Duration of the selection transition of a badge.
    private static final float DRAG_ANIM_DUR = 180f;

    // Easeout cubic
    private static float easeOutCubic(float t) { t = Math.max(0f, Math.min(1f, t)); float v = 1f - t; return 1f - v * v * v; }
    /**
     * Eases from pack[1] toward pack[0], starting at the time in pack[2] and lasting
     * DRAG_ANIM_DUR. For example, going from 0 to 1, 90 ms in gives t = 0.5 and 1 - 0.5³ = 0.875.
     * After 180 ms the value holds at the target.
     */
    public static float animatedValue(float[] pack, long now) {
        float t = Math.min(1f, (now - (long) pack[2]) / DRAG_ANIM_DUR);
        return pack[1] + (pack[0] - pack[1]) * easeOutCubic(t);
    }

    /**
     * Walk the container tree; for every KeyedChildView found update its selection state, scale it and draw
     * its numbered badge. Returns whether any badge is still animating.
     */
    public final boolean drawItems(Canvas canvas, ViewGroup parent, ArrayList<String> keys, long now) {
        // Returns true while any badge fade, spring or renumbering still needs frames; nested
        // ViewGroups are searched recursively and their results ORed in. Badge positions are made
        // relative to rootLocation, which the caller must fill with this view's screen position
        // first.
        boolean hasAnimations = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) continue;
            if (child instanceof KeyedChildView cv) {
                String key = cv.getKey();
                if (key != null) {
                    int keyIndex = keys.indexOf(key);
                    float[] pack = itemStates.get(key);
                    if (keyIndex >= 0) {
                        // badge number counts only the first occurrence of each key
                        int idx = 0;
                        // Example: for keys [a, b, a, c], c is at index 3. Both a and b count, but
                        // the repeated a at index 2 does not, so c's badge reads 3.
                        for (int i2 = 0; i2 < keyIndex; i2++) {
                            if (keys.indexOf(keys.get(i2)) == i2) idx++;
                        }
                        idx++;
                        // A newly selected key animates from 0 to 1 with both index slots equal,
                        // so no label swap plays.
                        if (pack == null) { pack = new float[]{1f, 0f, now, idx, idx, 0f}; itemStates.put(key, pack); }
                        else {
                            // Retargeting starts from the current animated value, so a deselect
                            // interrupted midway reverses smoothly instead of jumping.
                            if (pack[0] != 1f) { pack[1] = animatedValue(pack, now); pack[0] = 1f; pack[2] = now; }
                            // The old number and the change time are kept so the label can slide
                            // from the old number to the new one.
                            if (pack[3] != idx) { pack[4] = pack[3]; pack[3] = idx; pack[5] = now; }
                        }
                    } else if (pack != null && pack[0] != 0f) {
                        // Deselected keys animate back toward 0 from wherever they are; keys with
                        // no entry are left alone.
                        pack[1] = animatedValue(pack, now); pack[0] = 0f; pack[2] = now;
                    }
                    float t = pack == null ? 0f : animatedValue(pack, now); // 0 = not selected, 1 = selected
                    // Only the map entry is removed; the local pack is still used for the rest of
                    // this frame.
                    if (pack != null && t < 0.001f && pack[0] == 0f) itemStates.remove(key);
                    // Selected children shrink to 90% of their size; halfway, at t = 0.5, the
                    // scale is 0.95. The parent is invalidated too so the change shows.
                    float s = 1f - t * 0.10f;
                    if (Math.abs(cv.scale - s) > 0.0005f) {
                        cv.scale = s; cv.invalidate(); if (child.getParent() instanceof View p) p.invalidate();
                    }
                    if (child.getAlpha() != 1f) child.setAlpha(1f);
                    // Frames keep coming for 20 ms beyond the 180 ms selection or renumber
                    // animation.
                    if (pack != null && (now - (long) pack[2] < (long) DRAG_ANIM_DUR + 20
                            || (pack[5] != 0f && now - (long) pack[5] < (long) DRAG_ANIM_DUR + 20))) hasAnimations = true;
                    // Nearly invisible badges are not drawn, but the child's scale above is still
                    // updated.
                    if (t <= 0.004f || pack == null) continue;
                    // Badge sits at the child's top-right corner
                    int[] coords = locationBuffer; child.getLocationOnScreen(coords);
                    // Made relative to this overlay because the canvas belongs to this view.
                    float cx0 = coords[0] - rootLocation[0], cy0 = coords[1] - rootLocation[1];
                    float w = child.getWidth(), h = child.getHeight();
                    // The spring pop-in plays only while selecting; while deselecting, the badge
                    // shrinks with t instead.
                    boolean arrivalAnim = pack[0] == 1f;
                    double arrivalT = arrivalAnim ? (float) (now - (long) pack[2]) / 1000.0 : 0.0;
                    // damped spring for the badge pop-in
                    final double ARRIVAL_DECAY = 13.79269689255487, ARRIVAL_OMEGA = 20.943950191694146;
                    final double ARRIVAL_BOUNCE = 0.6585527928740355;
                    final float ARRIVAL_SHRINK = 0.4f;
                    float pop = arrivalAnim
                            ? (arrivalT <= 0 ? 0f : (float) (1.0 - Math.exp(-ARRIVAL_DECAY * arrivalT)
                            * (Math.cos(ARRIVAL_OMEGA * arrivalT) + ARRIVAL_BOUNCE * Math.sin(ARRIVAL_OMEGA * arrivalT))))
                            : t;
                    // Maps the spring's 0-to-1 output onto a scale of 0.6 to 1. The badge
                    // therefore starts at 60% size and swings around full size while the spring
                    // settles.
                    pop = pop * ARRIVAL_SHRINK + 0.6f;
                    // The spring is given up to 600 ms, which is longer than the 180 ms fade.
                    if (arrivalAnim && (now - (long) pack[2] < 600)) hasAnimations = true;
                    float scale = pop;
                    float bc = cx0 + w - AndroidUtilities.dp(9.5f);
                    float bcy = cy0 + AndroidUtilities.dp(9.5f);
                    float circleAlpha = Math.min(1f, t * 1.2f);
                    float rowBottom = cy0 + AndroidUtilities.dp(9.5f);
                    float fade = 1f;
                    // When listBottom is set, badges in the 10 dp band above it fade out with a
                    // smoothstep curve. A badge at the band's midpoint has f = 0.5 and fade 0.5,
                    // and one at listBottom is hidden.
                    if (!Float.isNaN(listBottom)) {
                        float fadeBand = AndroidUtilities.dp(10), clearAt = listBottom - fadeBand;
                        float f = Math.max(0f, Math.min(1f, (rowBottom - clearAt) / fadeBand));
                        fade = 1f - f * f * (3f - 2f * f);
                    }
                    float a = circleAlpha * fade;
                    if (a <= 0.004f || scale <= 0.01f) continue;
                    float craw = AndroidUtilities.dp(8);
                    if (gradient == null) {
                        gradient = new LinearGradient(0, -craw, 0, craw, 0x73FFFFFF, 0x1FFFFFFF, Shader.TileMode.CLAMP);
                        ringPaint.setStyle(Paint.Style.STROKE); ringPaint.setShader(gradient);
                    }
                    // This outer save is balanced by the restore after the label; until then,
                    // drawing is centered on the badge and scaled.
                    canvas.save();
                    canvas.translate(bc, bcy);
                    canvas.scale(scale, scale);
                    Path cp = circlePath; cp.rewind();
                    cp.addCircle(0, 0, craw, Path.Direction.CW);
                    canvas.save();
                    // The circle clip bounds the backdrop, and the optional layer applies the
                    // badge alpha to everything drawn inside it.
                    canvas.clipPath(cp);
                    if (a < 0.999f) canvas.saveLayerAlpha(-craw, -craw, craw, craw, (int) (a * 255));
                    // The badge interior shows the QR view's content as seen through the circle.
                    // The scale and translate are undone so drawing happens in overlay
                    // coordinates, then shifted by the offset between this view and the QR view on
                    // screen.
                    View qr = ((ShareLinkFragment) host.target).qrView;
                    int[] qb = thumbLocation; qr.getLocationOnScreen(qb);
                    canvas.scale(1f / scale, 1f / scale);
                    canvas.translate(-bc, -bcy);
                    float ix = rootLocation[0] - qb[0], iy = rootLocation[1] - qb[1];
                    AlertDialogHost qrc = ((ShareLinkFragment) host.target).qrView;
                    // There are three branches. The cached bitmap is used when cached drawing
                    // isn't possible and a bitmap exists; the render node is drawn at 9x on
                    // Android S and later when cached drawing is possible; otherwise a flat color
                    // is drawn at alpha 224, blended from the scheme's two colors or a fixed
                    // color.
                    if (!qrc.canDrawCached(canvas) && qrc.cachedBitmap != null) {
                        canvas.save(); canvas.translate(-ix, -iy);
                        Bitmap bitmap = qrc.cachedBitmap;
                        if (bitmap != null) qrc.drawCachedBitmap(canvas, bitmap);
                        canvas.restore();
                    } else if (RenderCompat.isAtLeastS() && qrc.canDrawCached(canvas)) {
                        canvas.save(); canvas.translate(-ix, -iy);
                        Object node = qrc.renderNode;
                        canvas.save(); canvas.scale(9f, 9f); RenderCompat.drawRenderNode(canvas, node); canvas.restore();
                        canvas.restore();
                    } else {
                        int nc = qrc.colorScheme != null ? ColorUtils2.blend(0.5f, qrc.colorScheme.primaryColor, qrc.colorScheme.secondaryColor) : 0xFF3A6EA5;
                        canvas.drawColor(ColorUtils2.withAlpha(nc, 224));
                    }
                    // Back in badge space, a translucent white fill is laid over the backdrop
                    // inside the clip.
                    canvas.translate(bc, bcy); canvas.scale(scale, scale);
                    fillPaint.setColor(0x2EFFFFFF); canvas.drawCircle(0, 0, craw, fillPaint);
                    // The alpha layer is restored only if it was saved, then the clip is restored,
                    // leaving the badge transform active for the outline and label.
                    if (a < 0.999f) canvas.restore();
                    canvas.restore();
                    // stroke the circle, then the label on top.
                    float strokeWidth = AndroidUtilities.dpf(0.6f);
                    // The outline is inset by half its width so it stays within the circle radius.
                    strokePaint.setStrokeWidth(strokeWidth); strokePaint.setColor(0x47FFFFFF);
                    strokePaint.setAlpha((int) (71f * a));
                    canvas.drawCircle(0, 0, craw - AndroidUtilities.dpf(0.3f), strokePaint);
                    float ts = AndroidUtilities.dp(10);
                    labelPaint.setTextSize(ts);
                    labelPaint.setColor(0xFFFFFFFF);
                    Paint.FontMetrics fm = fontMetrics; labelPaint.getFontMetrics(fm);
                    // baseY centers the text vertically about the badge center.
                    float baseY = -(fm.ascent + fm.descent) / 2f;
                    // lt runs from 0 to 1 over 200 ms after a renumber, and is 1 when the number
                    // never changed.
                    float lt = pack[5] == 0f ? 1f : Math.min(1f, (now - (long) pack[5]) / 200f);
                    // old outgoing, new incoming.
                    // Cache the labels
                    if (lt < 1f) {
                        float oa = (1f - lt) * a;
                        // The shadow alpha follows the text alpha, reaching at most 89 of 255.
                        labelPaint.setShadowLayer(AndroidUtilities.dpf(1.5f), 0, AndroidUtilities.dpf(0.5f), Color.argb((int) (oa * 89f), 0, 0, 0));
                        labelPaint.setAlpha((int) (oa * 255));
                        int oi = (int) pack[4];
                        String old = oi < 0 || oi >= labelCache.length ? String.valueOf(oi) : labelCache[oi];
                        if (old == null) labelCache[oi] = old = String.valueOf(oi);
                        canvas.drawText(old, 0, baseY - AndroidUtilities.dp(4) * lt, labelPaint);
                    }
                    float na = a * lt;
                    labelPaint.setShadowLayer(AndroidUtilities.dpf(1.5f), 0, AndroidUtilities.dpf(0.5f), Color.argb((int) (na * 89f), 0, 0, 0));
                    labelPaint.setAlpha((int) (na * 255));
                    int ni = (int) pack[3];
                    String label = ni < 0 || ni >= labelCache.length ? String.valueOf(ni) : labelCache[ni];
                    if (label == null) labelCache[ni] = label = String.valueOf(ni);
                    canvas.drawText(label, 0, baseY + (1f - lt) * AndroidUtilities.dp(4), labelPaint);
                    // The shadow is cleared so the shared paint carries none into later draws.
                    labelPaint.clearShadowLayer();
                    canvas.restore();
                }
            } else if (child instanceof ViewGroup g) {
                // Keyed views nested inside plain ViewGroups are reached through this recursion.
                hasAnimations |= drawItems(canvas, g, keys, now);
            }
        }
        return hasAnimations;
    }

    /**
     * Container whose keyed children get badges; when null, no badges are drawn.
     */
    public SheetDispatchLayout listContainer;
    // List whose scroll indicator is drawn
    public ScrollingListView scrollList;
    /**
     * These paints are shared by the badges, the scroll thumb and the pill, so color and alpha are
     * set before each use.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public LinearGradient gradient;
    /**
     * Reusable screen-location buffers, so no arrays are allocated per frame.
     */
    public final int[] locationBuffer = new int[2];
    public final int[] rootLocation = new int[2];
    public final int[] thumbLocation = new int[2];
    public final int[] scrollerLocation = new int[2];
    public final Path circlePath = new Path();
    public final RectF thumbRect = new RectF();
    public final RectF spareRect = new RectF();
    public final WeakHashMap weakCache = new WeakHashMap<>();
    /**
     * Drawn over the pill background on every frame that draws the pill.
     */
    public final PillDecoration sectionKeys = new PillDecoration();

    // pill state
    public float expandProgress;
    /**
     * Pill width, smoothed toward the ideal width; 0 or NaN makes the next frame start directly at
     * the ideal width.
     */
    public float barWidth;
    /**
     * Timing for the pill's expand animation, kept separately from lastDrawTime, which the scroll
     * indicator uses.
     */
    public long lastFrameTime;
    /**
     * Starts at -1 so the first frame always counts as a change and invalidates the container.
     */
    public float lastExpandProgress = -1f;
    public final RectF lastBarBounds = new RectF();
    // scroll indicator state
    public long lastDrawTime;
    /**
     * 0 to 1 visibility of the scroll thumb.
     */
    public float visibilityProgress;
    public float thumbAlpha = 0.45f;
    public boolean scrolling;
    /**
     * Uses the same time base as now; the thumb stays visible for 900 ms after this time.
     */
    public long lastScrollTime;
    public float bubbleAlpha; // alpha of the pill background
    /**
     * NaN disables both the badge fade and the scroll thumb.
     */
    public float listBottom = Float.NaN;
    public float listContainerBase = Float.NaN;
    /**
     * NaN leaves badges unclipped at the top.
     */
    public float clipTop = Float.NaN;
    public final android.graphics.Path clipPath = new android.graphics.Path();
    public final android.graphics.RectF barBounds = new android.graphics.RectF(); // last drawn pill rect for touch hit-testing
    /**
     * Pill entries in display order. Entries with selected set are leaving, and they keep their
     * place while they shrink away.
     */
    public final ArrayList<TextMeasure> items = new ArrayList<>();

    /**
     * Returning false lets the framework apply this view's alpha without an offscreen buffer.
     */
    @Override
    public final boolean hasOverlappingRendering() { return false; }

    /**
     * Scratch lists rebuilt on every frame.
     */
    public final ArrayList<TextMeasure> visibleItems = new ArrayList<>();
    public final ArrayList<TextMeasure> orderedItems = new ArrayList<>();
    public final android.graphics.Paint.FontMetrics fontMetrics = new android.graphics.Paint.FontMetrics();
    @Override
    public final void onDraw(Canvas c) {
        // Badges are drawn first, then the scroll thumb, then the pill. The badge clip-out and the
        // thumb track therefore use barBounds from the previous frame before it is recomputed
        // below.
        ShareLinkFragment params = (ShareLinkFragment) host.target;
        ArrayList<String> keys = params.qrView.keys;
        long now = System.currentTimeMillis() - startTimeMillis;
        boolean hasAnim = false;
        if (listContainer != null) {
            // Badges are drawn outside the pill
            getLocationOnScreen(rootLocation);
            c.save();
            if (!Float.isNaN(clipTop)) c.clipRect(0f, clipTop, getWidth(), getHeight());
            // The pill's shape is cut out so badges never draw over it.
            if (expandProgress > 0.003f && !barBounds.isEmpty()) {
                android.graphics.Path path = clipPath; path.rewind();
                path.addRoundRect(barBounds, barBounds.height() / 2f, barBounds.height() / 2f, android.graphics.Path.Direction.CW);
                RenderCompat.clipOutPath(c, path);
            }
            hasAnim |= drawItems(c, listContainer, keys, now);
            c.restore();
        }
        // dt is 16 ms on the first frame and capped at 64 ms, so a stall doesn't make animations
        // jump.
        long dt = lastDrawTime == 0 ? 16 : Math.min(64, now - lastDrawTime);
        // After a gap longer than 200 ms, the thumb snaps to its target instead of animating from
        // stale state.
        if (lastDrawTime != 0 && now - lastDrawTime > 200) visibilityProgress = scrolling || now - lastScrollTime < 900 ? 1f : 0f;
        lastDrawTime = now;
        if (scrollList != null && !Float.isNaN(listContainerBase) && !Float.isNaN(listBottom) && scrollList.isAttachedToWindow()) {
            boolean target = scrolling || now - lastScrollTime < 900;
            float tv = target ? 1f : 0f;
            // Fading in uses 120 and fading out uses 250 as the duration argument to the helpers.
            if (visibilityProgress < tv) visibilityProgress = ResourceUtils2.clampMax(dt, 120f, visibilityProgress, tv);
            else if (visibilityProgress > tv) visibilityProgress = AnimationMath.approach(dt, 250f, visibilityProgress, tv);
            float ta = scrolling ? 0.6f : 0.45f;
            // An exponential approach: with dt = 16, each frame closes 20% of the remaining gap
            // between 0.45 and 0.6.
            thumbAlpha += (ta - thumbAlpha) * Math.min(1f, dt / 80f);
            hasAnim |= target || visibilityProgress > 0f || Math.abs(thumbAlpha - ta) > 0.004f;
            if (visibilityProgress > 0.004f) {
                int range = scrollList.computeVerticalScrollRange();
                int extent = scrollList.computeVerticalScrollExtent();
                int offset = scrollList.computeVerticalScrollOffset();
                // No thumb is drawn when the content fits, which also keeps range - extent and
                // range above zero for the divisions below.
                if (range > extent && extent > 0) {
                    int[] listLocation = scrollerLocation; scrollList.getLocationOnScreen(listLocation); getLocationOnScreen(rootLocation);
                    float trackTop = listLocation[1] - rootLocation[1] + scrollList.getPaddingTop();
                    // When the pill is more than half open, the track ends 6 dp above the pill if
                    // that is higher than 10 dp above listBottom.
                    float trackBottom = (expandProgress > 0.5f && !barBounds.isEmpty())
                            ? Math.min(listBottom - AndroidUtilities.dp(10), barBounds.top - AndroidUtilities.dp(6))
                            : listBottom - AndroidUtilities.dp(10);
                    float trackLength = trackBottom - trackTop;
                    // Tracks of 30 dp or less get no thumb.
                    if (trackLength > AndroidUtilities.dp(30)) {
                        // Thumb length is proportional to the visible fraction, with a minimum of
                        // 28 dp. For example, a 300 px track with an extent of 500 out of a range
                        // of 2000 gives 75 px.
                        float barLength = Math.max(AndroidUtilities.dp(28), trackLength * extent / range);
                        float progress = ResourceUtils2.clampRatio(offset, range - extent, 1f, 0f);
                        float top = ViewUtils2.mapRange(trackLength, barLength, progress, trackTop);
                        // The thumb is a 3 dp bar placed 3 dp from the right edge.
                        float right = getWidth() - AndroidUtilities.dp(3);
                        float left = right - AndroidUtilities.dp(3);
                        RectF rect = thumbRect; rect.set(left, top, right, top + barLength);
                        fillPaint.setColor(0xFFFFFFFF); fillPaint.setAlpha((int) (255 * thumbAlpha * visibilityProgress));
                        c.drawRoundRect(rect, AndroidUtilities.dpf(1.5f), AndroidUtilities.dpf(1.5f), fillPaint);
                    }
                }
            }
        }
        // Reuse the existing entry for each key so duplicates can be animated independently
        ArrayList<TextMeasure> items = this.items;
        ArrayList<TextMeasure> rendered = visibleItems; rendered.clear();
        // Each key takes the first unmatched live entry with the same text, so a key listed twice
        // gets two distinct entries. Keys with no match get a new entry whose NaN startOffset is
        // resolved on first draw.
        for (int i = 0; i < keys.size(); i++) {
            String k = keys.get(i);
            TextMeasure pick = null;
            for (int j = 0; j < items.size(); j++) {
                TextMeasure candidate = items.get(j);
                if (!candidate.selected && !rendered.contains(candidate) && candidate.text.equals(k)) { pick = candidate; break; }
            }
            if (pick == null) { pick = new TextMeasure(); pick.startOffset = Float.NaN; pick.text = k; }
            rendered.add(pick);
        }
        // Live entries that no key matched are flagged selected, which here marks them as leaving.
        for (int i = 0; i < items.size(); i++) {
            TextMeasure o = items.get(i);
            if (!o.selected && !rendered.contains(o)) o.selected = true;
        }
        // Removed entries keep their old position while they animate out
        ArrayList<TextMeasure> ordered = this.orderedItems; ordered.clear();
        ordered.addAll(rendered);
        // Leaving entries are put back at their old index, capped at the list end, so their
        // neighbors don't jump.
        for (int i = 0; i < items.size(); i++) if (items.get(i).selected) ordered.add(Math.min(i, ordered.size()), items.get(i));
        items.clear();
        items.addAll(ordered);
        int visibleCount = 0;
        for (int i = 0; i < items.size(); i++) if (!items.get(i).selected) visibleCount++;
        // The ideal width is 34 dp per live icon plus 16 dp of padding, or 50 dp when there are
        // none; three icons give 118 dp.
        float idealExpandedWidth = visibleCount == 0 ? AndroidUtilities.dp(50) : AndroidUtilities.dp(34) * visibleCount + AndroidUtilities.dp(16);
        float animatedWidth = idealExpandedWidth;
        // Each frame, the width moves partway toward the ideal through ViewUtils2.mapRange with a
        // factor of 0.25.
        if (!Float.isNaN(barWidth) && barWidth != 0) animatedWidth = ViewUtils2.mapRange(idealExpandedWidth, barWidth, 0.250f, barWidth);
        barWidth = animatedWidth;
        float targetProgress = visibleCount > 0 ? 1f : 0f;
        long frameTime = System.currentTimeMillis() - startTimeMillis;
        // Capped like dt above.
        float frameDeltaMillis = lastFrameTime == 0 ? 16 : Math.min(64, frameTime - lastFrameTime);
        lastFrameTime = frameTime;
        if (expandProgress < targetProgress) expandProgress = ResourceUtils2.clampMax(frameDeltaMillis, 260f, expandProgress, targetProgress);
        else if (expandProgress > targetProgress) expandProgress = AnimationMath.approach(frameDeltaMillis, 260f, expandProgress, targetProgress);
        // Drawing continues while the pill is still shrinking or leaving entries remain.
        if (expandProgress > 0.003f || !items.isEmpty()) {
            // The pill is 44 dp tall, and its center sits 18.67 dp plus half its height above the
            // bottom.
            float y = getHeight() - AndroidUtilities.dpf(18.666666f) - AndroidUtilities.dp(44) / 2f;
            float h = AndroidUtilities.dp(44);
            float midX = getWidth() / 2f;
            // Ease-in-out quad: t<.5 ? 2t² : 1-((-2t+2)²)/2
            float e = expandProgress < 0.5f ? expandProgress * 2f * expandProgress : 1f - (float) Math.pow(-2f * expandProgress + 2f, 2) / 2f;
            float drawW, heightScale, alpha;
            // Below e = 0.4 the pill is a circle growing in height and alpha; above it, the width
            // widens from 44 dp to barWidth. For example, expandProgress 0.25 gives e = 0.125 and
            // alpha 0.3125.
            if (e >= .4f) { drawW = ViewUtils2.mapRange(barWidth, h, (e - .4f) / .6f, h); heightScale = 1f; alpha = 1f; }
            else { heightScale = MathUtils2.scaleDivideOffset(e, .4f, 0.39999998f, .6f); alpha = e / .4f; drawW = h; }
            bubbleAlpha = alpha;
            // zoom shrinks the icons while the pill is narrower than barWidth or below full
            // height.
            float zoom = Math.min(1f, drawW / Math.max(1f, barWidth)) * heightScale;
            float halfWidth = drawW * heightScale / 2f;
            float halfHeight = heightScale * h / 2f;
            barBounds.set(midX - halfWidth, y - halfHeight, halfWidth + midX, y + halfHeight);
            float radius = barBounds.height() / 2f;
            // The accent color is drawn at its own alpha times the pill alpha, then a translucent
            // white layer goes on top.
            fillPaint.setColor(params.qrView.colorScheme != null ? params.qrView.colorScheme.accentColor : 0x33FFFFFF);
            fillPaint.setAlpha((int) (Color.alpha(params.qrView.colorScheme != null ? params.qrView.colorScheme.accentColor : 0x33FFFFFF) * alpha));
            c.drawRoundRect(barBounds, radius, radius, fillPaint);
            fillPaint.setColor(0x33FFFFFF);
            fillPaint.setAlpha((int) (0x33 * alpha));
            c.drawRoundRect(barBounds, radius, radius, fillPaint);
            sectionKeys.draw(radius, alpha, 0, c, barBounds);
            c.save(); c.clipRect(barBounds); // clip the icons to the pill
            int slot = 0;
            for (int i = 0; i < items.size(); i++) {
                TextMeasure item = items.get(i);
                int dp34 = AndroidUtilities.dp(34);
                float startOffset = midX - barWidth / 2f + AndroidUtilities.dp(8);
                // Leaving entries don't advance slot, so live icons close the gap; leaving entries
                // also keep their old startOffset and stay where they were.
                float visibleOffset = LayoutMath.slotPosition(slot, 0.5f, dp34, startOffset);
                if (!item.selected) slot++;
                // A new entry appears directly at its slot.
                if (Float.isNaN(item.startOffset)) item.startOffset = visibleOffset;
                // Live icons glide toward their slot with a factor of 0.3 each frame.
                if (!item.selected) item.startOffset = ViewUtils2.mapRange(visibleOffset, item.startOffset, 0.3f, item.startOffset);
                float tt = item.selected ? 0f : 1f;
                float old = item.endOffset;
                // endOffset eases toward 1 for live entries and 0 for leaving ones with a factor
                // of 0.28, and it drives the icon size.
                item.endOffset = ViewUtils2.mapRange(tt, old, 0.28f, old);
                // Checked before the drawable lookup, so entries without an icon still finish
                // animating.
                if (Math.abs(item.endOffset - tt) > 0.004f || Math.abs(visibleOffset - item.startOffset) > 0.5f) hasAnim = true;
                String entry = item.text;
                android.graphics.drawable.Drawable d = params.qrView.getDrawable(entry);
                if (d == null) continue;
                float iconSize = AndroidUtilities.dp(26);
                // overshoot while an icon appears
                float scaleT = item.endOffset;
                if (!item.selected) {
                    if (scaleT >= 1f) scaleT = 1f;
                    else { float ni = scaleT - 1f; scaleT = MathUtils2.multiplyAdd(ni, 1.4f, ni, 2.4f * ni * ni * ni + 1f); }
                }
                float size = iconSize * scaleT * zoom;
                if (size < 1f) continue;
                d.setAlpha(255);
                // Icon centers are pulled toward midX as zoom drops.
                float centerX = ViewUtils2.mapRange(item.startOffset, midX, zoom, midX);
                float half = size / 2f;
                d.setBounds(
                        (int) (centerX - half),
                        (int) (barBounds.centerY() - half),
                        (int) (centerX + half),
                        (int) (barBounds.centerY() + half));
                BaseHeaderView.drawIcon(c, d);
            }
            c.restore();
            // Leaving entries are dropped once they fall below 2% size; iterating in reverse keeps
            // the indices valid during removal.
            for (int i = items.size() - 1; i >= 0; i--) if (items.get(i).selected && items.get(i).endOffset < 0.02f) items.remove(i);
            if (Math.abs(this.barWidth - idealExpandedWidth) > 0.5f || Math.abs(expandProgress - targetProgress) > 0.003f) hasAnim = true;
        }
        // Let the container redraw when the pill changes
        if (expandProgress != lastExpandProgress || !barBounds.equals(lastBarBounds)) {
            lastExpandProgress = expandProgress; lastBarBounds.set(barBounds);
            if (listContainer != null) listContainer.invalidate();
        }
        // Frames continue while anything animates, any entry remains, or any key is selected.
        if (hasAnim || !items.isEmpty() || !keys.isEmpty()) postInvalidateOnAnimation();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Touches pass through when the pill is less than half open or fall outside it; inside it,
        // every event is consumed so the later ACTION_UP arrives here.
        if (expandProgress < .5f) return false;
        float x = event.getX(), y = event.getY();
        if (!barBounds.contains(x, y)) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slot = 0;
            // slot counts the live entries before the hit, which matches the key's position
            // because live entries follow keys order. The key at that index is removed, then the
            // layout is refreshed and the change persisted.
            for (int i = 0; i < items.size(); i++) {
                TextMeasure item = items.get(i);
                if (item.selected) continue;
                // A hit is any x within 17 dp of an icon's current center.
                if (Math.abs(event.getX() - (item.startOffset)) < AndroidUtilities.dp(34) / 2f) {
                    AlertDialogHost qr = ((ShareLinkFragment) host.target).qrView;
                    if (slot >= 0 && slot < qr.keys.size()) { qr.keys.remove(slot); qr.invalidateLayout(); qr.persist(); }
                    invalidate(); return true;
                }
                slot++;
            }
        }
        return true;
    }
}
