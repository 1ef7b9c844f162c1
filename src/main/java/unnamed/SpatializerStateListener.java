/*
 * Forwards both Spatializer availability changes and enablement changes to one target. The
 * spatializer and the new flag are ignored, so the target must read the current state itself.
 */
package unnamed;

import android.media.Spatializer;

public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {

    // 0: target is a Runnable; otherwise a SpatializerStateHandler.
    public final byte kind;
    /**
     * Must match kind: the cast happens only when a callback fires, and a mismatch then throws
     * ClassCastException.
     */
    public final Object target;

    public SpatializerStateListener(Object object, byte kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        switch (kind) {
            case 0:
                ((Runnable) target).run();
                return;
            default:
                ((SpatializerStateHandler) target).onSpatializerStateChanged();
                return;
        }
    }

    @Override
    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        switch (kind) {
            case 0:
                ((Runnable) target).run();
                return;
            default:
                ((SpatializerStateHandler) target).onSpatializerStateChanged();
                return;
        }
    }
}
