/*
 * Presents a rectangular crop of a row-major luminance byte buffer to ZXing as a LuminanceSource.
 * The constructor checks the crop once; getMatrix and getRow then read from the shared full-size
 * buffer by offset.
 */
package unnamed;

import com.google.zxing.LuminanceSource;

public final class CroppedYuvSource extends LuminanceSource {
    public final int cropLeft;
    public final int cropTop;
    public final int imageHeight;
    public final int imageWidth;
    public final byte[] yuvData;

    public CroppedYuvSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        // The crop must fit inside the data: with dataWidth 640, left 600 and width 50, the sum is
        // 650 > 640, so construction fails.
        if (width + left <= dataWidth && height + top <= dataHeight) {
            this.imageWidth = dataWidth;
            this.imageHeight = dataHeight;
            this.cropLeft = left;
            this.cropTop = top;
            this.yuvData = yuvData;
            return;
        }
        Logger5.fail("Crop rectangle does not fit within image data.");
        throw null;
    }

    @Override
    public final byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        int dataWidth = this.imageWidth;
        // A crop that covers the whole buffer returns the backing array itself, not a copy, so
        // callers share it.
        if (width == dataWidth && height == this.imageHeight) {
            return this.yuvData;
        }
        byte[] matrix = new byte[width * height];
        // Index of the crop's top-left byte; for example, dataWidth 640, top 10 and left 20 give
        // 6420.
        int offset = (this.cropTop * dataWidth) + this.cropLeft;
        // Full-width rows lie end to end, and the fit check forces left to 0 here, so one copy is
        // enough.
        if (width == dataWidth) {
            System.arraycopy(this.yuvData, offset, matrix, 0, width * height);
            return matrix;
        }
        // Otherwise copies width bytes per row, advancing the source by the full data width each
        // time.
        for (int y = 0; y < height; y++) {
            System.arraycopy(this.yuvData, offset, matrix, y * width, width);
            offset += dataWidth;
        }
        return matrix;
    }

    @Override
    public final byte[] getRow(int y, byte[] row) {
        if (y >= 0 && y < getHeight()) {
            int width = getWidth();
            if (row == null || row.length < width) {
                row = new byte[width];
            }
            // Row y of the crop begins at (y + cropTop) * imageWidth + cropLeft. A null or
            // too-short row buffer is replaced with a new one.
            System.arraycopy(this.yuvData, ((y + this.cropTop) * this.imageWidth) + this.cropLeft, row, 0, width);
            return row;
        }
        throw new IllegalArgumentException(StringFormat.concat(y, "Requested row is outside the image: "));
    }
}
