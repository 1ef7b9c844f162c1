package unnamed;

import android.os.Parcelable;

/**
 * A parcelable request sent to the safety service.
 */
public interface qdf extends Parcelable {
}
