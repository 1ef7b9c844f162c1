package unnamed;

import android.os.IInterface;

/**
 * The measurement service's binder interface (IMeasurementService), as MeasurementClient hands it
 * on; no file calls a member of it.
 */
public interface MeasurementService extends IInterface {
}
