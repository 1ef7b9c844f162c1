/*
 * Detects the language of a string and records each outcome with a ResponseTracker, returning the
 * detected text. Success records a built response with NO_ERROR; a RuntimeException is recorded as
 * UNKNOWN_ERROR with no payload and then rethrown.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.Callable;

public final class ResponseCallable2 implements Callable {
    public final ResponseTracker tracker;
    public final MlKitLanguageDetector client;
    public final String input;
    public final boolean flag;

    public ResponseCallable2(ResponseTracker tracker, MlKitLanguageDetector client, String input, boolean flag) {
        this.tracker = tracker;
        this.client = client;
        this.input = input;
        this.flag = flag;
    }

    @Override
    public final Object call() {
        ResponseTracker tracker = this.tracker;
        MlKitLanguageDetector client = this.client;
        String input = this.input;
        boolean flag = this.flag;
        // The start time is taken before detection and passed to record on both paths.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        try {
            // Only the first 200 characters are checked; a 500-character input sends characters 0
            // to 199.
            String result = client.detectLanguage(input.substring(0, Math.min(input.length(), 200)));
            ResponseBuilder builder = new ResponseBuilder((byte) 19);
            MatchState matchState = new MatchState((byte) 10);
            matchState.text = result;
            builder.payload = new ResponseTextHolder(matchState);
            tracker.record(elapsedRealtime, flag, new ResultHolder(builder), ResultCode.NO_ERROR);
            return result;
        } catch (RuntimeException e) {
            tracker.record(elapsedRealtime, flag, null, ResultCode.UNKNOWN_ERROR);
            throw e;
        }
    }
}
