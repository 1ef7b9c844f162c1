/*
 * Reports the outcome of a network configuration test back to the owning AdNetworkAdapter. Each
 * callback acts only while the adapter is not yet initialized: it records a TestResult on the
 * adapter's NetworkConfig and then tells the adapter's listener whether the test succeeded or
 * failed.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.ads.mediationtestsuite.dataobjects.TestResult;

import org.telegram.messenger.ApplicationLoader;

public final class ConfigTestTask extends ListenerAdapter4 {
   public final AdNetworkAdapter owner;

   public ConfigTestTask(AdNetworkAdapter owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(Event2 event) {
      AdNetworkAdapter adapter = this.owner;
      if (!adapter.initialized) {
         // The event's code becomes the failure result, so the stored TestResult and the failure
         // passed to the listener describe the same error.
         adapter.networkConfig.x(TestResult.getFailureResult(event.code));
         adapter.listener.onFailure(event);
      }
   }

   @Override
   public final void onHide() {
      AdNetworkAdapter adapter = this.owner;
      SignalListener listener = adapter.listener;
      NetworkConfig config = adapter.networkConfig;
      if (!adapter.initialized) {
         Event2 failure;
         String adapterName = adapter.getAdapterName();
         // The test passes only when the adapter reports a non-null name that equals
         // config.e().c(); any other name is treated as failure code 3.
         if (adapterName != null && TextUtils.equals(adapterName, config.e().c())) {
            config.x(TestResult.SUCCESS);
            listener.onResult(adapter);
         } else {
            failure = new Event2(3, ApplicationLoader.getAppContext().getString(2131689678), "undefined", null, null);
            config.x(TestResult.getFailureResult(3));
            listener.onFailure(failure);
         }

      }
   }
}
