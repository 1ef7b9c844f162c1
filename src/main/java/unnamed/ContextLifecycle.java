/*
 * Callbacks that receive a Context when a component is attached, created and destroyed.
 */
package unnamed;

import android.content.Context;

public interface ContextLifecycle {
    void onAttach(Context context);

    void onCreate(Context context);

    void onDestroy(Context context);
}
