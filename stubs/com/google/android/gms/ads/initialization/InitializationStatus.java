/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not taken from a registry): the state of the
 * SDK's mediation adapters once it has started, by adapter class name.
 */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, ?> getAdapterStatusMap();
}
