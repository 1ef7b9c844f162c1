package unnamed;

import android.os.Parcelable;

/** Sign-in and creation times of a user account. */
public interface UserMetadata extends Parcelable {
}
