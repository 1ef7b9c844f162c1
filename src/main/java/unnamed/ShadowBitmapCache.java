package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.SweepGradient;
import android.os.Build;
import android.util.LruCache;

/**
 * Renders shadows from cached white mask bitmaps that are tinted with a color filter.
 *
 * The bitmap cache, the all-zero radii array and the shared ShadowParams are static
 * and shared by all instances; the last-used entries, color filters and paint are
 * kept per instance.
 */
public final class ShadowBitmapCache {

    /**
     * These values index the four per-type arrays below, so they must stay within 0 to 3.
     */
    private static final int TYPE_AMBIENT = 0;
    private static final int TYPE_OUTER = 1;
    private static final int TYPE_GLOW = 2;
    private static final int TYPE_STROKE = 3;

    // ==================== Static LRU cache (shared across instances) ====================

    public static final BitmapLruCache bitmapCache = new BitmapLruCache(
            4 * 1024 * 1024,
            (byte) 1
    );

    // ==================== Static shared arrays ====================

    /** All-zero radii used when computing params for path shadows. */
    public static final float[] sharedRadii = new float[8];

    // ==================== Static shared ShadowParams ====================

    /**
     * Reused ShadowParams object to avoid allocating a new one on every shadow.
     */
    public static final ShadowParams sharedParams = new ShadowParams();

    // ==================== Per-instance state ====================

    /**
     * Per-type cache: cache key of the last shadow used for each type. Index by
     * TYPE_* constant.
     */

    public final long[] lastKeys = new long[4];

    /**
     * Per-type cache: last CachedShadow used for each type. Index by
     * TYPE_* constant. Allows skipping the LruCache lookup when the same
     * bitmap is reused across consecutive frames.
     */

    public final CachedShadow[] cachedShadows = new CachedShadow[4];
    /** Per-type cache: color used for each filter. Index by TYPE_* constant. */
    public final int[] lastColors = new int[4];
    /** Per-type cache: ColorFilter used for each type. Index by TYPE_* constant. */
    public final PorterDuffColorFilter[] colorFilters = new PorterDuffColorFilter[4];

    /** Reused Paint for drawing shadows. Only colorFilter and alpha change. */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /** Scaled radii buffer for computing shadow radii per-view (avoids GC). */
    public final float[] scaledRadii = new float[8];

    /** Reused Rect for drawNinePatch to avoid per-call allocation. */
    public final Rect boundsRect = new Rect();

    // ==================== Stroke path helper ====================

    /** Strokes the path, clipped to the path's own interior. */
    public static void strokePath(Canvas canvas, android.graphics.Path path,
                           float strokeWidth, Paint shPaint) {
        // The clip keeps only the half of the doubled stroke that lies inside the path, leaving a
        // band strokeWidth wide. For strokeWidth 3, a 6 px stroke leaves 3 px. The caller's paint
        // keeps the changed style, width and join.
        canvas.save();
        canvas.clipPath(path);
        shPaint.setStyle(Paint.Style.STROKE);
        shPaint.setStrokeWidth(2f * strokeWidth);
        shPaint.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawPath(path, shPaint);
        // Restore removes the clip so that later drawing on the canvas is not confined to the
        // path.
        canvas.restore();
    }

    // ==================== Helper: scale radii for bitmap fit ====================

    /** Scales down so that radSum fits within dim. */
    public static float clampScale(float scale, float dim, float radSum) {
        // This never raises the scale. Example: dim 100 with radii summing to 120 gives min(scale,
        // 0.833).
        if (radSum > dim && radSum > 0) {
            return Math.min(scale, dim / radSum);
        }
        return scale;
    }

    // ==================== Helper: compute shadow params ====================

