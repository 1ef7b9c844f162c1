package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file used as a ring buffer: after a fixed header, entries run to the end of the file and
 * continue right after the header. RingBufferInputStream reads one entry's payload through it.
 */
public final class RingBufferFile {
    public static final int HEADER_LENGTH = 16;

    public final RandomAccessFile file;
    public int fileLength;

    public RingBufferFile(RandomAccessFile file) throws IOException {
        this.file = file;
        this.fileLength = (int) file.length();
    }

    /**
     * A position at or past the file end continues after the header.
     */
    public final int wrapPosition(int position) {
        return position < this.fileLength ? position : HEADER_LENGTH + position - this.fileLength;
    }

    /**
     * Reads count bytes from the ring at position into buffer at offset, in two pieces when the
     * range crosses the file end.
     */
    public final void readInto(int position, int offset, int count, byte[] buffer) throws IOException {
        int start = wrapPosition(position);
        if (start + count <= this.fileLength) {
            this.file.seek(start);
            this.file.readFully(buffer, offset, count);
        } else {
            int beforeEnd = this.fileLength - start;
            this.file.seek(start);
            this.file.readFully(buffer, offset, beforeEnd);
            this.file.seek(HEADER_LENGTH);
            this.file.readFully(buffer, offset + beforeEnd, count - beforeEnd);
        }
    }
}
