/*
 * A Parcelable response-info record with a type code, a label, a response id, an optional parent
 * of the same type and an optional binder. It converts to an ApiError that keeps only one level of
 * parent, or to an Event2 that also wraps the binder in a ResponseInfoFormatter. writeToParcel
 * writes the five values as fields 1 to 5, and CREATOR reads them back.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseInfoParcel extends ParcelableDefaults {
    public static final Parcelable.Creator<ResponseInfoParcel> CREATOR = new SafeParcelCreator((byte) 22);
    public final int typeCode;
    public final String label;
    public final String responseId;
    /**
     * parent and binder are the only fields that are not final.
     */
    public ResponseInfoParcel parent;
    public IBinder binder;

    public ResponseInfoParcel(int typeCode, String label, String responseId, ResponseInfoParcel parent, IBinder binder) {
        this.typeCode = typeCode;
        this.label = label;
        this.responseId = responseId;
        this.parent = parent;
        this.binder = binder;
    }

    /**
     * The parent is converted without its own parent, so any deeper chain is dropped.
     */
    public final ApiError toAdapterInfo() {
        ResponseInfoParcel responseInfoParcel = parent;
        ApiError adapterResponseInfo = null;
        if (responseInfoParcel != null) {
            adapterResponseInfo = new ApiError(responseInfoParcel.typeCode, responseInfoParcel.label, responseInfoParcel.responseId, null);
        }
        return new ApiError(this.typeCode, this.label, this.responseId, adapterResponseInfo);
    }

    public final Event2 toResponseInfo() {
        ApiError apiError;
        ResponseInfoFormatter responseInfo;
        if (parent == null) {
            apiError = null;
        } else {
            apiError = new ApiError(parent.typeCode, parent.label, parent.responseId, null);
        }
        IBinder iBinder = this.binder;
        PnvService responseInfoService;
        if (iBinder == null) {
            responseInfoService = null;
        } else {
            // queryLocalInterface returns the in-process implementation when the binder has one
            // for this descriptor; otherwise the binder is wrapped in a ResponseInfoProxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            if (queryLocalInterface instanceof PnvService) {
                responseInfoService = (PnvService) queryLocalInterface;
            } else {
                responseInfoService = new ResponseInfoProxy(iBinder);
            }
        }
        if (responseInfoService == null) {
            responseInfo = null;
        } else {
            // With no binder, the event carries no formatter.
            responseInfo = new ResponseInfoFormatter(responseInfoService);
        }
        return new Event2(typeCode, label, responseId, apiError, responseInfo);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObject(dest, 20293);
        // The int field 1 gets a header declaring 4 bytes, followed by its value.
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(typeCode);
        ParcelWriter.writeString(dest, 2, label);
        ParcelWriter.writeString(dest, 3, responseId);
        ParcelWriter.writeParcelable(dest, 4, parent, flags);
        ParcelWriter.writeBinder(dest, 5, binder);
        // Closes the object begun at start, after every field has been written.
        ParcelWriter.finishObject(dest, start);
    }
}
