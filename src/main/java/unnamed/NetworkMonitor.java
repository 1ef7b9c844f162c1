/*
 * Keeps a lookup table from String hash codes to names and, where it can, registers a callback for
 * the device's default network. create returns null for a null context. It returns a plain monitor
 * when the connectivity service is missing or the platform is below API 24. fillHashes builds the
 * table on first use and merges later maps into it.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class NetworkMonitor {
    /**
     * Holds a SparseArray<String> once fillHashes has run, and is null before then.
     */
    public Object hashToName;

    public static NetworkMonitor create(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkMonitor networkMonitor = new NetworkMonitor();
        // registerDefaultNetworkCallback exists only from API 24.
        if (connectivityManager == null || Build.VERSION.SDK_INT < 24) {
            return networkMonitor;
        }
        try {
            ConnectivityManager.NetworkCallback networkCallback = new NetworkChangeCallback(networkMonitor, (byte) 3);
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
            return networkMonitor;
        } catch (RuntimeException e) {
            // If registration throws, the table is cleared under the class lock and the monitor is
            // still returned.
            synchronized (NetworkMonitor.class) {
                networkMonitor.hashToName = null;
                return networkMonitor;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public final void fillHashes(HashMap<String, String> hash2name) {
        if (hashToName == null) {
            hashToName = new SparseArray<String>(hash2name.size());
            ArrayList<Map.Entry<String, String>> entries = new ArrayList<>(hash2name.entrySet());
            // SparseArray.append still files each key by value if this sort order differs from
            // hash order.
            Collections.sort(entries, Comparator.comparingInt(new IntMapper((byte) 6)));
            for (Map.Entry<String, String> entry : entries) {
                ((SparseArray<String>) hashToName).append(entry.getKey().hashCode(), entry.getValue());
            }
            return;
        }
        // Later maps use put, so a key whose hash is already present replaces the earlier name.
        for (Map.Entry<String, String> entry : hash2name.entrySet()) {
            ((SparseArray<String>) hashToName).put(entry.getKey().hashCode(), entry.getValue());
        }
    }
}
