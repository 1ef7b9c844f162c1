/*
 * Immutable pair of a ComponentName and an IBinder, both set once in the constructor and exposed
 * as public final fields.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public final class ServiceBinding {
    public ServiceBinding(ComponentName componentName, IBinder iBinder) {
        this.component = componentName;
        this.binder = iBinder;
    }

    public final ComponentName component;
    public final IBinder binder;
}
