package unnamed;

/** Greyscale luminance values of an image: a is the width, b the height. */
public abstract class LuminanceSource {

    public final int a;
    public final int b;

    public LuminanceSource(int width, int height) {
        this.a = width;
        this.b = height;
    }

    public abstract byte[] getMatrix();

    public abstract byte[] getRow(int y, byte[] row);
}
