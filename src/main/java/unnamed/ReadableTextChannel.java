/*
 * Combines ByteSource and ReadableByteChannel, and adds text decoding and reading into a ByteSink.
 */
package unnamed;

import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface ReadableTextChannel extends ByteSource, ReadableByteChannel {

    String readString(Charset charset);

    int readInto(ByteSink sink);
}
