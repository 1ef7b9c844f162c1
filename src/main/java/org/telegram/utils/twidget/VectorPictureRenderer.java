/*
 * Decodes a binary stream of drawing operations and replays it onto an Android Canvas, with limits
 * on text, layer pixels and bitmap memory. render sets the visible area and the pixel budget for
 * alpha layers, then hands the whole stream to renderOps. renderOps reads each op's header into
 * the shared fields bounds, cornerRadii, hasRadius, hasClipRect and clipRect, which drawShape,
 * buildRectPath and addShapePath then read. It also dispatches on the op code to draw shapes,
 * text, bitmaps, gradients, paths and shadows, and to open clips, transforms and filter layers.
 * Filter layers go onto the RenderStack's layer list and are closed by restoreLayer. The counters
 * that reset clears are not cleared by render, so they keep growing across renders until reset is
 * called.
 */
package org.telegram.utils.twidget;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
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

import unnamed.AlertDialogBuilder;
import unnamed.BundleUtils;
import unnamed.CanvasState;
import unnamed.MultiRoleHolder3;
import unnamed.PictureData;
import unnamed.RenderCompat;
import unnamed.RenderStack;
import unnamed.ResourceProvider;

public final class VectorPictureRenderer {

    /**
     * Total UTF-8 bytes of text that op 4 may draw between calls to reset: 1 << 20 = 1,048,576.
     * Once the sum in textBytesUsed would pass it, further text ops draw nothing.
     */
    private static final int MAX_TEXT_BYTES = 1 << 20;

    /**
     * Upper bound on the gradient stop count that ops 6 to 8 pass to readCount.
     */
    private static final int MAX_GRADIENT_STOPS = 4096;

    /**
     * Pixel limit for one software filter layer in op 15. At 4 bytes per ARGB_8888 pixel,
     * 8,388,608 pixels is 33,554,432 bytes.
     */
    private static final long LAYER_MAX_AREA = 8_388_608;

    /**
     * Smallest value reset gives maxBytes: 1 << 26 = 67,108,864 bytes.
     */
    private static final long MAX_BITMAP_BYTES = 1 << 26;

    /**
     * Alpha layer budget for one render call, in device pixels. render zeroes usedLayerPixels and
     * sets maxLayerPixels, and op 12 charges each layer it opens against the difference.
     */
    public long usedLayerPixels;
    public long maxLayerPixels;
    /**
     * Set from the header flags of the op being decoded, so they always describe the current op;
     * the shape helpers read them instead of taking parameters.
     */
    public boolean hasRadius;
    public boolean hasClipRect;
    /**
     * saveLayerCount counts filter layers opened by op 15, which stops opening them at 64. Op 17
     * skips once hardwareLayerCount reaches 8. Both counters are zeroed only by reset.
     */
    public int saveLayerCount;
    public int hardwareLayerCount;
    /**
     * textBytesUsed is charged by op 4, and bitmapBytesUsed is charged through reserveBytes. Both
     * persist across render calls until reset.
     */
    public int textBytesUsed;
    public long bitmapBytesUsed;

    /**
     * Shared by every op. Ops that put a shader on fillPaint or strokePaint clear it before
     * finishing, and solid fills set the shader to null before drawing, so a gradient never leaks
     * into the next op.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filtering smooths bitmaps that op 5 stretches into bounds and layer bitmaps that
     * restoreLayer draws back through a scale.
     */
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Only box shadows in op 14 use this paint; its mask filter is set per shadow and cleared
     * after drawing.
     */
    public final Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * fillPath holds op 11's decoded path and also drawShape's path for unequal corner radii.
     * clipPath holds clip shapes, and blurPath holds the shadow shape of op 14.
     */
    public final Path fillPath = new Path();
    public final Path clipPath = new Path();
    public final Path blurPath = new Path();
    public final RectF scratchRect = new RectF();
    public final RectF innerRect = new RectF();
    /**
     * radiiScratch holds the adjusted corner radii built by addShapePath. paramBuffer receives
     * groups of up to seven floats read at once.
     */
    public final float[] radiiScratch = new float[8];
    public final float[] paramBuffer = new float[8];
    /**
     * Affine transform of the current op 12, built through matrixBuffer.
     */
    public final Matrix transform = new Matrix();

    /**
     * Maps a boxed Float blur radius to its BlurMaskFilter so that repeated shadows reuse one
     * filter. It is cleared wholesale once it holds 32 entries.
     */
    public final HashMap blurFilterCache = new HashMap();
    /**
     * Keyed by identity of the provider's Paint. The value is a private copy, so setColor and
     * setShader in op 4 never change the provider's Paint; the map is emptied when it reaches 64
     * entries.
     */
    public final IdentityHashMap deviceFontPaints = new IdentityHashMap();
    public final float[] matrixBuffer = new float[9];

    /**
     * bounds and clipRect are held as left, top, right, bottom. cornerRadii holds eight values,
     * one x and y pair per corner, in the order Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left.
     */
    public final RectF bounds = new RectF();
    public final RectF clipRect = new RectF();
    public final float[] cornerRadii = new float[8];
    /**
     * Float scratch for path points. readPath replaces it with a larger array when a path needs
     * more room, so it only ever grows.
     */
    public float[] pathPoints = new float[64];
    /**
     * Byte budget that reserveBytes enforces against bitmapBytesUsed; reset recomputes it.
     */
    public long maxBytes = MAX_BITMAP_BYTES;

    /**
     * canvasBounds is the visible area passed to render, in canvas units. tmpBounds and
     * invertedMatrix are scratch space for layer sizing and intersectsClip.
     */
    public final RectF canvasBounds = new RectF();
    public final RectF tmpBounds = new RectF();
    public final Matrix invertedMatrix = new Matrix();

