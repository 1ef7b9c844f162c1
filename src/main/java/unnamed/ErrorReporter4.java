/*
 * Passes an exception's message to a callback with null as the first argument; kinds 0 and 1
 * substitute "NULL_ERROR" for a null message, while other kinds pass the message through
 * unchanged, null included.
 */
package unnamed;

public final class ErrorReporter4 implements Runnable {
	public final Exception error;
	public final BiConsumerCallback callback;
	public final byte kind;

	public ErrorReporter4(BiConsumerCallback callback, Exception t, byte kind) {
		this.kind = kind;
		this.callback = callback;
		this.error = t;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0 -> callback.accept(null, ((error.getMessage() != null) ? error.getMessage() : "NULL_ERROR"));
			case 1 -> callback.accept(null, ((error.getMessage() != null) ? error.getMessage() : "NULL_ERROR"));
			case 2 -> callback.accept(null, error.getMessage());
			default -> callback.accept(null, error.getMessage());
		}
	}
}
