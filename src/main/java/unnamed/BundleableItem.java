package unnamed;

import android.os.Bundle;

/**
 * The error part of a media session result: an error code, a message and extras. It travels in a
 * Bundle under the digit keys below (ResultBundle3.fromBundle reads it back, RemoteMediaController
 * sends it).
 */
public final class BundleableItem {

    public static final String KEY_CODE = "0";
    public static final String KEY_MESSAGE = "1";
    public static final String KEY_EXTRAS = "2";

    public final int code;
    public final String message;
    public final Bundle extras;

    /**
     * An error known only by its code: the message is empty and there are no extras, as when a
     * stored error bundle lacks them.
     */
    public BundleableItem(int code) {
        this("", code, Bundle.EMPTY);
    }

    public BundleableItem(String message, int code, Bundle extras) {
        this.code = code;
        this.message = message;
        this.extras = extras;
    }

    /**
     * Writes the code and the message; the extras only when there are any.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CODE, code);
        bundle.putString(KEY_MESSAGE, message);
        if (!extras.isEmpty()) {
            bundle.putBundle(KEY_EXTRAS, extras);
        }
        return bundle;
    }
}
