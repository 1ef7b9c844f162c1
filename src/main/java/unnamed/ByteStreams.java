package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;

public abstract class ByteStreams {

  public static final int DEFAULT_OFFSET = 0;

  /**
   * Integer.MAX_VALUE - 8, the cap on total bytes read.
   */
  private static final int MAX_BUFFER_LEN = 2147483639;

  public static byte[] readAllBytes(InputStream in) throws IOException {
    Objects.requireNonNull(in);
    ArrayDeque<byte[]> bufs = new ArrayDeque<byte[]>(/* initialCapacity= */ 20);
    // Chunk sizes grow 128, 512, 2048, 8192, then double to 16384 and beyond. Each size is capped
    // by the bytes remaining under the limit.
    int capacity = 128;
    int totalBytesRead = DEFAULT_OFFSET;
    while (totalBytesRead < MAX_BUFFER_LEN) {
      int bufSize = Math.min(capacity, MAX_BUFFER_LEN - totalBytesRead);
      byte[] b = new byte[bufSize];
      int bytesReadThisBuffer = DEFAULT_OFFSET;
      // The chunk is queued before filling, so a partly filled last chunk is kept at EOF.
      // assembleChunks trims it using totalBytesRead.
      bufs.add(b);
      while (bytesReadThisBuffer < bufSize) {
        // read may return fewer bytes than asked, so the inner loop repeats until the chunk is
        // full.
        int bytesReadThisIteration = in.read(b, bytesReadThisBuffer, bufSize - bytesReadThisBuffer);
        if (bytesReadThisIteration == -1) {
          // InputStream reports that it's out of data
          return assembleChunks(bufs, totalBytesRead);
        }
        bytesReadThisBuffer += bytesReadThisIteration;
        totalBytesRead += bytesReadThisIteration;
      } // End of read iteration that fills up the current buffer.
      // Still have data to read, so increase the capacity of the next byte buffer.
      capacity = IntUtils.saturatedCast(((long) capacity) * (capacity < 4096 ? 4 : 2));
    } // End of filling buffers
    // At this point, we likely have filled up a large number of buffers,
    // with a very large total number of bytes, so check if we've gone past the end
    // of the input stream with a single-byte read.
    int nextByte = in.read();
    if (nextByte == -1) {
      // The input stream has been fully processed.
      return assembleChunks(bufs, totalBytesRead);
    }
    // We filled the stream and it still returns more data; we're probably not going to
    // be able to fit that into a single byte array! Throw.
    throw new OutOfMemoryError("input is too large to fit in a byte array");
  }

  /**
   * Builds one array of exactly totalBytesRead bytes and consumes bufs. Empty stream: remaining
   * starts at -128, and copyOf gives a zero-length array.
   */
  public static byte[] assembleChunks(ArrayDeque<byte[]> bufs, int totalBytesRead) {
    // Optimize for common cases.
    if (bufs.isEmpty()) {
      return new byte[0];
    }
    byte[] result = bufs.remove();
    // A single exactly filled chunk is returned without copying.
    if (result.length == totalBytesRead) {
      return result;
    }
    int remaining = totalBytesRead - result.length;
    // Example: chunks of 128 and 512 holding 300 bytes give a 300-byte result, with 172 bytes then
    // copied from the second chunk.
    result = Arrays.copyOf(result, totalBytesRead);
    // We've allocated one big buffer. Copy in any remaining bytes for the last remaining buffer.
    while (remaining > 0) {
      byte[] b = bufs.remove();
      // The last chunk may be only partly filled, so only the remaining count is copied.
      int c = Math.min(remaining, b.length);
      System.arraycopy(b, DEFAULT_OFFSET, result, totalBytesRead - remaining, c);
      remaining -= c;
    }
    return result;
  }
}