    {
        // Stroke style is set once here and never changed, so strokePaint always strokes and
        // fillPaint always fills.
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Sets the visible area and the layer budget, then replays all data.opCount ops with backdrop
     * effects allowed. Example: a 100 by 50 area at density 2 is ceil(200) times ceil(100), so
     * 20,000 pixels. Shifted left by 6, that gives a budget of 1,280,000 pixels. On API 31 and
     * above with a hardware canvas, when data.useLayer is set, the whole picture is drawn inside
     * one unbounded saveLayer.
     */
    public final void render(Canvas canvas, PictureData data, ResourceProvider resources,
                            float density, float left, float top, float right, float bottom) {
        canvasBounds.set(left, top, right, bottom);
        usedLayerPixels = 0;
        // Budget for offscreen alpha layers: 64 times the visible area.
        maxLayerPixels = computeBitmapArea(canvasBounds.width(), canvasBounds.height(), density) << 6;
        boolean useLayer = Build.VERSION.SDK_INT >= 31 && canvas.isHardwareAccelerated()
            && data.useLayer;
        // The value -1 is never used, since the restore below is guarded by the same flag.
        int saveCount = useLayer ? canvas.saveLayer(null, null) : -1;
        renderOps(canvas, data, data.opCount, resources, density, true);
        if (useLayer) {
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Scales each side by scale and rounds it up, so a partial pixel counts as a whole one.
     * Example: 10.2 by 3 at scale 1.5 gives ceil(15.3) = 16 and ceil(4.5) = 5, so 80. A side that
     * is zero, negative or NaN fails the positive test and yields 0, because comparisons with NaN
     * are false. The product is capped at 1e15, so the long cast and the shift by 6 in render stay
     * far below Long.MAX_VALUE.
     */
    public static long computeBitmapArea(float width, float height, float scale) {
        double scaleW;
        double scaleH;
        scaleW = Math.ceil(width * (double) scale);
        scaleH = Math.ceil(height * (double) scale);
        if (!(scaleW > 0 && scaleH > 0)) {
            return 0;
        }
        return (long) Math.min(scaleW * scaleH, 1.0E15);
    }

    /**
     * Zeroes the counters that persist across render calls; usedLayerPixels is left to render.
     * maxBytes becomes 8 bytes per pixel of the given size, but never less than MAX_BITMAP_BYTES.
     * Example: 4000 by 3000 gives 8 * 12,000,000 = 96,000,000, which is above 67,108,864 and so is
     * used. Negative sizes count as 0 and give the floor.
     */
    public final void reset(int width, int height) {
        saveLayerCount = 0;
        hardwareLayerCount = 0;
        bitmapBytesUsed = 0;
        textBytesUsed = 0;
        maxBytes = Math.max(MAX_BITMAP_BYTES, ((long) Math.max(0, width) << 3)
            * Math.max(0, height));
    }

    /**
     * Reads opCount ops in sequence through cr and draws each onto the stack's current canvas.
     * stack.matrix follows the transforms that op 12 applies, so layer sizes and visibility can be
     * judged in canvas units. Every op reads its whole record, including fields it then ignores,
     * so the reader stays aligned with the next op. An unknown op code throws. After the loop,
     * open layers and then open saves are closed, so the canvas ends at the save depth it started
     * with.
     */
    public final void renderOps(Canvas canvas, PictureData data, int opCount, ResourceProvider resources,
                           float density, boolean allowDeferredEffects) {
        int[] lengths = data.lengths;
        RenderStack stack = new RenderStack(canvas);
        Matrix matrix = (Matrix) stack.matrix;
        ArrayList layerStack = (ArrayList) stack.layers;
        AlertDialogBuilder cr = new AlertDialogBuilder(data);
        for (int i = 0; i < opCount; i++) {
            // Read again for each op, because ops 15 and 16 and restoreLayer swap stack.canvas
            // between the parent canvas and layer canvases.
            Canvas target = (Canvas) stack.canvas;
            // Low byte is the op code, the rest are flags: 1 bounds, 2 corner radii, 4 clip rect.
            int ft = cr.readInt();
            int type = ft & 0xff;
            int flags = ft >>> 8;
            // Bounds are stored as x, y, width and height. Java evaluates arguments left to right,
            // so the third float is the width and the fourth the height. Example: 10, 20, 30, 40
            // gives left 10, top 20, right 40, bottom 60.
            if ((flags & 1) != 0) {
                float bx = cr.readFloat();
                float by = cr.readFloat();
                bounds.set(bx, by, bx + cr.readFloat(), by + cr.readFloat());
            } else {
                // Ops that need bounds then draw nothing. Op 12 treats empty bounds as meaning the
                // whole canvas.
                bounds.setEmpty();
            }
            // When the flag is clear, cornerRadii keeps the previous op's values; every reader
            // checks hasRadius first.
            hasRadius = (flags & 2) != 0;
            if (hasRadius) {
                cr.readFloats(8, cornerRadii);
            }
            // clipRect also keeps stale values when the flag is clear, so every use is guarded by
            // hasClipRect.
            hasClipRect = (flags & 4) != 0;
            if (hasClipRect) {
                float cx = cr.readFloat();
                float cy = cr.readFloat();
                clipRect.set(cx, cy, cx + cr.readFloat(), cy + cr.readFloat());
            }

            switch (type) {
                // Solid fill of bounds, square, rounded or with per-corner radii as drawShape
                // decides, limited to clipRect when one is given.
                case 0: {
                    int color = cr.readInt();
                    if (hasClipRect) {
                        target.save();
                        target.clipRect(clipRect);
                    }
                    fillPaint.setShader(null);
                    fillPaint.setColor(color);
                    drawShape(target, fillPaint);
                    if (hasClipRect) {
                        target.restore();
                    }
                    break;
                }

                // The cap, join and dash effect are reset here because op 11 leaves its own
                // settings on the shared strokePaint.
                case 1: {
                    strokePaint.setColor(cr.readInt());
                    strokePaint.setStrokeWidth(cr.readFloat());
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    strokePaint.setPathEffect(null);
                    drawShape(target, strokePaint);
                    break;
                }

                // Fills the ellipse inscribed in bounds; corner radii do not apply.
                case 2: {
                    fillPaint.setShader(null);
                    fillPaint.setColor(cr.readInt());
                    target.drawOval(bounds, fillPaint);
                    break;
                }

                // The oval is inset by half the stroke width so the outer edge of the stroke lies
                // on bounds. Example: bounds 0 to 100 with width 10 gives an oval from 5 to 95,
                // whose stroke covers 0 to 100.
                case 3: {
                    int color = cr.readInt();
                    float sw = cr.readFloat();
                    scratchRect.set(bounds);
                    scratchRect.inset(sw / 2, sw / 2);
                    strokePaint.setColor(color);
                    strokePaint.setStrokeWidth(sw);
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    strokePaint.setPathEffect(null);
                    target.drawOval(scratchRect, strokePaint);
                    break;
                }

                // Draws one string from the picture's string table in a device font from
                // resources, at point px, py. Fields are read before any check so that a skipped
                // op still consumes its record. The op draws nothing when the font is missing or
                // the text budget is spent.
                case 4: {
                    int color = cr.readInt();
                    int fontId = cr.readInt();
                    float px = cr.readFloat();
                    float py = cr.readFloat();
                    int stringIdx = cr.readInt();
                    Paint dPaint = resources.deviceFont(fontId);
                    if (dPaint == null) break;
                    Paint paint = (Paint) deviceFontPaints.get(dPaint);
                    if (paint == null) {
                        // The cache is cleared wholesale instead of evicting entries one by one;
                        // later ops then copy their paints again.
                        if (deviceFontPaints.size() >= 64) {
                            deviceFontPaints.clear();
                        }
                        paint = new Paint(dPaint);
                        deviceFontPaints.put(dPaint, paint);
                    }
                    // The index is checked before lengths and offsets are used with it; an index
                    // out of range makes the whole stream malformed.
                    if (stringIdx < 0 || stringIdx >= data.strings.length) {
                        throw PictureData.malformed();
                    }
                    int byteLength = lengths[stringIdx];
                    // The remaining budget is computed as a difference, so no sum can overflow.
                    // Example: with 1,048,000 bytes used, a 600-byte string exceeds the 576 left
                    // and is skipped without being charged.
                    if ((long) byteLength > MAX_TEXT_BYTES - textBytesUsed) break;
                    textBytesUsed += byteLength;
                    int textOff = data.offsets[stringIdx];
                    if (stringIdx < 0 || stringIdx >= data.strings.length) {
                        throw PictureData.malformed();
                    }
                    String text = data.strings[stringIdx];
                    // Strings are decoded from UTF-8 on first use and cached back into
                    // data.strings, so later renders of the same picture skip decoding.
                    if (text == null) {
                        text = new String(data.bytes.array(), textOff, lengths[stringIdx], StandardCharsets.UTF_8);
                        data.strings[stringIdx] = text;
                    }
                    paint.setColor(color);
                    paint.setShader(null);
                    // Coordinates are multiplied by density and the canvas is scaled by 1 /
                    // density, so the text lands at the same spot while the font's size is applied
                    // in units density times smaller. Example: density 3 and px 10 draw at 30,
                    // which the scale brings back to 10.
                    target.save();
                    target.scale(1f / density, 1f / density);
                    target.drawText(text, px * density, py * density, paint);
                    target.restore();
                    break;
                }

                // The first int chooses between resources.canvas and resources.image as the bitmap
                // source. A missing bitmap skips the op. The whole bitmap is stretched into
                // bounds, under clipRect and then under a rounded clip built on clipRect if one is
                // given, else on bounds.
                case 5: {
                    boolean fromCanvas = cr.readInt() != 0;
                    int imageId = cr.readInt();
                    Bitmap bitmap = fromCanvas ? resources.canvas(imageId) : resources.image(imageId);
                    if (bitmap == null) break;
                    target.save();
                    if (hasClipRect) {
                        target.clipRect(clipRect);
                    }
                    if (hasRadius) {
                        RectF dst;
                        if (hasClipRect) {
                            dst = clipRect;
                        } else {
                            dst = bounds;
                        }
                        buildRectPath(dst, clipPath);
                        target.clipPath(clipPath);
                    }
                    target.drawBitmap(bitmap, null, bounds, bitmapPaint);
                    target.restore();
                    break;
                }

                // Gradient fills of the bounds shape. Op 6 is linear from start to end. Op 7 is
                // radial about start, with endX and endY as the horizontal and vertical radii. Op
                // 8 is a sweep about start, with endX as an angle in degrees. With no stops
                // nothing is drawn; with one stop the color is spread over both ends.
                case 6:
                case 7:
                case 8: {
                    cr.readFloats(4, paramBuffer);
                    float startX = paramBuffer[0];
                    float startY = paramBuffer[1];
                    float endX = paramBuffer[2];
                    float endY = paramBuffer[3];
                    int stopCount = cr.readCount(MAX_GRADIENT_STOPS, 2);
                    if (stopCount == 0) break;
                    int[] colors = new int[Math.max(2, stopCount)];
                    float[] positions;
                    if (stopCount == 1) {
                        positions = new float[]{0f, 1f};
                    } else {
                        positions = new float[stopCount];
                    }
                    readColorStops(cr, stopCount, colors, positions);

                    // The gradient is clipped to clipRect and to the bounds shape, then painted on
                    // an oversized rect, so the clip alone decides what is covered.
                    target.save();
                    if (hasClipRect) {
                        target.clipRect(clipRect);
                    }
                    buildRectPath(bounds, clipPath);
                    target.clipPath(clipPath);
                    fillPaint.setColor(Color.BLACK);
                    if (type == 6) {
                        // Many stops: draw the gradient as bands along the gradient axis.
                        if (colors.length > 16) {
                            // The canvas is turned so the gradient axis runs along x from 0 to
                            // length. Each pair of neighbouring stops then gets its own band,
                            // solid or two-color, spanning 8000 units up and down, with solid
                            // fills before the first stop and after the last. Example: start 0,0
                            // and end 30,40 give length 50, so stops at 0.2 and 0.6 make a band
                            // from x 10 to x 30.
                            double dx = endX - startX;
                            double dy = endY - startY;
                            float length = (float) Math.hypot(dx, dy);
                            // A zero-length axis has no direction, so nothing is drawn; the save
                            // made above is still undone.
                            if (length <= 0) {
                                target.restore();
                                break;
                            }
                            target.translate(startX, startY);
                            target.rotate((float) Math.toDegrees(Math.atan2(dy, dx)));
                            int last = positions.length - 1;
                            int color = colors[0];
                            fillPaint.setShader(null);
                            fillPaint.setColor(color);
                            target.drawRect(-8000f, -8000f, positions[0] * length, 8000f, fillPaint);
                            for (int j = 0; j < last; j++) {
                                int next = j + 1;
                                float a = positions[j] * length;
                                float b = positions[next] * length;
                                // Pairs whose positions do not increase would make an empty band
                                // and are skipped.
                                if (b <= a) continue;
                                int ca = colors[j];
                                int cb = colors[next];
                                if (ca == cb) {
                                    fillPaint.setShader(null);
                                    fillPaint.setColor(ca);
                                } else {
                                    fillPaint.setColor(Color.BLACK);
                                    fillPaint.setShader(new LinearGradient(a, 0f, b, 0f, colors[j], colors[next], Shader.TileMode.CLAMP));
                                }
                                target.drawRect(a, -8000f, b, 8000f, fillPaint);
                            }
                            color = colors[last];
                            fillPaint.setShader(null);
                            fillPaint.setColor(color);
                            target.drawRect(positions[last] * length, -8000f, 8000f, 8000f, fillPaint);
                            fillPaint.setShader(null);
                            target.restore();
                            break;
                        }
                        fillPaint.setShader(new LinearGradient(startX, startY, endX, endY, colors, positions, Shader.TileMode.CLAMP));
                    } else if (type == 7) {
                        float rx;
                        float ry;
                        // A circular gradient of radius rx is squashed vertically about its center
                        // by ry / rx to form an ellipse. Example: rx 100 and ry 50 give a vertical
                        // scale of 0.5. Radii are at least 0.01, so the division is always
                        // defined.
                        rx = Math.max(endX, 0.01f);
                        ry = Math.max(endY, 0.01f);
                        fillPaint.setShader(new RadialGradient(startX, startY, rx,
                            colors, positions, Shader.TileMode.CLAMP));
                        target.translate(startX, startY);
                        target.scale(1f, ry / rx);
                        target.translate(-startX, -startY);
                    } else {
                        // SweepGradient starts at the positive x axis. Rotating by endX minus 90
                        // about the center moves that start to the top when endX is 0, and endX 90
                        // leaves it unrotated.
                        fillPaint.setShader(new SweepGradient(startX, startY, colors, positions));
                        target.rotate(endX - 90f, startX, startY);
                    }
                    // The rect reaches 4000 units past bounds on every side, so it still covers
                    // the clip after op 7's squash or op 8's rotation.
                    target.drawRect(bounds.left - 4000f, bounds.top - 4000f,
                        bounds.right + 4000f, bounds.bottom + 4000f, fillPaint);
                    fillPaint.setShader(null);
                    target.restore();
                    break;
                }

                // Intersects the clip with a path from the stream, or with the bounds shape. The
                // save is not undone here: it stays open until op 10 or op 13, or the end of
                // renderOps.
                case 9: {
                    boolean isPathClip = cr.readInt() != 0;
                    target.save();
                    stack.setClipState(false);
                    if (isPathClip) readPath(cr, clipPath);
                    else buildRectPath(bounds, clipPath);
                    target.clipPath(clipPath);
                    break;
                }

                // Each of these ops closes one save opened by op 9 or op 12. Extra closes when
                // none is open are ignored.
                case 10:
                case 13: {
                    if (stack.pendingRestores > 0) {
                        stack.restoreOne();
                    }
                    break;
                }

                // A zero first int means no path record follows. Bit 1 of paintFlags adds a fill,
                // either a gradient from createGradient or a solid color. Bit 2 adds a stroke with
                // color, optional gradient, width, cap, join, miter limit, dash list and phase.
                // These fields are read in this fixed order even when they end up unused.
                case 11: {
                    if (cr.readInt() != 0) {
                        Path path = fillPath;
                        readPath(cr, path);
                        int paintFlags = cr.readInt();
                        boolean hasFill = (paintFlags & 1) != 0;
                        int fillColor;
                        Shader fillShader;
                        if (hasFill) {
                            int gradientType = cr.readInt();
                            if (gradientType != 0) {
                                fillShader = createGradient(gradientType, cr);
                                fillColor = 0;
                            } else {
                                fillColor = cr.readInt();
                                fillShader = null;
                            }
                        } else {
                            fillColor = 0;
                            fillShader = null;
                        }
                        boolean hasStroke = (paintFlags & 2) != 0;
                        int strokeColor;
                        Shader strokeShader;
                        float stroke;
                        int cap;
                        int join;
                        float miter;
                        float[] dashes;
                        float dashPhase;
                        if (hasStroke) {
                            strokeColor = cr.readInt();
                            int strokeGradient = cr.readInt();
                            strokeShader = strokeGradient != 0 ? createGradient(strokeGradient, cr) : null;
                            stroke = cr.readFloat();
                            cap = cr.readInt();
                            join = cr.readInt();
                            miter = cr.readFloat();
                            int dashCount = cr.readCount(1024, 1);
                            if (dashCount > 0) {
                                dashes = new float[dashCount];
                                cr.readFloats(dashCount, dashes);
                            } else {
                                dashes = null;
                            }
                            dashPhase = cr.readFloat();
                        } else {
                            miter = 4f;
                            cap = 0;
                            join = 0;
                            dashes = null;
                            stroke = 0f;
                            dashPhase = 0f;
                            strokeShader = null;
                            strokeColor = 0;
                        }
                        // A solid fill whose alpha byte is zero is skipped. A gradient fill is
                        // drawn with opaque black so the shader's own colors show at full
                        // strength.
                        if (fillShader != null) {
                            fillPaint.setColor(Color.BLACK);
                            fillPaint.setShader(fillShader);
                            target.drawPath(path, fillPaint);
                            fillPaint.setShader(null);
                        } else if (hasFill && fillColor >>> 24 != 0) {
                            fillPaint.setShader(null);
                            fillPaint.setColor(fillColor);
                            target.drawPath(path, fillPaint);
                        }
                        // A stroke with no width draws nothing even when it has a gradient.
                        if (stroke <= 0f) {
                            strokeShader = null;
                        }
                        // With a shader the color is set to opaque black so only the shader's
                        // colors and alpha apply.
                        if (hasStroke && (strokeColor >>> 24 != 0 || strokeShader != null) && stroke > 0f) {
                            strokePaint.setColor(strokeShader != null ? Color.BLACK : strokeColor);
                            strokePaint.setShader(strokeShader);
                            strokePaint.setStrokeWidth(stroke);
                            // Codes 1 and 2 choose round and square caps and round and bevel
                            // joins; any other code falls back to butt caps and miter joins.
                            strokePaint.setStrokeCap(cap == 1 ? Paint.Cap.ROUND
                                : cap == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
                            strokePaint.setStrokeJoin(join == 1 ? Paint.Join.ROUND
                                : join == 2 ? Paint.Join.BEVEL : Paint.Join.MITER);
                            strokePaint.setStrokeMiter(miter);
                            strokePaint.setPathEffect(null);
                            // DashPathEffect needs an even number of intervals, so an odd list is
                            // repeated once. Example: 5, 2, 1 becomes 5, 2, 1, 5, 2, 1. Negative
                            // intervals become 0, and a list summing to 0 is drawn solid.
                            if (dashes != null && dashes.length != 0) {
                                int dashLength = dashes.length;
                                int len = dashLength;
                                if (dashLength % 2 == 1) {
                                    len <<= 1;
                                }
                                float[] intervals = new float[len];
                                float sum = 0f;
                                for (int j = 0; j < len; j++) {
                                    sum += intervals[j] = Math.max(0f, dashes[j % dashLength]);
                                }
                                if (sum > 0f) {
                                    strokePaint.setPathEffect(new DashPathEffect(intervals, dashPhase));
                                }
                            }
                            target.drawPath(path, strokePaint);
                            // Cleared after drawing so the next op sees a plain stroke.
                            strokePaint.setPathEffect(null);
                            strokePaint.setShader(null);
                        }
                    }
                    break;
                }

                // Applies an affine transform and an optional group opacity. The six floats go in
                // as scale x, skew y, skew x, scale y, translate x, translate y. Alpha below 1
                // asks for an alpha layer unless clipClear is set. clipClear instead clips
                // everything away until the matching restore. The save made here stays open until
                // op 10 or op 13.
                case 12: {
                    cr.readFloats(6, paramBuffer);
                    float alpha = cr.readFloat();
                    boolean clipClear = cr.readInt() != 0;
                    matrixBuffer[Matrix.MSCALE_X] = paramBuffer[0];
                    matrixBuffer[Matrix.MSKEW_X] = paramBuffer[2];
                    matrixBuffer[Matrix.MTRANS_X] = paramBuffer[4];
                    matrixBuffer[Matrix.MSKEW_Y] = paramBuffer[1];
                    matrixBuffer[Matrix.MSCALE_Y] = paramBuffer[3];
                    matrixBuffer[Matrix.MTRANS_Y] = paramBuffer[5];
                    matrixBuffer[Matrix.MPERSP_0] = 0;
                    matrixBuffer[Matrix.MPERSP_1] = 0;
                    matrixBuffer[Matrix.MPERSP_2] = 1;
                    transform.setValues(matrixBuffer);
                    boolean alphaLayer = true;
                    if (alpha < 1f && !clipClear) {
                        float clampedAlpha = Math.max(0f, Math.min(1f, alpha));
                        // Alpha is clamped and rounded. Example: 0.5 gives 127.5, which rounds to
                        // 128.
                        int alphaInt = Math.round(clampedAlpha * 255f);
                        boolean isEmpty = bounds.isEmpty();
                        RectF pad;
                        if (!isEmpty) {
                            // The group's bounds pass through its own transform, grow by 1 unit
                            // for antialiasing, and later pass through the current matrix into
                            // canvas units to size the layer.
                            transform.mapRect(scratchRect, bounds);
                            scratchRect.inset(-1f, -1f);
                            pad = scratchRect;
                        } else {
                            pad = null;
                        }
                        // Layers are refused at depth 32 or above, and refused when their area
                        // would pass the budget. The group is then drawn with a plain save, and
                        // its opacity is not applied. Example: a 200 by 100 canvas at density 2
                        // costs 80,000 pixels per full layer, out of a budget of 5,120,000, so 64
                        // full-canvas layers fit.
                        if (stack.depth < 32) {
                            long nextPixels;
                            if (pad == null) {
                                // Empty bounds mean an unbounded layer, charged at the whole
                                // visible area.
                                nextPixels = computeBitmapArea(canvasBounds.width(), canvasBounds.height(), density);
                            } else {
                                RectF deviceBounds = tmpBounds;
                                matrix.mapRect(deviceBounds, pad);
                                // Bounds that miss the visible area cost nothing but still get a
                                // layer.
                                if (deviceBounds.intersect(canvasBounds)) {
                                    nextPixels = computeBitmapArea(deviceBounds.width(), deviceBounds.height(), density);
                                } else {
                                    nextPixels = 0;
                                }
                            }
                            long maxPixels = maxLayerPixels;
                            long usedPixels = usedLayerPixels;
                            // Written as a difference so that adding nextPixels cannot overflow
                            // the comparison.
                            if (nextPixels <= maxPixels - usedPixels) {
                                usedLayerPixels = usedPixels + nextPixels;
                            } else {
                                alphaLayer = false;
                            }
                        } else {
                            alphaLayer = false;
                        }
                        if (!alphaLayer) {
                            target.save();
                        } else if (!isEmpty) {
                            target.saveLayerAlpha(scratchRect, alphaInt);
                        } else {
                            target.saveLayerAlpha(null, alphaInt);
                        }
                    } else {
                        target.save();
                        alphaLayer = false;
                    }
                    // Each save made by op 9 or op 12 is followed by setClipState, and ops 10 and
                    // 13 undo them one at a time through restoreOne.
                    stack.setClipState(alphaLayer);
                    target.concat(transform);
                    // The tracked matrix has to follow the canvas so that later layer sizing and
                    // intersectsClip map bounds the same way the canvas does.
                    matrix.preConcat(transform);
                    if (clipClear) {
                        target.clipRect(0, 0, 0, 0);
                    }
                    break;
                }

                // Box shadow of the bounds shape, reading color, x offset, y offset, blur radius,
                // spread and an inset flag. Empty bounds or a fully transparent color draw
                // nothing. The blur sigma in pixels is radius / 2 * density. Example: radius 10 at
                // density 2 gives sigma 10. The filter radius is then (10 - 0.5) / 0.57735 / 2,
                // about 8.227.
                case 14: {
                    int color = cr.readInt();
                    cr.readFloats(4, paramBuffer);
                    boolean inset = cr.readInt() != 0;
                    float dx = paramBuffer[0];
                    float dy = paramBuffer[1];
                    float radius = Math.max(paramBuffer[2], 0f);
                    float spread = paramBuffer[3];
                    innerRect.set(bounds);
                    if (innerRect.isEmpty() || (color >>> 24) == 0) break;
                    int sdk = Build.VERSION.SDK_INT;
                    // Blurred shadows are skipped before API 28.
                    if (sdk < 28 && radius / 2 * density > 0.5f) {
                        break;
                    }
                    blurPaint.setColor(color);
                    float sigma = radius / 2 * density;
                    BlurMaskFilter filter;
                    // Sigmas of 0.5 or less draw a hard-edged shadow without a mask filter.
                    if (sigma > 0.5f) {
                        float perCall = (sigma - 0.5f) / 0.57735f / density;
                        Float cached = perCall;
                        filter = (BlurMaskFilter) blurFilterCache.get(cached);
                        if (filter == null) {
                            if (blurFilterCache.size() >= 32) {
                                blurFilterCache.clear();
                            }
                            filter = new BlurMaskFilter(perCall, BlurMaskFilter.Blur.NORMAL);
                            blurFilterCache.put(perCall, filter);
                        }
                    } else {
                        filter = null;
                    }
                    blurPaint.setMaskFilter(filter);

                    float uniform;
                    // All eight radii equal gives that radius, with 0 meaning square corners; any
                    // difference yields -1.
                    if (hasRadius) {
                        uniform = cornerRadii[0];
                        for (int j = 1; j < 8; j++) {
                            if (cornerRadii[j] != uniform) {
                                uniform = -1f;
                                break;
                            }
                        }
                    } else {
                        uniform = 0f;
                    }
                    // Fast path for outer shadows with equal radii. The shape is grown by spread
                    // on each side and moved by the offset. The element's own area is clipped out
                    // so the shadow does not show beneath it. Example: bounds 0,0,100,50 with
                    // spread 4, dx 2 and dy 3 give -2,-1,106,57. The corner radius grows by spread
                    // and cannot go below 0.
                    if (!inset && uniform >= 0f) {
                        float outerL = innerRect.left - spread + dx;
                        float outerT = innerRect.top - spread + dy;
                        float outerR = innerRect.right + spread + dx;
                        float outerB = innerRect.bottom + spread + dy;
                        scratchRect.set(outerL, outerT, outerR, outerB);
                        float clipRadius;
                        if (hasRadius) {
                            clipRadius = Math.max(uniform + spread, 0f);
                        } else {
                            clipRadius = 0f;
                        }
                        target.save();
                        // API 26 and above use clipOutRect or clipOutPath; older APIs reach the
                        // same result with Region.Op.DIFFERENCE.
                        if (uniform == 0f) {
                            if (sdk >= 26) {
                                target.clipOutRect(innerRect);
                            } else {
                                target.clipRect(innerRect, Region.Op.DIFFERENCE);
                            }
                        } else {
                            buildRectPath(bounds, clipPath);
                            if (sdk >= 26) {
                                target.clipOutPath(clipPath);
                            } else {
                                target.clipPath(clipPath, Region.Op.DIFFERENCE);
                            }
                        }
                        if (clipRadius > 0f) {
                            target.drawRoundRect(scratchRect, clipRadius, clipRadius, blurPaint);
                        } else {
                            target.drawRect(scratchRect, blurPaint);
                        }
                        target.restore();
                        blurPaint.setMaskFilter(null);
                        break;
                    }

                    // General path, used for inset shadows and for unequal corner radii.
                    blurPath.rewind();
                    float innerL = innerRect.left;
                    float innerT = innerRect.top;
                    if (inset) {
                        // An inner shadow is a ring: a large outer rect minus the shape shrunk by
                        // spread, filled with the even-odd rule. The ring is then blurred, offset
                        // and clipped to the inside of the shape. The outer rect reaches past the
                        // shape by the sum of abs(spread), 1.5 times the radius, abs(dx), abs(dy)
                        // and 2, so the ring's outer edge, once blurred and moved, stays outside
                        // the shape. Example: spread 4, radius 10, dx 2 and dy -3 give 26.
                        float pad = Math.abs(spread) + 1.5f * radius;
                        float horizPad = Math.abs(dx) + pad;
                        float outerPad = Math.abs(dy) + horizPad + 2f;
                        scratchRect.set(innerL - outerPad,
                            innerT - outerPad,
                            innerRect.right + outerPad,
                            innerRect.bottom + outerPad);
                        blurPath.addRect(scratchRect, Path.Direction.CW);
                        scratchRect.set(innerRect.left + spread,
                            innerRect.top + spread,
                            innerRect.right - spread,
                            innerRect.bottom - spread);
                        if (!scratchRect.isEmpty()) {
                            // The hole's radii shrink by spread; addShapePath keeps them at 0 or
                            // above.
                            addShapePath(blurPath, scratchRect, -spread);
                        }
                        blurPath.setFillType(Path.FillType.EVEN_ODD);
                    } else {
                        scratchRect.set(innerL - spread,
                            innerT - spread,
                            innerRect.right + spread,
                            innerRect.bottom + spread);
                        float shapeInset = spread;
                        if (!hasRadius) {
                            shapeInset = 0f;
                        }
                        addShapePath(blurPath, scratchRect, shapeInset);
                    }
                    // The offset is applied after the shape is built, so the clip below still
                    // follows the unmoved bounds.
                    blurPath.offset(dx, dy);
                    target.save();
                    buildRectPath(bounds, clipPath);
                    if (inset) {
                        target.clipPath(clipPath);
                    } else if (sdk >= 26) {
                        target.clipOutPath(clipPath);
                    } else {
                        target.clipPath(clipPath, Region.Op.DIFFERENCE);
                    }
                    target.drawPath(blurPath, blurPaint);
                    target.restore();
                    blurPaint.setMaskFilter(null);
                    break;
                }

                // Opens a filter layer. An entry is always pushed, even when the layer is skipped,
                // so the matching op 16 has something to pop. Skipped entries have neither bitmap
                // nor node, and restoreLayer only closes the saves made inside them. With hardware
                // acceleration on API 31 and above, RenderCompat supplies the layer canvas.
                // Otherwise drawing goes into an offscreen bitmap in device pixels, which
                // restoreLayer filters and draws back.
                case 15: {
                    MultiRoleHolder3 filterSpec = readFilterSpec(cr);
                    CanvasState parentEntry = new CanvasState();
                    parentEntry.parentCanvas = (Canvas) stack.canvas;
                    parentEntry.restoreCount = stack.pendingRestores;
                    layerStack.add(parentEntry);
                    if (((int[]) filterSpec.first).length == 0 || stack.nesting >= 16
                        || saveLayerCount >= 64) {
                        break;
                    }
                    innerRect.set(bounds);
                    // The bounds grow by the filter's reach, and intersectsClip then trims them in
                    // place to the visible area plus that reach, so later sizing only covers
                    // pixels that can show.
                    if (!innerRect.isEmpty()
                        && intersectsClip(stack, innerRect, expandBoundsByShadow(filterSpec, innerRect))) {
                        if (Build.VERSION.SDK_INT >= 31
                            && ((Canvas) stack.canvas).isHardwareAccelerated()) {
                            Canvas gpuCanvas = RenderCompat.createFilterCanvas(this, parentEntry, innerRect, filterSpec, density);
                            if (gpuCanvas != null) {
                                stack.canvas = gpuCanvas;
                                stack.pendingRestores = 0;
                                stack.nesting++;
                                saveLayerCount++;
                            }
                            break;
                        }
                        // Software path only handles transforms without rotation or skew.
                        matrix.getValues(matrixBuffer);
                        if (matrixBuffer[Matrix.MSKEW_X] != 0 || matrixBuffer[Matrix.MSKEW_Y] != 0)
                            break;
                        // The layer maps op coordinates to device pixels: the current matrix times
                        // density. It is stored in the entry so that restoreLayer can draw the
                        // result back through its inverse.
                        Matrix layerMatrix = parentEntry.matrix;
                        layerMatrix.set(matrix);
                        layerMatrix.postScale(density, density);
                        layerMatrix.mapRect(scratchRect, innerRect);
                        // Filter sizes are scaled by the same factor as the layer pixels, so a
                        // blur keeps its look at any zoom.
                        float filterScale = Math.abs(matrixBuffer[Matrix.MSCALE_X]) * density;
                        double layerWidth = scratchRect.width();
                        double layerArea = scratchRect.height() * layerWidth;
                        if (layerArea <= 0) break;
                        // Layers over 4,194,304 pixels are scaled down uniformly to about that
                        // area. Example: 4096 by 2048 is 8,388,608 pixels, so cap is sqrt(0.5),
                        // about 0.707, giving about 2896 by 1448. filterScale shrinks by the same
                        // factor.
                        if (layerArea > 4.194304E06) {
                            float cap = (float) Math.sqrt(4.194304E06 / layerArea);
                            layerMatrix.postScale(cap, cap);
                            layerMatrix.mapRect(scratchRect, innerRect);
                            filterScale *= cap;
                        }
                        // The pixel rect is snapped outward to whole pixels, so rounding can raise
                        // the area slightly above the cap; LAYER_MAX_AREA below covers that.
                        int cx = (int) Math.floor(scratchRect.left);
                        int cy = (int) Math.floor(scratchRect.top);
                        int cw = (int) Math.ceil(scratchRect.right) - cx;
                        int ch = (int) Math.ceil(scratchRect.bottom) - cy;
                        if (cw <= 0 || ch <= 0) break;
                        long layerBytes = (long) ch * cw;
                        // reserveBytes charges 4 bytes per pixel against maxBytes; the layer is
                        // skipped if the charge is refused.
                        if (layerBytes > LAYER_MAX_AREA || !reserveBytes(layerBytes)) {
                            break;
                        }
                        parentEntry.bitmap = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888);
                        stack.nesting++;
                        saveLayerCount++;
                        parentEntry.bitmapX = cx;
                        parentEntry.bitmapY = cy;
                        parentEntry.filterScale = filterScale;
                        parentEntry.filters = filterSpec;
                        // The layer canvas is shifted so the snapped rect's corner is pixel 0,0
                        // before layerMatrix applies. pendingRestores restarts at 0 because the
                        // new canvas has no saves; the parent's count was kept in restoreCount.
                        Canvas layerCanvas = new Canvas(parentEntry.bitmap);
                        layerCanvas.translate(-cx, -cy);
                        layerCanvas.concat(layerMatrix);
                        stack.canvas = layerCanvas;
                        stack.pendingRestores = 0;
                        break;
                    }
                    break;
                }

                // Pops the newest entry pushed by op 15; an op 16 with no open entry is ignored.
                case 16: {
                    if (!layerStack.isEmpty()) {
                        restoreLayer(stack, density);
                    }
                    break;
                }

                case 17: {
                    // The spec is read before any check so a skipped op still consumes its record.
                    // The effect needs deferred effects to be allowed, API 31 and above, a
                    // hardware canvas, and fewer than 8 hardware layers. Bounds and radii are
                    // copied because the shared fields are overwritten by the next op's header.
                    MultiRoleHolder3 backdropFilter = readFilterSpec(cr);
                    if (!allowDeferredEffects
                        || Build.VERSION.SDK_INT < 31
                        || !target.isHardwareAccelerated()
                        || hardwareLayerCount >= 8) {
                        break;
                    }
                    RectF effectBounds = new RectF(bounds);
                    float[] copy;
                    if (hasRadius) {
                        copy = (float[]) cornerRadii.clone();
                    } else {
                        copy = null;
                    }
                    RenderCompat.drawBackdropEffect(this, stack, data, i, backdropFilter, effectBounds, copy, resources, density);
                    break;
                }

                default:
                    throw PictureData.malformed();
            }
        }

        // Layers come off first, because each restoreLayer switches the stack back to its parent
        // canvas; the remaining saves are then closed on the original canvas.
        while (!layerStack.isEmpty()) {
            restoreLayer(stack, density);
        }
        while (stack.pendingRestores > 0) {
            stack.restoreOne();
        }
    }

    /**
     * Reads a path record: a verb count, a float count, one byte per verb, the floats, and an int
     * choosing even-odd or winding fill. Verbs 0 and 1 take 2 floats for move and line, verb 2
     * takes 4 for a quad, verb 3 takes 6 for a cubic, and verb 4 takes none for close. Any other
     * code skips 2 floats and adds nothing. Decoding stops at the first verb whose floats would
     * run past the count.
     */
    public final void readPath(AlertDialogBuilder cr, Path path) {
        path.rewind();
        int verbCount = cr.readCount(1048576, 0);
        int pointsCount = cr.readCount(6291456, 1);
        int start = cr.position;
        // Verbs are stored one per byte, padded to a 4-byte boundary.
        long words = (verbCount + 3L) / 4L;
        PictureData data = (PictureData) cr.picture;
        // The check uses a long so that a large verb count cannot overflow. Example: 5 verbs take
        // 2 words, so 8 bytes must remain from start.
        if (words << 2 > data.size - start) {
            throw PictureData.malformed();
        }
        // The reader jumps past the padded verb bytes to the floats, and the verbs are read
        // afterwards straight from data.bytes at start.
        cr.position = ((int) words << 2) + start;
        float[] points = pathPoints;
        // The array grows to at least double its size, so a run of slowly growing paths
        // reallocates only a few times.
        if (points.length < pointsCount) {
            points = new float[Math.max(pointsCount, points.length << 1)];
            pathPoints = points;
        }
        cr.readFloats(pointsCount, points);
        int verb = 0;
        int index = 0;
        while (verb < verbCount) {
            int op = data.bytes.get(start + verb) & 0xff;
            int next = (op == 3 ? 6 : op == 2 ? 4 : op == 4 ? 0 : 2) + index;
            if (next > pointsCount) {
                break;
            }
            float[] p = pathPoints;
            if (op == 0) {
                path.moveTo(p[index], p[index + 1]);
            } else if (op == 1) {
                path.lineTo(p[index], p[index + 1]);
            } else if (op == 2) {
                path.quadTo(p[index], p[index + 1], p[index + 2], p[index + 3]);
            } else if (op == 3) {
                path.cubicTo(p[index], p[index + 1], p[index + 2], p[index + 3], p[index + 4], p[index + 5]);
            } else if (op == 4) {
                path.close();
            }
            verb++;
            index = next;
        }
        // This int is read even when the verbs stopped early, keeping the reader aligned with the
        // next op.
        path.setFillType(cr.readInt() != 0 ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
    }

    /**
     * Reads count filter entries, each as an int, three floats and another int. These go into
     * first, third, fourth, fifth and second, so the order of the reads differs from the order of
     * the fields. The result is used by ops 15 and 17 and by restoreLayer.
     */
    public static MultiRoleHolder3 readFilterSpec(AlertDialogBuilder cr) {
        int count = cr.readCount(64, 5);
        MultiRoleHolder3 filterSpec = new MultiRoleHolder3(count);
        for (int index = 0; index < count; index++) {
            ((int[]) filterSpec.first)[index] = cr.readInt();
            ((float[]) filterSpec.third)[index] = cr.readFloat();
            ((float[]) filterSpec.fourth)[index] = cr.readFloat();
            ((float[]) filterSpec.fifth)[index] = cr.readFloat();
            ((int[]) filterSpec.second)[index] = cr.readInt();
        }
        return filterSpec;
    }

    /**
     * Each stop is a position and then a color. Positions are clamped to 0 to 1. With a single
     * stop, positions are left as the caller filled them, 0 and 1, and the color is copied to the
     * second slot.
     */
    public static void readColorStops(AlertDialogBuilder cr, int count, int[] colors, float[] positions) {
        for (int index = 0; index < count; index++) {
            float position = Math.max(0f, Math.min(1f, cr.readFloat()));
            colors[index] = cr.readInt();
            if (count > 1) {
                positions[index] = position;
            }
        }
        // A single stop becomes a solid two-stop gradient.
        if (count == 1) {
            colors[1] = colors[0];
        }
    }

    /**
     * Grows target by how far the filters can spread pixels and returns the largest growth on any
     * side. Kind 0 adds three times the clamped third value to every side, summed over entries.
     * Kind 9 reaches 1.5 times that value, shifted by the fourth value horizontally and the fifth
     * vertically, and takes the larger value per side. Other kinds add nothing. Example: kind 0
     * with 2, then kind 9 with 4, 10 and -2, gives left 6, right 16, top 8, bottom 6, and returns
     * 16.
     */
    public static float expandBoundsByShadow(MultiRoleHolder3 filterSpec, RectF target) {
        int[] types = (int[]) filterSpec.first;
        float left = 0f;
        float top = 0f;
        float right = 0f;
        float bottom = 0f;
        for (int index = 0; index < types.length; index++) {
            float radius = Math.max(0f, ((float[]) filterSpec.third)[index]);
            int kind = types[index];
            if (kind == 0) {
                float r = radius * 3f;
                left += r;
                top += r;
                right += r;
                bottom += r;
            } else if (kind == 9) {
                float offset = ((float[]) filterSpec.fourth)[index];
                float blur = ((float[]) filterSpec.fifth)[index];
                float outward = radius * 1.5f;
                left = Math.max(left, outward - offset);
                right = Math.max(right, offset + outward);
                top = Math.max(top, outward - blur);
                bottom = Math.max(bottom, outward + blur);
            }
        }
        target.set(target.left - left, target.top - top, target.right + right, target.bottom + bottom);
        return Math.max(Math.max(left, right), Math.max(top, bottom));
    }

    /**
     * Maps the visible area back into local units through the inverse of stack.matrix, grows it by
     * padding plus 1, and intersects bounds with it in place. Callers therefore get bounds trimmed
     * to what can show. A matrix that cannot be inverted, such as a zero scale, counts as not
     * visible.
     */
    public final boolean intersectsClip(RenderStack stack, RectF bounds, float padding) {
        Matrix inverse = (Matrix) stack.matrix;
        Matrix matrix = invertedMatrix;
        if (!inverse.invert(matrix)) return false;
        RectF rectF = canvasBounds;
        RectF clipBounds = tmpBounds;
        matrix.mapRect(clipBounds, rectF);
        float paddingPx = -padding - 1f;
        clipBounds.inset(paddingPx, paddingPx);
        return bounds.intersect(clipBounds);
    }

    /**
     * Charges 4 bytes per pixel, for ARGB_8888, against maxBytes, and refuses a count of zero or
     * below. Example: with maxBytes 67,108,864 and 60,000,000 used, 2,000,000 pixels need
     * 8,000,000 bytes, more than the 7,108,864 left, so nothing is charged and false is returned.
     */
    public final boolean reserveBytes(long pixelCount) {
        if (pixelCount <= 0) return false;
        long byteCount = pixelCount << 2L;
        long limit = maxBytes;
        long used = bitmapBytesUsed;
        if (byteCount > limit - used) return false;
        bitmapBytesUsed = used + byteCount;
        return true;
    }

    /**
     * Reads seven floats, then the color stops. Type 1 gives a linear gradient from the first
     * point to the second; any other type gives a radial gradient about the first point, with the
     * fifth float as radius, at least 0.01. Fewer than two stops returns null, and op 11 then
     * draws nothing for that paint.
     */
    public final Shader createGradient(int type, AlertDialogBuilder cr) {
        cr.readFloats(7, paramBuffer);
        float p0a = paramBuffer[0];
        float p0b = paramBuffer[1];
        float p1a = paramBuffer[2];
        float p1b = paramBuffer[3];
        float radius = paramBuffer[4];
        int stopCount = cr.readCount(4096, 2);
        int[] colors = new int[Math.max(2, stopCount)];
        float[] positions = new float[Math.max(stopCount, 2)];
        if (stopCount == 1) {
            positions[0] = 0f;
            positions[1] = 1f;
        }

        readColorStops(cr, stopCount, colors, positions);
        if (stopCount < 2) return null;
        if (type == 1) {
            return new LinearGradient(p0a, p0b, p1a, p1b, colors, positions, Shader.TileMode.CLAMP);
        } else {

            return new RadialGradient(p0a, p0b, Math.max(radius, 0.01f), colors, positions, Shader.TileMode.CLAMP);

        }
    }

    /**
     * Draws bounds as a plain rect when there are no radii or all of them are 0, and as a round
     * rect when all eight are equal and positive. Otherwise it draws a path with per-corner radii.
     * Example: eight radii of 8 draw a round rect of radius 8. Eight equal negative radii take the
     * path branch. fillPath is overwritten here.
     */
    public final void drawShape(Canvas target, Paint paint) {

        float uniform;
        if (hasRadius) {
            uniform = cornerRadii[0];
            for (int i = 1; i < 8; i++) {
                if (cornerRadii[i] != uniform) {
                    uniform = -1f;
                    break;
                }
            }
        } else {
            uniform = 0f;
        }
        if (uniform == 0f) {
            target.drawRect(bounds, paint);
        } else if (uniform > 0f) {
            target.drawRoundRect(bounds, uniform, uniform, paint);
        } else {
            buildRectPath(bounds, fillPath);
            target.drawPath(fillPath, paint);
        }
    }

    /**
     * Appends to path without rewinding it, so callers can combine shapes, as op 14 does with the
     * even-odd ring. Each radius is shifted by inset and kept at 0 or above. Example: radius 6
     * with inset -4 gives 2, and with inset -8 gives 0.
     */
    public final void addShapePath(Path path, RectF rect, float inset) {
        if (!hasRadius) {
            path.addRect(rect, Path.Direction.CW);
            return;
        }
        for (int i = 0; i < 8; i++) {
            radiiScratch[i] = Math.max(cornerRadii[i] + inset, 0f);
        }
        path.addRoundRect(rect, radiiScratch, Path.Direction.CW);
    }

    /**
     * Rewinds path first, so it replaces any earlier content. The radii are used as they are, with
     * no adjustment.
     */
    public final void buildRectPath(RectF rect, Path path) {
        float[] radii;
        if (hasRadius) {
            radii = cornerRadii;
        } else {
            radii = null;
        }
        path.rewind();
        if (radii == null) {
            path.addRect(rect, Path.Direction.CW);
            return;
        }
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }

    /**
     * Pops the newest layer entry. For a real layer it closes every save on the layer canvas and
     * composites the result onto the parent. For a skipped entry it only closes saves down to the
     * count recorded when the entry was pushed. A node is drawn through RenderCompat. A bitmap is
     * filtered in place by WidgetClientNative.filterPixels and drawn at its pixel offset through
     * the inverse of the layer matrix; if the matrix cannot be inverted, the bitmap is not drawn.
     */
    public final void restoreLayer(RenderStack stack, float scale) {
        CanvasState lEntry;
        lEntry = (CanvasState) BundleUtils.removeFromEnd(1, (ArrayList) stack.layers);
        if (lEntry.node != null || lEntry.bitmap != null) {
            stack.nesting--;
        }
        while (stack.pendingRestores > (lEntry.node == null && lEntry.bitmap == null ? lEntry.restoreCount : 0)) {
            stack.restoreOne();
        }
        if (lEntry.node != null) {
            RenderCompat.drawRecordedNode(lEntry, scale);
            stack.canvas = lEntry.parentCanvas;
        } else if (lEntry.bitmap != null) {
            MultiRoleHolder3 filters;
            filters = lEntry.filters;
            WidgetClientNative.filterPixels(lEntry.bitmap,
                (int[]) filters.first, (float[]) filters.third, (float[]) filters.fourth, (float[]) filters.fifth,
                (int[]) filters.second, lEntry.filterScale);
            stack.canvas = lEntry.parentCanvas;
            Matrix inverse = new Matrix();
            if (lEntry.matrix.invert(inverse)) {
                ((Canvas) stack.canvas).save();
                ((Canvas) stack.canvas).concat(inverse);
                ((Canvas) stack.canvas).drawBitmap(lEntry.bitmap, lEntry.bitmapX, lEntry.bitmapY, bitmapPaint);
                ((Canvas) stack.canvas).restore();
            }
        }

        // The parent canvas regains the open saves it had when the layer began. A skipped entry
        // keeps its current count, which its contents may have lowered.
        if (lEntry.node != null || lEntry.bitmap != null) {
            stack.pendingRestores = lEntry.restoreCount;
        }
    }

    /**
     * Fills the first n slots of out from a JSON array. Slots without a numeric entry take the
     * matching default, or 0 past the defaults. A null array gives defaults only. Example: n 3,
     * defaults 1 and 2, and array [5] give 5, 2, 0.
     */
    public static void readFloats(JSONArray array, float[] out, int n, float... defaults) {
        for (int i = 0; i < n; ++i) {
            double v = (i < defaults.length) ? defaults[i] : 0.0;
            if (array != null && i < array.length()) {
                v = array.optDouble(i, v);
            }
            out[i] = (float) v;
        }
    }
}
