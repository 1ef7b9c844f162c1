package unnamed;

import android.app.RemoteInput;

/**
 * Platform calls made only on newer API levels (the callers check the level first).
 */
public abstract class PlatformCompat {

    /**
     * API 29+: the holders carry no edit-choices setting, so the input keeps the platform's automatic
     * choice of whether the user may edit a chosen reply before it is sent.
     */
    public static void applyEditChoicesBeforeSending(RemoteInput.Builder builder) {
        builder.setEditChoicesBeforeSending(RemoteInput.EDIT_CHOICES_BEFORE_SENDING_AUTO);
    }
}
