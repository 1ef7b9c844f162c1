/*
 * Forwards activity lifecycle, result and permission events to a remote overlay over a binder,
 * using one transaction code per call. Each method takes a fresh request parcel from
 * newRequestForKind, writes its arguments in a fixed order and sends it. Calls with no result use
 * transactVoidReply. handleBackPressed and onSaveInstanceState use transactCheckedReply so they
 * can read data from the reply, and then recycle it themselves.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AdOverlayClientProxy extends BinderProxy2 implements AdOverlay {
    public AdOverlayClientProxy(IBinder iBinder) {
        // Fixes the interface descriptor this proxy speaks to; the byte goes to the superclass
        // unchanged.
        super(iBinder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay", (byte) 11);
    }

    @Override
    public final void attachContext(RequestContext iObjectWrapper) {
        Parcel parcelNewRequestForKind = newRequestForKind();
        ParcelUtils4.writeInterface(parcelNewRequestForKind, iObjectWrapper);
        // Codes 1 to 15 are each used by exactly one method here, so a new call needs a code not
        // yet taken and agreed with the remote side.
        transactVoidReply(parcelNewRequestForKind, 13);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Parcel parcelNewRequestForKind = newRequestForKind();
        parcelNewRequestForKind.writeInt(requestCode);
        parcelNewRequestForKind.writeInt(resultCode);
        // The Intent is written after the two ints, matching the order the remote side reads.
        ParcelUtils4.writeParcelable(parcelNewRequestForKind, intent);
        transactVoidReply(parcelNewRequestForKind, 12);
    }

    @Override
    public final void onFinish() {
        transactVoidReply(newRequestForKind(), 14);
    }

    @Override
    public final boolean handleBackPressed() {
        Parcel parcelNewRequestForKind = newRequestForKind();
        Parcel parcelTransactCheckedReply = transactCheckedReply(parcelNewRequestForKind, 11);
        ClassLoader classLoader = ParcelUtils4.classLoader;
        // Any non-zero int in the reply means the back press was handled; zero means it was not.
        boolean handled = parcelTransactCheckedReply.readInt() != 0;
        // The reply comes from transactCheckedReply and is recycled here only after its int has
        // been read.
        parcelTransactCheckedReply.recycle();
        return handled;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Parcel parcelNewRequestForKind = newRequestForKind();
        parcelNewRequestForKind.writeInt(requestCode);
        parcelNewRequestForKind.writeStringArray(permissions);
        // The permission names are written before the grant results, so the two arrays stay
        // index-aligned for the receiver.
        parcelNewRequestForKind.writeIntArray(grantResults);
        transactVoidReply(parcelNewRequestForKind, 15);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Parcel parcelNewRequestForKind = newRequestForKind();
        ParcelUtils4.writeParcelable(parcelNewRequestForKind, bundle);
        transactVoidReply(parcelNewRequestForKind, 1);
    }

    @Override
    public final void onRestart() {
        transactVoidReply(newRequestForKind(), 2);
    }

    @Override
    public final void onStart() {
        transactVoidReply(newRequestForKind(), 3);
    }

    @Override
    public final void onUserLeaveHint() {
        transactVoidReply(newRequestForKind(), 9);
    }

    @Override
    public final void onStop() {
        transactVoidReply(newRequestForKind(), 7);
    }

    // The reply, if present, is read back into the given bundle.
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Parcel parcelNewRequestForKind = newRequestForKind();
        ParcelUtils4.writeParcelable(parcelNewRequestForKind, bundle);
        Parcel parcelTransactCheckedReply = transactCheckedReply(parcelNewRequestForKind, 6);
        // A leading zero means no bundle follows, and the caller's bundle is left as it was
        // passed.
        if (parcelTransactCheckedReply.readInt() != 0) {
            // Overwrites the caller's bundle in place, so the bundle must be non-null whenever the
            // flag is set.
            bundle.readFromParcel(parcelTransactCheckedReply);
        }
        parcelTransactCheckedReply.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        transactVoidReply(newRequestForKind(), 10);
    }

    @Override
    public final void onDestroy() {
        transactVoidReply(newRequestForKind(), 8);
    }

    @Override
    public final void onPause() {
        transactVoidReply(newRequestForKind(), 5);
    }

    @Override
    public final void onResume() {
        transactVoidReply(newRequestForKind(), 4);
    }
}