    /**
     * Compute integer-quantized ShadowParams for a given type from all
     * continuous parameters. Both the cache key (cacheKey()) and the actual
     * parameters used for bitmap rendering are derived from the returned object,
     * ensuring they are computed from the same rounded values and cannot diverge.
     *
     * The returned object is the shared sharedParams instance — all fields are
     * overwritten on each call, so it must be consumed before the next call.
     */
    public static ShadowParams computeShadowParams(int type,
                                            ShadowParams2 shadowCfg,
                                            float[] radii,
                                            int viewW, int viewH) {
        // Every call overwrites this one static object. A second call, or a concurrent caller,
        // before the result is used would mix values.
        final ShadowParams sp = sharedParams;
        sp.kind = (byte) type;

        // Radii are kept in quarter pixels: 10.3 becomes 41 and is drawn back as 10.25. radii must
        // hold at least 8 entries.
        for (int i = 0; i < 8; i++)
            sp.radii[i] = Math.round(radii[i] * 4f);

        if (type == TYPE_STROKE) {
            sp.offsetX = 0; sp.offsetY = 0;
            // Stroke width is kept in sixteenths of a pixel: 1.5 becomes 24.
            sp.sizeScaled = Math.round(shadowCfg.strokeWidth * 16f);
            sp.falloffScaled = 0; sp.maxAlpha = 0;
            sp.alphaAbove = 0; sp.alphaBelow = 0; sp.spread = 0;
        } else if (type == TYPE_GLOW) {
            sp.offsetX = 0; sp.offsetY = 0;
            sp.sizeScaled = Math.round(shadowCfg.blurRadius * 16f);
            sp.spread = 0;
            // Alphas are stored in thousandths: 0.4567 becomes 457.
            sp.alphaBelow = Math.round(shadowCfg.alphaBelow * 1000f);
            sp.alphaAbove = Math.round(shadowCfg.alphaAbove * 1000f);
            sp.maxAlpha = Math.round(shadowCfg.maxAlpha * 1000f);
            // A uniform glow ignores falloff, so a falloff change alone yields the same params.
            sp.falloffScaled = shadowCfg.isUniform() ? 0
                    : Math.round(shadowCfg.falloff * 1000f);
        } else {
            // TYPE_AMBIENT or TYPE_OUTER: compute offset, quantize to 1/8 px
            final float sign = (type == TYPE_AMBIENT)
                    ? shadowCfg.ambientStrength : -shadowCfg.spotStrength;
            // This is always 0 because the horizontal factor is zero, so ambient and outer shadows
            // only shift vertically.
            sp.offsetX = Math.round(sign * 0 * 8f) / 8f;
            // The offset is in eighths of a pixel. ambientStrength 0.3 gives round(2.4) = 2, so
            // 0.25 px. For outer, spotStrength 0.7 gives round(-5.6) = -6, so -0.75 px.
            sp.offsetY = Math.round(sign * 1f * 8f) / 8f;
            sp.falloffScaled = 0; sp.maxAlpha = 0;
            sp.alphaAbove = 0; sp.alphaBelow = 0; sp.spread = 0;
            sp.sizeScaled = 0;
        }

        // Fixed (non-stretched) border sizes of the nine-patch on each side
        float absOffsetX = Math.abs(sp.offsetX);
        float absOffsetY = Math.abs(sp.offsetY);
        float strokeBand = (type == TYPE_STROKE) ? sp.sizeScaled / 16f : 0f;
        // Each side takes the larger of its two corner radii plus the offset and any stroke width,
        // rounded up, plus 1 px. Radii 12 and 8 with no offset or stroke give 13. These use the
        // unquantized radii.
        sp.leftFixedWidth = (int) Math.ceil(Math.max(radii[0], radii[6]) + absOffsetX + strokeBand) + 1;
        sp.rightFixedWidth = (int) Math.ceil(Math.max(radii[2], radii[4]) + absOffsetX + strokeBand) + 1;
        sp.topFixedHeight = (int) Math.ceil(Math.max(radii[1], radii[3]) + absOffsetY + strokeBand) + 1;
        int bottomFixedHeight = (int) Math.ceil(Math.max(radii[5], radii[7]) + absOffsetY + strokeBand) + 1;
        // This adds both fixed sides and a 2 px stretch area. With 13 on each side the view must
        // be at least 28 px wide; otherwise the bitmap takes the full view width and widthFits is
        // false.
        int requiredWidth = sp.leftFixedWidth + sp.rightFixedWidth + 2;
        sp.widthFits = viewW >= requiredWidth;
        int requiredHeight = sp.topFixedHeight + bottomFixedHeight + 2;
        sp.heightFits = viewH >= requiredHeight;
        sp.bitmapWidth = sp.widthFits ? requiredWidth : viewW;
        sp.bitmapHeight = sp.heightFits ? requiredHeight : viewH;

        return sp;
    }

