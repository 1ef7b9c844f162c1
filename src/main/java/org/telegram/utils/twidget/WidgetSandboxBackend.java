/*
 * Backs a sandboxed widget script with native resources: text paints, decoded images, offscreen
 * canvases and recorded frames, and it also turns the script's signal and state messages into
 * fields and tasks on the owning session. Fonts and images sit in concurrent maps keyed by
 * script-chosen ids and are read back through the RenderResources and CanvasBitmapSource lookups
 * while PathRenderer draws LayerScene lists. A frame is built by any number of recordLayer calls
 * followed by record, which paints the main scene, merges pending and cached layer recordings into
 * AnimationLayer entries and hands them to the owner's present. Pending layers are cleared after
 * every record attempt. Budgets are tracked in byte counters and a ring of recent record times,
 * guarded by the images map monitor, canvasLock and recordLock.
 */
package org.telegram.utils.twidget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.BuildFlags;

import unnamed.AnimationLayer;
import unnamed.CanvasBitmapSource;
import unnamed.DelayedUpdateTask2;
import unnamed.DispatchRunnable11;
import unnamed.GpuRecordingArea;
import unnamed.IntlFormatHelper;
import unnamed.LayerScene;
import unnamed.Logger2;
import unnamed.Logger5;
import unnamed.PictureRecorder;
import unnamed.PngChunkUtil;
import unnamed.QueryLimiter;
import unnamed.RecordingArea;
import unnamed.RenderResources;
import unnamed.SpanUpdateRunnable;
import unnamed.TaggedIndex;
import unnamed.TextLayoutSet;
import unnamed.WidgetUpdateTask;

/**
 * Implements both lookup interfaces so that PathRenderer and canvas operations can resolve font,
 * image and canvas ids through this one object while drawing.
 */
final class WidgetSandboxBackend implements RenderResources, CanvasBitmapSource {
    /**
     * Shared limits: JSON nesting depth, pixels in one decoded image or canvas (2048 x 2048 =
     * 4,194,304), and total decoded image bytes (32 MiB).
     */
    static final int MAX_JSON_DEPTH = 32;
    static final long MAX_IMAGE_PIXELS = 4_194_304L;
    static final long MAX_IMAGE_BYTES = 32L << 20;

    /**
     * Budget in reserveCanvas: decoded image bytes plus 8 bytes per pixel for every canvas must
     * stay under 32 MiB.
     */
    private static final long MEMORY_BUDGET = 32L << 20;
    /**
     * Upper bound on one serialized display list, checked in both record and recordLayer.
     */
    private static final long MAX_LIST_BYTES = 8L << 20;
    /**
     * Despite the shift form, layers() compares this against a running pixel count (width times
     * height), not bytes.
     */
    private static final long MAX_LAYER_PIXELS = 32L << 20;
    /**
     * Total serialized layer bytes that may wait in pendingLayers between two record calls.
     */
    private static final long MAX_PENDING_LAYER_BYTES = 16L << 20;
    private static final int MAX_DISPLAY_OPS = 200_000;
    /**
     * recordLayer accepts keys only in 0..255.
     */
    private static final int MAX_LAYERS = 256;
    /**
     * At most this many entries of a frame's "l" array are considered.
     */
    private static final int MAX_COMPOSITION_LAYERS = 256;
    /**
     * A layer's "k" array may hold at most this many 8-float keyframes, so up to 8192 floats.
     */
    private static final int MAX_LAYER_KEYS = 1024;
    /**
     * Size of the recordTimes ring; together with MIN_RECORD_GAP_MS it allows at most 240 accepted
     * records in any 1000 ms window.
     */
    private static final int MAX_FRAMES_PER_SECOND = 240;
    private static final int MIN_RECORD_GAP_MS = 1000;
    private static final int MAX_FONTS = 4096;
    private static final int MAX_IMAGES = 1024;
    /**
     * Cap on one canvas batch: 2,097,152 int words, that is 8 MiB.
     */
    private static final int MAX_CANVAS_WORDS = 8_388_608 / 4;

    /**
     * Session that receives finished frames, storage updates and posted tasks, and that supplies
     * density and limiters.
     */
    private final WidgetScripts owner;
    /**
     * Guards recordTimes, nextRecord, text, pendingLayers and their counters, and layerContents,
     * since layers() runs only inside recordLocked.
     */
    private final Object recordLock = new Object();
    private final long[] recordTimes = new long[MAX_FRAMES_PER_SECOND]; // guarded by recordLock
    /**
     * Layout-unit paints by font id; deviceFonts holds the same fonts scaled by density, so both
     * maps are always updated and removed together.
     */
    private final ConcurrentHashMap<Integer, Paint> fonts = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, Paint> deviceFonts = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, Bitmap> images = new ConcurrentHashMap<>();
    /**
     * Offscreen canvases by id; reads go straight to the concurrent map, while reservation and
     * removal take canvasLock.
     */
    private final ConcurrentHashMap<Integer, SandboxCanvasState> canvases = new ConcurrentHashMap<>();
    private final Object canvasLock = new Object();
    /**
     * Layer scenes parsed by recordLayer, keyed by the key passed there; layers() looks them up by
     * array position in the frame's "l" list.
     */
    private final HashMap<Integer, LayerScene> pendingLayers = new HashMap<>();
    private final PathRenderer painter = new PathRenderer();

    /**
     * Next slot in the recordTimes ring, wrapping modulo 240.
     */
    private int nextRecord;
    /**
     * Pre-incremented by createFont, so the first generated font id is 1.
     */
    private int nextFont;
    /**
     * Sum of decoded image sizes; read and written only while holding the images map monitor.
     */
    private long imageBytes;
    private long pendingLayerBytes;
    private long layerParseNanos;

    /**
     * Recordings kept from the previous frame by layer id, each tagged with its content version;
     * the map is replaced wholesale by layers(), so ids absent from a frame are dropped.
     */
    private HashMap<Long, TaggedIndex> layerContents = new HashMap<>();
    /**
     * Selectable-text layout passed to present with each frame; null when none was set or its JSON
     * failed.
     */
    private TextLayoutSet text; // guarded by recordLock

    public WidgetSandboxBackend(WidgetScripts owner) {
        this.owner = owner;
    }

