/*
 * Exposes a shared encoder constant and a byte test that is true for unsigned 0x00–0x7F and
 * 0xC0–0xFF and false for 0x80–0xBF.
 */
package unnamed;

public abstract class Utf8Checks implements ResolverFactory {
    public static final MapEntryEncoder2 EMPTY_BUFFER = MapEntryEncoder2.UNKNOWN_ENCODER_A;

    public static boolean isContinuationByte(byte b) {
        return b > -65;
    }
}
