/*
 * Holds one notification post (package name, id, tag, Notification) and sends it over a Binder as
 * one-way transaction 1 to the NotificationService interface. The parcel starts with the interface
 * token, then the fields, in the order the receiver must read them.
 */
package unnamed;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NotifyTask2 {

    public final String mPackageName;
    public final int mId;
    public final String mTag;
    public final Notification mNotification;

    public NotifyTask2(String packageName, int id, String tag, Notification notification) {
        mPackageName = packageName;
        mId = id;
        mTag = tag;
        mNotification = notification;
    }

    public final void sendNotification(NotificationService service) throws RemoteException {
        // The cast requires the service to be a NotificationServiceProxy; its remote binder
        // carries the call.
        NotificationServiceProxy proxy = (NotificationServiceProxy) service;
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(NotificationService.DESCRIPTOR);
            data.writeString(mPackageName);
            data.writeInt(mId);
            data.writeString(mTag);
            // A 1 or 0 presence flag comes before the parceled Notification, so the receiver knows
            // whether one follows.
            if (mNotification != null) {
                data.writeInt(1);
                mNotification.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // FLAG_ONEWAY sends without waiting, and no reply parcel is passed, so nothing is read
            // back.
            proxy.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycled in finally, so the Parcel goes back to its pool even when transact throws
            // RemoteException.
            data.recycle();
        }
    }

    @Override
    public final String toString() {
        return MathUtils2.appendTwo(new StringBuilder("NotifyTask[packageName:").append(mPackageName).append(", id:")
                .append(mId).append(", tag:"), mTag, "]");
    }
}
