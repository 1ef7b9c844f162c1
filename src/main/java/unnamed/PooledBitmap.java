/*
 * Decoder output buffer carrying a bitmap. clear drops the bitmap reference before the base clear,
 * and release hands the buffer back to the pool it was built with.
 */
package unnamed;

import android.graphics.Bitmap;

public final class PooledBitmap extends androidx.media3.decoder.DecoderOutputBuffer {
   public final BufferPool pool;
   public Bitmap bitmap;

   public PooledBitmap(BufferPool pool) {
      this.pool = pool;
   }

   @Override
   public void clear() {
      this.bitmap = null;
      super.clear();
   }

   @Override
   public void release() {
      this.pool.releaseBuffer(this);
   }
}
