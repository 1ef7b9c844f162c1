/*
 * Replays a packed binary drawing stream from RenderData onto an Android Canvas. Each command
 * starts with an int word: the low byte is the opcode and the upper bits are flags that say
 * whether bounds, corner radii and a clip rect follow, then come the opcode's own operands. render
 * sets the per-call layer budget and can wrap everything in a root layer, then renderCommands
 * dispatches. All commands share the scratch fields (currentBounds, cornerRadii, roundedCorners,
 * hasClip, paints and paths), so the helpers only see the command being drawn. Filtered layers
 * either go to HardwareLayerHelper or draw into an offscreen bitmap that flushLayer filters and
 * composites, and memory counters add up until resetBudgets is called.
 */
package org.telegram.utils.twidget;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;

import org.json.JSONArray;

import unnamed.BundleUtils;
import unnamed.CanvasStack;
import unnamed.DataReader;
import unnamed.FilterData;
import unnamed.HardwareLayerHelper;
import unnamed.LayerState;
import unnamed.RenderData;
import unnamed.ResourceProvider;

public final class PathRenderer {
    /**
     * Upper limits on counts read from the stream and on offscreen work; the counts are passed to
     * DataReader.readCount and the rest are checked in renderCommands and its helpers.
     */
    private static final int MAX_EFFECT_FILTERS = 64;
    private static final int MAX_EFFECT_DEPTH = 8;
    private static final int MAX_ACTIVE_LAYERS = 16;
    private static final int MAX_SAVE_LAYER_DEPTH = 32;
    private static final int MAX_SAVE_LAYERS = 64;
    private static final int MAX_COLOR_STOPS = 4096;
    private static final int MAX_PATH_VERBS = 1_048_576;
    private static final int MAX_PATH_POINTS = 6_291_456;
    /**
     * A software filter layer is refused above this many pixels, which is 32 MiB at 4 bytes per
     * ARGB_8888 pixel.
     */
    private static final int MAX_LAYER_PIXELS = 8 * 1024 * 1024;
    /**
     * A software layer whose device-pixel area would exceed this is scaled down uniformly until
     * its area fits, rather than being refused.
     */
    private static final double MAX_SCALED_LAYER_AREA = 4 * 1024 * 1024;
    private static final int MAX_TEXT_BYTES = 1024 * 1024;
    private static final int MAX_BLUR_FILTERS = 32;
    private static final int MAX_DEVICE_PAINTS = 64;
    /**
     * Floor for memoryLimit in resetBudgets, so small surfaces still get 64 MiB of layer bitmaps.
     */
    private static final int MIN_LAYER_MEMORY_BYTES = 64 * 1024 * 1024;

    /**
     * Lower bound on gradient radii, so RadialGradient never gets a zero or negative radius and
     * the ellipse scale in opcode 7 never divides by zero.
     */
    private static final float DEGENERATE_GRADIENT_RADIUS = 0.01f;

    /**
     * One-unit outset added to alpha-layer bounds and to the viewport test so antialiased edge
     * pixels are not cut off.
     */
    private static final float ANTIALIAS_MARGIN = 1f;
    /**
     * Multiplier on a blur amount when growing bounds to hold the blur's spill, used by inner
     * shadows and by filter type 9.
     */
    private static final float BLUR_OVERSCAN_SIGMA = 1.5f;

    /**
     * Gradients paint a rect this far beyond the bounds on every side, so the shader still covers
     * the clipped shape after the radial y-scale or the sweep rotation.
     */
    private static final float GRADIENT_OVERSCAN_DP = 4000f;

    /**
     * The paints are reused by every command, so each opcode sets the color, shader, width and
     * effects it needs and resets shaders and effects it set.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * path holds opcode 11 paths and mixed-radius shapes, clipPath holds clip shapes, shadowPath
     * holds shadow geometry; each is rewound before reuse.
     */
    private final Path path = new Path();
    private final Path clipPath = new Path();
    private final Path shadowPath = new Path();
    public final RectF scratchRect = new RectF();
    public final RectF boundsRect = new RectF();

    public final float[] radiiScratch = new float[8];
    public final float[] paramsScratch = new float[8];

    public final Matrix matrix = new Matrix();
    /**
     * Blur mask filters keyed by boxed sigma; the map is cleared wholesale once it reaches
     * MAX_BLUR_FILTERS entries.
     */
    public final HashMap blurFilters = new HashMap<>();
    /**
     * Maps each font Paint from the ResourceProvider, by identity, to a private copy made with the
     * Paint copy constructor, so setting the text color here leaves the provider's Paint
     * unchanged.
     */
    public final IdentityHashMap devicePaints = new IdentityHashMap<>();
    public final float[] matrixValues = new float[9];
    public final RectF currentBounds = new RectF();
    public final RectF clipBounds = new RectF();
    public final float[] cornerRadii = new float[8];
    /**
     * Set from flag bit 2 of the current command; when false, cornerRadii may hold stale values
     * from an earlier command and must be ignored.
     */
    public boolean roundedCorners;
    public boolean hasClip;
    /**
     * Float scratch for readPath; it only ever grows and is kept between calls.
     */
    public float[] pathPoints = new float[64];

    /**
     * Counts layers opened by opcode 15 and caps them at MAX_SAVE_LAYERS; only resetBudgets zeroes
     * it, so the cap spans every render until then.
     */
    public int layerCount;

    /**
     * Checked against MAX_EFFECT_DEPTH before opcode 17 runs a hardware effect; resetBudgets
     * zeroes it.
     */
    public int effectDepth;

    /**
     * Bytes reserved by tryReserveMemory for software layer bitmaps, 4 per pixel; only
     * resetBudgets zeroes it.
     */
    public long memoryUsed;

    public long memoryLimit = 64 * 1024 * 1024;

    /**
     * Pixel budget for alpha layers in opcode 12, set by render to 64 times the viewport's
     * device-pixel area, so about 64 full-viewport layers fit per render.
     */
    public long layerBudget;

    /**
     * Pixels charged against layerBudget so far; render zeroes it at the start of each call.
     */
    public long layerBytesUsed;

    /**
     * UTF-8 bytes of text drawn since resetBudgets, capped at MAX_TEXT_BYTES.
     */
    public int textBytesUsed;

    /**
     * Visible area in the coordinates of the root canvas, set by render; layer costs and
     * hasLayerClip are measured against it.
     */
    public final RectF viewport = new RectF();
    public final RectF scratchRect2 = new RectF();
    public final Matrix inverseMatrix = new Matrix();

