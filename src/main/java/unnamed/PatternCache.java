/*
 * Caches wallpaper pattern masks as gzipped files under the app cache directory, keyed by the
 * cursor's cache file name. Each lookup holds a per-name lock, then reads the file. loadOrCreate
 * falls back to decoding the source stream (PNG, JPEG or otherwise SVG) into an alpha mask and
 * writes the result back. Pattern rectangles and matrices travel with the bitmap as one
 * hex-encoded metadata line.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.SAXParserFactory;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.SerializedData;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public abstract class PatternCache {

    /**
     * One monitor object per cache file name. It is created with putIfAbsent, so racing threads
     * end up sharing whichever object won. Entries are never removed.
     */
    public static final ConcurrentHashMap<String, Object> locks = new ConcurrentHashMap<>();
    /**
     * Set lazily by getMaskFile on its first call.
     */
    public static volatile File maskDir;

    // ---- static entry points -----------------------------------------------

    /**
     * Маска стандартного узора.
     */
    public static BitmapResult getDefaultPattern() {
        Point size = ScreenMetrics.displaySize;
        // Width is the shorter screen side, capped at 1440. For example, a 1080x2400 screen gives
        // 1080.
        int basePx = Math.min(1440, Math.min(size.x, size.y));
        return loadOrCreate(
                new TextCursor((byte) 5, basePx, "r-default_pattern"),
                new MultiTaskAdapter((byte) 19)
        );
    }

    /**
     * Загружает маску только из кеша.
     */
    public static BitmapResult getPattern(String key) {
        // One fixed key is routed to the default pattern, which, unlike other keys, can be decoded
        // when no cached file exists.
        if ("fqv01SQemVIBAAAApND8LDRUhRU".equals(key)) {
            return getDefaultPattern();
        }
        TextCursor tc = TextCursor.keyOf(key);
        String k = tc.cacheFileName();
        Object lock = locks.get(k);
        if (lock == null) {
            lock = new Object();
            Object existing = locks.putIfAbsent(k, lock);
            if (existing != null) {
                lock = existing;
            }
        }
        // Cache only: a missing or unreadable file yields null and nothing is decoded here.
        synchronized (lock) {
            File file = getMaskFile(tc);
            return loadFromFile(file);
        }
    }


    /**
     * Загружает mask из кеша или извлекает alpha-канал из src.
     *
     * @param src источник данных изображения
     */
    public static BitmapResult loadOrCreate(TextCursor tc, StreamSource src) {
        String k =
                tc.cacheFileName();
        Object lock = locks.get(k);
        if (lock == null) {
            lock = new Object();
            Object existing = locks.putIfAbsent(k, lock);
            if (existing != null) {
                lock = existing;
            }
        }
        // Holding the per-name lock across load, decode and save means two threads asking for the
        // same name decode it only once; the second thread finds the saved file.
        synchronized (lock) {
            File file = getMaskFile(tc);
            BitmapResult result = loadFromFile(file);
            if (result == null) {
                result = decodeSource(tc, src);
                if (result != null) {
                    saveToFile(file, result);
                }
            }
            return result;
        }
    }

    public static File getMaskFile(TextCursor tc) {
        File dir = maskDir;
        if (dir == null) {
            File cacheDir = ApplicationLoader.applicationContext.getCacheDir();
            dir = new File(cacheDir, "wallpaper/mask");
            maskDir = dir;
            // обращение инициализирует класс WallpaperPatterns
            Pattern pattern = WallpaperPatterns.pattern;
            SharedPreferences preferences = GlobalSettings.getMainSettings();
            // The cleanup task is queued only while the stored counter is below 1. It is queued on
            // each first resolution of the directory in a process until that value changes.
            if (preferences.getInt("wallpaperFilesCleanup", 0) < 1) {
                Utilities.globalQueue.postRunnable(new PreferencesRunnable(preferences, (byte) 13));
            }
        }
        // Recreates the directory if it was removed after maskDir was cached.
        if (!dir.exists()) dir.mkdirs();
        String mask = tc.cacheFileName();
        return new File(dir, mask);
    }

    // ---- serialization helpers ---------------------------------------------

    public static void saveToFile(File file, BitmapResult result) {

        Bitmap mask = result.bitmap;
        File tmp = new File(file.getParentFile(), file.getName() + ".tmp");
        Bitmap extracted = null;
        List<String> metas = null;
        try {

            List<PatternItem> rects = result.items;
            // An ALPHA_8 bitmap is written as is. Any other config is reduced to its alpha channel
            // first, and that temporary copy is recycled in finally while the caller's bitmap is
            // left alone.
            if (mask.getConfig() == Bitmap.Config.ALPHA_8) {
                // уже готовая маска
                extracted = null;
            } else {
                // ARGB_8888 или другой
                extracted = mask.extractAlpha();
                mask = extracted;
            }

            if (rects != null && !rects.isEmpty()) {
                // Only a non-empty item list produces the metadata line; otherwise metas stays
                // null.
                metas = Collections.singletonList("patterns = " + serializeRects(rects));
            }
            try (FileOutputStream fos = new FileOutputStream(tmp);
                 GZIPOutputStream gz = new GZIPOutputStream(
                         new BufferedOutputStream(fos, 64 * 1024))) {
                BitmapIo.write(mask, gz, metas);
                gz.finish();
                gz.flush();
                // Finishing the gzip trailer and syncing the descriptor before the rename means
                // the final name only ever points at a complete file. If the rename fails, the
                // temp file is removed and nothing is cached.
                fos.getFD().sync();
            }
            if (!tmp.renameTo(file)) tmp.delete();

        } catch (Throwable t) {
            Logger2.error(t);
            tmp.delete();
        } finally {
            if (extracted != null) extracted.recycle();
        }
    }

    public static BitmapResult loadFromFile(File file) {
        if (!file.exists()) return null;
        Bitmap[] mb = new Bitmap[]{null};
        ArrayList<PatternItem> items = null;
        try (FileInputStream fis = new FileInputStream(file)) {
            try (GZIPInputStream gz =
                         new GZIPInputStream(fis, 64 * 1024)) {
                ArrayList<String> lines = new ArrayList<>(1);
                mb[0] = BitmapIo.read(gz, lines);
                // Reading to end of stream lets GZIPInputStream check its trailer, so a truncated
                // or corrupted file throws here instead of being accepted.
                while (gz.read() != -1) {}
                for (int i = 0, n = lines.size(); i < n; i++) {
                    String line = lines.get(i);
                    if (line.startsWith("patterns = ")) {
                        // If several lines carry the prefix, the last one wins.
                        items = deserializeRects(line.substring("patterns = ".length()));
                    }
                }
            }

        } catch (Throwable t) {
            Logger2.error(t);
            if (mb[0] != null) {
                mb[0].recycle();
                mb[0] = null;
            }
            // A file that fails to read is deleted, so the next loadOrCreate regenerates it rather
            // than failing again.
            file.delete();
        }
        if (mb[0] != null) {
            // items stays null when no metadata line was present.
            return new BitmapResult(mb[0], 1, items);
        }
        return null;
    }

    public static BitmapResult decodeSource(
            TextCursor tc, StreamSource src) {
        try (InputStream is = src.openStream()) { // открываем + всегда закрываем при выходе
            if (is == null) {
                return null;
            }

            boolean png = false;
            boolean jpeg = false;

            BufferedInputStream bis =
                    new BufferedInputStream(is, 64 * 1024);

            // проверяем сигнатуру PNG/JPEG
            byte[] sig = new byte[4];
            // mark/reset peeks at the first four bytes without consuming them, so the decoder
            // still sees the whole stream.
            bis.mark(4);
            int n = bis.read(sig);
            bis.reset();
            // Fewer than four readable bytes leaves both flags false, and the input is handed to
            // the SVG path.
            if (n >= 4) {
                png = sig[0] == (byte) 0x89
                        && sig[1] == 'P'
                        && sig[2] == 'N'
                        && sig[3] == 'G';
                jpeg = sig[0] == (byte) 0xFF
                        && sig[1] == (byte) 0xD8;
            }
            if (png || jpeg) {
                int px = tc.pos;
                Bitmap src_bm = BitmapFactory.decodeStream(bis);
                if (src_bm == null) return null;
                int w = src_bm.getWidth();
                int h = src_bm.getHeight();
                if (w != px) {
                    // The height keeps the aspect ratio at the target width, with a floor of 1.
                    // For example, 2000x3000 scaled to width 1080 gives round(0.54 * 3000) = 1620.
                    int newH = Math.max(1, Math.round((float) px / w * h));
                    Bitmap scaled = Bitmap.createScaledBitmap(src_bm, px, newH, true);
                    // createScaledBitmap may return the same bitmap, which must not be recycled
                    // while it is still in use.
                    if (scaled != src_bm) {
                        src_bm.recycle();
                        src_bm = scaled;
                    }
                }
                Bitmap result = src_bm.extractAlpha();
                src_bm.recycle();
                return result != null ? new BitmapResult(result, 1, null) : null;
            }
            // всё остальное — SVG
            double[] constants = SvgParser.constants;
            int dim = tc.pos;
            SvgBitmapHandler h = null;
            try {
                XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
                // внешние сущности не загружаются
                try {
                    reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (Exception ignored) {
                }
                // The SVG is rendered into a square of tc.pos by tc.pos pixels in mask mode.
                h = new SvgBitmapHandler(dim, dim, null, false, 1.0f, 2);
                h.maskMode = true;
                reader.setContentHandler(h);
                reader.parse(new InputSource(bis));
            } catch (Exception e) {
                Logger2.error(e);
                h = null;
            }
            Bitmap b = h != null ? h.bitmap : null;

            // Only the SVG path returns pattern items; raster inputs always carry null.
            return (b != null) ? new BitmapResult(b, 1, h.patterns) : null;
        } catch (Throwable t) {
            Logger2.error(t);
            return null;
        }
    }

    /**
     * 13 floats of 4 bytes each, or 52 bytes per item: left, top, width and height, then the nine
     * matrix values.
     */
    private static final int ITEM_BYTES = 4 * 4 // RectF
            + 9 * 4 // Matrix
            ;

    public static String serializeRects(List<PatternItem> items) {
        // For example, two items need 104 bytes, which hex-encode to 208 characters.
        SerializedData data = new SerializedData(items.size() * ITEM_BYTES);
        for (int i = 0, n = items.size(); i < n; i++) {
            PatternItem s = items.get(i);
            RectF r = s.rect;
            data.writeFloat(r.left);
            data.writeFloat(r.top);
            data.writeFloat(r.width());
            data.writeFloat(r.height());
            float[] v = new float[9];
            s.matrix.getValues(v);
            for (int k = 0; k < 9; k++) data.writeFloat(v[k]);
        }
        String encoded = Utilities.bytesToHex(data.toByteArray());
        data.cleanup();
        return encoded;
    }

    public static ArrayList<PatternItem> deserializeRects(String encoded) {
        byte[] raw = Utilities.hexToBytes(encoded);
        // Integer division drops any trailing bytes that do not fill a whole 52-byte item.
        int count = raw.length / ITEM_BYTES;
        SerializedData data = new SerializedData(raw);
        ArrayList<PatternItem> items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            float l = data.readFloat(true);
            float t = data.readFloat(true);
            float w = data.readFloat(true);
            float h = data.readFloat(true);
            float[] v = new float[9];
            for (int k = 0; k < 9; k++) v[k] = data.readFloat(true);
            // The stored width and height are added back to left and top to rebuild right and
            // bottom.
            RectF r = new RectF(l, t, l + w, t + h);
            Matrix m = new Matrix();
            m.setValues(v);
            items.add(new PatternItem(r, m));
        }
        data.cleanup();
        return items;
    }
}
