/*
 * Holds an id and a file, plus a position and started/finished flags that are volatile so writes
 * show up across threads.
 */
package unnamed;

import java.io.File;

public final class CachedFile2 {

	public volatile long mPosition;
	public volatile boolean mStarted;
	public volatile boolean mFinished;
	public final long mId;
	public final File mFile;

	public CachedFile2(long id, File file) {
	this.mId = id;
	this.mFile = file;
	}
}
