package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusResult2 extends BasePendingResult {
    public final byte mode;

    public StatusResult2(GoogleApiClient daf, byte b) {
        super(daf);
        this.mode = b;
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Mode 0 returns the status itself as the result. Any other mode wraps it in a FailedStatusResult built
        // with byte 0.
        switch (this.mode) {
            case 0:
                return status;
            default:
                return new FailedStatusResult(status, (byte) 0);
        }
    }
}
