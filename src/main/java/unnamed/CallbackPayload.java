/*
 * A Parcelable payload that decides for itself whether another payload counts as equivalent.
 */
package unnamed;

import android.os.Parcelable;

public interface CallbackPayload extends Parcelable {

    boolean isEquivalent(CallbackPayload other);
}
