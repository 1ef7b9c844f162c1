/*
 * Binder interface exposing parcel data, extras, a name, description, label and an untyped item
 * list.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface PnvService extends IInterface {
    ParcelData getParcelData();

    Bundle getExtras();

    String getName();

    String getDescription();

    String getLabel();

    List getItems();
}
