/*
 * A Closeable whose close throws no checked exception and, through the lifecycle annotation, is
 * also called when an observed lifecycle reaches ON_DESTROY.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;

import java.io.Closeable;

public interface ManagedCloseable extends Closeable, androidx.lifecycle.LifecycleObserver, OptionalModuleApi {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
