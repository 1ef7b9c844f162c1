package unnamed;

import java.io.OutputStream;

/**
 * An output stream that keeps nothing and only counts the bytes written to it: the protobuf
 * encoder runs a nested message through it first to learn its length.
 */
public final class CountingOutputStream extends OutputStream {
    public final byte kind;
    public long count;

    public CountingOutputStream(byte kind) {
        this.kind = kind;
    }

    @Override
    public void write(int b) {
        count++;
    }

    @Override
    public void write(byte[] b) {
        count += b.length;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        }
        count += len;
    }
}