    // ==================== Helper: glow gradient ====================

    /**
     * Builds a white sweep gradient whose alpha varies with the angle, blending
     * from the above/below alpha towards maxAlpha by |cos(angle)|^falloff.
     */
    public static SweepGradient createSweepGradient(ShadowParams2 shadowCfg, RectF bounds) {
        // 73 stops at 5° steps cover 0° to 360° inclusive. At both ends the weight is 1 and the
        // color is maxAlpha, so the sweep closes without a seam.
        int[] colors = new int[73];
        float[] positions = new float[73];
        for (int i = 0; i < 73; i++) {
            double angle = Math.toRadians(i * 5);
            // The weight is 1 at 0° and 180° and 0 at 90° and 270°. With falloff 2 at 45° it is
            // 0.5, halfway between the base alpha and maxAlpha.
            float weight = (float) Math.pow(Math.abs(Math.cos(angle)), shadowCfg.falloff);
            float baseAlpha;
            // Angles with a positive sine, 0° to 180°, lie below the center on screen and use
            // alphaBelow; the rest use alphaAbove.
            if (Math.sin(angle) > 0.0) {
                baseAlpha = shadowCfg.alphaBelow;
            } else {
                baseAlpha = shadowCfg.alphaAbove;
            }
            // The alpha is clamped to 0..1 and placed in the top byte over white: 0.5 gives 128,
            // so 0x80FFFFFF.
            colors[i] = Math.round(Math.max(0f, Math.min(1f, (shadowCfg.maxAlpha - baseAlpha) * weight + baseAlpha)) * 255f) << 24 | 0xFFFFFF;
            positions[i] = i / 72f;
        }
        SweepGradient gradient = new SweepGradient(0f, 0f, colors, positions);
        Matrix matrix = new Matrix();
        matrix.setRotate(-0f);
        // This stretches x by the aspect ratio so the angular profile follows the rect; a 200x100
        // rect gives 2. The max avoids dividing by a height below 1.
        matrix.postScale(bounds.width() / Math.max(1f, bounds.height()), 1f);
        matrix.postTranslate(bounds.centerX(), bounds.centerY());
        gradient.setLocalMatrix(matrix);
        return gradient;
    }

    // ==================== Canvas drawing (non-path) ====================

