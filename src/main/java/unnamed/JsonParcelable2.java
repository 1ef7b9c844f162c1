/*
 * Parcelable value pairing an IdentifierData with a JSONObject, equal when both the identifier and
 * the JSON content match. Writing converts the JSON to text, caches that text in jsonString and
 * stores the identifier and the text as fields 2 and 3 inside an object header. Reading is left to
 * the ParcelCreator2 built with selector 20.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.json.JSONObject;

public final class JsonParcelable2 extends ParcelableDefaults {
    public static final Parcelable.Creator<JsonParcelable2> CREATOR = new ParcelCreator2((byte) 20);
    public final IdentifierData identifier;

    public final JSONObject json;
    public String jsonString;

    public JsonParcelable2(IdentifierData identifier, JSONObject json) {
        this.identifier = identifier;
        this.json = json;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JsonParcelable2)) {
            return false;
        }
        JsonParcelable2 other = (JsonParcelable2) obj;
        return JsonUtils.jsonEquals(this.json, other.json) && ObjectsUtil.equal(this.identifier, other.identifier);
    }

    @Override
    public final int hashCode() {
        // Hashes only the identifier; the JSON is left out since equals compares it by content.
        return Arrays.hashCode(new Object[]{this.identifier});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // A null json yields a null string for field 3.
        this.jsonString = this.json == null ? null : this.json.toString();
        // finishObjectHeader needs the position returned here, so every field write must sit
        // between these two calls.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 2, this.identifier, flags);
        ParcelWriter.writeString(parcel, 3, this.jsonString);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
