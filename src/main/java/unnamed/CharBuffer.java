/*
 * Builds strings in a reusable char array. append grows the array through ensureCapacity and
 * copies characters in at length. toString copies the filled prefix out, and release offers the
 * array back to the shared CharArrayPool.
 */
package unnamed;

import java.util.Arrays;

/**
 * Growable char array handed back to CharArrayPool on release. chars must be assigned before the first
 * append.
 */
public final class CharBuffer {
    public char[] chars;
    public int length;
    public final byte kind;

    public CharBuffer(final byte kind) {
        this.kind = kind;
    }

    /**
     * Grows the array when it can't hold length + n with a spare slot, to the larger of twice
     * length and the needed size. For example, with length 10, n 5 and an array of 12, the needed
     * size is 15 and the array grows to 20.
     */
    public final void ensureCapacity(int length, int n) {
        int n2 = n + length;
        final char[] chars = this.chars;
        if (chars.length <= n2) {
            int doubled = length << 1;
            this.chars = Arrays.copyOf(chars, n2 < doubled ? doubled : n2);
        }
    }

    public final void release() {
        final CharArrayPool pool = CharArrayPool.INSTANCE;
        final char[] chars = this.chars;
        // The pool's running total is checked and updated under its lock. An array that would push
        // the total to JsonPool.poolSize or beyond is not kept.
        synchronized (pool) {
            final int size = pool.size;
            if (chars.length + size < JsonPool.poolSize) {
                pool.size = size + chars.length;
                pool.pool.addLast(chars);
            }
        }
    }

    public final void append(final String s) {
        final int length = s.length();
        if (length == 0) {
            return;
        }
        this.ensureCapacity(this.length, length);
        s.getChars(0, s.length(), this.chars, this.length);
        this.length += length;
    }

    @Override
    public final String toString() {
        // Every kind value builds the same String from the first length chars.
        switch (this.kind) {
            case 0:
                return new String(this.chars, 0, this.length);
            default:
                return new String(this.chars, 0, this.length);
        }
    }
}
