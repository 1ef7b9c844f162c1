package unnamed;

public abstract class Utf8Checks implements ResolverFactory {
    public static final MapEntryEncoder EMPTY_BUFFER = new MapEntryEncoder((byte) 2);

    public static boolean isContinuationByte(byte b) {
        return b > -65;
    }
}
