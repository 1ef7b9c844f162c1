package unnamed;

/**
 * Spare char arrays shared by JSON encoding: a buffer's array goes back on release (CharBuffer) and
 * the next encode takes it (JsonCodec2). size is the total length of the arrays held; guard both
 * with the pool's lock.
 */
public final class CharArrayPool {
    public static final CharArrayPool INSTANCE = new CharArrayPool();

    public final CharArrayStack pool = new CharArrayStack();
    public int size;
}
