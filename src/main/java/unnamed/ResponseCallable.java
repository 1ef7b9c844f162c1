/*
 * Builds a response stream once both futures have finished: the response data and the parsed JSON.
 * It blocks on both futures, wraps their results with the config name and listener into a
 * JsonPayload, and appends the payload to the shared journal. The call then returns the body as a
 * UTF-8 byte stream. If either future fails or the thread is interrupted, the exception propagates
 * and nothing is added to the journal.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class ResponseCallable implements Callable {
    public final RequestJournal journal;
    public final NamedFuture requestHolder;
    public final NamedFuture jsonHolder;
    public final AdConfig config;
    public final LogBuilder listener;

    public ResponseCallable(
            RequestJournal journal,
            NamedFuture delegate,
            NamedFuture delegate2, AdConfig config, LogBuilder listener) {
        this.journal = journal;
        this.requestHolder = delegate;
        this.jsonHolder = delegate2;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        String responseString = ((ResponseData) requestHolder.delegate.get()).body;
        JSONObject responseJson = (JSONObject) jsonHolder.delegate.get();
        String variant = config.name;

        JsonPayload payload = new JsonPayload(
                (ResponseData) requestHolder.delegate.get(),
                responseJson,
                variant,
                listener);
        // Locks on the journal, so trimming and appending happen as one step relative to other
        // code that locks it the same way. The new payload is added after the trim.
        synchronized (journal) {
            journal.trimQueue();
            journal.entries.addLast(payload);
        }

        return new ByteArrayInputStream(
                responseString.getBytes(StandardCharsets.UTF_8));
    }
}
