/*
 * Static wrappers over android.system.Os that close, duplicate and seek file descriptors. closeFd
 * and dupFd pass ErrnoException on to the caller, while seekFd rethrows any failure unchecked
 * through rethrow.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class FileDescriptorUtils {
	public static void closeFd(FileDescriptor fd) throws ErrnoException {
		Os.close(fd);
	}

	public static FileDescriptor dupFd(FileDescriptor fd) throws ErrnoException {
		return Os.dup(fd);
	}

	public static long seekFd(FileDescriptor fd, long offset, int whence) {
		try {
			return Os.lseek(fd, offset, whence);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
