/*
 * Holds an Android context and reads one boolean flag from the application's manifest metadata. A
 * second constructor instead stores a list in that field, creates a listener list and a state
 * machine, and registers a callback with a lifecycle host. Whenever the lookup throws, including
 * when the context is not a Context, the read logs a warning and returns false.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

public final class BillingClientWrapper {
    public volatile Object listeners;
    public volatile Object stateMachine;


    public final Object context;


    public BillingClientWrapper(Object context) {
        this.context = context;
    }

    public BillingClientWrapper(LifecycleHost lifecycleOwner) {
        this.listeners = new ListenerList();
        StateMachine configRepository = new StateMachine((byte) 0);
        this.context = new ArrayList();

        this.stateMachine = configRepository;
        // Registration comes last, so both volatile fields are already assigned when the callback
        // is handed this object.
        lifecycleOwner.register(new ClientCallback(this));
    }

    public final boolean isBillingOverrideTesting() {
        try {

            Context appContext = (Context) context;

            Context context2 = appContext;

            PackageManager packageManager = context2.getPackageManager();
            String packageName = ((Context) context).getPackageName();
            // metaData is null when the manifest declares none; the NullPointerException from the
            // getBoolean call then falls into the catch below.
            Bundle metaData = packageManager.getApplicationInfo(packageName, 128).metaData; // 128 = PackageManager.GET_META_DATA

            return metaData.getBoolean("com.google.android.play.billingclient.enableBillingOverridesTesting", false);

        } catch (Exception exception) {
            BillingLogger.warn("BillingClient", "Unable to retrieve metadata value for enableBillingOverridesTesting.", exception);

            return false;
        }
    }
}
