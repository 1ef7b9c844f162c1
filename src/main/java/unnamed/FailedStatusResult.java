package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * The failed result that StatusResult2 builds for its non-zero modes: it only carries the status.
 */
public final class FailedStatusResult implements Result {
    public final Status status;
    public final byte kind;

    public FailedStatusResult(Status status, byte kind) {
        this.status = status;
        this.kind = kind;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
