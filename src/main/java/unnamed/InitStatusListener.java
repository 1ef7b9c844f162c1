/*
 * When mobile ads initialization completes, sends one "AdapterStatus" statistics event per
 * adapter, carrying its class name, latency, description and readiness state.
 */
package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

import org.telegram.plus.ads.AdsInstance;

public final class InitStatusListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        for (Map.Entry entry : initializationStatus.getAdapterStatusMap().entrySet()) {
            String adapterClass = (String) entry.getKey();
            DescribedItem describedItem = (DescribedItem) entry.getValue();
            HashMap params = ActionNames.mapOf("class", adapterClass);
            // Prepending an empty string turns the latency number into text for the parameter map.
            params.put("latency", "" + describedItem.getIndex());
            params.put("description", describedItem.getDescription());
            int size = describedItem.getSize();
            String state = null;
            // State 1 maps to NOT_READY and 2 to READY; any other value throws a
            // NullPointerException, which stops the loop, so adapters after it go unreported.
            if (size != 1) {
                if (size == 2) {
                    state = "READY";
                } else {
                    throw null;
                }
            } else {
                state = "NOT_READY";
            }
            params.put("state", state);
            AdsInstance.sendStatics("AdapterStatus", params);
        }
    }
}
