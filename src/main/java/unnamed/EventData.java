package unnamed;

import android.os.IInterface;

/** A loaded app-open ad as handed across the ad service's binder. */
public interface EventData extends IInterface {
}
