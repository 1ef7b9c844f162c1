/*
 * Static helpers around newer Android graphics, media and telephony APIs. createCompositeEffect
 * turns effect descriptor arrays into chained RenderEffects (blur, tinted shadow, RGB scale), and
 * VectorPictureRenderer content is recorded into RenderNodes through them for backdrop and filter
 * layers. Before any node is created, instance.reserveBytes must accept the layer's pixel area.
 * createFilterCanvas and drawRecordedNode form a pair: the first starts recording into state.node,
 * and the second ends that recording and draws it back at inverse scale. Other helpers decode
 * downsampled, EXIF-rotated bitmaps, map blend modes, look up screen corner radii, set media log
 * session ids, parse audio descriptors, and register media session and telephony callbacks.
 */
package unnamed;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.media.AudioDescriptor;
import android.media.MediaDrm;
import android.media.MediaFormat;
import android.media.metrics.LogSessionId;
import android.media.session.MediaSession;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

import androidx.media3.common.util.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.Executor;

import org.telegram.utils.twidget.VectorPictureRenderer;

public abstract class RenderCompat {
    public static ColorFilter createBlendModeColorFilter(int color) {
        // BlendSupport.prepare runs before the filter is built on every call.
        BlendSupport.prepare();

        return new BlendModeColorFilter(color, CopyFilter.srcOverBlendMode());
    }

    /**
     * Draws the picture content under rect through the composite effect and then replaces rect
     * (rounded when radii is given) on the frame canvas with the result. It returns without
     * drawing when no effect results, the frame matrix cannot be inverted, rect is empty, the
     * shadow-expanded bounds miss the clip, or the byte budget is refused.
     */
    public static void drawBackdropEffect(VectorPictureRenderer instance, CanvasFrame canvasFrame, RenderArgs args, int frame, MultiRoleHolder3 holder, RectF rect, float[] radii, RenderOptions options, float scale) {
        RenderEffect effect = createCompositeEffect(holder, scale, Shader.TileMode.CLAMP);
        Matrix inverse = new Matrix();

        if (effect != null && ((Matrix) canvasFrame.matrix).invert(inverse) && !rect.isEmpty()) {
            RectF expanded = new RectF(rect);

            // expanded is a copy, so rect itself stays unchanged for the clip path below.
            if (!instance.intersectsClip(canvasFrame, expanded, VectorPictureRenderer.expandBoundsByShadow(holder, new RectF(rect)))) {
                return;
            }

            // Bounds are rounded outward to whole scaled pixels. At scale 2, left 10.3 becomes
            // floor(20.6) = 20 and right 50.2 becomes ceil(100.4) = 101.
            int left = (int) Math.floor(expanded.left * scale);
            int top = (int) Math.floor(expanded.top * scale);
            int right = (int) Math.ceil(expanded.right * scale);
            int bottom = (int) Math.ceil(expanded.bottom * scale);

            // Width times height is computed in long so that a large layer area cannot overflow
            // int before the budget check.
            if (!instance.reserveBytes(((long) right - left) * ((long) bottom - top))) {
                return;
            }

            // The layer count is only increased once the budget has been granted.
            ++instance.hardwareLayerCount;

            RenderNode node = new RenderNode("widget-backdrop");

            node.setPosition(left, top, right, bottom);

            Canvas canvas = node.beginRecording();

            canvas.translate(-left, -top);
            canvas.scale(scale, scale);
            canvas.concat(inverse);
            instance.renderOps(canvas, args, frame, options, scale, false);
            node.endRecording();

            node.setRenderEffect(effect);

            Canvas canvas1 = (Canvas) canvasFrame.canvas;

            canvas1.save();

            Path clipPath = instance.clipPath;
            // The renderer's shared clip path is rewound and reused rather than allocated per
            // call.
            clipPath.rewind();

            if (radii == null) {
                clipPath.addRect(rect, Path.Direction.CW);
            } else {
                clipPath.addRoundRect(rect, radii, Path.Direction.CW);
            }

            canvas1.clipPath(clipPath);

            // Clearing inside the clip lets the node replace what lies under rect instead of
            // blending over it.
            canvas1.drawColor(0, PorterDuff.Mode.CLEAR);

            float inverseScale = 1.0f / scale;

            // The node is positioned in scaled pixels, so the canvas is scaled by 1/scale to draw
            // it back. At scale 2 that is 0.5.
            canvas1.scale(inverseScale, inverseScale);

            canvas1.drawRenderNode(node);
            canvas1.restore();
        }
    }

