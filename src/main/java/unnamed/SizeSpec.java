/*
 * Groups the values that describe a size: width, minimum x and y, flags, mode, scale, a FaceLayout
 * and a SizeListener. All fields are final.
 */
package unnamed;

public final class SizeSpec {
    public final int width;
    public final float minX;
    public final float minY;
    public final byte flags;
    public final int mode;
    public final float scale;
    public final FaceLayout bounds;
    public final SizeListener listener;

    public SizeSpec(int width, float minX, float minY, int flags, int mode, float scale, FaceLayout bounds, SizeListener listener) {
        this.width = width;
        this.minX = minX;
        this.minY = minY;
        // Only the low 8 bits of flags are kept; for example, 0x1FF is stored as -1.
        this.flags = (byte) flags;
        this.mode = mode;
        this.scale = scale;
        this.bounds = bounds;
        this.listener = listener;
    }
}
