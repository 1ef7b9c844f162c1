/*
 * Runnable that handles a throwable according to a type byte: 0 rethrows it wrapped as a
 * Firestore-style internal error, 1 appends it with its stack trace and first cause to the FileLog
 * writer tagged E, and any other value does the same with a FATAL tag.
 */
package unnamed;

import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.FileLog;

public final class FatalErrorLogger implements Runnable {

	public final byte type;
	public final Throwable throwable;
	public FatalErrorLogger(Throwable error, byte id) {
		type = id;
		throwable = error;
	}
	@Override
	public final void run() {
		switch ((int) type) {
		case 0: {

            // Out-of-memory errors stay OutOfMemoryError, with the original kept as cause, so
            // handlers for that error type still match.
            if (throwable instanceof OutOfMemoryError) {
              String message = "Firestore (26.6.0) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.";
              OutOfMemoryError error = new OutOfMemoryError(message);
              error.initCause(throwable);
              throw error;
            }

            // Everything else is wrapped in an unchecked RuntimeException because run cannot throw
            // checked exceptions.
            RuntimeException error =
                new RuntimeException("Internal error in Cloud Firestore (26.6.0).", throwable);
            throw error;
		}
		case 1: {
			try {
				// Every line gets a freshly formatted timestamp, so a long trace may span several
				// time values.
				FileLog.getInstance().writer.write(FileLog.getInstance().dateFormat.format(System.currentTimeMillis()) + " E/tmessages: " + throwable + "\n");
				StackTraceElement[] arr = throwable.getStackTrace();
				for (int a = 0; a < arr.length; a++) {
					FileLog.getInstance().writer.write(FileLog.getInstance().dateFormat.format(System.currentTimeMillis()) + " E/tmessages: \tat " + arr[a] + "\n");
				}
				// Only one level of cause is written; deeper causes in the chain are not logged.
				Throwable toCast = throwable.getCause();
				if (toCast != null) {
					FileLog.getInstance().writer.write(FileLog.getInstance().dateFormat.format(System.currentTimeMillis()) + " E/tmessages: Caused by " + toCast + "\n");
					arr = toCast.getStackTrace();
					for (int a = 0; a < arr.length; a++) {
						FileLog.getInstance().writer.write(FileLog.getInstance().dateFormat.format(System.currentTimeMillis()) + " E/tmessages: \tat " + arr[a] + "\n");
					}
				}
				FileLog.getInstance().writer.flush();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			break;
		}
		default: {
			try {
				FileLog.getInstance().writer.write(FileLog.getInstance().dateFormat.format(System.currentTimeMillis()) + " FATAL/tmessages: " + throwable + "\n");
				StackTraceElement[] arr = throwable.getStackTrace();
				for (int a = 0; a < arr.length; a++) {
					FileLog.getInstance().writer.write(FileLog.getInstance().dateFormat.format(System.currentTimeMillis()) + " FATAL/tmessages: \tat " + arr[a] + "\n");
				}
				Throwable toCast = throwable.getCause();
				if (toCast != null) {
					// Cause lines keep the E/tmessages tag even in the FATAL branch.
					FileLog.getInstance().writer.write(FileLog.getInstance().dateFormat.format(System.currentTimeMillis()) + " E/tmessages: Caused by " + toCast + "\n");
					arr = toCast.getStackTrace();
					for (int a = 0; a < arr.length; a++) {
						FileLog.getInstance().writer.write(FileLog.getInstance().dateFormat.format(System.currentTimeMillis()) + " E/tmessages: \tat " + arr[a] + "\n");
					}
				}
				FileLog.getInstance().writer.flush();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			boolean debugEnabled = BuildFlags.debugEnabled;
		}
		}
	}
}
