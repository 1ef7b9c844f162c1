/*
 * Sets up a module when constructed. It registers the Context, creates the shared ResourceIds
 * instance if none exists, and schedules a task for this object and one for the options. It then
 * requests installation of the optional module mapped to the log tag, if there is one.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class ModuleInitializer {
    public static final ModuleMap optionalModules = ModuleMap.create(1, new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"}, null);
    public final String logTag;

    public ModuleInitializer(Context context, InitOptions options) {
        context.getPackageName();
        ContextRegistry.register(context);
        // The check and the creation share the class lock, so concurrent constructors create at
        // most one instance.
        synchronized (ResourceIds.class) {
            if (ResourceIds.instance == null) {
                ResourceIds.instance = new ResourceIds((byte) 0);
            }
        }
        this.logTag = "common";
        byte b = 13;
        TaskScheduler.ensureInitialized();
        TaskScheduler.schedule(new TaskCallable(this, b));
        TaskScheduler.ensureInitialized();
        // A null options throws here, after the first task is already scheduled but before the
        // second one is.
        Objects.requireNonNull(options);
        TaskScheduler.schedule(new OptionsTask(options, (byte) 3));
        ModuleMap modules = optionalModules;
        if (modules.containsKey(this.logTag)) {
            String str = (String) modules.get(this.logTag);
            ModuleInstaller.requestInstall(context, str, false);
        }
    }
}
