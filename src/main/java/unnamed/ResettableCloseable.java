/*
 * Resets and releases a resource; reset may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ResettableCloseable {
	void reset() throws IOException;
	void release();
}
