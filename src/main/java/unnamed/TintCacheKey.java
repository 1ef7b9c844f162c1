/*
 * Bundles size, flags, scale and a render host as inputs to ThemeUtils3.computeTint, holding the
 * host strongly or weakly depending on its class. setValues fills the inputs, computeKey resolves
 * the host and delegates to computeTint, and isDrawableCleared reports whether a weakly held host
 * has been collected.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import java.lang.ref.WeakReference;

public final class TintCacheKey {

    public int width;
    public int height;
    public byte flags;
    public float scale;
    public RenderHost drawable;
    public WeakReference drawableRef;
    public byte quality;
    public boolean recycled;
    public boolean dirty;
    public int tintColor;
    public PorterDuff.Mode tintMode;
    public PorterDuffColorFilter tintFilter;
    public WeakReference ownerRef;
    public TintListener listener;
    public RenderState renderState;

    public TintCacheKey() {
        // Height starts at -1 until setValues assigns it.
        this.height = -1;
    }

    public final void setValues(int width, int height, int flags, float scale, RenderHost renderHost) {
        this.width = width;
        this.height = height;
        this.flags = (byte) flags;
        this.scale = scale;
        if (renderHost == null) {
            this.drawableRef = null;
            this.drawable = null;
            return;
        }
        // Lambdas are held strongly, since nothing else may keep them alive
        Class<?> clazz = renderHost.getClass();
        // Synthetic classes and class names with the lambda or external-synthetic markers are
        // stored in drawable, and every other host goes into drawableRef. The other field is
        // always nulled, so at most one of them holds the host.
        if (clazz.isSynthetic() || clazz.getName().contains("$$Lambda") || clazz.getName().contains("$$ExternalSynthetic")) {
            this.drawableRef = null;
            this.drawable = renderHost;
        } else {
            this.drawableRef = new WeakReference(renderHost);
            this.drawable = null;
        }
    }

    public final boolean isDrawableCleared() {
        WeakReference weakReference = this.drawableRef;
        // Returns false when there is no weak reference, which covers strongly held hosts and a
        // null host.
        return weakReference != null && weakReference.get() == null;
    }

    public final int computeKey() {
        int width = this.width;
        int height = this.height;
        byte flags = this.flags;
        float scale = this.scale;
        RenderHost renderHost = this.drawable;
        if (renderHost == null) {
            WeakReference weakReference = this.drawableRef;
            // A weak host that has been collected reaches computeTint as null.
            renderHost = weakReference != null ? (RenderHost) weakReference.get() : null;
        }
        return ThemeUtils3.computeTint(width, height, flags, scale, renderHost);
    }
}
