/*
 * An immutable width and height, equal when both match and printed as width x height.
 */
package org.telegram.messenger.camera;

/** A camera picture or preview size in pixels. */
public final class Size {

    public final int mWidth;
    public final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Size && ((Size) obj).mWidth == mWidth && ((Size) obj).mHeight == mHeight;
    }

    @Override
    public int hashCode() {
        // The width is rotated by 16 bits before the XOR with the height, so swapped dimensions
        // rarely collide; e.g. 1920x1080 gives 125829120 ^ 1080 = 125830200.
        return mHeight ^ ((mWidth << (Integer.SIZE / 2)) | (mWidth >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }
}
