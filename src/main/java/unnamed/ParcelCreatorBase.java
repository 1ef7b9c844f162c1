/*
 * An empty abstract base implementing the raw Parcelable.Creator interface.
 */
package unnamed;

import android.os.Parcelable;

public abstract class ParcelCreatorBase implements Parcelable.Creator {
}