    public PathRenderer() {
        // Only strokePaint draws strokes, and no code here changes its style again, so setting it
        // once is enough.
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Exposes the shared clip path. Opcodes 5 to 9 and 14 overwrite it, so a caller must use it
     * before the next command runs.
     */
    public static Path getClipPath(PathRenderer renderer) {
        return renderer.clipPath;
    }

    /**
     * Fills out[0..count-1] from the JSON array, using defaults[i], or 0 past the defaults, when
     * the array is null, too short or has a non-numeric entry. Example: array [2], count 3,
     * defaults (1, 1) gives {2, 1, 0}. out must hold at least count floats.
     */
    public static void copyJsonFloats(JSONArray array, float[] out, int count, float... defaults) {
        for (int i = 0; i < count; i++) {
            float value = i < defaults.length ? defaults[i] : 0f;
            if (array != null && i < array.length()) value = (float) array.optDouble(i, value);
            out[i] = value;
        }
    }

    /** Clears the per-frame counters; the bitmap budget is 8 bytes per pixel of the given size, at least 64 MiB. */
    public final void resetBudgets(int width, int height) {
        // The shift is done on a long so a large width times height cannot overflow int. Example:
        // 1080 by 2400 gives 1080 * 8 * 2400 = 20,736,000 bytes, below the floor, so the limit
        // stays 64 MiB; negative sizes count as 0.
        layerCount = 0;
        effectDepth = 0;
        memoryUsed = 0;
        textBytesUsed = 0;
        memoryLimit = Math.max(MIN_LAYER_MEMORY_BYTES,
                ((long) Math.max(0, width) << 3) * Math.max(0, height));
    }

    /**
     * Entry point for one pass. It records the visible clip as the viewport, resets the
     * alpha-layer budget, and on API 31 and above, with a hardware canvas and data.needsRootLayer,
     * brackets the whole stream in saveLayer(null, null) so everything draws into one offscreen
     * layer that restoreToCount composites.
     */
    public final void render(Canvas canvas, RenderData data,
                ResourceProvider resources, float density,
                float clipLeft, float clipTop, float clipRight, float clipBottom) {
        viewport.set(clipLeft, clipTop, clipRight, clipBottom);
        layerBytesUsed = 0;
        // Example: a 360 by 640 viewport at density 3 is 1080 * 1920 = 2,073,600 device pixels,
        // and shifting left by 6 gives a budget of 132,710,400.
        layerBudget = layerArea(viewport.width(), viewport.height(), density)
                << 6;
        final boolean acceleratedRoot = Build.VERSION.SDK_INT >= 31
                && canvas.isHardwareAccelerated()
                && data.needsRootLayer;
        // -1 is only a placeholder; restoreToCount runs only when the root layer was saved.
        final int saveCount = acceleratedRoot ? canvas.saveLayer(null, null) : -1;
        renderCommands(canvas, data, data.commandCount, resources, density, true);
        if (acceleratedRoot) canvas.restoreToCount(saveCount);
    }

    /**
     * Decodes count commands in order from a fresh DataReader. CanvasStack tracks the current
     * target canvas, the accumulated matrix, the save depth and the open filtered layers. Every
     * operand of a command is read before any early break, so the reader stays aligned with the
     * next command word. When the loop ends, layers still open are flushed and remaining saves
     * popped, so an unbalanced stream cannot leave extra state on the caller's canvas.
     */
    public final void renderCommands(Canvas canvas, RenderData data, int count,
                                ResourceProvider resources, float density, boolean allowHardwareRoot) {
        final int[] stringLengths = data.stringLengths;
        final CanvasStack canvasStack = new CanvasStack(canvas);
        // Opcode 12 pre-concatenates onto this matrix, so it tracks the transform from the root
        // canvas to the current drawing coordinates; layer costs and hasLayerClip depend on it.
        final Matrix rawMatrix = canvasStack.matrix;
        final ArrayList active = canvasStack.layers;
        final DataReader reader = new DataReader(data);
        for (int cmd = 0; cmd < count; cmd++) {
            // Read again on every command because opcodes 15 and 16 switch the stack between the
            // root canvas and layer canvases.
            final Canvas c = canvasStack.canvas;
            // Example: word 0x0305 gives opcode 5 and flags 3, so bounds and corner radii follow.
            final int word = reader.readInt();
            final int opcode = word & 255;
            final int flags = word >>> 8;
            final RectF bounds = currentBounds;
            // Flag bit 1: bounds as left, top, width, height. Without it the bounds are empty,
            // which makes shadows and filter layers skip and makes opcode 12 use an unbounded
            // layer.
            if ((flags & 1) != 0) {
                final float left = reader.readFloat();
                final float top = reader.readFloat();
                bounds.set(
                        left,
                        top,
                        left + reader.readFloat(),
                        top + reader.readFloat());
            } else
                bounds.setEmpty();
            // Flag bit 2: eight radii as x/y pairs per corner, in the order Path.addRoundRect
            // expects.
            roundedCorners = (flags & 2) != 0;
            if (roundedCorners) reader.readFloats(8, cornerRadii);
            // Flag bit 4: an extra clip rect as left, top, width, height. Only opcodes 0, 5 and 6
            // to 8 apply it; the others still consume it.
            hasClip = (flags & 4) != 0;
            final RectF clip = clipBounds;
            if (hasClip) {
                final float clipLeft = reader.readFloat();
                final float clipTop = reader.readFloat();
                final float clipWidth = reader.readFloat();
                final float clipHeight = reader.readFloat();
                clip.set(
                        clipLeft,
                        clipTop,
                        clipLeft + clipWidth,
                        clipTop + clipHeight);
            }
            final float[] m = matrixValues;
            final float[] params = paramsScratch;
            final Paint stroke = strokePaint;
            final Paint fill = fillPaint;
            final RectF sr2 = scratchRect;
            switch (opcode) {
                // Fills the bounds with one flat color, as a rect, a uniform round rect or a
                // per-corner path chosen by drawBoundsShape.
                case 0: { // filled bounds
                    final int color = reader.readInt();
                    if (hasClip) {
                        c.save();
                        c.clipRect(clip);
                    }
                    fill.setShader(null);
                    fill.setColor(color);
                    drawBoundsShape(c, fill);
                    if (hasClip) c.restore();
                    break;
                }
                // The stroke is centred on the bounds edge, so half its width falls outside the
                // bounds, unlike opcode 3.
                case 1: { // stroked bounds
                    final int color = reader.readInt();
                    final float strokeWidth = reader.readFloat();
                    stroke.setColor(color);
                    stroke.setStrokeWidth(strokeWidth);
                    stroke.setStrokeCap(Paint.Cap.BUTT);
                    stroke.setStrokeJoin(Paint.Join.MITER);
                    stroke.setPathEffect(null);
                    drawBoundsShape(c, stroke);
                    break;
                }
                case 2: { // filled oval
                    final int color = reader.readInt();
                    fill.setShader(null);
                    fill.setColor(color);
                    c.drawOval(bounds, fill);
                    break;
                }
                // Insetting by half the stroke keeps the outer edge of the stroke on the bounds.
                // Example: bounds 0,0,100,50 with width 10 draw the oval at 5,5,95,45.
                case 3: { // stroked oval, kept inside the bounds
                    final int color = reader.readInt();
                    final float strokeWidth = reader.readFloat();
                    sr2.set(bounds);
                    final float halfStroke = strokeWidth * 0.5f;
                    sr2.inset(halfStroke, halfStroke);
                    stroke.setColor(color);
                    stroke.setStrokeWidth(strokeWidth);
                    stroke.setStrokeCap(Paint.Cap.BUTT);
                    stroke.setStrokeJoin(Paint.Join.MITER);
                    stroke.setPathEffect(null);
                    c.drawOval(sr2, stroke);
                    break;
                }
                // Operands are color, font id, x, y and string id. All are read before the first
                // break, so a missing font leaves the stream aligned.
                case 4: { // text
                    final int color = reader.readInt();
                    final int fontId = reader.readInt();
                    final float x = reader.readFloat();
                    final float y = reader.readFloat();
                    final int stringId = reader.readInt();
                    final Paint text = resources.deviceFont(fontId);
                    Paint textPaint;
                    if (text == null) textPaint = null;
                    else {
                        final IdentityHashMap cache = devicePaints;
                        textPaint = (Paint) cache.get(text);
                        if (textPaint == null) {
                            // The cache is dropped whole at the cap rather than evicting single
                            // entries, so copies are rebuilt on next use.
                            if (cache.size() >= MAX_DEVICE_PAINTS) cache.clear();
                            final Paint copy = new Paint(text);
                            cache.put(text, copy);
                            textPaint = copy;
                        }
                    }
                    if (textPaint == null) break;
                    // Checked before stringLengths is indexed, so a bad id fails as malformed data
                    // instead of an array index error.
                    if (stringId < 0 || stringId >= data.strings.length) throw RenderData.malformed();
                    final int len = stringLengths[stringId];
                    // Written as a subtraction so the sum cannot overflow. Example: with 1,000,000
                    // bytes used, a 50,000-byte string exceeds the 48,576 left and is skipped
                    // without being charged.
                    if (len > MAX_TEXT_BYTES - textBytesUsed) break;
                    textBytesUsed += len;
                    final String textString;
                    if (stringId >= 0 && stringId < data.strings.length) {
                        String decoded = data.strings[stringId];
                        if (decoded == null) {
                            // strings are decoded from the UTF-8 payload on first use and cached
                            decoded = new String(data.buffer.array(), data.stringOffsets[stringId],
                                    stringLengths[stringId], StandardCharsets.UTF_8);
                            data.strings[stringId] = decoded;
                        }
                        textString = decoded;
                    } else throw RenderData.malformed();
                    textPaint.setColor(color);
                    textPaint.setShader(null);
                    c.save();
                    // Drawing at x·density and y·density inside a 1/density scale puts the text at
                    // the same spot, while the font Paint's size acts at 1/density of the stream's
                    // units, that is in pixels.
                    c.scale(1f / density, 1f / density);
                    c.drawText(textString, x * density, y * density, textPaint);
                    c.restore();
                    break;
                }
                // The first operand chooses between the provider's canvases and its images; a
                // missing bitmap draws nothing.
                case 5: { // bitmap
                    final boolean isCanvas = reader.readInt() != 0;
                    final int id = reader.readInt();
                    final Bitmap bitmap = isCanvas
                            ? resources.canvas(id)
                            : resources.image(id);
                    if (bitmap == null) break;
                    c.save();
                    if (hasClip) c.clipRect(clip);
                    if (roundedCorners) {
                        // With both a clip and rounded corners, the rounded shape is built on the
                        // clip rect, not the bounds.
                        buildRoundRectPath(hasClip ? clip : bounds, clipPath);
                        c.clipPath(clipPath);
                    }
                    // A null source rect stretches the whole bitmap into the bounds.
                    c.drawBitmap(bitmap, null, bounds, bitmapPaint);
                    c.restore();
                    break;
                }
                // The four params mean: for linear, start and end points; for radial, centre then
                // x and y radii; for sweep, centre then a start angle in degrees in bx.
                case 6: // linear gradient
                case 7: // radial gradient
                case 8: { // sweep gradient
                    reader.readFloats(4, params);
                    final float ax = params[0];
                    final float ay = params[1];
                    final float bx = params[2];
                    final float by = params[3];
                    // No stops draws nothing; a single stop becomes two equal colors at positions
                    // 0 and 1, which fills solid.
                    final int stopCount = reader.readCount(MAX_COLOR_STOPS, 2);
                    if (stopCount == 0) break;
                    final int built = Math.max(2, stopCount);
                    final int[] colors = new int[built];
                    final float[] positions = (stopCount == 1) ? new float[] { 0f, 1f }
                            : new float[stopCount];
                    readColorStops(reader, stopCount, colors, positions);
                    c.save();
                    if (hasClip) c.clipRect(clip);
                    // The gradient is always clipped to the bounds shape, rounded or not, then a
                    // much larger rect is filled.
                    buildRoundRectPath(bounds, clipPath);
                    c.clipPath(clipPath);
                    // Opaque black keeps the paint's alpha at 255, so the paint does not change
                    // the shader's own colors and alpha.
                    fill.setColor(0xFF000000);
                    if (opcode == 6) {
                        // With more than 16 stops, the canvas is rotated so x runs from A toward B
                        // and each interval is painted as its own two-color gradient, with solid
                        // fills out to plus or minus 8000 units before the first stop and after
                        // the last. Example: A(0,0), B(100,0), stops at 0.2 and 0.5 give solid
                        // colors[0] below x=20, a blend from 20 to 50, then solid colors[last].
                        if (stopCount > 16) {
                            // many stops: fill each interval along the rotated gradient axis separately
                            final double dx = bx - ax, dy = by - ay;
                            final float length = (float) Math.hypot(dx, dy);
                            // Written as a negated comparison so a zero or NaN length also draws
                            // nothing, though the save is still restored below.
                            if (!(length <= 0f)) {
                                c.translate(ax, ay);
                                c.rotate((float) Math.toDegrees(Math.atan2(dy, dx)));
                                final int last = positions.length - 1;
                                fill.setShader(null);
                                fill.setColor(colors[0]);
                                c.drawRect(-8_000f, -8_000f, positions[0] * length, 8_000f, fill);
                                for (int i = 0; i < last; i++) {
                                    final float segmentStart = positions[i] * length;
                                    final float segmentEnd = positions[i + 1] * length;
                                    // Empty or reversed intervals are skipped, so a repeated
                                    // position makes a hard edge between its neighbours.
                                    if (segmentEnd <= segmentStart) continue;
                                    if (colors[i] == colors[i + 1]) {
                                        fill.setShader(null);
                                        fill.setColor(colors[i]);
                                    } else {
                                        fill.setColor(0xFF000000);
                                        fill.setShader(new android.graphics.LinearGradient(segmentStart, 0f, segmentEnd, 0f,
                                                colors[i], colors[i + 1], Shader.TileMode.CLAMP));
                                    }
                                    c.drawRect(segmentStart, -8_000f, segmentEnd, 8_000f, fill);
                                }
                                fill.setShader(null);
                                fill.setColor(colors[last]);
                                c.drawRect(positions[last] * length, -8_000f, 8_000f, 8_000f, fill);
                                fill.setShader(null);
                            }
                            // Restores and breaks here, skipping the shared overscan fill below.
                            c.restore();
                            break;
                        }
                        fill.setShader(new android.graphics.LinearGradient(
                                ax, ay, bx, by,
                                colors, positions,
                                Shader.TileMode.CLAMP));
                    } else if (opcode == 7) {
                        // A circle of radius bx is stretched in y by by/bx about the centre into
                        // an ellipse; the clip is set before the scale, so it stays in place.
                        // Example: bx 50 and by 25 give a y-scale of 0.5.
                        fill.setShader(new RadialGradient(ax, ay, Math.max(bx, DEGENERATE_GRADIENT_RADIUS), colors, positions,
                                Shader.TileMode.CLAMP));
                        c.translate(ax, ay);
                        c.scale(1f, Math.max(by, DEGENERATE_GRADIENT_RADIUS) /
                                Math.max(bx, DEGENERATE_GRADIENT_RADIUS));
                        c.translate(-ax, -ay);
                    } else {
                        fill.setShader(new SweepGradient(ax, ay, colors, positions));
                        // SweepGradient starts on the positive x axis, so rotating by bx minus 90
                        // measures the angle from straight up. Example: bx 0 rotates by -90 and
                        // the sweep starts at the top.
                        c.rotate(bx - 90f, ax, ay);
                    }
                    c.drawRect(
                            bounds.left - GRADIENT_OVERSCAN_DP,
                            bounds.top - GRADIENT_OVERSCAN_DP,
                            bounds.right + GRADIENT_OVERSCAN_DP,
                            bounds.bottom + GRADIENT_OVERSCAN_DP,
                            fill);
                    fill.setShader(null);
                    c.restore();
                    break;
                }
                // A plain save recorded in canvasStack, then a clip to the bounds shape or to a
                // path read from the stream. The clip lasts until opcode 10 or 13, or the end of
                // the stream.
                case 9: { // save and clip to bounds or path
                    final boolean path = reader.readInt() != 0;
                    c.save();
                    canvasStack.onSave(false);
                    final Path clipPath = this.clipPath;
                    if (!path) buildRoundRectPath(bounds, clipPath);
                    else readPath(reader, clipPath);
                    c.clipPath(clipPath);
                    break;
                }
                // Both opcodes pop one tracked save, and extra restores at depth 0 are ignored, so
                // the caller's canvas is never restored past its own state.
                case 10:
                case 13:
                    if (canvasStack.saveDepth > 0) canvasStack.restore();
                    break;
                // When the first operand is zero, no more operands are read for this command.
                case 11: { // path
                    final boolean filled = reader.readInt() != 0;
                    if (!filled) break;
                    final Path p = path;
                    readPath(reader, p);
                    // Bit 1 turns on the fill operands and bit 2 the stroke operands; each group
                    // is read only when its bit is set.
                    final int paintFlags = reader.readInt();
                    final boolean fillPaintEnabled = (paintFlags & 1) != 0;
                    int fillColor = 0;
                    Shader fillShader = null;
                    if (fillPaintEnabled) {
                        // Mode 0 is a solid color. Any other mode reads a gradient through
                        // readShader, which returns null for fewer than two stops, and then
                        // nothing is filled.
                        final int mode = reader.readInt();
                        if (mode == 0) fillColor = reader.readInt();
                        else {
                            fillShader = readShader(mode, reader);
                        }
                    }
                    final boolean strokePaintEnabled = (paintFlags & 2) != 0;
                    int strokeColor = 0;
                    Shader strokeShader = null;
                    float strokeWidth = 0f;
                    int cap = 0, join = 0;
                    float miter = 4f;
                    float[] dashes = null;
                    float phase = 0f;
                    if (strokePaintEnabled) {
                        strokeColor = reader.readInt();
                        final int mode = reader.readInt();
                        if (mode != 0) strokeShader = readShader(mode, reader);
                        strokeWidth = reader.readFloat();
                        cap = reader.readInt();
                        join = reader.readInt();
                        miter = reader.readFloat();
                        // Up to 1024 dash intervals, followed by the dash phase.
                        final int dc = reader.readCount(1024, 1);
                        if (dc > 0) {
                            dashes = new float[dc];
                            reader.readFloats(dc, dashes);
                        }
                        phase = reader.readFloat();
                    }
                    // The fill is drawn before the stroke so the stroke lies on top; a fully
                    // transparent fill color is skipped.
                    if (fillShader != null) {
                        fill.setColor(0xFF000000);
                        fill.setShader(fillShader);
                        c.drawPath(p, fill);
                        fill.setShader(null);
                    } else if (fillPaintEnabled && (fillColor >>> 24) != 0) {
                        fill.setShader(null);
                        fill.setColor(fillColor);
                        c.drawPath(p, fill);
                    }
                    if (strokeWidth > 0f) {
                        if (strokePaintEnabled && (strokeShader != null || (strokeColor >>> 24) != 0)) {
                            stroke.setColor(strokeShader != null ? 0xFF000000 : strokeColor);
                            stroke.setShader(strokeShader);
                            stroke.setStrokeWidth(strokeWidth);
                            // Cap codes: 1 round, 2 square, anything else butt. Join codes: 1
                            // round, 2 bevel, anything else miter.
                            stroke.setStrokeCap(cap == 1 ? Paint.Cap.ROUND
                                    : cap == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
                            stroke.setStrokeJoin(join == 1 ? Paint.Join.ROUND
                                    : join == 2 ? Paint.Join.BEVEL : Paint.Join.MITER);
                            stroke.setStrokeMiter(miter);
                            stroke.setPathEffect(null);
                            if (dashes != null && dashes.length != 0) {
                                // an odd interval list is repeated once so on/off pairs stay complete
                                final int sourceLength = dashes.length;
                                // DashPathEffect needs on/off pairs. Example: [4] becomes [4, 4]
                                // and [4, 2, 1] becomes [4, 2, 1, 4, 2, 1]. Negative entries count
                                // as 0, and if all are 0 the stroke stays solid.
                                final int intervalCount = sourceLength % 2 == 1 ? sourceLength * 2
                                        : sourceLength;
                                final float[] intervals = new float[intervalCount];
                                float total = 0f;
                                for (int i = 0; i < intervalCount; i++) {
                                    total += intervals[i] = Math.max(0f,
                                            dashes[i % sourceLength]);
                                }
                                if (total > 0f)
                                    stroke.setPathEffect(new DashPathEffect(intervals, phase));
                            }
                            c.drawPath(p, stroke);
                            // Cleared here so later commands start from a stroke paint with no
                            // dash or shader.
                            stroke.setPathEffect(null);
                            stroke.setShader(null);
                        }
                    }
                    break;
                }
                // The six params are an affine transform a, b, c, d, e, f with x' = a·x + c·y + e
                // and y' = b·x + d·y + f, so (1, 0, 0, 1, 10, 20) is a translation by 10, 20. Next
                // come an opacity and a clip-everything flag.
                case 12: { // save with transform, optional opacity layer
                    reader.readFloats(6, params);
                    final float opacity = reader.readFloat();
                    final boolean clipAll = reader.readInt() != 0;
                    m[0] = params[0];
                    m[1] = params[2];
                    m[2] = params[4];
                    m[3] = params[1];
                    m[4] = params[3];
                    m[5] = params[5];
                    m[6] = 0f;
                    m[7] = 0f;
                    m[8] = 1f;
                    final Matrix drawMatrix = matrix;
                    drawMatrix.setValues(m);
                    boolean drewLayer = false;
                    // A layer is tried only for opacity below 1 without clipAll. Example: opacity
                    // 0.5 gives alpha round(127.5) = 128.
                    if (opacity < 1f && !clipAll) {
                        final int alpha = Math.round(255f *
                                Math.max(0f, Math.min(1f, opacity)));
                        final boolean hasBounds = !bounds.isEmpty();
                        final RectF localBounds;
                        if (hasBounds) {
                            // The layer is created before concat, so its bounds are the bounds
                            // mapped through the new transform into the parent's coordinates, plus
                            // the antialias margin.
                            drawMatrix.mapRect(scratchRect, bounds);
                            scratchRect.inset(-ANTIALIAS_MARGIN, -ANTIALIAS_MARGIN);
                            localBounds = scratchRect;
                        } else localBounds = null;
                        // Past 32 nested alpha layers, or when the budget check below fails, only
                        // a plain save is made, and the content draws at full opacity.
                        if (canvasStack.alphaLayerDepth >= MAX_SAVE_LAYER_DEPTH) drewLayer = false;
                        else {
                            // alpha layers are charged by their visible pixel area against the frame budget
                            final RectF viewport = this.viewport;
                            final long byteCost;
                            // Costs are in device pixels: an unbounded layer is charged the whole
                            // viewport, a bounded one only its part inside the viewport through
                            // the current accumulated matrix, and one fully outside costs 0.
                            if (localBounds == null)
                                byteCost = layerArea(viewport.width(), viewport.height(),
                                        density);
                            else {
                                final RectF rect = scratchRect2;
                                rawMatrix.mapRect(rect, localBounds);
                                if (rect.intersect(viewport))
                                    byteCost = layerArea(rect.width(), rect.height(),
                                            density);
                                else byteCost = 0;
                            }
                            drewLayer = byteCost <= layerBudget - layerBytesUsed;
                            if (drewLayer) layerBytesUsed += byteCost;
                        }
                        if (!drewLayer) c.save();
                        else if (hasBounds)
                            c.saveLayerAlpha(localBounds, alpha);
                        else c.saveLayerAlpha(null, alpha);
                    } else
                        c.save();
                    // Records whether this level owns a layer. canvas.concat and
                    // rawMatrix.preConcat apply the same transform, so the tracked matrix stays in
                    // step with the canvas.
                    canvasStack.onSave(drewLayer);
                    c.concat(drawMatrix);
                    rawMatrix.preConcat(drawMatrix);
                    // An empty clip hides everything drawn until the matching restore, while still
                    // counting as a save.
                    if (clipAll)
                        c.clipRect(0, 0, 0, 0);
                    break;
                }
                // The operands are color, then dx, dy, blur and spread, then the inner flag. The
                // shadow is drawn from currentBounds and the command's corner radii.
                case 14: { // drop or inner shadow
                    final int color = reader.readInt();
                    reader.readFloats(4, params);
                    final boolean inner = reader.readInt() != 0;
                    final float dx = params[0], dy = params[1];
                    final float blurRadius = Math.max(params[2], 0f);
                    final float spread = params[3];
                    boundsRect.set(bounds);
                    if (boundsRect.isEmpty() || (color >>> 24) == 0) break;
                    final int api = Build.VERSION.SDK_INT;
                    // Below API 28 a blurred shadow, one whose half-radius in pixels exceeds 0.5,
                    // is skipped entirely; only sharp shadows draw there.
                    if (api < 28 && (blurRadius * 0.5f * density) > 0.5f) break;
                    final Paint shadow = shadowPaint;
                    shadow.setColor(color);
                    final float radiusPx = blurRadius * 0.5f * density;
                    final BlurMaskFilter blur;
                    if (radiusPx > 0.5f) {
                        // Example: blur 10 at density 2 gives radiusPx 10 and sigma (10 - 0.5) /
                        // 0.57735 / 2, about 8.23.
                        final float sigma = (radiusPx - 0.5f) / 0.57735f / density;
                        // The key is the exact float, so nearly equal sigmas make separate entries
                        // until the cache is cleared at its cap.
                        final Float key = sigma;
                        final HashMap cache = blurFilters;
                        BlurMaskFilter foundFilter = (BlurMaskFilter) cache.get(key);
                        if (foundFilter == null) {
                            if (cache.size() >= MAX_BLUR_FILTERS) cache.clear();
                            final BlurMaskFilter newFilter = new BlurMaskFilter(sigma,
                                    BlurMaskFilter.Blur.NORMAL);
                            cache.put(key, newFilter);
                            foundFilter = newFilter;
                        }
                        blur = foundFilter;
                    } else blur = null;
                    shadow.setMaskFilter(blur);
                    // 0 means square corners, a positive value one uniform radius, and -1 radii
                    // that differ between corners.
                    float cornerRadius = 0f;
                    if (roundedCorners) {
                        cornerRadius = cornerRadii[0];
                        for (int i = 1; i < 8; i++) {
                            if (cornerRadii[i] != cornerRadius) {
                                cornerRadius = -1f;
                                break;
                            }
                        }
                    }
                    // Inner shadows and mixed radii are built as paths; outer shadows with square
                    // or uniform corners take the rect or round-rect route further down.
                    if (inner || !(cornerRadius >= 0f)) {
                        final Path path = this.shadowPath;
                        path.rewind();
                        final float left = boundsRect.left;
                        final float top = boundsRect.top;
                        if (inner) {
                            // An inner shadow is a frame: a large rect with the shrunken shape cut
                            // out by even-odd filling, offset by dx, dy and clipped to the shape.
                            // The margin keeps the outer edge beyond reach of spread, blur and
                            // offset. Example: spread 2, blur 4, dx 3, dy 0 gives 2 + 6 + 3 + 0 +
                            // 2 = 13.
                            final float margin = Math.abs(spread)
                                    + BLUR_OVERSCAN_SIGMA * blurRadius
                                    + Math.abs(dx)
                                    + Math.abs(dy)
                                    + 2f;
                            final RectF overscan = this.scratchRect;
                            overscan.set(
                                    left - margin,
                                    top - margin,
                                    boundsRect.right + margin,
                                    boundsRect.bottom + margin);
                            path.addRect(overscan, Path.Direction.CW);
                            sr2.set(
                                    boundsRect.left + spread,
                                    boundsRect.top + spread,
                                    boundsRect.right - spread,
                                    boundsRect.bottom - spread);
                            // If the spread uses up the shape, no hole is cut and the whole
                            // interior is shadowed; radii shrink by the spread, with a floor of 0.
                            if (!sr2.isEmpty())
                                addShapeToPath(path, sr2, -spread);
                            path.setFillType(Path.FillType.EVEN_ODD);
                        } else {
                            sr2.set(
                                    left - spread,
                                    top - spread,
                                    boundsRect.right + spread,
                                    boundsRect.bottom + spread);
                            // The outer shape grows by the spread on every side, and with rounded
                            // corners its radii grow by the same amount.
                            addShapeToPath(path, sr2, roundedCorners ? spread : 0f);
                        }
                        path.offset(dx, dy);
                        c.save();
                        final Path clipPath = this.clipPath;
                        buildRoundRectPath(currentBounds, clipPath);
                        // An inner shadow is kept inside the shape; an outer one is clipped out of
                        // it so it never shows through the element. clipOutPath needs API 26, and
                        // older releases use Region.Op.DIFFERENCE.
                        if (inner) c.clipPath(clipPath);
                        else if (api >= 26) c.clipOutPath(clipPath);
                        else c.clipPath(clipPath, Region.Op.DIFFERENCE);
                        c.drawPath(path, shadow);
                        c.restore();
                        // shadowPaint is shared, so its mask filter is cleared before the next
                        // command.
                        shadow.setMaskFilter(null);
                        break;
                    }
                    // The corner radius grows with the spread and is floored at 0. Example: radius
                    // 8 with spread -10 gives 0, which draws a plain rect.
                    final float outsetBounds = roundedCorners ? Math.max(cornerRadius + spread, 0f) : 0f;
                    sr2.set(
                            boundsRect.left - spread + dx,
                            boundsRect.top - spread + dy,
                            boundsRect.right + spread + dx,
                            boundsRect.bottom + spread + dy);
                    c.save();
                    // Square corners clip out a plain rect; uniform rounded corners clip out the
                    // rounded path.
                    if (cornerRadius == 0f) {
                        if (api >= 26) c.clipOutRect(boundsRect);
                        else c.clipRect(boundsRect, Region.Op.DIFFERENCE);
                    } else {
                        final Path clipPath = this.clipPath;
                        buildRoundRectPath(currentBounds, clipPath);
                        if (api >= 26) c.clipOutPath(clipPath);
                        else c.clipPath(clipPath, Region.Op.DIFFERENCE);
                    }
                    if (outsetBounds > 0f)
                        c.drawRoundRect(sr2, outsetBounds, outsetBounds, shadow);
                    else c.drawRect(sr2, shadow);
                    c.restore();
                    shadow.setMaskFilter(null);
                    break;
                }
                // A LayerState is pushed even when no layer is made, so the matching opcode 16
                // still pops it and restores the save depth. A layer needs at least one filter and
                // room under MAX_ACTIVE_LAYERS and MAX_SAVE_LAYERS; otherwise drawing goes
                // straight to the parent without filtering.
                case 15: { // begin filtered layer
                    final FilterData params2 = readFilterParams(reader);
                    final LayerState state = new LayerState();
                    state.parentCanvas = canvasStack.canvas;
                    state.saveDepth = canvasStack.saveDepth;
                    active.add(state);
                    final boolean enabled = params2.types.length != 0
                            && canvasStack.layerDepth < MAX_ACTIVE_LAYERS
                            && layerCount < MAX_SAVE_LAYERS;
                    if (!enabled) break;
                    final RectF layerBounds = boundsRect;
                    layerBounds.set(bounds);
                    if (layerBounds.isEmpty()) break;
                    // The bounds grow by the filters' spill, then hasLayerClip trims them to the
                    // visible area plus that margin and fails when nothing is visible or the
                    // matrix is singular.
                    final float margin = applyEffectBounds(params2, layerBounds);
                    if (!hasLayerClip(canvasStack, layerBounds, margin)) break;
                    if (Build.VERSION.SDK_INT >= 31 && canvasStack.canvas.isHardwareAccelerated()) {
                        final Canvas hardwareCanvas = HardwareLayerHelper.beginLayer(this, state,
                                layerBounds, params2, density);
                        // A null canvas means no hardware layer could be made, so drawing
                        // continues on the parent unfiltered.
                        if (hardwareCanvas != null) {
                            canvasStack.canvas = hardwareCanvas;
                            canvasStack.saveDepth = 0;
                            canvasStack.layerDepth++;
                            layerCount++;
                        }
                        break;
                    }
                    // software path: only axis-aligned transforms can be rendered into an offscreen bitmap
                    rawMatrix.getValues(m);
                    // Rotation or skew in the accumulated matrix rules out a bitmap layer, so the
                    // content draws unfiltered.
                    if (m[1] != 0f || m[3] != 0f) break;
                    final Matrix layerMatrix = state.matrix;
                    layerMatrix.set(rawMatrix);
                    // layerMatrix maps local coordinates to device pixels, so the layer is sized
                    // and filtered in pixels.
                    layerMatrix.postScale(density, density);
                    layerMatrix.mapRect(sr2, layerBounds);
                    // The x scale times density, reduced below with the layer's resolution,
                    // becomes state.scale and is passed to filterPixels.
                    float blurScale = Math.abs(m[0]) * density;
                    final double area = sr2.width() * (double) sr2.height();
                    if (!(area > 0)) break;
                    // Example: 4000 by 2000 is 8,000,000 pixels, so the factor is sqrt(4,194,304 /
                    // 8,000,000), about 0.724, giving roughly 2896 by 1448.
                    if (area > MAX_SCALED_LAYER_AREA) {
                        final float factor = (float) Math.sqrt(
                                MAX_SCALED_LAYER_AREA / area);
                        layerMatrix.postScale(factor, factor);
                        layerMatrix.mapRect(sr2, layerBounds);
                        blurScale *= factor;
                    }
                    // Rounding outward keeps partly covered edge pixels inside the bitmap.
                    final int left = (int) Math.floor(sr2.left);
                    final int top = (int) Math.floor(sr2.top);
                    final int width = (int) Math.ceil(sr2.right) - left;
                    final int height = (int) Math.ceil(sr2.bottom) - top;
                    if (width <= 0 || height <= 0) break;
                    final long pixels = width * (long) height;
                    // Too many pixels or no memory left means no layer, and the content draws
                    // unfiltered on the parent.
                    if (pixels > MAX_LAYER_PIXELS || !tryReserveMemory(pixels)) break;
                    final Bitmap source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    state.bitmap = source;
                    canvasStack.layerDepth++;
                    layerCount++;
                    state.left = left;
                    state.top = top;
                    state.scale = blurScale;
                    state.filters = params2;
                    final Canvas layerCanvas = new Canvas(source);
                    // Translate first, then concat, so a local point maps to layerMatrix(point)
                    // minus (left, top), which puts the layer's top-left pixel at bitmap origin.
                    layerCanvas.translate(-left, -top);
                    layerCanvas.concat(layerMatrix);
                    canvasStack.canvas = layerCanvas;
                    canvasStack.saveDepth = 0;
                    break;
                }
                case 16: { // end filtered layer
                    // Does nothing when no layer is open, so stray end commands are harmless.
                    if (active.isEmpty()) break;
                    flushLayer(canvasStack, density);
                    break;
                }
                case 17: { // hardware effect
                    // The filter list is always read to keep the stream aligned, even when no
                    // effect runs.
                    final FilterData params2 = readFilterParams(reader);
                    if (allowHardwareRoot &&
                            Build.VERSION.SDK_INT >= 31 &&
                            c.isHardwareAccelerated() &&
                            effectDepth < MAX_EFFECT_DEPTH) {
                        // Bounds and radii are copied because later commands overwrite these
                        // scratch fields.
                        HardwareLayerHelper.renderEffect(this, canvasStack, data, cmd, params2,
                                new RectF(bounds),
                                roundedCorners ? cornerRadii.clone() : null, resources, density);
                    }
                    break;
                }
                default:
                    // Any opcode above 17 stops rendering with the malformed-data exception.
                    throw RenderData.malformed();
            }
        }
        while (!active.isEmpty()) flushLayer(canvasStack, density);
        while (canvasStack.saveDepth > 0) canvasStack.restore();
    }

    /**
     * Reads the stop list even when it yields no shader, so the reader stays aligned. Fewer than
     * two stops returns null; mode 1 builds a linear gradient from A to B, and any other mode a
     * radial gradient centred on A with radius rc, floored at the degenerate radius.
     */
    public final Shader readShader(int mode, DataReader reader) {
        final float[] params = paramsScratch;
        reader.readFloats(7, params);
        final float ax = params[0], ay = params[1], bx = params[2], by = params[3], rc = params[4];
        final int stopCount = reader.readCount(MAX_COLOR_STOPS, 2);
        final int[] colors = new int[Math.max(2, stopCount)];
        final float[] positions = (stopCount == 1) ? new float[] { 0f, 1f }
                : new float[Math.max(stopCount, 2)];
        readColorStops(reader, stopCount, colors, positions);
        if (stopCount < 2) return null;
        if (mode == 1) return new android.graphics.LinearGradient(ax, ay, bx, by,
                colors, positions, Shader.TileMode.CLAMP);
        return new RadialGradient(ax, ay, Math.max(rc, DEGENERATE_GRADIENT_RADIUS),
                colors, positions, Shader.TileMode.CLAMP);
    }

    /**
     * Each stop is a position float then a color int, with the position clamped to 0..1 and never
     * sorted. With one stop, the caller's {0, 1} positions are kept and the color is copied into
     * slot 1, giving a solid two-stop gradient. Example: a stop at 1.7 gets position 1.
     */
    public static void readColorStops(DataReader reader, int stopCount,
                                       int[] colors, float[] positions) {
        for (int i = 0; i < stopCount; i++) {
            final float position = Math.max(0f, Math.min(1f, reader.readFloat()));
            colors[i] = reader.readInt();
            if (stopCount > 1) positions[i] = position;
        }
        if (stopCount == 1) colors[1] = colors[0];
    }

    /**
     * Pops the innermost LayerState. It restores the saves made inside it (all of them on a layer
     * canvas, or back to the depth recorded at open when there was no layer), finishes the layer,
     * and then resets saveDepth to the value at open, or keeps it lower when there was no layer
     * and the stream popped saves made before the open.
     */
    public final void flushLayer(CanvasStack canvasStack, float density) {
        final LayerState state = (LayerState) BundleUtils.removeFromEnd(1, (ArrayList) canvasStack.layers);
        if (state.hardwareLayer != null || state.bitmap != null) canvasStack.layerDepth--;
        final boolean ownsLayer = state.hardwareLayer != null || state.bitmap != null;
        final int restoreDepth = ownsLayer ? 0 : state.saveDepth;
        while (canvasStack.saveDepth > restoreDepth) canvasStack.restore();
        if (state.hardwareLayer != null) {
            HardwareLayerHelper.endLayer(state, density);
            canvasStack.canvas = state.parentCanvas;
        } else if (state.bitmap != null) {
            final FilterData layerFilter = state.filters;
            // The native filter changes the bitmap in place using the filters saved at open and
            // the layer's pixel scale.
            WidgetClientNative.filterPixels(state.bitmap, layerFilter.types, layerFilter.amounts,
                    layerFilter.offsetsX, layerFilter.offsetsY, layerFilter.colors,
                    state.scale);
            canvasStack.canvas = state.parentCanvas;
            final Matrix draw = new Matrix();
            // Drawing under the inverse of layerMatrix puts each bitmap pixel back where the local
            // content was; if the matrix cannot be inverted, the layer is dropped.
            if (state.matrix.invert(draw)) {
                canvasStack.canvas.save();
                canvasStack.canvas.concat(draw);
                canvasStack.canvas.drawBitmap(state.bitmap, state.left, state.top, bitmapPaint);
                canvasStack.canvas.restore();
            }
        }
        canvasStack.saveDepth = ownsLayer ? state.saveDepth
                : Math.min(state.saveDepth, canvasStack.saveDepth);
    }

    /**
     * Rounds each side up to whole device pixels, returns 0 for non-positive sizes and caps the
     * product at 1e15. Example: 100.2 by 50 at density 2 gives 201 * 100 = 20,100.
     */
    public static long layerArea(float width, float height,
                                  float density) {
        final double w = Math.ceil(width * (double) density);
        final double h = Math.ceil(height * (double) density);
        return w <= 0 || h <= 0 ? 0 : (long) Math.min(w * h, 1e15);
    }

    /**
     * Charges 4 bytes per ARGB_8888 pixel. The check is a subtraction so it cannot overflow.
     * Example: 1000 by 1000 reserves 4,000,000 bytes; zero or negative pixel counts fail.
     */
    public final boolean tryReserveMemory(long pixels) {
        if (pixels <= 0) return false;
        final long bytes = pixels << 2;

        if (bytes <= memoryLimit - memoryUsed) {
            memoryUsed += bytes;
            return true;
        }
        return false;
    }

    /**
     * Maps the root viewport into local coordinates through the inverse of the accumulated matrix,
     * grows it by the effect outset plus the antialias margin, and clips bounds to it in place.
     * Returns false if the matrix is singular or nothing overlaps.
     */
    public final boolean hasLayerClip(CanvasStack canvasStack, RectF bounds,
                                 float effectOutset) {
        final Matrix current = canvasStack.matrix;
        final Matrix inverse = inverseMatrix;
        if (!current.invert(inverse)) return false;
        final RectF localViewport = this.viewport;
        final RectF mapped = scratchRect2;
        inverse.mapRect(mapped, localViewport);
        final float clipPadding = -effectOutset - ANTIALIAS_MARGIN;
        mapped.inset(clipPadding, clipPadding);
        return bounds.intersect(mapped);
    }

    /**
     * Type 0 adds three times its amount to every side, summed over filters. Type 9 keeps, per
     * side, the largest blur spill shifted by its offset. Other types add nothing. Returns the
     * widest side. Example: type 9 with amount 4, dx 10, dy 0 gives left 0, right 16, top and
     * bottom 6, and returns 16.
     */
    public static float applyEffectBounds(FilterData data, RectF bounds) {
        final int[] types = data.types;
        float left = 0, top = 0, right = 0, bottom = 0;
        for (int i = 0; i < types.length; i++) {
            final float amount = Math.max(0f, data.amounts[i]);
            final int type = types[i];
            if (type == 0) {
                final float overflow = amount * 3f;
                left += overflow;
                top += overflow;
                right += overflow;
                bottom += overflow;
            } else if (type == 9) {
                final float dx = data.offsetsX[i];
                final float dy = data.offsetsY[i];
                final float overflow = amount * BLUR_OVERSCAN_SIGMA;
                left = Math.max(left, overflow - dx);
                right = Math.max(right, overflow + dx);
                top = Math.max(top, overflow - dy);
                bottom = Math.max(bottom, overflow + dy);
            }
        }
        bounds.set(
                bounds.left - left,
                bounds.top - top,
                bounds.right + right,
                bounds.bottom + bottom);
        return Math.max(Math.max(left, right), Math.max(top, bottom));
    }

    /**
     * Reads up to MAX_EFFECT_FILTERS entries, each as type, amount, offset x, offset y and color,
     * into FilterData's parallel arrays.
     */
    public static FilterData readFilterParams(DataReader reader) {
        final int count = reader.readCount(MAX_EFFECT_FILTERS, 5);
        final FilterData data = new FilterData(count);
        for (int i = 0; i < count; i++) {
            data.types[i] = reader.readInt();
            data.amounts[i] = reader.readFloat();
            data.offsetsX[i] = reader.readFloat();
            data.offsetsY[i] = reader.readFloat();
            data.colors[i] = reader.readInt();
        }
        return data;
    }

    /**
     * Layout: verb count, float count, verb bytes padded to four, the floats, then a fill-rule
     * int. Moves and lines use 2 floats, quads 4, cubics 6, close 0, and unknown verbs use 2
     * without drawing. Decoding stops at the first verb that would need more floats than remain.
     */
    public final void readPath(DataReader reader, Path target) {
        target.rewind();
        final int verbCount = reader.readCount(MAX_PATH_VERBS, 0);
        final int pointCount = reader.readCount(MAX_PATH_POINTS, 1);

        // verbs are one byte each, padded to a multiple of four bytes
        final int verbOffset = reader.position;
        final long verbBytes = (verbCount + 3L) / 4;
        final RenderData data = (RenderData) reader.source;
        // The padded verb bytes must fit before the reader skips them; they are read later by
        // absolute index from the buffer.
        if ((verbBytes << 2) > data.limit - verbOffset) throw RenderData.malformed();
        reader.position = verbOffset + (int) (verbBytes << 2);
        float[] points = pathPoints;
        // Grows to at least double its size so repeated paths rarely reallocate.
        if (points.length < pointCount) {
            pathPoints = new float[Math.max(
                    pointCount,
                    points.length << 1)];
            points = pathPoints;
        }
        reader.readFloats(pointCount, points);
        int point = 0;
        for (int i = 0; i < verbCount; i++) {
            final int verb = data.buffer.get(verbOffset + i) & 255;
            final int next = point + (verb == 3
                    ? 6
                    : verb == 2
                    ? 4
                    : verb == 4 ? 0 : 2);
            if (next > pointCount) break;
            switch (verb) {
                case 0:
                    target.moveTo(points[point], points[point + 1]);
                    break;
                case 1:
                    target.lineTo(points[point], points[point + 1]);
                    break;
                case 2:
                    target.quadTo(
                            points[point],
                            points[point + 1],
                            points[point + 2],
                            points[point + 3]);
                    break;
                case 3:
                    target.cubicTo(
                            points[point],
                            points[point + 1],
                            points[point + 2],
                            points[point + 3],
                            points[point + 4],
                            points[point + 5]);
                    break;
                case 4:
                    target.close();
                    break;
            }
            point = next;
        }
        // A nonzero int selects even-odd filling, zero selects winding.
        target.setFillType(reader.readInt() != 0 ? Path.FillType.EVEN_ODD
                : Path.FillType.WINDING);
    }

    /**
     * Draws currentBounds with the paint: a plain rect, a round rect when all eight radii match,
     * otherwise a per-corner path built in the shared path field.
     */
    public final void drawBoundsShape(Canvas canvas, Paint paint) {
        // -1 marks corners with differing radii, which need a path
        float radius = 0f;
        if (roundedCorners) {
            radius = cornerRadii[0];
            for (int i = 1; i < 8; i++) {
                if (cornerRadii[i] != radius) {
                    radius = -1f;
                    break;
                }
            }
        }
        final RectF bounds = currentBounds;
        if (radius == 0f) canvas.drawRect(bounds, paint);
        else if (radius > 0f) canvas.drawRoundRect(bounds, radius, radius, paint);
        else {
            final Path shape = path;
            buildRoundRectPath(bounds, shape);
            canvas.drawPath(shape, paint);
        }
    }

    /**
     * Appends to the path without rewinding, so an inner shadow can add its hole to the overscan
     * rect. Each radius is shifted by sizeDelta and floored at 0.
     */
    public final void addShapeToPath(Path path, RectF bounds, float sizeDelta) {
        if (!roundedCorners) {
            path.addRect(bounds, Path.Direction.CW);
            return;
        }
        for (int i = 0; i < 8; i++) {
            radiiScratch[i] = Math.max(cornerRadii[i] + sizeDelta, 0f);
        }
        path.addRoundRect(bounds, radiiScratch, Path.Direction.CW);
    }

    /**
     * Rewinds and then adds the bounds shape, rounded only when the current command set
     * roundedCorners.
     */
    public final void buildRoundRectPath(RectF bounds, Path path) {
        final float[] radii = roundedCorners ? cornerRadii : null;
        path.rewind();
        if (radii == null) path.addRect(bounds, Path.Direction.CW);
        else path.addRoundRect(bounds, radii, Path.Direction.CW);
    }
}
