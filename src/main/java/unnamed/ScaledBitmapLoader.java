/*
 * Decodes an image from a content Uri at reduced size. A first pass reads only the dimensions, a
 * power-of-two sample size is chosen from them, and a second stream is decoded with it.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Size;

import java.io.IOException;
import java.io.InputStream;

public abstract class ScaledBitmapLoader {
   public static Bitmap decodeSampled(ContentResolver resolver, Uri uri) throws IOException {
      int sampleSize;
      int width;
      int height;
      Size size;
      try(InputStream stream = resolver.openInputStream(uri)) {
         BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
         sampleSize = 1;
         boundsOptions.inJustDecodeBounds = true;
         BitmapFactory.decodeStream(stream, null, boundsOptions);
         width = boundsOptions.outWidth;
         height = boundsOptions.outHeight;
         size = new Size(width, height);
      }

      Logger2.debug("ImageUtils", "Read screenshot image size: " + size);
      BitmapFactory.Options options = new BitmapFactory.Options();
      // Example: width 2400 gives halfWidth 1200, so sampleSize goes from 1 to 2 (1200 ≥ 600),
      // then to 4 (600 ≥ 600), and stops at 300, giving a decode about 600 pixels wide.
      if(height > -1 || width > 600) {
         int halfHeight = height / 2;
         int halfWidth = width / 2;
         // doubles the sample size while the halved image still reaches the limits
         while(halfHeight / sampleSize >= -1 && halfWidth / sampleSize >= 600) {
            sampleSize <<= 1;
         }
      }

      options.inSampleSize = sampleSize;
      // The stream is reopened because the bounds pass already consumed the first one.
      try(InputStream stream = resolver.openInputStream(uri)) {
         return BitmapFactory.decodeStream(stream, null, options);
      }
   }
}
