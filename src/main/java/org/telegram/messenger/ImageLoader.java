package org.telegram.messenger;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.LruCache;

import java.io.InputStream;

/** Decodes images from files and keeps the decoded ones in memory under their keys. */
public class ImageLoader {

    private static volatile ImageLoader Instance;

    private final LruCache<String, BitmapDrawable> memCache;

    public ImageLoader() {
        int maxSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 64 * 1024 * 1024);
        memCache = new LruCache<String, BitmapDrawable>(maxSize) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                Bitmap bitmap = value.getBitmap();
                return bitmap == null ? 1 : bitmap.getByteCount();
            }
        };
    }

    public static ImageLoader getInstance() {
        ImageLoader local = Instance;
        if (local == null) {
            synchronized (ImageLoader.class) {
                local = Instance;
                if (local == null) {
                    Instance = local = new ImageLoader();
                }
            }
        }
        return local;
    }

    public void putImageToCache(BitmapDrawable bitmap, String key, boolean thumb) {
        if (bitmap != null && key != null) {
            memCache.put(key, bitmap);
        }
    }

    /** The picture at path (or uri), scaled down by the largest power of two not above its ratio to maxWidth x maxHeight (the larger ratio with useMaxScale, else the smaller). */
    public static Bitmap loadBitmap(String path, Uri uri, float maxWidth, float maxHeight, boolean useMaxScale) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            decode(path, uri, options);
            float scaleW = options.outWidth / maxWidth;
            float scaleH = options.outHeight / maxHeight;
            float scale = useMaxScale ? Math.max(scaleW, scaleH) : Math.min(scaleW, scaleH);
            int sample = 1;
            while (sample * 2 <= scale) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return decode(path, uri, options);
        } catch (Throwable e) {
            FileLog.e(e);
            return null;
        }
    }

    private static Bitmap decode(String path, Uri uri, BitmapFactory.Options options) throws Exception {
        if (path == null && uri != null) {
            try (InputStream stream = ApplicationLoader.applicationContext.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(stream, null, options);
            }
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
