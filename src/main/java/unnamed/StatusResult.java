/*
 * Parcelable result pairing a status with result data. writeToParcel writes the status as field 1
 * and the result as field 2 between beginHeader and finish. The position returned by beginHeader
 * is passed back to finish, so the two calls must wrap all field writes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class StatusResult extends ParcelableDefaults implements Result {
    public static final Parcelable.Creator<StatusResult> CREATOR = new BooleanCreator((byte) 10);
    public final ResultData result;
    public final Status status;

    public StatusResult(Status status, ResultData result) {
        this.status = status;
        this.result = result;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.status, i);
        ParcelWriter.writeParcelable(parcel, 2, this.result, i);
        ParcelWriter.finish(parcel, beginHeader);
    }
}
