/*
 * A Parcelable that pairs an int code with a nested ParcelPayload; ParcelCreator type 13 rebuilds
 * it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusPayload extends ParcelableDefaults{

    public static final Parcelable.Creator<StatusPayload> CREATOR = new ParcelCreator((byte) 13);
    
    public final int code;
    public final ParcelPayload payload;

    public StatusPayload(int code, ParcelPayload payload){
        this.code = code;
        this.payload = payload;
    }
    
    @Override
    public final void writeToParcel(Parcel out, int flags){
        // The header opened here is closed by endHeader with start, so every field must be written
        // between those two calls.
        int start = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(code);
        ParcelWriter.writeParcelable(out, 3, payload, flags);
        ParcelWriter.endHeader(out, start);
    }

}
