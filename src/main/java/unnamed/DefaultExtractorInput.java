/*
 * Every read takes bytes from the front of the peek buffer first and only then from the stream
 * reader. A peek pulls bytes from upstream into that buffer without moving position, so a later
 * read or skip consumes those same bytes rather than fetching them again. A skip drops buffered
 * bytes and then reads the rest through a scratch array. Only read, readFully and skipFully
 * advance position.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;

/**
 * The app's extractor input: reads from a stream reader starting at a given position, with a peek
 * buffer in front so that bytes can be looked at before they are read. position is the read
 * position in the stream, peekPosition the peek offset past it (setting it to 0 resets peeking),
 * length the stream length or -1 if unknown.
 */
public class DefaultExtractorInput {
    /**
     * When the peek buffer grows, it gets at least this much room past the needed size. Example:
     * capacity 65536, peekPosition 0, peek 100000 gives max(165536, min(131072, 612288)) = 165536.
     */
    private static final int PEEK_MIN_FREE_SPACE_AFTER_RESIZE = 64 * 1024;
    /**
     * Caps the doubling of the peek buffer on growth, and sets the free space above which
     * updatePeekBuffer shrinks it.
     */
    private static final int PEEK_MAX_FREE_SPACE = 512 * 1024;
    private static final int SCRATCH_SPACE_SIZE = 4096;

    public final StreamReader dataReader;
    public final long length;
    public long position;
    public int peekPosition;
    private int peekBufferLength;
    private byte[] peekBuffer = new byte[PEEK_MIN_FREE_SPACE_AFTER_RESIZE];
    private final byte[] scratchSpace = new byte[SCRATCH_SPACE_SIZE];

    public DefaultExtractorInput(StreamReader dataReader, long position, long length) {
        this.dataReader = dataReader;
        this.position = position;
        this.length = length;
    }

    /**
     * Takes bytes from the peek buffer when it holds any; otherwise makes exactly one upstream
     * read. The result may be shorter than length, and it is -1 when the stream ends before any
     * byte.
     */
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = readFromPeekBuffer(buffer, offset, length);
        if (bytesRead == 0) {
            bytesRead = readFromUpstream(buffer, offset, length, 0, true);
        }
        commitBytesRead(bytesRead);
        return bytesRead;
    }

    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        int bytesRead = readFromPeekBuffer(target, offset, length);
        // Repeats until length bytes are in. readFromUpstream returns -1 only when no byte has
        // been read yet, so an end after some peeked bytes throws EOFException.
        while (bytesRead < length && bytesRead != -1) {
            bytesRead = readFromUpstream(target, offset, length, bytesRead, allowEndOfInput);
        }
        commitBytesRead(bytesRead);
        return bytesRead != -1;
    }

    public void skipFully(int length) throws IOException {
        int bytesSkipped = skipFromPeekBuffer(length);
        while (bytesSkipped < length) {
            // The offset -bytesSkipped makes each round write from the start of scratchSpace, and
            // the limit keeps a round within 4096 bytes. Because end of input is not allowed here,
            // a short stream throws EOFException.
            bytesSkipped = readFromUpstream(scratchSpace, -bytesSkipped,
                    Math.min(length, bytesSkipped + scratchSpace.length), bytesSkipped, false);
        }
        commitBytesRead(bytesSkipped);
    }

    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        if (!advancePeekPosition(length, allowEndOfInput)) {
            return false;
        }
        // advancePeekPosition has moved peekPosition past the new bytes, so those bytes are the
        // length bytes ending there.
        System.arraycopy(peekBuffer, peekPosition - length, target, offset, length);
        return true;
    }

    public boolean advancePeekPosition(int length, boolean allowEndOfInput) throws IOException {
        ensureSpaceForPeek(length);
        // Counts bytes already buffered beyond the peek position; peeking only reads upstream when
        // these are too few.
        int bytesPeeked = peekBufferLength - peekPosition;
        while (bytesPeeked < length) {
            // Fills peekBuffer from peekPosition onward. bytesPeeked counts bytes past
            // peekPosition, not past the start of the buffer.
            bytesPeeked = readFromUpstream(peekBuffer, peekPosition, length, bytesPeeked, allowEndOfInput);
            if (bytesPeeked == -1) {
                return false;
            }
            // Records how far the buffer is filled, so later peeks and reads see the new bytes.
            peekBufferLength = peekPosition + bytesPeeked;
        }
        peekPosition += length;
        return true;
    }

    private void ensureSpaceForPeek(int length) {
        int requiredLength = peekPosition + length;
        if (requiredLength > peekBuffer.length) {
            int newCapacity = Math.max(requiredLength + PEEK_MIN_FREE_SPACE_AFTER_RESIZE,
                    Math.min(peekBuffer.length * 2, requiredLength + PEEK_MAX_FREE_SPACE));
            peekBuffer = Arrays.copyOf(peekBuffer, newCapacity);
        }
    }

    private int skipFromPeekBuffer(int length) {
        // Only drops bytes that are already buffered; skipFully reads whatever remains from
        // upstream.
        int bytesSkipped = Math.min(peekBufferLength, length);
        updatePeekBuffer(bytesSkipped);
        return bytesSkipped;
    }

    private int readFromPeekBuffer(byte[] target, int offset, int length) {
        if (peekBufferLength == 0) {
            return 0;
        }
        int peekBytes = Math.min(peekBufferLength, length);
        System.arraycopy(peekBuffer, 0, target, offset, peekBytes);
        updatePeekBuffer(peekBytes);
        return peekBytes;
    }

    // Drops consumed bytes from the front of the peek buffer and resets the peek position.
    private void updatePeekBuffer(int bytesConsumed) {
        peekBufferLength -= bytesConsumed;
        peekPosition = 0;
        byte[] newPeekBuffer = peekBuffer;
        // Shrinks the array once free space passes PEEK_MAX_FREE_SPACE, keeping
        // PEEK_MIN_FREE_SPACE_AFTER_RESIZE of room.
        if (peekBufferLength < peekBuffer.length - PEEK_MAX_FREE_SPACE) {
            newPeekBuffer = new byte[peekBufferLength + PEEK_MIN_FREE_SPACE_AFTER_RESIZE];
        }
        System.arraycopy(peekBuffer, bytesConsumed, newPeekBuffer, 0, peekBufferLength);
        peekBuffer = newPeekBuffer;
    }

    // Returns the total bytes read so far, or -1 if the stream ended before any byte and that is
    // allowed; an end in the middle throws EOFException.
    private int readFromUpstream(byte[] target, int offset, int length, int bytesAlreadyRead, boolean allowEndOfInput) throws IOException {
        // Thread.interrupted also clears the flag, so the interruption surfaces once, as
        // InterruptedIOException.
        if (Thread.interrupted()) {
            throw new InterruptedIOException();
        }
        int bytesRead = dataReader.readInto(target, offset + bytesAlreadyRead, length - bytesAlreadyRead);
        if (bytesRead == -1) {
            if (bytesAlreadyRead == 0 && allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        return bytesAlreadyRead + bytesRead;
    }

    private void commitBytesRead(int bytesRead) {
        // A -1 result from reaching the end leaves position unchanged.
        if (bytesRead != -1) {
            position += bytesRead;
        }
    }
}
