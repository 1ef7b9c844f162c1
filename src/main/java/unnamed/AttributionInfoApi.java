package unnamed;

import android.os.IInterface;

import java.util.ArrayList;

/**
 * The ad attribution binder interface: the attribution name (transaction 2) and its image list
 * (transaction 3). AttributionInfo serves it locally, AttributionInfoProxy reads it from another process.
 */
public interface AttributionInfoApi extends IInterface {
    String getName();

    ArrayList getAttributions();
}
