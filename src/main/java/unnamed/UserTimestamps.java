/*
 * Immutable pair of a user's last sign-in and creation timestamps that can be read from JSON and
 * written to a Parcel. fromJson returns null, rather than throwing, for null input or when either
 * key is missing or not a long. writeToParcel opens an object header and writes field 1 as the
 * last sign-in time and field 2 as the creation time, each declared as 8 bytes. It then closes the
 * header at the position recorded when it was opened.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserTimestamps implements UserMetadata {
    public static final Parcelable.Creator<UserTimestamps> CREATOR = new ParcelCreator7((byte) 21);
    public final long lastSignInTimestamp;
    public final long creationTimestamp;

    public UserTimestamps(long lastSignInTimestamp, long creationTimestamp) {
        this.lastSignInTimestamp = lastSignInTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    public static UserTimestamps fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        } else {
            try {
                long lastSignInTimestamp = jsonObject.getLong("lastSignInTimestamp");
                // Both keys are required; getLong throws JSONException when one is missing or not
                // numeric, and the catch below turns that into null.
                return new UserTimestamps(lastSignInTimestamp, jsonObject.getLong("creationTimestamp"));
            } catch (JSONException e) {
                return null;
            }
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int parcelStart = ParcelWriter.beginObjectHeader(dest, 20293);
        // A long takes 8 bytes, the size declared in each field header.
        int fieldSize = 8;
        ParcelWriter.writeHeader(dest, 1, fieldSize);
        long lastSignInTimestamp = this.lastSignInTimestamp;
        dest.writeLong(lastSignInTimestamp);
        ParcelWriter.writeHeader(dest, 2, fieldSize);
        lastSignInTimestamp = this.creationTimestamp;
        dest.writeLong(lastSignInTimestamp);
        ParcelWriter.finishObjectHeader(dest, parcelStart);
    }
}
