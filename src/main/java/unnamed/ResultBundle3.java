/*
 * Immutable result made of a code, a copied extras Bundle, a timestamp and optional error info.
 * fromBundle rebuilds one from a Bundle written under the four short constant keys. Both paths go
 * through the four-argument constructor, so its rule on error info holds for every instance.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media3.common.util.Util;

public final class ResultBundle3 {

    public final static String KEY_CODE;
    public final static String KEY_EXTRAS;
    public final static String KEY_TIMESTAMP;
    public final static String KEY_ERROR;

    public final int code;
    public final Bundle extras;
    public final long timestamp;
    public final BundleableItem errorInfo;

    public ResultBundle3(int code) {
        // Empty extras, the current elapsed-realtime clock and no error info; a negative code
        // still gets error info from the main constructor.
        this(code, Bundle.EMPTY, SystemClock.elapsedRealtime(), null);
    }

    public ResultBundle3(int code, Bundle extras, long timestamp, BundleableItem errorInfo) {
        // Error info is allowed only with a negative code or code 1; for example code 0 with error
        // info fails this check.
        Preconditions3.checkArgument(errorInfo == null || code < 0 || code == 1);
        this.code = code;
        // Copied, so later changes to the caller's Bundle do not show through.
        this.extras = new Bundle(extras);
        this.timestamp = timestamp;
        // A negative code with no error info gets a BundleableItem built from that code, so code
        // -2 always ends up with errorInfo set.
        this.errorInfo = errorInfo == null && code < 0 ? new BundleableItem(code) : errorInfo;
    }

    public static ResultBundle3 fromBundle(Bundle bundle) {
        // A missing code reads as -1, which the constructor treats as an error code.
        int code = bundle.getInt(KEY_CODE, -1);
        Bundle extras = MediaSessionCompat.unparcelWithClassLoader(bundle.getBundle(KEY_EXTRAS));
        // With no stored timestamp, the current elapsed-realtime value is used.
        long timestamp = bundle.getLong(KEY_TIMESTAMP, SystemClock.elapsedRealtime());
        BundleableItem errorInfo;
        Bundle errorBundle = bundle.getBundle(KEY_ERROR);
        if (errorBundle != null) {
            // Missing error fields default to code 1000 and an empty message, and missing error
            // extras to Bundle.EMPTY.
            int extrasType = errorBundle.getInt(BundleableItem.KEY_CODE, 1000);
            String name = errorBundle.getString(BundleableItem.KEY_MESSAGE, "");
            Bundle requestExtras = MediaSessionCompat.unparcelWithClassLoader(errorBundle.getBundle(BundleableItem.KEY_EXTRAS));
            errorInfo = new BundleableItem(name, extrasType, requestExtras == null ? Bundle.EMPTY : requestExtras);
        } else {
            // With no stored error, only code 0 keeps errorInfo null; any other code builds one
            // from the code, which the constructor then accepts only for negative codes or 1.
            if (code == 0) {
                errorInfo = null;
            } else {
                errorInfo = new BundleableItem(code);
            }
        }
        return new ResultBundle3(code, extras == null ? Bundle.EMPTY : extras, timestamp, errorInfo);
    }

    static {
        String extendMediaSessionHelper = Util.DEVICE_DEBUG_INFO;
        // fromBundle reads back with these same digit-string keys.
        KEY_CODE = "0";
        KEY_EXTRAS = "1";
        KEY_TIMESTAMP = "2";
        KEY_ERROR = "3";
    }

}
