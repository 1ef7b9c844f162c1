/*
 * Callback that writes one int value into a RingBufferInputStream and is declared to throw
 * IOException.
 */
package unnamed;

import java.io.IOException;

public interface StreamWriter {
    void write(RingBufferInputStream stream, int value) throws IOException;
}