    /**
     * Draw the glow, ambient, outer and stroke shadows of a rounded rect
     * using cached nine-patch bitmaps.
     */
    public final void drawShadow(Canvas canvas,
                    float left, float top, float right, float bottom,
                    float[] radii, ShadowParams2 shadowCfg, float alpha) {
        float w = right - left;
        float h = bottom - top;
        // Views under 1 px on either axis, and zero alpha, draw nothing and create no cache
        // entries.
        if (w < 1f || h < 1f || alpha <= 0f) return;

        // Scale radii down so opposite corners fit within the view.
        float scale = 1f;
        // Radii are in Path order (x,y per corner, clockwise from top left), so these pairs are
        // the top, bottom, left and right edges. One shared factor keeps every corner's
        // proportions: width 50 with top radii 40 and 40 gives 0.625.
        scale = clampScale(scale, w, radii[0] + radii[2]);
        scale = clampScale(scale, w, radii[6] + radii[4]);
        scale = clampScale(scale, h, radii[1] + radii[7]);
        scale = clampScale(scale, h, radii[3] + radii[5]);
        // Negative radii become 0 only after the scale has been computed from the raw values.
        for (int ri = 0; ri < 8; ri++) scaledRadii[ri] = Math.max(0, radii[ri]) * scale;

        // Per-shadow alpha affects the rendered color, not bitmap dimensions,
        // so the bitmap cache can be reused across animation frames.

        // --- Glow ---
        if (shadowCfg.hasBorder()) {
            // Layers are drawn in this order, so ambient, outer and stroke paint over the glow.
            drawNinePatchShadow(canvas, TYPE_GLOW, left, top, right, bottom, shadowCfg, shadowCfg.borderColor, alpha);
        }

        // --- Ambient ---
        if (shadowCfg.ambientStrength > 0.05f) {
            int color = shadowCfg.ambientColor;
            // No bitmap is built for a color with zero alpha.
            if ((color >>> 24) != 0) {
                drawNinePatchShadow(canvas, TYPE_AMBIENT, left, top, right, bottom, shadowCfg, color, alpha);
            }
        }

        // --- Outer ---
        if (shadowCfg.spotStrength > 0.05f) {
            int color = shadowCfg.spotColor;
            if ((color >>> 24) != 0) {
                drawNinePatchShadow(canvas, TYPE_OUTER, left, top, right, bottom, shadowCfg, color, alpha);
            }
        }

        // --- Stroke ---
        if (shadowCfg.strokeWidth > 0.05f) {
            int color = shadowCfg.strokeColor;
            if ((color >>> 24) != 0) {
                drawNinePatchShadow(canvas, TYPE_STROKE, left, top, right, bottom, shadowCfg, color, alpha);
            }
        }
    }

