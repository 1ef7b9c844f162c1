/*
 * Runnable that reports a fixed consent error to the listener, chosen by its byte. Case 0 gives
 * code 1 (no consent information). Cases 1 and 2 give code 3 (no response yet, or form not
 * required). Any other value gives code 3 (form still loading). A new error object is built on
 * each run.
 */
package unnamed;

public final class ConsentErrorReporter implements Runnable {
    public final byte errorType;
    public final ConsentErrorListener callback;

    public ConsentErrorReporter(ConsentErrorListener callback, byte type) {
        this.errorType = type;
        this.callback = callback;
    }

    /**
     * The builder is given a numeric code and a message, and its build() result is passed to
     * onError.
     */
    @Override
    public final void run() {
        byte type = errorType;
        ConsentErrorListener cb = callback;
        switch (type) {
            case 0:
                cb.onError(new ConsentErrorBuilder(1,
                        "No consentInformation.").build());
                break;
            case 1:
                cb.onError(new ConsentErrorBuilder(3,
                        "No valid response received yet.").build());
                break;
            case 2:
                cb.onError(new ConsentErrorBuilder(3,
                        "Privacy options form is not required.").build());
                break;
            default:
                cb.onError(new ConsentErrorBuilder(3,
                        "Privacy options form is being loading. Please try again later.").build());
                break;

        }
    }
}
