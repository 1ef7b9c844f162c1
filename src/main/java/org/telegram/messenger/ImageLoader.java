package org.telegram.messenger;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.io.InputStream;

/** Decodes images from files. */
public class ImageLoader {

    private static volatile ImageLoader Instance;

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

    /** No code of the tree reads decoded images back from memory, so none are kept. */
    public void putImageToCache(BitmapDrawable bitmap, String key, boolean thumb) {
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