    /**
     * Only logs when called on the main looper; execution continues either way.
     */
    private static void assertWorker() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Logger5.error("Native layout and recording must run off UI");
        }
    }

    /**
     * Scans the raw text instead of parsing it, counting '{' and '[' outside string literals. For
     * example "[[1]]" reaches depth 2, while 33 nested openings throw. A stray closing bracket
     * never drives the depth below zero.
     */
    public static void checkJsonDepth(String data) {
        int depth = 0;
        boolean quoted = false;
        for (int i = 0, length = data.length(); i < length; i++) {
            char ch = data.charAt(i);
            if (quoted) {
                if (ch == '\\') {
                    // Skips the character after a backslash so an escaped quote does not end the
                    // string.
                    i++;
                } else if (ch == '"') {
                    quoted = false;
                }
                continue;
            }
            if (ch == '"') {
                quoted = true;
            } else if (ch == '{' || ch == '[') {
                if (++depth > MAX_JSON_DEPTH) {
                    Logger5.warn("JSON nests too deep");
                    throw new IllegalArgumentException("JSON nests too deep");
                }
            } else if (ch == '}' || ch == ']') {
                if (depth > 0) {
                    --depth;
                }
            } else if (ch == '\'' || ch == '/' || ch == '#') {
                Logger5.warn("Not JSON");
                throw new IllegalArgumentException("Not JSON");
            }
        }
    }
    /**
     * Callers hold recordLock; resets the scenes together with the byte and timing counters that
     * describe them.
     */
    private void clearPendingLayers() {
        pendingLayers.clear();
        pendingLayerBytes = 0;
        layerParseNanos = 0;
    }

    /**
     * Accepts only non-SVG data URLs of at most 2,097,152 characters and returns null on any
     * rejection. currentBytes is the caller's running image total, used with a 4-bytes-per-pixel
     * estimate against MAX_IMAGE_BYTES. For a non-interlaced PNG whose IDAT chain is damaged or
     * cut before IEND, the rows that inflate cleanly are drawn into an otherwise transparent
     * full-size bitmap; every other image goes to the platform decoder.
     */
    public static Bitmap decodeImage(String source, long currentBytes) {
        // SVG sources are rejected.
        int comma = source.indexOf(',');
        if (!source.startsWith("data:") || comma < 0 || source.length() > 2_097_152) {
            return null;
        }
        // Metadata lies between "data:" and the first comma, such as a media type followed by
        // ";base64".
        String metadata = source.substring(5, comma);
        if (metadata.contains("svg")) {
            return null;
        }
        byte[] data;
        try {
            String encoded = source.substring(comma + 1);
            // Without ";base64" the payload is percent-decoded and each resulting character is
            // taken as one Latin-1 byte.
            data = metadata.contains(";base64")
                ? Base64.decode(encoded, 0)
                : URLDecoder.decode(encoded, "UTF-8").getBytes(StandardCharsets.ISO_8859_1);
        } catch (Exception ignored) {
            return null;
        }

        // First pass reads only the dimensions, so no pixel memory is allocated before the limits
        // are checked.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        // Computed in long so that large declared sizes cannot overflow int.
        long pixels = (long) bounds.outWidth * bounds.outHeight;
        // For example 2048 x 2048 is exactly at the pixel limit and needs 16 MiB; if 20 MiB of
        // images are already held, 20 + 16 exceeds 32 MiB and the image is refused.
        if (bounds.outWidth <= 0
            || bounds.outHeight <= 0
            || pixels > MAX_IMAGE_PIXELS
            || currentBytes + pixels * 4 > MAX_IMAGE_BYTES) {
            return null;
        }

        // The same options object is reused for the full decode at the end.
        bounds.inJustDecodeBounds = false;
        Bitmap safe = null;
        // 33 bytes is the smallest PNG prefix holding a full IHDR: 8 signature bytes, 8 bytes of
        // chunk length and type, 13 data bytes and 4 CRC bytes.
        if (data.length >= 33) {
            int offset = 0;
            // Counts the leading bytes that match the PNG signature; offset reaches 8 only when
            // all of them match.
            while (offset < 8 && data[offset] == PngChunkUtil.PNG_SIGNATURE[offset]) {
                offset++;
            }
            int channels;
            // IHDR must be the first chunk, with its type at offset 12 and a declared length of at
            // least 13.
            if (offset == 8
                && PngChunkUtil.matchesChunkType(12, "IHDR", data)
                && PngChunkUtil.readInt(8, data) >= 13) {
                // IHDR fields sit at fixed offsets: width 16, height 20, bit depth 24, colour type
                // 25, interlace method 28.
                long width = PngChunkUtil.readInt(16, data);
                long height = PngChunkUtil.readInt(20, data);
                int depth = data[24] & 255;
                int color = data[25] & 255;
                int interlace = data[28] & 255;
                // Samples per pixel by PNG colour type: greyscale and palette 1, RGB 3, grey with
                // alpha 2, RGBA 4. Any other value gives 0 and skips salvage.
                switch (color) {
                    case 0:
                    case 3:
                        channels = 1;
                        break;
                    case 2:
                        channels = 3;
                        break;
                    case 4:
                        channels = 2;
                        break;
                    case 6:
                        channels = 4;
                        break;
                    default:
                        channels = 0;
                        break;
                }
                // Salvage is limited to non-interlaced images, where rows are stored in order, so
                // a prefix of the inflated stream is a prefix of rows.
                if (channels != 0
                    && interlace == 0
                    && width > 0
                    && height > 0
                    && width * height <= MAX_IMAGE_PIXELS) {
                    int scan = 8;
                    CRC32 crc = new CRC32();
                    // A PNG whose IDAT chunks all pass their CRC up to IEND is left to the platform decoder;
                    // otherwise the rows that inflate cleanly are salvaged into a new image.
                    boolean intact = false;
                    // First pass walks chunks from offset 8; each chunk takes 12 bytes of length,
                    // type and CRC plus its data.
                    while (scan + 12 <= data.length) {
                        long chunkSize = PngChunkUtil.readInt(scan, data);
                        // A chunk claiming more data than remains stops the walk, leaving intact
                        // false.
                        if (chunkSize > data.length - scan - 12) {
                            break;
                        }
                        // Reaching IEND with every earlier IDAT CRC matching marks the file
                        // intact. Other chunk types are skipped without checking their CRC.
                        if (PngChunkUtil.matchesChunkType(scan + 4, "IEND", data)) {
                            intact = true;
                            break;
                        }
                        if (!PngChunkUtil.matchesChunkType(scan + 4, "IDAT", data)) {
                            scan += 12 + (int) chunkSize;
                            continue;
                        }
                        crc.reset();
                        // The CRC covers the 4 type bytes and the data, but not the length field.
                        crc.update(data, scan + 4, 4 + (int) chunkSize);
                        long crcValue = PngChunkUtil.readInt(scan + 8 + (int) chunkSize, data);
                        if (crcValue != crc.getValue()) {
                            break;
                        }
                        scan += 12 + (int) chunkSize;
                    }
                    if (!intact) {
                        // Bytes per row are the bits per row rounded up, plus one filter byte. For
                        // a 100-pixel RGBA image at depth 8: (3200 + 7) / 8 = 400, plus 1 = 401.
                        int rowBytes = (int) ((width * channels * depth + 7) / 8) + 1;
                        ByteArrayOutputStream scanlines = new ByteArrayOutputStream();
                        ByteArrayOutputStream metadataChunks = new ByteArrayOutputStream();
                        // Raw-deflate mode has no zlib framing, which is why the 2-byte zlib
                        // header of the first IDAT is skipped below.
                        Inflater idat = new Inflater(true);
                        byte[] output = new byte[16 * 1024];
                        long decodedRows = 0;
                        try {
                            boolean firstIdat = true;
                            scan = 8;
                            // Second pass stops once every declared row has been counted.
                            while (scan + 12 <= data.length && decodedRows < height) {
                                int chunkSize = (int) PngChunkUtil.readInt(scan, data);
                                // A length with its top bit set becomes negative after the int
                                // cast and ends the scan.
                                if (chunkSize < 0 || chunkSize > data.length - scan - 12) {
                                    break;
                                }
                                int type = scan + 4;
                                if (PngChunkUtil.matchesChunkType(type, "IEND", data)) {
                                    break;
                                }
                                if (PngChunkUtil.matchesChunkType(type, "IDAT", data)) {
                                    int skip = firstIdat ? Math.min(2, chunkSize) : 0;
                                    firstIdat = false;
                                    idat.setInput(data, scan + 8 + skip, chunkSize - skip);
                                    boolean malformed = false;
                                    // Inflates until this chunk's input is used up, the stream
                                    // ends, or an error marks it malformed.
                                    while (!idat.needsInput() && !idat.finished() && !malformed) {
                                        int produced;
                                        try {
                                            produced = idat.inflate(output);
                                        } catch (DataFormatException ignored) {
                                            malformed = true;
                                            break;
                                        }
                                        // A preset dictionary cannot be supplied, so such a stream
                                        // is abandoned.
                                        if (produced == 0 && idat.needsDictionary()) {
                                            break;
                                        }
                                        scanlines.write(output, 0, produced);
                                        // Copies everything inflated so far, then counts whole
                                        // rows starting after those already counted.
                                        byte[] complete = scanlines.toByteArray();
                                        while (decodedRows < height) {
                                            long start = decodedRows * rowBytes;
                                            if (start >= complete.length) {
                                                break;
                                            }
                                            // Each row starts with a filter byte from 0 to 4. A
                                            // larger value marks the data malformed, while an
                                            // incomplete last row only waits for more input.
                                            int filter = complete[(int) start] & 255;
                                            if (filter > 4 || start + rowBytes > complete.length) {
                                                malformed = malformed || filter > 4;
                                                break;
                                            }
                                            decodedRows++;
                                        }
                                        // No output means the inflater needs input from the next
                                        // chunk.
                                        if (produced == 0) {
                                            break;
                                        }
                                    }
                                    if (malformed) {
                                        break;
                                    }
                                } else if (scanlines.size() == 0
                                    && !PngChunkUtil.matchesChunkType(type, "IHDR", data)) {
                                    metadataChunks.write(data, scan, chunkSize + 12);
                                }
                                scan += 12 + chunkSize;
                            }
                        } finally {
                            idat.end();
                        }
                        // When every row was recovered, safe stays null and the original bytes go
                        // to the platform decoder.
                        if (decodedRows < height) {
                            // The full-size bitmap starts transparent; recovered rows are drawn at
                            // its top and, with zero rows, the result is fully transparent.
                            safe = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
                            if (decodedRows != 0) {
                                byte[] complete = scanlines.toByteArray();
                                // Keeps only complete rows, dropping any partial row at the end of
                                // the inflated data.
                                byte[] partialData = new byte[(int) (decodedRows * rowBytes)];
                                System.arraycopy(complete, 0, partialData, 0, partialData.length);
                                ByteArrayOutputStream png = new ByteArrayOutputStream();
                                png.write(PngChunkUtil.PNG_SIGNATURE, 0, 8);
                                byte[] ihdr = new byte[13];
                                // Copies the 13 IHDR data bytes and overwrites the height at
                                // offset 4. For example a 100 x 50 image with 20 good rows is
                                // rebuilt as 100 x 20.
                                System.arraycopy(data, 16, ihdr, 0, ihdr.length);
                                PngChunkUtil.writeInt(decodedRows, 4, ihdr);
                                PngChunkUtil.writeChunk(png, "IHDR", ihdr, crc);
                                byte[] extraChunks = metadataChunks.toByteArray();
                                png.write(extraChunks, 0, extraChunks.length);
                                // A default Deflater writes zlib-wrapped output, which is the form
                                // PNG IDAT data uses.
                                Deflater deflater = new Deflater();
                                deflater.setInput(partialData);
                                deflater.finish();
                                ByteArrayOutputStream compressed = new ByteArrayOutputStream();
                                byte[] block = new byte[8 * 1024];
                                while (!deflater.finished()) {
                                    compressed.write(block, 0, deflater.deflate(block));
                                }
                                deflater.end();
                                PngChunkUtil.writeChunk(png, "IDAT", compressed.toByteArray(), crc);
                                PngChunkUtil.writeChunk(png, "IEND", new byte[0], crc);
                                byte[] png_data = png.toByteArray();
                                // If the rebuilt PNG still fails to decode, the transparent bitmap
                                // is returned unchanged.
                                Bitmap rows = BitmapFactory.decodeByteArray(png_data, 0, png_data.length);
                                if (rows != null) {
                                    new Canvas(safe).drawBitmap(rows, 0, 0, null);
                                    rows.recycle();
                                }
                            }
                        }
                    }
                }
            }
        }
        return safe != null ? safe : BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
    }

    // Converts "tag=value" pairs into Android font feature settings.
    public static String featureSettings(String value) {
        // Empty input yields null, so no feature settings are applied.
        if (value.isEmpty()) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        for (String item : value.split(",")) {
            // Each comma-separated item must have '=' at exactly index 4, so whitespace around
            // items or tags that are not four characters long drop that item.
            if (item.indexOf('=') != 4) {
                continue;
            }
            String tag = item.substring(0, 4);
            String feature = item.substring(5);
            // The tag must be four printable ASCII characters without a double quote, and the
            // value 1 to 5 digits. For example "liga=0,tnum=1" becomes "liga" 0, "tnum" 1 with the
            // tags quoted.
            if (!tag.matches("[\\x20-\\x7e]{4}") || tag.indexOf('"') >= 0 || !feature.matches("\\d{1,5}")) {
                continue;
            }
            if (result.length() != 0) {
                result.append(", ");
            }
            result.append('"').append(tag).append("\" ").append(feature);
        }
        return result.length() == 0 ? null : result.toString();
    }

    /**
     * Reads the counter under the same monitor its writers use.
     */
    private long imageBytes() {
        synchronized (images) {
            return imageBytes;
        }
    }

    /**
     * For the signal types listed here, signal depth-checks the payload first and silently drops
     * it on failure.
     */
    private static boolean jsonSignal(int type) {
        return type == 3
            || type == 4
            || type == 5
            || type == 8
            || type == 12
            || type == 18
            || type == 19;
    }

    /**
     * Builds the frame's composition from its "l" array of at most 256 items. Each item needs "b"
     * bounds (x, y, width, height in layout units). A scene in pendingLayers at the same array
     * position is re-recorded; otherwise the cached recording for "id" is reused only if its
     * version equals "cv". Once the running pixel total would pass MAX_LAYER_PIXELS, the remaining
     * items are dropped. Only layers used in this frame survive in layerContents.
     */
    private AnimationLayer[] layers(JSONObject frame, float scale) {
        JSONArray items = frame.optJSONArray("l");
        int maximum = items == null ? 0 : Math.min(items.length(), MAX_COMPOSITION_LAYERS);
        HashMap<Long, TaggedIndex> cached = new HashMap<>();
        AnimationLayer[] parsed = new AnimationLayer[maximum];
        int count = 0;
        long bytes = 0;
        for (int index = 0; index < maximum; index++) {
            JSONObject item = items.optJSONObject(index);
            if (item == null) {
                continue;
            }
            long id = item.optLong("id");
            long version = item.optLong("cv");
            JSONArray bounds = item.optJSONArray("b");
            if (bounds == null) {
                continue;
            }
            JSONArray keys = item.optJSONArray("k");
            if (keys != null && keys.length() > MAX_LAYER_KEYS * 8) {
                continue;
            }
            TaggedIndex entry = layerContents.get(id);
            LayerScene source = pendingLayers.get(index);
            if (source != null) {
                // Bounds are scaled outward to whole device pixels. For b = [10.2, 5, 20, 10] at
                // scale 2: l = 20, t = 10, r = ceil(60.4) = 61, b = 30, giving 41 x 20.
                int l = (int) Math.floor(bounds.optDouble(0) * scale);
                int t = (int) Math.floor(bounds.optDouble(1) * scale);
                int r = (int) Math.ceil((bounds.optDouble(0) + bounds.optDouble(2)) * scale);
                int b = (int) Math.ceil((bounds.optDouble(1) + bounds.optDouble(3)) * scale);
                long layerWidth = (long) r - l;
                long layerHeight = (long) b - t;
                // Empty, inverted or out-of-int-range areas skip just this item.
                if (layerWidth <= 0 || layerHeight <= 0 || layerWidth > Integer.MAX_VALUE || layerHeight > Integer.MAX_VALUE) {
                    continue;
                }
                // break rather than continue, so going over the budget drops this layer and every
                // later one.
                if (layerWidth * layerHeight > MAX_LAYER_PIXELS - bytes) {
                    break;
                }
                // On API 29 and above a GPU-backed recording is used; older versions record a
                // picture.
                RecordingArea scratch = Build.VERSION.SDK_INT >= 29
                    ? new GpuRecordingArea(l, t, r, b, "widget-sandbox-layer")
                    : new PictureRecorder(l, t, r, b);
                Canvas surface = scratch.beginRecording();
                try {
                    // Moves the layer's top-left corner to the recording origin before scaling,
                    // and passes the visible rectangle back in layout units.
                    surface.translate(-l, -t);
                    surface.scale(scale, scale);
                    painter.render(surface, source, this, scale, l / scale, t / scale, r / scale, b / scale);
                } finally {
                    scratch.endRecording();
                }
                // The version is truncated to int and stored as the tag compared against "cv" on
                // later frames.
                entry = new TaggedIndex(scratch, (int) version);
            } else if (entry == null || entry.index != (int) version) {
                continue;
            }
            RecordingArea area = entry.entry;
            // The pixel count is checked again for both fresh and cached recordings before it is
            // added to the total.
            long pixels = (long) (area.right - area.left) * (area.bottom - area.top);
            if (pixels > MAX_LAYER_PIXELS - bytes) {
                break;
            }
            bytes += pixels;
            cached.put(id, entry);

            float[] clip = null;
            float[] radius = null;
            // Inside an item, "l" holds a 4-float clip; the 8 corner radii in "q" are read only
            // when a clip is present.
            JSONArray clipArray = item.optJSONArray("l");
            if (clipArray != null) {
                clip = new float[4];
                PathRenderer.copyJsonFloats(clipArray, clip, clip.length);
                JSONArray radiusArray = item.optJSONArray("q");
                if (radiusArray != null) {
                    radius = new float[8];
                    PathRenderer.copyJsonFloats(radiusArray, radius, radius.length);
                }
            }
            // Truncates keyframes to whole groups of 8 floats, so 20 values keep 16.
            float[] animation = new float[keys == null ? 0 : (keys.length() / 8) * 8];
            PathRenderer.copyJsonFloats(keys, animation, animation.length);
            // org.json gives NaN for a missing "ts" or "td" and 0 for a missing "tr", so a missing
            // "tr" passes false.
            parsed[count++] = new AnimationLayer(area, clip, radius, item.optDouble("ts"), item.optDouble("td"), item.optInt("tr") != 0, animation);
        }
        layerContents = cached;
        // When items were skipped, the array is trimmed to the filled prefix.
        if (count == maximum) {
            return parsed;
        }
        AnimationLayer[] shrunk = new AnimationLayer[count];
        System.arraycopy(parsed, 0, shrunk, 0, count);
        return shrunk;
    }

    /**
     * Returns id, ascent, descent, line height including leading, height of "x", and width of "0",
     * each divided by density into layout units. The ascent is negated because Android reports it
     * as negative. bounds is caller-owned scratch space.
     */
    public static float[] metrics(int id, Paint paint, float density, Rect bounds) {
        Paint.FontMetrics value = paint.getFontMetrics();
        paint.getTextBounds("x", 0, 1, bounds);
        return new float[]{
            id,
            -value.ascent / density,
            value.descent / density,
            (value.descent - value.ascent + value.leading) / density,
            bounds.height() / density,
            paint.measureText("0") / density,
        };
    }

    /**
     * Returns two paints sharing typeface and features: index 0 at the layout size, index 1 scaled
     * by density for device drawing.
     */
    public static Paint[] paints(String family, float size, int weight, boolean italic, String features, float density) {
        // Non-positive, non-finite and oversized sizes fall back to 16.
        if (!(size > 0f) || !(size <= 10_000f)) {
            size = 16f;
        }
        Paint local = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        local.setTextSize(size);
        local.setTypeface(typeface(family, weight, italic));
        String settings = featureSettings(features);
        if (settings != null) {
            local.setFontFeatureSettings(settings);
        }
        // The copy keeps flags, typeface and feature settings; only the text size changes.
        Paint visual = new Paint(local);
        visual.setTextSize(size * density);
        return new Paint[]{local, visual};
    }

    /**
     * Swaps the bitmap and adjusts the counter by allocation sizes inside one monitor, so the map
     * and the total change together.
     */
    private void putImage(int id, Bitmap image) {
        synchronized (images) {
            Bitmap previous = images.put(id, image);
            imageBytes += image.getAllocationByteCount();
            if (previous != null) {
                imageBytes -= previous.getAllocationByteCount();
            }
        }
    }

    /**
     * Runs with recordLock held. Each attempt, accepted or not, ends with pending layers cleared.
     */
    private void recordLocked(byte[] frameData, byte[] model, double timeSeconds, int width, int height, float scale, float fps, int sessionId, int viewId) throws org.json.JSONException {
        // An oversized list drops the frame and any layers queued for it.
        if (frameData.length > MAX_LIST_BYTES) {
            clearPendingLayers();
            Logger5.warn("Display list");
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // The slot holds the time of the record accepted 240 calls earlier. If that was, say, 600
        // ms ago, this frame is dropped.
        if (now - recordTimes[nextRecord] < MIN_RECORD_GAP_MS) {
            clearPendingLayers();
            return;
        }
        // Only frames that pass the rate check take a ring slot.
        recordTimes[nextRecord] = now;
        nextRecord = (nextRecord + 1) % recordTimes.length;

        Trace.beginSection("WidgetSandbox:Record");
        long wallStart = System.nanoTime();
        // Offset between the script clock and System.nanoTime in seconds. For example, timeSeconds
        // 12.5 at a nanoTime of 1000 s gives -987.5.
        double firstContentSeconds = timeSeconds - wallStart / 1_000_000_000.0;
        RecordingArea recorder = Build.VERSION.SDK_INT >= 29
            ? new GpuRecordingArea(0, 0, width, height, "widget-sandbox-content")
            : new PictureRecorder(0, 0, width, height);
        try {
            LayerScene layer = LayerScene.parse(frameData);
            String json = text(model);
            // Nesting is checked before the text is parsed into a JSONObject.
            checkJsonDepth(json);
            JSONObject trace = new JSONObject(json);
            long deadline = System.nanoTime();
            // Drawing budgets are reset for each frame and sized to its dimensions.
            painter.resetBudgets(width, height);
            Canvas surface = recorder.beginRecording();
            try {
                // The main scene is drawn in layout units; the visible rectangle is width and
                // height divided by scale.
                surface.scale(scale, scale);
                painter.render(surface, layer, this, scale, 0, 0, width / scale, height / scale);
            } finally {
                recorder.endRecording();
            }
            // Must run before the finally block, which clears the pending layers it consumes.
            AnimationLayer[] composition = layers(trace, scale);
            long paintDeadline = System.nanoTime();
            // Cleared here; a later type 18 signal stores fresh stats.
            owner.frameStats = null;
            // Along with the frame, present receives the elapsed time since wallStart in
            // milliseconds.
            owner.present(
                recorder,
                composition,
                firstContentSeconds,
                width,
                height,
                fps,
                (System.nanoTime() - wallStart) / 1_000_000f,
                sessionId,
                viewId,
                layer.data,
                text
            );
        } catch (Exception serializeFailure) {
            // Closes the recorder if a failure left it open, then rethrows.
            recorder.endIfRecording();
            throw serializeFailure;
        } finally {
            clearPendingLayers();
            Trace.endSection();
        }
    }

    /**
     * Reserves 8 bytes per pixel for canvas id and returns null when the canvas exceeds
     * MAX_IMAGE_PIXELS. Existing reservations of other ids and current image bytes count toward
     * MEMORY_BUDGET, while this id's old reservation is replaced. For example, a 1000 x 1000
     * canvas with 20 MiB of images: 20,971,520 + 8,000,000 = 28,971,520, under 33,554,432.
     */
    private SandboxCanvasState reserveCanvas(int id, int width, int height) {
        long pixels = (long) width * height;
        if (pixels > MAX_IMAGE_PIXELS) {
            Logger5.warn("Canvas dimensions");
            return null;
        }
        synchronized (canvasLock) {
            long used = imageBytes() + pixels * 8;
            for (Map.Entry<Integer, SandboxCanvasState> entry : canvases.entrySet()) {
                // The Integer key is unboxed here, so ids are compared by value.
                if (entry.getKey() != id) {
                    used += entry.getValue().reservedBytes;
                }
            }
            // Going over the budget throws instead of returning null, so the caller's batch fails.
            if (used > MEMORY_BUDGET) {
                throw new IllegalArgumentException("Canvas memory budget");
            }
            SandboxCanvasState state = canvases.get(id);
            if (state == null) {
                state = new SandboxCanvasState(id);
                canvases.put(id, state);
            }
            state.reservedBytes = pixels * 8;
            return state;
        }
    }

    /**
     * A null array gives an empty string.
     */
    public static String text(byte[] data) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    // Maps a CSS font-family list to an Android typeface.
    public static Typeface typeface(String family, int weight, boolean italic) {
        Typeface base = Typeface.SANS_SERIF;
        for (String raw : family.split(",")) {
            // Names are trimmed, stripped of quotes and lowercased with the root locale before
            // matching.
            String name = raw.trim().replace("\"", "").replace("'", "").toLowerCase(Locale.ROOT);
            if (name.isEmpty()) {
                continue;
            }
            switch (name) {
                case "-apple-system":
                case "ui-sans-serif":
                case "system-ui":
                case "blinkmacsystemfont":
                case "roboto":
                case "segoe ui":
                case "helvetica neue":
                case "arial":
                case "inter":
                case "helvetica":
                case "sans-serif":
                    base = Typeface.SANS_SERIF;
                    break;
                case "ui-serif":
                case "times new roman":
                case "times":
                case "georgia":
                case "serif":
                    base = Typeface.SERIF;
                    break;
                case "ui-monospace":
                case "sf mono":
                case "menlo":
                case "consolas":
                case "courier new":
                case "monospace":
                    base = Typeface.MONOSPACE;
                    break;
                default:
                    base = Typeface.create(name, Typeface.NORMAL);
                    if (base != Typeface.DEFAULT) {
                        break;
                    }
                    // An unknown name moves on to the next entry; every other case reaches the
                    // break after the switch and ends the loop.
                    continue;
            }
            break;
        }
        // API 28 and above take a numeric weight clamped to 1..1000; older versions switch to bold
        // at 600 or more.
        if (Build.VERSION.SDK_INT >= 28) {
            return Typeface.create(base, Math.max(1, Math.min(1000, weight)), italic);
        }
        return Typeface.create(base, (weight >= 600 ? Typeface.BOLD : Typeface.NORMAL) | (italic ? Typeface.ITALIC : Typeface.NORMAL));
    }

    @Override
    public Bitmap canvas(int id) {
        SandboxCanvasState state = canvases.get(id);
        return state == null ? null : state.bitmap();
    }

    @Override
    public Bitmap canvasBitmap(int id) {
        SandboxCanvasState state = canvases.get(id);
        return state == null ? null : state.bitmap();
    }

    /**
     * Returns a width x height RGBA byte copy of a region. Pixels outside the canvas stay zero, an
     * unknown canvas gives all zeros, and invalid or oversized requests give null.
     */
    public byte[] canvasRead(int id, int x, int y, int width, int height) {
        assertWorker();
        if (width <= 0 || height <= 0 || (long) width * height > MAX_IMAGE_PIXELS) {
            return null;
        }
        SandboxCanvasState state = canvases.get(id);
        if (state == null) {
            return new byte[width * height * 4];
        }
        // Locks the state that canvasRun also locks, so a read never sees a batch half drawn.
        synchronized (state) {
            byte[] rgba = new byte[width * height * 4];
            if (state.bitmap == null) {
                return rgba;
            }
            // The request is clipped to the bitmap. For x = -10 and width 50 on a 30-wide bitmap:
            // left 0, right min(30, 40) = 30.
            int left = Math.max(0, x);
            int top = Math.max(0, y);
            int right = Math.min(state.bitmap.getWidth(), x + width);
            int bottom = Math.min(state.bitmap.getHeight(), y + height);
            if (right <= left || bottom <= top) {
                return rgba;
            }
            int[] mapped = new int[(right - left) * (bottom - top)];
            state.bitmap.getPixels(mapped, 0, right - left, left, top, right - left, bottom - top);
            for (int row = top; row < bottom; row++) {
                for (int column = left; column < right; column++) {
                    int color = mapped[(column - left) + (row - top) * (right - left)];
                    // Output positions are relative to the requested origin, so bitmap column 0 in
                    // the example above lands in output column 10.
                    int output = ((column - x) + (row - y) * width) * 4;
                    rgba[output] = (byte) Color.red(color);
                    rgba[output + 1] = (byte) Color.green(color);
                    rgba[output + 2] = (byte) Color.blue(color);
                    rgba[output + 3] = (byte) Color.alpha(color);
                }
            }
            return rgba;
        }
    }

    /**
     * The entry is removed under canvasLock, while its bitmap is released outside the lock.
     */
    public void canvasRelease(int id) {
        assertWorker();
        SandboxCanvasState state;
        synchronized (canvasLock) {
            state = canvases.remove(id);
        }
        if (state != null) {
            state.release();
        }
    }

    /**
     * Draws a batch of int words into canvas id, creating or resizing its bitmap first. A
     * non-positive size releases the canvas.
     */
    public void canvasRun(int id, int width, int height, int[] words) {
        assertWorker();
        if (width <= 0 || height <= 0) {
            canvasRelease(id);
            return;
        }
        if (words.length > MAX_CANVAS_WORDS) {
            Logger5.warn("Canvas batch");
            return;
        }
        SandboxCanvasState state = reserveCanvas(id, width, height);
        if (state == null) {
            return;
        }

        synchronized (state) {
            // A size change replaces the bitmap, so earlier drawing is lost.
            if (state.bitmap == null || state.bitmap.getWidth() != width || state.bitmap.getHeight() != height) {
                if (state.bitmap != null) {
                    state.bitmap.recycle();
                }
                state.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                state.surface = new Canvas(state.bitmap);
            }
            // The batch is exposed on the state; runOp reads from it and advances opIndex.
            state.ops = words;
            state.opIndex = 0;
            state.startTick = 0;
            // Restoring to the starting save count keeps unbalanced saves in one batch from
            // leaking into the next.
            int save = state.surface.getSaveCount();
            try {
                while (state.opIndex < words.length) {
                    state.runOp(this);
                }
            } catch (ArrayIndexOutOfBoundsException truncated) {
                throw new IllegalArgumentException("Canvas batch: truncated");
            } finally {
                state.surface.restoreToCount(save);
                state.ops = null;
                // The batch count advances even when the batch fails.
                state.batchCount++;
            }
        }
        // If the canvas was released or replaced while this batch ran, this orphaned state is
        // released too.
        if (canvases.get(id) != state) {
            state.release();
        }
    }

    public float[] createFont(byte[] family, float size, int weight, boolean italic, byte[] features) {
        assertWorker();
        // Allocates the next sequential id and defines the font under it.
        return defineFont(++nextFont, family, size, weight, italic, features);
    }

    public float[] defineFont(int id, byte[] family, float size, int weight, boolean italic, byte[] features) {
        // Once 4096 fonts exist, only already-used ids can be redefined.
        if (fonts.size() >= MAX_FONTS && !fonts.containsKey(id)) {
            Logger5.warn("Too many fonts");
            return null;
        }
        Paint[] painted = paints(text(family), size, weight, italic, text(features), owner.density);
        fonts.put(id, painted[0]);
        deviceFonts.put(id, painted[1]);
        // Metrics come from the device-scaled paint and are converted back to layout units.
        return metrics(id, painted[1], owner.density, new Rect());
    }

    /**
     * Builds an image from raw RGBA bytes whose length must equal width x height x 4 exactly.
     */
    public void defineImage(int id, int width, int height, byte[] scaledRgba) {
        if (scaledRgba == null || width <= 0 || height <= 0 || (long) width * height > MAX_IMAGE_PIXELS || scaledRgba.length != (long) width * height * 4) {
            return;
        }
        synchronized (images) {
            // Bytes are reserved before allocation so that concurrent callers see them counted,
            // and the reservation is undone if creation fails.
            if (imageBytes + scaledRgba.length > MAX_IMAGE_BYTES || (images.size() >= MAX_IMAGES && !images.containsKey(id))) {
                return;
            }
            imageBytes += scaledRgba.length;
        }
        Bitmap created;
        try {
            created = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            created.copyPixelsFromBuffer(ByteBuffer.wrap(scaledRgba));
        } catch (Throwable failure) {
            synchronized (images) {
                imageBytes -= scaledRgba.length;
            }
            throw failure;
        }
        // A previous image under the same id is replaced and its size subtracted.
        synchronized (images) {
            Bitmap previous = images.put(id, created);
            if (previous != null) {
                imageBytes -= previous.getAllocationByteCount();
            }
        }
    }

    /**
     * Both paint maps are cleared together so the two lookups stay in step.
     */
    public void deleteFont(int id) {
        fonts.remove(id);
        deviceFonts.remove(id);
    }

    @Override
    public Paint deviceFont(int id) {
        return deviceFonts.get(id);
    }

    @Override
    public Paint font(int id) {
        return fonts.get(id);
    }

    public byte[] formatIntl(byte[] request) {
        // Passes UTF-8 text both ways.
        return IntlFormatHelper.formatIntlValue(text(request)).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public Bitmap image(int id) {
        return images.get(id);
    }

    public float[] loadImage(int id, byte[] sourceText) {
        // Passes the current image total as the budget baseline; on success returns width and
        // height.
        Bitmap decoded = decodeImage(text(sourceText), imageBytes());
        if (decoded == null) {
            return null;
        }
        putImage(id, decoded);
        return new float[]{decoded.getWidth(), decoded.getHeight()};
    }

    public void record(byte[] frameData, byte[] model, double timeSeconds, int width, int height, float scale, float fps, int sessionId, int viewId) throws org.json.JSONException {
        assertWorker();
        // Frames are serialized on recordLock along with layer queuing and the text swap.
        synchronized (recordLock) {
            recordLocked(frameData, model, timeSeconds, width, height, scale, fps, sessionId, viewId);
        }
    }

    /**
     * Queues a parsed layer scene under key for the next record call. Parsing happens before the
     * lock; going over the pending byte budget clears every queued layer and throws.
     */
    public void recordLayer(int key, int version, byte[] frameData) {
        assertWorker();
        long started = System.nanoTime();
        if (key < 0 || key >= MAX_LAYERS || frameData.length > MAX_LIST_BYTES) {
            Logger5.warn("Layer");
            return;
        }
        LayerScene parsed = LayerScene.parse(frameData);
        synchronized (recordLock) {
            if (pendingLayerBytes + frameData.length > MAX_PENDING_LAYER_BYTES) {
                clearPendingLayers();
                throw new IllegalArgumentException("Layers");
            }
            pendingLayerBytes += frameData.length;
            pendingLayers.put(key, parsed);
            // Accumulated time includes any wait for recordLock.
            layerParseNanos += System.nanoTime() - started;
        }
    }

    /**
     * Replaces the selectable-text layout under recordLock; any failure, including bad JSON,
     * stores null. Font ids resolve through deviceFonts.
     */
    public void selectableText(byte[] model) {
        assertWorker();
        String json = text(model);
        TextLayoutSet parsed = null;
        try {
            checkJsonDepth(json);
            parsed = TextLayoutSet.fromJson(json, deviceFonts::get, owner.density);
        } catch (Exception ignored) {
            parsed = null;
        }
        synchronized (recordLock) {
            text = parsed;
        }
    }

    public WidgetScripts session() {
        return owner;
    }

    /**
     * Dispatches a script signal by type. Accepted work is posted to the owner's handler rather
     * than run here.
     */
    public void signal(int type, byte[] data) {
        String payload = text(data);
        if (jsonSignal(type)) {
            try {
                checkJsonDepth(payload);
            } catch (IllegalArgumentException ignored) {
                return;
            }
        }
        WidgetScripts owner = this.owner;
        // Type 8 is handled before the destroyed check; a task is posted only when storage was
        // empty before this write.
        if (type == 8) {
            if (payload != null && payload.length() <= 98368) {
                String area;
                JSONObject values;
                try {
                    JSONObject object = new JSONObject(payload);
                    area = object.optString("area");
                    values = object.optJSONObject("values");
                } catch (Exception ignored) {
                    return;
                }
                if ("local".equals(area) || "session".equals(area)) {
                    boolean empty;
                    synchronized (owner.storage) {
                        empty = owner.storage.isEmpty();
                        owner.storage.put(area, values == null ? new JSONObject() : values);
                    }
                    if (empty) {
                        owner.handler.post(new WidgetUpdateTask(owner, (byte) 6));
                    }
                }
            }
            return;
        }
        // After destruction only type 8 gets through; type 10 is always ignored.
        if (type == 10 || owner.destroyed) {
            return;
        }
        boolean allowed = false;
        // Types 12 and 19 carry a request id. When the limiter refuses, the request is answered at
        // once with code 3, provided a request handle exists.
        if (type == 12 || type == 19) {
            long id;
            JSONObject call;
            String request;
            try {
                JSONObject object = new JSONObject(payload);
                id = object.getLong("id");
                if (type == 19) {
                    call = object.getJSONObject("call");
                    request = null;
                } else {
                    request = object.getString("data");
                    allowed = object.optBoolean("wallet");
                    call = null;
                }
            } catch (Exception ignored) {
                return;
            }
            QueryLimiter limiter = owner.limiter;
            if (type == 19 ? !limiter.tryStartWalletQuery(call.toString(), owner.limitKey) : !limiter.tryStartQuery(request, allowed, owner.limitKey)) {
                long handle = owner.requestHandle;
                if (handle != 0L) {
                    owner.bridge.answerRequest(handle, id, 3, null);
                }
            } else {
                owner.handler.post(new SpanUpdateRunnable(owner, type, id, call, request, allowed));
            }
            return;
        }
        // Type 13 needs a payload of at most 256 characters and a quota unit; type 14 is posted
        // without checks.
        if (type == 13 || type == 14) {
            if (type == 13 && (payload == null || payload.length() > 256 || !owner.limiter.tryConsumeQuota(owner.limitKey))) {
                return;
            }
            owner.handler.post(new DispatchRunnable11(owner, type, payload, (byte) 14));
            return;
        }
        if (type == 11) {
            owner.handler.post(new DispatchRunnable11(owner, payload, (byte) 23));
            return;
        }
        JSONObject request = null;
        boolean captureX = false;
        boolean captureY = false;
        boolean hold = false;
        try {
            // Stores the reported timings for the next frame; "validate" and "hop" default to -1
            // when missing, other missing fields become NaN.
            if (type == 18) {
                JSONObject stats = new JSONObject(payload);
                owner.frameStats = new float[]{(float) stats.optDouble("receive"),
                        (float) stats.optDouble("animate"), (float) stats.optDouble("paint"),
                        (float) stats.optDouble("serialize"), 0.0F, 0.0F,
                        (float) stats.optDouble("ticks"), (float) stats.optDouble("framesSent"),
                        (float) stats.optDouble("opsLatency"),
                        (float) stats.optDouble("validate", -1.0),
                        (float) stats.optDouble("hop", -1.0)};
                return;
            }
            // These types and any type not handled below are dropped.
            if (type == 16 || type == 17 || type == 9) {
                return;
            }
            if (type == 3) {
                JSONObject capture = new JSONObject(payload);
                captureX = capture.optBoolean("x");
                captureY = capture.optBoolean("y");
                hold = capture.optBoolean("hold");
            } else if (type == 4) {
                JSONObject status = new JSONObject(payload);
                if (status.optBoolean("loaded")) {
                    owner.loaded = true;
                }
                if (!owner.engineLogged && status.has("engine")) {
                    owner.engineLogged = true;
                    if (BuildFlags.LOGS_ENABLED) {
                        Logger2.debug("widget engine: " + status.optString("engine") + ", "
                                + status.optString("boot"));
                    }
                }
                owner.anchorBottom = "bottom".equals(status.optString("resizeAnchor"));
                // The first report with "rendered" checks height. For a 900 px view at density 3,
                // expected is 300 (clamped to 50..600, or 50..4000 when expanded); a reported
                // 300.4 is within 1 and settles the height.
                if (status.optBoolean("rendered") && !owner.rendered) {
                    double reported = status.optDouble("height", -1.0);
                    double expected = Math.min(owner.expanded ? 4000.0F : 600.0F,
                            Math.max(50.0F, owner.viewHeight / owner.density));
                    if (owner.sizeApplied && reported > 0.0 && Math.abs(expected - reported) <= 1.0) {
                        owner.heightSettled = true;
                        if (owner.settledAt == 0L) {
                            owner.settledAt = SystemClock.uptimeMillis();
                        }
                    }
                    owner.rendered = true;
                }
                // Later statuses overwrite pendingStatus, and statusPosted keeps at most one post
                // outstanding from here.
                synchronized (owner.statusLock) {
                    if (!owner.destroyed) {
                        owner.pendingStatus = status;
                        if (!owner.statusPosted) {
                            owner.statusPosted = true;
                            owner.handler.post(owner.statusRunnable);
                        }
                    }
                }
                return;
            } else if (type == 5) {
                request = new JSONObject(payload);
            } else {
                return;
            }
        } catch (Exception ignored) {
            return;
        }
        if (type == 3) {
            owner.handler.post(new DelayedUpdateTask2(owner, captureX, captureY, hold, (byte) 1));
            return;
        }
        // For other kinds, "haptic" needs a limiter slot, "ready" is always allowed, and anything
        // else is refused.
        String kind = request.optString("kind");
        if (!"openLink".equals(kind) && !"openTelegramLink".equals(kind)) {
            allowed = "haptic".equals(kind) ? owner.limiter.tryAcquireSlot(owner.limitKey) : "ready".equals(kind);
        } else {
            String url = request.optString("url");
            boolean telegramLink = "openTelegramLink".equals(kind);
            hostCheck:
            {
                // Links must be https URLs of 9 to 256 characters. The host runs up to the first
                // '/', '?' or '#', is refused if it has user info, and loses any port.
                if (url != null && url.length() <= 256 && url.length() >= 9
                        && url.regionMatches(true, 0, "https://", 0, 8)) {
                    int end;
                    for (end = 8; end < url.length() && "/?#".indexOf(url.charAt(end)) < 0; end++) {}
                    String host = url.substring(8, end);
                    if (host.indexOf('@') < 0) {
                        int colon = host.indexOf(':');
                        if (colon >= 0) {
                            host = host.substring(0, colon);
                        }
                        if (!host.isEmpty() && host.length() <= 253) {
                            // Each label must be 1 to 63 characters of lowercase letters, digits
                            // or hyphens, not starting or ending with a hyphen; uppercase hosts
                            // are refused.
                            for (String label : host.split("\\.", -1)) {
                                if (label.isEmpty() || label.length() > 63 || label.charAt(0) == '-'
                                        || label.charAt(label.length() - 1) == '-') {
                                    break hostCheck;
                                }
                                for (int position = 0; position < label.length(); position++) {
                                    char ch = label.charAt(position);
                                    if ((ch < 'a' || ch > 'z') && (ch < '0' || ch > '9') && ch != '-') {
                                        break hostCheck;
                                    }
                                }
                            }
                            String[] trustedHosts = QueryLimiter.hosts;
                            boolean trusted = false;
                            // The host matches if it equals, or is a subdomain of, one of the
                            // first three QueryLimiter.hosts entries.
                            for (int position = 0; position < 3; position++) {
                                String candidate = trustedHosts[position];
                                trusted |= host.equals(candidate) || host.endsWith("." + candidate);
                            }
                            // openTelegramLink requires a match and openLink requires no match;
                            // both also use a quota unit.
                            if (trusted == telegramLink && owner.limiter.tryConsumeQuota(owner.limitKey)) {
                                allowed = true;
                            }
                        }
                    }
                }
            }
        }
        if (allowed) {
            owner.handler.post(new DispatchRunnable11(owner, request, (byte) 24));
        }
    }

    /**
     * Applies flag bits: 8 sets visibility, 4 clears layoutPending, 2 requests a redraw, 2 or 4
     * schedules a refresh, and 1 marks ready.
     */
    public void state(int flags, float argument) {
        WidgetScripts owner = this.owner;
        if (owner.destroyed) {
            return;
        }
        // argument == argument skips NaN
        if ((flags & 8) != 0 && argument == argument) {
            // A visibility of exactly zero marks the widget hidden, and at most one visibility
            // task is queued at a time.
            owner.hidden.set(argument == 0.0F);
            owner.visibility = argument;
            if (owner.visibilityPosted.compareAndSet(false, true)) {
                owner.handler.post(new WidgetUpdateTask(owner, (byte) 5));
            }
        }
        if ((flags & 4) != 0) {
            owner.layoutPending.set(false);
        }
        if ((flags & 2) != 0) {
            owner.redrawRequested.set(true);
        }
        if ((flags & 6) != 0) {
            // Removing before posting collapses repeated flags into one queued refresh.
            owner.handler.removeCallbacks(owner.refreshRunnable);
            owner.handler.post(owner.refreshRunnable);
        }
        if ((flags & 1) != 0) {
            owner.readyReceived.set(true);
            owner.handler.post(owner.readyRunnable);
        }
    }

    /**
     * Measures with the device paint and converts to layout units; an unknown font id gives 0.
     */
    public float textWidth(int fontId, byte[] clusterUtf8) {
        Paint paint = deviceFonts.get(fontId);
        if (paint == null) return 0;
        return paint.measureText(text(clusterUtf8)) / owner.density;
    }

}