    /**
     * Returns a canvas recording into a new effect node, or null when no effect results or the
     * budget is refused. Bounds are padded by one pixel on each side: left 10.4 at scale 2 gives
     * floor(20.8) - 1 = 19.
     */
    public static Canvas createFilterCanvas(VectorPictureRenderer instance, CanvasState state, RectF bounds, MultiRoleHolder3 holder, float scale) {
        RenderEffect effect = createCompositeEffect(holder, scale, Logger5.defaultTileMode());

        if (effect != null) {
            int left = (int) Math.floor(bounds.left * scale) - 1;
            int top = (int) Math.floor(bounds.top * scale) - 1;
            int right = (int) Math.ceil(bounds.right * scale) + 1;
            int bottom = (int) Math.ceil(bounds.bottom * scale) + 1;

            if (instance.reserveBytes(((long) right - left) * ((long) bottom - top))) {
                RenderNode node = new RenderNode("widget-filter");

                state.left = left;
                state.top = top;

                node.setPosition(left, top, right, bottom);
                node.setRenderEffect(effect);

                // The node is kept in state so that drawRecordedNode can end its recording and
                // draw it.
                state.node = node;

                Canvas canvas = node.beginRecording();

                canvas.translate(-state.left, -state.top);
                canvas.scale(scale, scale);

                return canvas;
            }
        }

        return null;
    }

    public static Canvas startRecording(int width, int height, Object object) {
        // The node is placed at the origin with the given size. The caller must end the recording,
        // for example with endRecording2.
        RenderNode node = Logger5.asRenderNode(object);

        node.setPosition(0, 0, width, height);

        return node.beginRecording();
    }