    /**
     * Draw one shadow type of a rounded rect from a cached white nine-patch
     * bitmap, tinted with an SRC_IN color filter. The nine-patch stretches a
     * 1 or 2 px center region on each axis, so one small bitmap serves all
     * view sizes that fit.
     *
     * @param type TYPE_AMBIENT, TYPE_OUTER, TYPE_GLOW or TYPE_STROKE
     */
    public final void drawNinePatchShadow(Canvas canvas, int type,
                                     float left, float top,
                                     float right, float bottom,
                                     ShadowParams2 shadowCfg, int color, float alpha) {
        // computeShadowParams reads scaledRadii, which drawShadow fills, so this method must run
        // after it.
        int viewW = Math.round(right - left);
        int viewH = Math.round(bottom - top);

        // Determine whether the bitmap would fit and compute its structural
        // parameters. Both the cache key and the rendered bitmap use the same
        // ShadowParams, guaranteeing they cannot diverge.
        ShadowParams sp = computeShadowParams(type, shadowCfg, scaledRadii, viewW, viewH);

        final float blurRadius = shadowCfg.blurRadius;

        long key = sp.cacheKey();

        // Look up or create the cached CachedShadow entry (lastKeys[] already tracks
        // computed keys).
        CachedShadow shadowEntry = cachedShadows[type];
        // While the key matches, the entry kept for this type is reused without an LruCache
        // lookup, even if the LruCache has since evicted it.
        boolean needsSwap = (shadowEntry == null
                || lastKeys[type] != key);

        if (needsSwap) {
            shadowEntry = (CachedShadow) bitmapCache.get(key);

            if (shadowEntry == null) {
                // The glow needs extra room around the shape for its stroke.
                int inflate = 1;
                if (type == TYPE_GLOW) {
                    // The glow gets ceil(blurRadius) + 2 px on each side, so blurRadius 5.3 gives
                    // 8. Other types get 1 px.
                    inflate = (int) Math.ceil(blurRadius) + 2;
                }

                // A 28 px wide bitmap with inflate 8 becomes 44 px.
                int expandW = sp.bitmapWidth + (inflate << 1);
                int expandH = sp.bitmapHeight + (inflate << 1);

                Bitmap shBitmap = Bitmap.createBitmap(expandW, expandH, Bitmap.Config.ARGB_8888);
                Canvas shCanvas = new Canvas(shBitmap);

                RectF rect = new RectF(inflate, inflate,
                        sp.bitmapWidth + inflate,
                        sp.bitmapHeight + inflate);
                float[] r = new float[8];
                for (int i = 0; i < 8; i++) {
                    // Drawing uses the quantized radii, so every view sharing this key gets the
                    // same pixels.
                    r[i] = sp.radii[i] / 4f;
                }

                // Create a fresh paint
                Paint shPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                shPaint.setColor(0xFFFFFFFF);

                // Draw the shadow shape inside the rect
                if (type == TYPE_GLOW) {
                    RectF glowRect = new RectF(rect);
                    // The rect is inflated by half the blur on each side. Rounded corners grow by
                    // the same amount, and square corners stay square.
                    glowRect.inset(-blurRadius / 2f, -blurRadius / 2f);

                    float[] glowRadii = new float[8];
                    for (int i = 0; i < 8; i++) {
                        float orig = r[i];
                        glowRadii[i] = orig > 0f ? (orig + blurRadius / 2f) : 0f;
                    }
                    android.graphics.Path glowPath = new android.graphics.Path();
                    glowPath.addRoundRect(glowRect, glowRadii, android.graphics.Path.Direction.CW);
                    shPaint.setStyle(Paint.Style.STROKE);
                    // Full blurRadius stroke width around a path inflated by
                    // blurRadius/2: the inner edge of the stroke lies on the
                    // shape boundary.
                    shPaint.setStrokeWidth(blurRadius);
                    if (!shadowCfg.isUniform()) {
                        shPaint.setShader(createSweepGradient(shadowCfg, rect));
                    } else {
                        // A uniform glow uses a flat alpha from maxAlpha capped at 1: 0.6 gives
                        // 153.
                        shPaint.setAlpha(Math.round(Math.min(1.0f, shadowCfg.maxAlpha) * 255f));
                    }
                    shCanvas.drawPath(glowPath, shPaint);
                } else if (type == TYPE_STROKE) {
                    android.graphics.Path bgPath = new android.graphics.Path();
                    bgPath.addRoundRect(rect, r, android.graphics.Path.Direction.CW);
                    // Stroke clipped to the inside of the shape
                    strokePath(shCanvas, bgPath, shadowCfg.strokeWidth, shPaint);
                } else {
                    android.graphics.Path shadowPath = new android.graphics.Path();
                    shadowPath.addRoundRect(rect, r, android.graphics.Path.Direction.CW);
                    // The shape moved by the offset is clipped out, so only the
                    // crescent between the two shapes remains.
                    android.graphics.Path bodyPath = new android.graphics.Path();
                    bodyPath.addRoundRect(
                            rect.left + sp.offsetX, rect.top + sp.offsetY,
                            rect.right + sp.offsetX, rect.bottom + sp.offsetY,
                            r, android.graphics.Path.Direction.CW);
                    shCanvas.save();
                    // clipOutPath exists from API 26; older versions get the same region through a
                    // DIFFERENCE clip.
                    if (Build.VERSION.SDK_INT >= 26) {
                        shCanvas.clipOutPath(bodyPath);
                    } else {
                        shCanvas.clipPath(bodyPath, Region.Op.DIFFERENCE);
                    }
                    shCanvas.drawPath(shadowPath, shPaint);
                    shCanvas.restore();
                }

                // Eagerly upload bitmap to GPU to avoid per-frame upload overhead
                shBitmap.prepareToDraw();

                // Create 9-patch: stretch 2 px past the fixed corner when the
                // view fits, else 1 px at the center
                int nLeft = sp.widthFits
                        ? (inflate + sp.leftFixedWidth)
                        : (inflate + (sp.bitmapWidth / 2));
                // Example: inflate 1 with leftFixedWidth 13 stretches columns 14 and 15. A 20 px
                // bitmap that does not fit stretches only column 11.
                int nRight = sp.widthFits
                        ? (inflate + sp.leftFixedWidth + 2)
                        : nLeft + 1;
                int nTop = sp.heightFits
                        ? (inflate + sp.topFixedHeight)
                        : (inflate + (sp.bitmapHeight / 2));
                int nBottom = sp.heightFits
                        ? (inflate + sp.topFixedHeight + 2)
                        : nTop + 1;

                byte[] chunk = NinePatchUtils.createChunk(
                        nLeft, nRight, nTop, nBottom,
                        0, 0, 0, 0, 1
                ).array();
                NinePatch ninePatch = new NinePatch(shBitmap, chunk, null);

                // The entry records the bitmap's byte count.
                shadowEntry = new CachedShadow(ninePatch, null, inflate, shBitmap.getByteCount());
                bitmapCache.put(key, shadowEntry);
            }
            // lastKeys is only updated after the bitmap has been created.
            lastKeys[type] = key;
            cachedShadows[type] = shadowEntry;
        }

        int localInflate = shadowEntry.inflate;

        // Update color filter only when the shadow color changed
        // (not per-view alpha, which is handled by paint.setAlpha below).
        int opaqueColor = color | 0xFF000000;
        // The filter is built from the opaque color, so a change in alpha alone reuses it. Alpha
        // is applied through the paint below.
        if (colorFilters[type] == null || lastColors[type] != opaqueColor) {
            lastColors[type] = opaqueColor;
            colorFilters[type] = new PorterDuffColorFilter(opaqueColor, PorterDuff.Mode.SRC_IN);
        }

        Paint paint = this.paint;
        paint.setColorFilter(colorFilters[type]);

        // Apply per-view alpha on top of shadow color alpha.
        int shadowAlpha = Color.alpha(color);
        // Alpha 0.5 with a color alpha of 200 gives 100. Values of alpha above 1 are capped.
        paint.setAlpha(Math.round(Math.min(1f, alpha) * shadowAlpha));

        // NinePatch stretches the content to the bounds rather than clipping.
        int shL = Math.round(left) - localInflate;
        int shT = Math.round(top) - localInflate;
        int shR = Math.round(right) + localInflate;
        int shB = Math.round(bottom) + localInflate;
        Rect bounds = boundsRect;
        // Bounds grow by inflate on each side so the bitmap's margin lands outside the view rect.
        bounds.set(shL, shT, shR, shB);
        shadowEntry.ninePatch.draw(canvas, bounds, paint);
    }

