/*
 * Abstract byte source that tracks a read position, a limit and a done flag.
 */
package unnamed;

import java.io.Closeable;

public abstract class ByteStreamReader implements Closeable {
   public int position;
    public int limit;
    public boolean done;
   public abstract int readInto(int offset, int length, byte[] buffer);
}
