/*
 * Wraps a Bitmap as an OpenGL ES 2.0 texture. loadTexture lazily generates a texture name, sets
 * wrap and filter parameters, uploads the bitmap and caches the id in textureId, so later calls
 * return it at once. release deletes that texture and can also recycle the bitmap.
 * createEmptyTexture is a separate static helper that allocates an unfilled texture of a given
 * size. Every GL call here needs a current GL context on the calling thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Build;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public final class BitmapTexture {

    /**
     * Source pixels; when null or already recycled, loadTexture uploads nothing and returns 0.
     */
    public final Bitmap bitmap;
    /**
     * GL texture name, 0 while nothing is uploaded; loadTexture sets it and release resets it to
     * 0.
     */
    public int textureId;

    public BitmapTexture(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Sizes are truncated toward zero, so 100.7 by 50.2 gives a 100 by 50 texture; passing null
     * data allocates storage whose contents are undefined until written, and the new name stays
     * bound.
     */
    public static int createEmptyTexture(final Vector2 size) {
        int[] textureId = new int[1];

        int width = (int) size.x;
        int height = (int) size.y;

        int textureTarget = 3553;

        GLES20.glGenTextures(1, textureId, 0);
        GLES20.glBindTexture(textureTarget, textureId[0]);

        GLES20.glTexParameteri(textureTarget, 10242, 33071);
        GLES20.glTexParameteri(textureTarget, 10243, 33071);

        GLES20.glTexParameteri(textureTarget, 10240, 9729);
        GLES20.glTexParameteri(textureTarget, 10241, 9729);

        GLES20.glTexImage2D(textureTarget, 0, 6408, width, height, 0, 6408, 5121, null);

        return textureId[0];
    }

    /**
     * Does nothing when no texture exists, so the bitmap is recycled only if a texture had been
     * loaded.
     */
    public final void release(final boolean recycler) {
        if (this.textureId != 0) {
            int[] textures = new int[1];
            textures[0] = this.textureId;
            GLES20.glDeleteTextures(1, textures, 0);
            this.textureId = 0;
            if (recycler) {
                Bitmap bitmap = this.bitmap;
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    public final int loadTexture() {
        Bitmap bitmap = this.bitmap;
        int textureId = this.textureId;
        // A cached id short-circuits the upload, so repeated calls never re-read the bitmap.
        if (textureId != 0) {
            return textureId;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            int textureTarget = 3553;
            // The id is stored before the upload, so release can still delete the texture even if
            // the upload throws.
            GLES20.glBindTexture(textureTarget, this.textureId = textures[0]);

            GLES20.glTexParameteri(textureTarget, 10242, 33071);
            GLES20.glTexParameteri(textureTarget, 10243, 33071);

            GLES20.glTexParameteri(textureTarget, 10240, 9729);
            GLES20.glTexParameteri(textureTarget, 10241, 9729);
            try {
                GLUtils.texImage2D(textureTarget, 0, 6408, this.bitmap, 5121, 0);
            } catch (Exception e) {
                Logger2.logException(e);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                // Fallback upload: copy the pixels and swap the red and blue channels
                int length = width * height;
                int[] pixels = new int[length];
                this.bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                for (int i = 0; i < length; i++) {
                    int pixel = pixels[i];
                    int red = (pixel >> 16) & 255;
                    int blue = pixel & 255;
                    // Red moves from bits 16-23 to bits 0-7 and blue the other way; a pixel with
                    // red byte 0x12 and blue byte 0x34 leaves with red 0x34 and blue 0x12, other
                    // bytes unchanged.
                    pixels[i] = (pixel & -16711936) | (blue << 16) | red;
                }

                Buffer buffer = IntBuffer.wrap(pixels);
                GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, buffer);
            }
            // On API 28 and below, texel (0,0) is rewritten from the bitmap's first pixel with the
            // same red/blue swap; ByteBuffer writes the int big-endian by default.
            if (!bitmap.isRecycled() && Build.VERSION.SDK_INT <= 28) {
                int pixel = bitmap.getPixel(0, 0);
                int red = (pixel >>> 16) & 255;
                int blue = pixel & 255;
                pixel = (pixel & -16711936) | (blue << 16) | red;

                ByteBuffer buffer = ByteBuffer.allocateDirect(4);
                buffer.putInt(pixel);
                buffer.position(0);
                GLES20.glTexSubImage2D(3553, 0, 0, 0, 1, 1, 6408, 5121, buffer);
            }
            GlErrors.check();
            return this.textureId;
        }
        // Reached only when no texture exists and the bitmap is null or recycled.
        return 0;
    }
}
