/*
 * Wraps one in-memory ByteBuffer as a ByteChannel. write copies bytes in at the buffer's position,
 * and read copies bytes out from that same position, so callers must reposition the buffer between
 * writing and reading. close does nothing and isOpen is always true.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

public final class ByteBufferChannel implements ByteChannel {
  public ByteBuffer buffer;

  @Override
  public final int read(ByteBuffer dst) {
    final int bytesRead = Math.min(dst.remaining(), buffer.remaining());

    // Once we have read as many bytes as the contents of buffer we are done.
    final ByteBuffer byteBuffer = buffer;
    if (byteBuffer.remaining() <= 0) {
      return -1;
    } else {
      // The duplicate's limit caps the copy at bytesRead without touching the real buffer's limit.
      final ByteBuffer temp = byteBuffer.duplicate();
      final int position = byteBuffer.position();
      temp.limit(position + bytesRead);
      dst.put(temp);
      byteBuffer.position(byteBuffer.position() + bytesRead);
      return bytesRead;
    }
  }

  @Override
  public final boolean isOpen() {
    return true;
  }

  @Override
  public final void close() {
  }

  @Override
  public final int write(ByteBuffer src) {
    final int count = src.remaining();
    buffer.put(src);
    return count;
  }
}
