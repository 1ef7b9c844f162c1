/*
 * Presents one of two byte sources as an InputStream. Mode 0 inflates through the
 * java.util.zip.Inflater held in a SqliteHandle's target, and mode 1 reads from a CodedReader. The
 * constructor picks the mode and the source, and every read or skip switches on that mode.
 * Single-byte reads in mode 0 go through the array read, so the inflater's end-of-stream handling
 * lives in one place.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class DualModeInputStream extends InputStream {
    public final byte mode;
    public final Object source;
    
    public DualModeInputStream(SqliteHandle inflater) {
        this.mode = 0;
        this.source = inflater;
    }
    
    public DualModeInputStream(SqliteHandle handle, CodedReader reader) {
        this.mode = 1;
        this.source = reader;
    }
    
    @Override
    public int read() throws IOException {
        switch (this.mode) {
            case 1:
                byte[] oneByte = new byte[1];
                // readBytes takes offset, length and buffer in that order, and -1 marks the end.
                if (((CodedReader) this.source).readBytes(0, 1, oneByte) == -1) {
                    return -1;
                }
                return oneByte[0] & 0xFF;
            case 0:
            default:
                byte[] bytes = new byte[1];
                if (read(bytes, 0, 1) != -1) {
                    return bytes[0] & 0xFF;
                }
                return -1;
        }
    }
    
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int deflated;
        switch (this.mode) {
            case 0:
                try {
                    deflated = ((Inflater) ((SqliteHandle) this.source).target).inflate(b, off, len);
                    // Checks run in order: any output wins, a zero-length request yields 0, and an
                    // empty input buffer means end of stream.
                    if (deflated > 0) {
                        return deflated;
                    }
                    if (len == 0) {
                        return 0;
                    }
                    if (((Inflater) ((SqliteHandle) this.source).target).getRemaining() == 0) {
                        return -1;
                    }
                    // Zero output while compressed input remains is reported as an IOException
                    // that carries the requested length and the remaining byte count.
                    Inflater inflater = (Inflater) ((SqliteHandle) this.source).target;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Read no bytes (requested up to ");
                    sb.append(len);
                    sb.append(") but did not reach end of stream, had ");
                    sb.append(inflater.getRemaining());
                    throw new IOException(sb.toString());
                } catch (DataFormatException e) {
                    throw new IOException(e);
                }
            default:
                return ((CodedReader) this.source).readBytes(off, len, (byte[]) b);
        }
    }
    
    @Override
    public long skip(long n) throws IOException {
        switch (this.mode) {
            case 1:
                if (n <= 0) {
                    return 0;
                }
                // Clamped to int range, e.g. 5,000,000,000 becomes 2,147,483,647, and that clamped
                // count is what gets returned.
                int n2 = n > 2147483647L ? Integer.MAX_VALUE : (int) n;
                ((CodedReader) this.source).skipBytes(n2);
                return n2;
            default:
                return super.skip(n);
        }
    }
}
