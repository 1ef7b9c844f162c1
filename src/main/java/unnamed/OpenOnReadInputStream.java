/*
 * InputStream over a ReadableSource that waits until the first read to call
 * source.open(openParams), so building the stream does no I/O. Both shorter read overloads feed
 * into read(byte[], int, int), which rejects any read after close. close closes the source on the
 * first call and does nothing after that.
 */
package unnamed;

import java.io.InputStream;
import java.io.InterruptedIOException;

public final class OpenOnReadInputStream extends InputStream {
	public boolean opened = false;
	public boolean closed = false;
	public final ReadableSource source;
	public final SourceSpec openParams;
	public final byte[] singleByte;
	public OpenOnReadInputStream(final ReadableSource source, final SourceSpec openParams) {
		this.source = source;
		this.openParams = openParams;
		this.singleByte = new byte[1];
	}
	@Override
	public void close() throws IndexedException, IoFormatException, EndOfDataException, CodedException3, WrappedException7 {
		if (!closed) {
			source.close();
			// closed is set only after source.close returns, so a close that throws is tried again
			// next time.
			closed = true;
		}
	}
	@Override
	public int read() throws InterruptedIOException, IndexedException, IoFormatException, EndOfDataException, CodedException3, WrappedException7, LimitException {
		final int readBytes = read(singleByte, 0, singleByte.length);
		// Masking turns the signed byte into 0..255, for example byte -1 becomes 255, which leaves
		// -1 to mean end of stream.
		return readBytes == -1 ? -1 : singleByte[0] & 255;
	}
	@Override
	public int read(final byte[] target) throws InterruptedIOException, IndexedException, IoFormatException, EndOfDataException, CodedException3, WrappedException7, LimitException {
		return read(target, 0, target.length);
	}
	// Opens the source lazily on the first read
	@Override
	public int read(final byte[] target, final int off, final int len) throws InterruptedIOException, IndexedException, IoFormatException, EndOfDataException, CodedException3, WrappedException7, LimitException {
		Preconditions3.checkState(!closed);
		if (!opened) {
			source.open(openParams);
			// opened is set only after open succeeds, so a failed open is tried again on the next
			// read.
			opened = true;
		}
		return source.read(target, off, len);
	}
}
