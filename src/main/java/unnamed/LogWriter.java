/*
 * Binds a logger to one level and two flags, so callers supply only a message and up to three
 * arguments. Each method forwards to write and fills the unused argument slots with null.
 */
package unnamed;

public final class LogWriter {

	public final AppLogger logger;
	public final byte level;
	public final boolean includeStack;
	public final boolean includeExtras;



	public LogWriter (AppLogger logger, int level, boolean includeStack, boolean includeExtras) {
		this.logger = logger;
		// The level is narrowed to a byte, so values outside -128..127 wrap; 300 would be stored
		// as 44.
		this.level = (byte) level;
		this.includeStack = includeStack;
		this.includeExtras = includeExtras;
	}



	public final void log (String msg) {
		logger.write(level, includeStack, includeExtras, msg, null, null, null);
	}

	public final void logObject (Object o, String fmt) {
		logger.write(level, includeStack, includeExtras, fmt, o, null, null);
	}

	public final void logPair (Object fst, Object snd, String s) {
		logger.write(level, includeStack, includeExtras, s, fst, snd, null);
	}

	public final void logTriple (String s, Object fst, Object snd, Object thrd) {
		logger.write(level, includeStack, includeExtras, s, fst, snd, thrd);
	}

}
