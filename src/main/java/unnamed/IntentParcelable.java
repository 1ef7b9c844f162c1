/*
 * Wraps an Intent so it can cross a Parcel. writeToParcel opens a header, writes the intent as
 * field 1 and closes the header with the position the opening call returned.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentParcelable extends ParcelableDefaults {
    public static final Parcelable.Creator<IntentParcelable> CREATOR = new BooleanCreator((byte) 4);
    public final Intent intent;

    public IntentParcelable(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel param, int flags) {
        int outerClose = ParcelWriter.beginHeader(param, 20293);
        ParcelWriter.writeParcelable(param, 1, intent, flags);
        // outerClose must be the value beginHeader returned, so the header is closed at the
        // matching position.
        ParcelWriter.finishHeader(param, outerClose);
    }
}
