/*
 * Converts packed RGB pixels once into a grayscale byte array for ZXing decoding, then serves
 * whole matrices or single rows from that array.
 */
package unnamed;

import com.google.zxing.LuminanceSource;

public final class RgbLuminanceSource extends LuminanceSource {

    public final byte[] luminances;
    public final int width;
    public final int height;

    public RgbLuminanceSource(int w, int h, int[] pixels) {

        super(w, h); int size = w * h;

        // Only the first w*h pixels are read; a shorter array logs an error and aborts
        // construction.
        if (pixels.length < size) {
            Logger5.logError("Pixel array length is less than width * height");
            throw null;
        }

        byte[] array = new byte[size];

        for (int i = 0; i < size; ++i) {

            // The terms are R, 2G and B, since shifting by 7 and masking with 510 doubles green;
            // 0xFF8040 gives (255 + 256 + 64) / 4 = 143, stored as the byte -113.
            int p = pixels[i];

            // luminance approximated as (R + 2G + B) / 4
            array[i] = (byte)(((p >> 16 & 255) + (p >> 7 & 510) + (p & 255)) / 4);
        }

        luminances = array; width = w; height = h;
    }

    @Override
    public final byte[] getMatrix() {

        byte[] ms = luminances;
        int w = getWidth();
        int h = getHeight();
        int sw = width;
        int sh = height;

        // At full size the stored array itself is returned, so writes to it change this source.
        if (w == sw && h == sh) return ms;

        int size = w * h;
        byte[] result = new byte[size];
        int offset = 0;

        if (w == sw) {
            System.arraycopy(ms, 0, result, 0, size);
            return result;
        }

        // copy row by row when the requested width is narrower than the stored data
        for (int i = 0; i < h; ++i) {

            System.arraycopy(ms, offset, result, i * w, w);

            offset += sw;
        }

        return result;
    }

    @Override
    public final byte[] getRow(int y, byte[] row) {

        if (y >= 0 && y < getHeight()) {

            int w = getWidth();

            // A row buffer that is long enough is reused; rows start at y * width.
            if (row == null || row.length < w) { row = new byte[w]; }

            System.arraycopy(luminances, y * width, row, 0, w);

            return row;
        }
        else {

            Logger5.logError(StringFormat.formatIndex(y, "Requested row is outside the image: "));

            return null;
        }
    }
}
