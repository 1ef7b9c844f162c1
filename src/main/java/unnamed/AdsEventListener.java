package unnamed;

import android.os.IInterface;

/** Binder listener that the ad settings service reports its events to. */
public interface AdsEventListener extends IInterface {
}