    public static void clipOutPath(Canvas canvas, Path path) {
        // clipOutPath exists from API 26. Older versions get the same result from clipPath with
        // Region.Op.DIFFERENCE.
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutPath(path);
        } else {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
        }
    }

    /**
     * Used only by createSaturationBoostEffect. createSaturationEffect builds a new effect on each
     * call.
     */
    public static RenderEffect cachedSaturationEffect;

    public static RenderEffect createSaturationEffect() {
        ColorMatrix matrix = new ColorMatrix();

        // On a ColorMatrix, saturation 1 is the identity, so 1.125 gives a mild boost.
        matrix.setSaturation(1.125f);

        return RenderEffect.createColorFilterEffect(new ColorMatrixColorFilter(matrix));
    }

    /**
     * targetSize is used as the number of bytes of data to decode, and bitmapId as the largest
     * allowed dimension, with -1 meaning full size. The EXIF orientation is read from the whole
     * data array, and the result is rotated to match.
     */
    public static Bitmap decodeSampledBitmap(int targetSize, int bitmapId, byte[] data) throws IOException {
        BitmapFactory.Options allocator = null;

        if (bitmapId != -1) {
            allocator = new BitmapFactory.Options();
            // This first pass reads only the image size, without allocating pixels.
            allocator.inJustDecodeBounds = true;

            BitmapFactory.decodeByteArray(data, 0, targetSize, allocator);

            int largeDim = Math.max(allocator.outWidth, allocator.outHeight);

            allocator.inJustDecodeBounds = false;
            allocator.inSampleSize = 1;

            // Halving continues until the larger side fits. For 4000 px with a limit of 1000, the
            // steps are 2000 (sample size 2) and then 1000 (sample size 4).
            while (largeDim > bitmapId) {
                allocator.inSampleSize <<= 1;
                largeDim /= 2;
            }
        }

        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, targetSize, allocator);

        if (allocator != null) {
            allocator.inSampleSize = 1;
        }

        if (bitmap == null) {
            // A null decode result becomes an exception, so callers never get a null bitmap.
            throw ImageErrors.create("Could not decode image data", new IllegalStateException());
        }

        try (InputStream stream = new ByteArrayInputStream(data)) {
            ExifReader reader = new ExifReader(stream);
            int hint = reader.getOrientation();
            int rotation = 0;

            // EXIF orientation to clockwise rotation
            switch (hint) {
                // EXIF values 4, 5 and 7 also denote mirroring, but only the rotation is applied
                // here. Values 1 and 2 leave the bitmap as decoded.
                case 6:
                case 7: {
                    rotation = 90;
                } break;

                case 3:
                case 4: {
                    rotation = 180;
                } break;

                case 5:
                case 8: {
                    rotation = 270;
                } break;
            }

            if (rotation != 0) {
                Matrix matrix = new Matrix();

                matrix.postRotate(rotation);

                // A new rotated bitmap is returned. Without rotation, the decoded bitmap itself is
                // returned.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            }

            return bitmap;
        }
    }

    public static Bitmap asSharedBitmap(Bitmap bitmap) {
        // asShared exists from API 31. Earlier versions return the bitmap unchanged.
        return Build.VERSION.SDK_INT >= 31 ? bitmap.asShared() : bitmap;
    }

    public static void drawRecordedNode(CanvasState state, float scale) {
        // Ends the recording started by createFilterCanvas, then draws the node at 1/scale so its
        // scaled pixels map back to canvas units.
        RenderNode node = Logger5.asRenderNode(state.node);

        node.endRecording();

        state.canvas.save();

        float invertedScale = 1.0f / scale;

        state.canvas.scale(invertedScale, invertedScale);
        state.canvas.drawRenderNode(node);
        state.canvas.restore();
    }

    public static void endRecording2(Object object) {
        Logger5.asRenderNode(object).endRecording();
    }

    public static boolean hasDisplayList2(Object object) {
        // Null returns false.
        return object != null && Logger5.asRenderNode(object).hasDisplayList();
    }

    /**
     * A radius of zero or less removes any render effect from the node.
     */
    public static void setBlurRadius(Object object, float radius) {
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;

        ((RenderNode) object).setRenderEffect(radius > 0.0f ? RenderEffect.createBlurEffect(radius, radius, tileMode) : null);
    }

    public static void setColorFilterBlur(Object object, float v, float[] arr) {
        RenderNode renderNode = Logger5.asRenderNode(object);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(arr);
        RenderEffect blur = RenderEffect.createBlurEffect(v, v, Shader.TileMode.CLAMP);
        // The blur is the input, and the color matrix is applied to the blurred result.
        renderNode.setRenderEffect(RenderEffect.createColorFilterEffect(filter, blur));
    }

    public static void drawRenderNode(Canvas canvas, Object node) {
        canvas.drawRenderNode(Logger5.asRenderNode(node));
    }

    public static void setRenderNodeAlpha(Object object, float v) {
        RenderNode renderNode = Logger5.asRenderNode(object);

        renderNode.setAlpha(v);
    }

    /**
     * Built on first use with saturation 3, then reused from cachedSaturationEffect.
     */
    public static RenderEffect createSaturationBoostEffect() {
        RenderEffect effect;

        if ((effect = cachedSaturationEffect) == null) {
            ColorMatrix matrix = new ColorMatrix();

            matrix.setSaturation(3.0f);

            effect = RenderEffect.createColorFilterEffect(new ColorMatrixColorFilter(matrix));

            RenderCompat.cachedSaturationEffect = effect;
        }

        return effect;
    }

    public static void disableAuthenticationRequired(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }

    /**
     * Indices 1 to 6 map to plus, multiply, screen, darken, exclusion and lighten. Any other index
     * passes null, which clears the paint's blend mode.
     */
    public static void applyBlendMode(int blendModeIndex, Paint paint) {
        BlendMode blendMode;

        switch (blendModeIndex) {
            case 1: {
                blendMode = BlendModeProvider.plusBlendMode();
            } break;

            case 2: {
                blendMode = CopyFilter.multiplyBlendMode();
            } break;

            case 3: {
                blendMode = CopyFilter.screenBlendMode();
            } break;

            case 4: {
                blendMode = CopyFilter.darkenBlendMode();
            } break;

            case 5: {
                blendMode = MediaDefaults.exclusionBlendMode();
            } break;

            case 6: {
                blendMode = CopyFilter.lightenBlendMode();
            } break;

            default:
                blendMode = null;
                break;
        }

        paint.setBlendMode(blendMode);
    }

    /**
     * effects holds parallel arrays: first has type codes, second colors, third values, and fourth
     * and fifth x and y offsets. Each recognised code wraps the effect built so far, so order
     * matters. Codes other than 0, 9 and 1 are skipped, and null is returned when nothing was
     * added.
     */
    public static RenderEffect createCompositeEffect(MultiRoleHolder3 effects, float scale, Shader.TileMode tileMode) {
        RenderEffect effect = null;

        for (int i = 0; i < ((int[]) effects.first).length; ++i) {
            float value = ((float[]) effects.third)[i];

            switch (((int[]) effects.first)[i]) {
                case 0: {
                    float radius = value * scale;
                    // radius to sigma
                    float sigma = radius > 0.5f ? (radius - 0.5f) / 0.57735f : 0.0f;

                    // Value 3 at scale 2 gives radius 6 and sigma 5.5 / 0.57735 ≈ 9.53. A radius
                    // of 0.5 or less gives sigma 0 and adds no blur.
                    if (sigma <= 0.0f) {
                        continue;
                    }

                    effect = effect == null ? RenderEffect.createBlurEffect(sigma, sigma, tileMode) : RenderEffect.createBlurEffect(sigma, sigma, effect, tileMode);
                } break;

                case 9: {
                    // A zero offset stands in as an identity input when the chain is still empty.
                    if (effect == null) {
                        effect = RenderEffect.createOffsetEffect(0.0f, 0.0f);
                    }

                    // SRC_IN fills the current content's shape with the shadow color, keeping its
                    // alpha.
                    RenderEffect shadow = RenderEffect.createColorFilterEffect(new PorterDuffColorFilter(((int[]) effects.second)[i], PorterDuff.Mode.SRC_IN), effect);
                    RenderEffect offset = RenderEffect.createOffsetEffect(((float[]) effects.fourth)[i] * scale, ((float[]) effects.fifth)[i] * scale, shadow);

                    // The shadow blur uses half the value. Value 8 at scale 1 gives radius 4 and
                    // sigma 3.5 / 0.57735 ≈ 6.06.
                    float radius = value / 2.0f * scale;
                    float sigma = radius > 0.5f ? (radius - 0.5f) / 0.57735f : 0.0f;

                    if (sigma > 0.0f) {
                        offset = RenderEffect.createBlurEffect(sigma, sigma, offset, Logger5.defaultTileMode());
                    }

                    // The offset shadow is passed as destination and the unshadowed content as
                    // source.
                    effect = RenderEffect.createBlendModeEffect(offset, effect, CompatHelper.defaultBlendMode());
                } break;

                case 1: {
                    float radius = value;

                    if (effect == null) {
                        ColorMatrix filter = new ColorMatrix();

                        // Red, green and blue are multiplied by the value and alpha is left alone,
                        // so 0.5 halves the brightness.
                        filter.setScale(radius, radius, radius, 1.0f);

                        effect = RenderEffect.createColorFilterEffect(new ColorMatrixColorFilter(filter));
                    } else {
                        ColorMatrix filter = new ColorMatrix();

                        filter.setScale(radius, radius, radius, 1.0f);

                        effect = RenderEffect.createColorFilterEffect(new ColorMatrixColorFilter(filter), effect);
                    }
                } break;
            }
        }

        return effect;
    }

    /**
     * -1 means the resource lookup has not run yet.
     */
    public static float cachedCornerRadius = -1.0f;

    public static float getRoundedCornerRadius(View rootView) {
        // On API 31 and later the top-left rounded corner from the window insets is used, or 0
        // when that corner is not rounded. When there are no insets the value is -1, which falls
        // through to the resource lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            WindowInsets insets = rootView != null ? rootView.getRootWindowInsets() : null;
            float value = insets == null ? -1.0f : (
                insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT) != null ? insets.getRoundedCorner(
                    RoundedCorner.POSITION_TOP_LEFT
                ).getRadius() : 0.0f
            );

            if (value >= 0.0f) {
                return value;
            }
        }

        float value = cachedCornerRadius;

        // The resource lookup runs only once. Its result, including 0, is cached.
        if (value < 0.0f) {
            value = 0.0f;

            try {
                Resources resources = Resources.getSystem();

                // The top-specific dimen is tried first, and the generic one only when that yields
                // 0.
                int resource = resources.getIdentifier("rounded_corner_radius_top", "dimen", "android");

                value = resource != 0 ? resources.getDimensionPixelSize(resource) : 0.0f;

                if (value <= 0) {
                    resource = resources.getIdentifier("rounded_corner_radius", "dimen", "android");

                    value = resource != 0 ? resources.getDimensionPixelSize(resource) : 0.0f;
                }
            } catch (Exception ignored) {
                // Any failure in the lookup leaves the radius at 0.
                value = 0.0f;
            }

            value = cachedCornerRadius = Math.max(0.0f, value);
        }

        return value;
    }

    public static void setDrmLogSessionId(MediaDrm drm, byte[] sessionId, LogSessionSource source) {
        LogSessionId id = source.getLogSessionId();

        // Nothing is set when the source reports no log session.
        if (!id.equals(MediaDefaults.noLogSession())) {
            drm.getPlaybackComponent(sessionId).setLogSessionId(id);
        }
    }

    public static void setMediaFormatLogSessionId(CodecArgs args, LogSessionSource source) {
        LogSessionId id = source.getLogSessionId();

        // Nothing is set when the source reports no log session.
        if (!id.equals(MediaDefaults.noLogSession())) {
            ((MediaFormat) args.format).setString(MediaFormat.KEY_LOG_SESSION_ID, id.getStringId());
        }
    }

    public static ImmutableList3 parseAudioSampleRates(List entries) {
        // Returns an empty list below API 31 or when there are no entries.
        if (Build.VERSION.SDK_INT < 31 || entries == null) {
            java.util.ListIterator emptyIterator = ImmutableList3.EMPTY_ITERATOR;

            return EmptyAwareList.EMPTY;
        }

        // The reversed comparator sorts values in descending order, and the set drops duplicates.
        TreeSet ratesSet = new TreeSet<>(Comparator.comparing(new DescriptorComparator((byte) 0)).reversed());

        for (Object entry : entries) {
            AudioDescriptor descriptor = BackDispatcherProvider.toAudioDescriptor(entry);

            if (descriptor.getStandard() != 1) {
                continue;
            }

            byte[] payload = descriptor.getDescriptor();

            // A CEA-861 short audio descriptor is exactly 3 bytes. Any other length is logged and
            // skipped.
            if (payload.length != 3) {
                LogUtils.logWarning("AudioDescriptorUtil", "Invalid SAD length: " + payload.length);

                continue;
            }

            int audioFormatCode = payload[0];
            // First byte 0x0F gives 1 + 7 = 8 channels and format (0x0F >> 3) & 15 = 1, which is
            // LPCM.
            int maxChannels = 1 + (audioFormatCode & 7);
            int audioFormatValue = (audioFormatCode >> 3) & 15;

            if (audioFormatValue == 1) {
                // Only LPCM descriptors contribute. The channel count is turned into an AudioTrack
                // channel configuration.
                ratesSet.add(Util.getAudioTrackChannelConfig(maxChannels));
            }
        }

        return ImmutableList3.copyOf(ratesSet);
    }

    public static void setMediaButtonReceiver(AdSessionFactory factory, ComponentName name) {
        try {
            MediaSession mediaSession = ((MediaSessionHolder) factory.sessionImpl).mediaSession;

            Objects.requireNonNull(mediaSession);

            (mediaSession).setMediaButtonBroadcastReceiver(name);
        } catch (IllegalArgumentException exception) {
            // Do not crash the app on Motorola devices.
            if (Build.MANUFACTURER.equals("motorola")) {
                LogUtils.logErrorWithThrowable(
                    "MediaSessionLegacyStub",
                    "caught IllegalArgumentException on a motorola device when attempting to"
                        + " set the media button broadcast receiver. See https://github"
                        + ".com/androidx/media/issues/1730 for details.",
                    exception);
            } else {
                // On other manufacturers the exception is rethrown.
                throw exception;
            }
        }
    }

    public static boolean requiresSecureDecoder(MediaDrm mediaDrm, String mimeType, int securityLevel) {
        return mediaDrm.requiresSecureDecoder(mimeType, securityLevel);
    }

    public static void registerCallStateCallback(Context context, CallStateHolder callStateHolder) {
        TelephonyManager manager;

        try {
            manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            Objects.requireNonNull(manager);

            // The callback is registered and then unregistered straight away. A RuntimeException
            // from the service lookup, registration or unregistration is reported as code 5
            // instead of propagating.
            CallStateCallback callback = new CallStateCallback(callStateHolder, (byte) 0);

            manager.registerTelephonyCallback((Executor) callStateHolder.executor, callback);

            manager.unregisterTelephonyCallback(callback);
        } catch (RuntimeException error) {
            callStateHolder.reportError(5);
        }
    }

    public static boolean isAtLeastS() {
        // 31 is the Android 12 (S) API level.
        return Build.VERSION.SDK_INT >= 31;
    }
}
