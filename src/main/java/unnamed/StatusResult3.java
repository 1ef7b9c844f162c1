/*
 * Result that pairs a Status with a payload; getStatus returns the status as given, and the
 * payload is only stored here.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class StatusResult3 implements Result {
    public final Status status;
    public final ResultPayload payload;

    @Override
    public final Status getStatus() {
        return this.status;
    }

    public StatusResult3(Status status, ResultPayload transformConsumer) {
        this.status = status;
        this.payload = transformConsumer;
    }
}
