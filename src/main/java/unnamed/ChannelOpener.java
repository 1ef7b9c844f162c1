/*
 * A writable byte channel whose open(String) returns another ChannelOpener.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface ChannelOpener extends Closeable3, WritableByteChannel {
   ChannelOpener open(String value);
}
