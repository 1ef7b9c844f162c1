/*
 * A Closeable source whose position can be read and reset.
 */
package unnamed;

import java.io.Closeable;

public interface SeekableSource extends Closeable {
   long position();

   void resetPosition();
}
