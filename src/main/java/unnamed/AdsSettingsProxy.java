/*
 * Client-side Binder proxy: each method gets a fresh request parcel from newRequestForKind, writes
 * its arguments, and sends it under a fixed transaction code through the BinderProxy2 helpers.
 * Void calls go through transactVoidReply, while getSource and getTags use transactCheckedReply
 * and read the returned parcel before recycling it. The interface descriptor and the byte kind go
 * to the superclass. The argument order in each parcel must match the order in which the remote
 * side reads them.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class AdsSettingsProxy extends BinderProxy2 implements IMessageService {
    public AdsSettingsProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager", (byte) 11);
    }

    @Override
    public final void registerListener(ParcelableIntPair filter) {
        // The parcelable filter is written through ParcelUtils4 and sent as code 14; no reply data
        // is read.
        Parcel parcel = newRequestForKind();
        ParcelUtils4.writeParcelable(parcel, filter);
        transactVoidReply(parcel, 14);
    }

    @Override
    public final void unregisterListener(RemoteService callback) {
        Parcel parcel = newRequestForKind();
        ParcelUtils4.writeStrongInterface(parcel, callback);
        transactVoidReply(parcel, 11);
    }

    @Override
    public final void setMuted(boolean z) {
        Parcel parcel = newRequestForKind();
        ClassLoader classLoader = ParcelUtils4.classLoader;
        // Booleans travel as an int, 1 for true and 0 for false, the same encoding setEnabled
        // uses.
        parcel.writeInt(z ? 1 : 0);
        transactVoidReply(parcel, 17);
    }

    @Override
    public final void setCallback(AdsEventListener callback) {
        Parcel parcel = newRequestForKind();
        ParcelUtils4.writeStrongInterface(parcel, callback);
        transactVoidReply(parcel, 16);
    }

    @Override
    public final void sendMessage(RequestContext context, String message) {
        // The interface goes first, then the message string, under code 5.
        Parcel parcel = newRequestForKind();
        ParcelUtils4.writeStrongInterface(parcel, context);
        parcel.writeString(message);
        transactVoidReply(parcel, 5);
    }

    @Override
    public final void removeTag(String tag) {
        Parcel parcel = newRequestForKind();
        parcel.writeString(tag);
        transactVoidReply(parcel, 18);
    }

    @Override
    public final void setOptions(AdsRequestParams options) {
        Parcel parcel = newRequestForKind();
        ParcelUtils4.writeStrongInterface(parcel, options);
        transactVoidReply(parcel, 12);
    }

    @Override
    public final void setVolume(float level) {
        Parcel parcel = newRequestForKind();
        parcel.writeFloat(level);
        transactVoidReply(parcel, 2);
    }

    @Override
    public final void setSource(String source) {
        Parcel parcel = newRequestForKind();
        parcel.writeString(source);
        transactVoidReply(parcel, 10);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        Parcel parcel = newRequestForKind();
        ClassLoader classLoader = ParcelUtils4.classLoader;
        parcel.writeInt(enabled ? 1 : 0);
        transactVoidReply(parcel, 4);
    }

    @Override
    public final void postMessage(RequestContext context, String message) {
        Parcel parcel = newRequestForKind();
        parcel.writeString(null);
        ParcelUtils4.writeStrongInterface(parcel, context);
        transactVoidReply(parcel, 6);
    }

    @Override
    public final String getSource() {
        // Code 9 returns a reply parcel, and the string must be read before recycle hands the
        // parcel back.
        Parcel parcel = transactCheckedReply(newRequestForKind(), 9);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final List getTags() {
        Parcel parcel = transactCheckedReply(newRequestForKind(), 13);
        // The list is built from the reply with AdsSplashInfo.CREATOR before the parcel is
        // recycled on the next line.
        ArrayList createTypedArrayList = parcel.createTypedArrayList(AdsSplashInfo.CREATOR);
        parcel.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void start() {
        // Sends a request with no arguments under code 15; stop below does the same with code 1.
        transactVoidReply(newRequestForKind(), 15);
    }

    @Override
    public final void stop() {
        transactVoidReply(newRequestForKind(), 1);
    }
}
