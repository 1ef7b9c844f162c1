/*
 * Base for a callback run against a ConnectionClient and a TaskCompletionSource. It carries a
 * feature array, a result flag and a code narrowed to a 16-bit char.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ApiCallbackBase {

    public final ApiFeature[] features;
    public final boolean sendsResult;
    public final char code;

    public ApiCallbackBase(ApiFeature[] features, boolean sendsResult, int code) {
        this.features = features;
        // The result flag can be true only when a feature array is given; a null array forces it
        // false.
        this.sendsResult = (features != null && sendsResult);
        this.code = (char) code;
    }

    public static TaskRequestBuilder create() {
        TaskRequestBuilder calls = new TaskRequestBuilder();
        calls.sendsResult = true;
        calls.delimiter = 0;

        return calls;
    }

    public abstract void execute(ConnectionClient client, TaskCompletionSource source);
}
