/*
 * Parcelable request carrying app and device strings, an optional Intent, a service binder and an
 * encryption flag. Both convenience constructors wrap their ServiceBinder in a DataSink and
 * delegate to the full constructor, which unwraps it again from the IBinder. writeToParcel writes
 * each field under a numbered id between a header begin and a header finish.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectRequest extends ParcelableDefaults {
    public static final Parcelable.Creator<ConnectRequest> CREATOR;
    public final String packageName;
    public final String appName;
    public final String appVersion;
    public final String deviceId;
    public final String locale;
    public final String authToken;
    public final String returnUrl;
    public final Intent intent;
    public final ServiceBinder serviceBinder;
    public final boolean isEncrypted;

    static {
        CREATOR = new ParcelCreator((byte) 7);
    }

    public ConnectRequest(Intent intent, ServiceBinder serviceBinder) {
        // Used when only an Intent and a binder are known: every string is null and isEncrypted is
        // false.
        this(null, null, null, null, null, null, null, intent, new DataSink(serviceBinder), false);
    }

    public ConnectRequest(String packageName, String appName, String appVersion, String deviceId,
                          String locale, String authToken, String returnUrl, Intent intent,
                          IBinder serviceBinderToken, boolean isEncrypted) {
        this.packageName = packageName;
        this.appName = appName;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.locale = locale;
        this.authToken = authToken;
        this.returnUrl = returnUrl;
        this.intent = intent;
        // The IBinder is passed through extractBinder and then extractValue and cast back to
        // ServiceBinder. This undoes the DataSink wrapping the other constructors apply, and the
        // cast fails if the token holds another type.
        this.serviceBinder = (ServiceBinder) DataSink.extractValue(
                DataSink.extractBinder(serviceBinderToken)
        );
        this.isEncrypted = isEncrypted;
    }

    public ConnectRequest(String packageName, String appName, String appVersion, String deviceId,
                          String locale, String authToken, String returnUrl,
                          ServiceBinder serviceBinder) {
        // Same as the Intent constructor but with strings supplied and no Intent.
        this(packageName, appName, appVersion, deviceId, locale, authToken, returnUrl,
                null, new DataSink(serviceBinder), false);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position must be handed to finishHeader after the last field, so every
        // field write has to stay between the two calls.
        int header = ParcelWriter.beginHeader(dest, 20293);
        // Field ids 2 through 11 identify each value in the parcel, and changing any id changes
        // the written layout.
        ParcelWriter.writeString(dest, 2, this.packageName);
        ParcelWriter.writeString(dest, 3, this.appName);
        ParcelWriter.writeString(dest, 4, this.appVersion);
        ParcelWriter.writeString(dest, 5, this.deviceId);
        ParcelWriter.writeString(dest, 6, this.locale);
        ParcelWriter.writeString(dest, 7, this.authToken);
        ParcelWriter.writeString(dest, 8, this.returnUrl);
        ParcelWriter.writeParcelable(dest, 9, this.intent, flags);
        // The stored ServiceBinder is wrapped in a fresh DataSink so it can be written as a
        // binder.
        ParcelWriter.writeBinder(dest, 10, new DataSink(this.serviceBinder));
        // The boolean has no dedicated writer here, so an explicit 4-byte size header for field 11
        // precedes it and it is written as the int 1 or 0.
        ParcelWriter.writeSizeHeader(dest, 11, 4);
        dest.writeInt(this.isEncrypted ? 1 : 0);
        ParcelWriter.finishHeader(dest, header);
    }
}
