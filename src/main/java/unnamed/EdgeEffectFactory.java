package unnamed;

import android.os.Build;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Creates edge effects for a RecyclerView and keeps the last one made for each direction.
 */
public final class EdgeEffectFactory extends BaseEdgeEffectFactory {
    public final TrackingEdgeEffect[] edgeEffects = new TrackingEdgeEffect[4];
    public final ArrayList effects = new ArrayList();

    @Override
    public final EdgeEffect
    createEdgeEffect(RecyclerView view, int direction) {
        TrackingEdgeEffect edgeEffectWrapper = new TrackingEdgeEffect(view, direction,
                new EdgeEffectCallback(this, (byte) 0));
        edgeEffects[direction] = edgeEffectWrapper;
        return edgeEffectWrapper;
    }

    /**
     * Get how far the effect has been pulled in the given direction.
     *
     * <p>Returns 0 below API 31, or when there is no effect for the direction or it has finished.</p>
     *
     * @param direction Direction of the effect to query
     * @return How far the effect has been pulled in the given direction
     * @see android.widget.EdgeEffect#getDistance()
     */
    public final float getEdgeDistance(int direction) {
        EdgeEffect effect = edgeEffects[direction];
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || effect == null
                || effect.isFinished()) {
            return 0f;
        }
        return effect.getDistance();
    }
}