    // ==================== Path drawing ====================

    /**
     * Draw one shadow type of an arbitrary path. The white mask is rendered
     * into a bitmap of the view size, cached by path hash, params and view
     * size, and drawn tinted with an SRC_IN color filter.
     */
    public final void drawPathShadow(Canvas canvas, int type,
                        android.graphics.Path path, long pathHash,
                        float left, float top, float right, float bottom,
                        ShadowParams2 shadowCfg, int color, float alpha) {
        int viewW = Math.round(right - left);
        int viewH = Math.round(bottom - top);

        // Same computeShadowParams path as the ninepatch (rounded rect) path
        // — both paths share the same integer params, guaranteeing consistent
        // cache keys for the same visual shadow.
        ShadowParams sp = computeShadowParams(type, shadowCfg, sharedRadii, viewW, viewH);

        final float blurRadius = shadowCfg.blurRadius;

        // Build a cache key incorporating the path shape hash, view dimensions,
        // and the quantized ShadowParams. Two paths with the same visual
        // ShadowParams on the same-size view can reuse the rendered bitmap.
        long key = sp.cacheKey() ^ pathHash;
        // Mix in the view size
        key = (((((key * 1099511628211L) ^ viewW) * 1099511628211L) ^ viewH) * 1099511628211L);

        // The key mixes the path hash and view size using the 64-bit FNV prime, so the same path
        // at another size is stored under another key.
        CachedShadow shadowPath = cachedShadows[type];
        boolean needsSwap = (shadowPath == null
                || lastKeys[type] != key);

        if (needsSwap) {
            shadowPath = (CachedShadow) bitmapCache.get(key);

            if (shadowPath == null) {
                int drawLeft = Math.round(left);
                int drawTop = Math.round(top);

                int inflate;
                if (type == TYPE_GLOW) {
                    inflate = (int) Math.ceil(blurRadius) + 2;
                } else {
                    inflate = 1;
                }

                int shW = viewW + (inflate << 1);
                int shH = viewH + (inflate << 1);

                Bitmap shBitmap = Bitmap.createBitmap(shW, shH, Bitmap.Config.ARGB_8888);
                Canvas shCanvas = new Canvas(shBitmap);

                // Translate the path to bitmap-local coordinates
                android.graphics.Path shPath = new android.graphics.Path(path);
                // The copy is moved so the view's top-left lands at (inflate, inflate) in the
                // bitmap, and the caller's path is left unchanged.
                shPath.offset(inflate - drawLeft, inflate - drawTop);

                Paint shPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                shPaint.setColor(0xFFFFFFFF);
                shCanvas.save();

                if (type == TYPE_GLOW) {
                    // Glow: stroke drawn only outside the path.
                    RectF glowRect = new RectF(inflate, inflate, inflate + viewW, inflate + viewH);
                    shPaint.setStyle(Paint.Style.STROKE);
                    // The clip removes the inside, so a stroke of 2 x blurRadius leaves a band
                    // blurRadius wide outside the path. blurRadius 4 gives an 8 px stroke with 4
                    // px visible.
                    shPaint.setStrokeWidth(2f * blurRadius);
                    shPaint.setStrokeJoin(Paint.Join.ROUND);
                    if (!shadowCfg.isUniform()) {
                        shPaint.setShader(createSweepGradient(shadowCfg, glowRect));
                    } else {
                        shPaint.setAlpha(Math.round(Math.min(1.0f, shadowCfg.maxAlpha) * 255f));
                    }
                    if (Build.VERSION.SDK_INT >= 26) {
                        shCanvas.clipOutPath(shPath);
                    } else {
                        shCanvas.clipPath(shPath, Region.Op.DIFFERENCE);
                    }
                    shCanvas.drawPath(shPath, shPaint);
                } else if (type == TYPE_STROKE) {
                    // Stroke: clipped to the inside of the path
                    strokePath(shCanvas, shPath, shadowCfg.strokeWidth, shPaint);
                } else {
                    // Non-stroke: difference clip against the offset shadow
                    // path so only the shadow crescent remains.
                    android.graphics.Path offsetShadowPath = new android.graphics.Path(shPath);
                    offsetShadowPath.offset(sp.offsetX, sp.offsetY);
                    if (Build.VERSION.SDK_INT >= 26) {
                        shCanvas.clipOutPath(offsetShadowPath);
                    } else {
                        shCanvas.clipPath(offsetShadowPath, Region.Op.DIFFERENCE);
                    }
                    shCanvas.drawPath(shPath, shPaint);
                }

                shCanvas.restore();
                shBitmap.prepareToDraw();

                shadowPath = new CachedShadow(null, shBitmap, inflate, shBitmap.getByteCount());
                bitmapCache.put(key, shadowPath);
            }

            lastKeys[type] = key;
            cachedShadows[type] = shadowPath;
        }

        // Bitmap is tinted with an SRC_IN color filter.

        int localInflate = shadowPath.inflate;

        int opaqueColor = color | 0xFF000000;
        if (colorFilters[type] == null || lastColors[type] != opaqueColor) {
            lastColors[type] = opaqueColor;
            colorFilters[type] = new PorterDuffColorFilter(opaqueColor, PorterDuff.Mode.SRC_IN);
        }

        Paint paint = this.paint;
        paint.setColorFilter(colorFilters[type]);

        // Apply per-view alpha on top of shadow color alpha.
        int shadowAlpha = Color.alpha(color);
        paint.setAlpha(Math.round(Math.min(1f, alpha) * shadowAlpha));
        // This returns only after any new bitmap has been cached, so a later nonzero alpha reuses
        // it.
        if (paint.getAlpha() <= 0) return;

        int drawLeft = Math.round(left);
        int drawTop = Math.round(top);
        // Unlike the nine-patch, the bitmap is drawn at its own size, so it only matches the view
        // size it was made for.
        canvas.drawBitmap(shadowPath.bitmap,
                drawLeft - localInflate, drawTop - localInflate, paint);
    }

}
