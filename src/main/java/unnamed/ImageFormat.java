/*
 * Enumerates four image formats, each storing its numeric code as a byte. toString shows class
 * name, identity hash, code and constant name.
 */
package unnamed;

public enum ImageFormat implements Marker3 {
    FORMAT_UNKNOWN(0),
    FORMAT_LUMINANCE(1),
    FORMAT_RGB8(2),
    FORMAT_MONOCHROME(3);
    
    public final byte number;

    ImageFormat(int i) {
        this.number = (byte) i;
    }

    @Override
    public final String toString() {
        return "<" + ImageFormat.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + " number=" + (int) this.number + " name=" + name() + ">";
    }
}
