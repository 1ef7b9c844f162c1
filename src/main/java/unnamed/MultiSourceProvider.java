/*
 * Lazily produces one of three values, chosen by a type byte, from two untyped constructor
 * arguments. Each get() casts first and second to the types its case needs, so the caller must
 * pair the type with matching objects. Type 0 asks an InitHolder's provider, type 1 creates a
 * NamedStorage, and any other type resolves a FirebaseApp's default data-collection flag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

public final class MultiSourceProvider implements ResponseData {
    public final byte type;
    public final Object first;
    public final Object second;

    public MultiSourceProvider(Object first, Object second, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        // The casts in each case throw ClassCastException if first and second were not passed in
        // that case's order.
        switch (this.type) {
            case 0:
                InitInput input = (InitInput)this.first;
                InitHolder holder = (InitHolder)this.second;
                // The holder and input are wrapped together in an AppComponents2, which is then
                // handed to the holder's own provider.
                return holder.provider.get(new AppComponents2(holder, input));
            case 1:
                Context context = (Context)this.first;
                String name = (String)this.second;
                return new NamedStorage(context, name);

            // The flag is resolved in order: a stored preference, then the manifest meta-data,
            // then true.
            default: {
                final FirebaseApp app = (FirebaseApp)this.first;
                Context appContext = (Context)this.second;
                final String name1 = app.getName();
                final DataCollectionProvider provider = (DataCollectionProvider)app.container.get(DataCollectionProvider.class);
                final FlagHolder dataCollectionConfigStorage = new FlagHolder();
                // From API 24 the preferences are read through the context returned by
                // PlatformUtils.deviceProtectedContext rather than the one passed in.
                if (Build.VERSION.SDK_INT >= 24) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        appContext = PlatformUtils.deviceProtectedContext(appContext);
                    } else {
                        appContext = null;
                    }
                }
                // The file name is the fixed prefix plus the app's name, so each named app keeps
                // its own preferences file. Mode 0 is MODE_PRIVATE.
                final SharedPreferences sharedPreferences = appContext.getSharedPreferences("com.google.firebase.common.prefs:".concat(name1), 0);
                boolean enabled = true;
                // A stored value wins even if it is false; the manifest is consulted only when the
                // key is absent.
                if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
                    enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
                }
                else {
                    try {
                        final PackageManager packageManager = appContext.getPackageManager();
                        if (packageManager != null) {
                            // Flag 128 is GET_META_DATA; without it metaData would not be filled
                            // in.
                            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                            if (applicationInfo != null) {
                                BaseBundle metaData = applicationInfo.metaData;
                                if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                                    enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                                }
                            }
                        }
                    }
                    catch (PackageManager.NameNotFoundException ex) {
                        // keep the default
                    }
                }
                // The result goes into a new FlagHolder on every call, so callers do not share one
                // instance.
                dataCollectionConfigStorage.enabled = enabled;
                return dataCollectionConfigStorage;
            }
        }
    }
}
