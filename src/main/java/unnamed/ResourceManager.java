/*
 * A lazily created, synchronized singleton that hands out drawables from the shared DrawableCache
 * and builds Porter-Duff color filters. createInstance builds the instance at most once: it wires
 * in DrawableCache.getInstance and registers a CodecArgs of kind 2 with that cache. getInstance
 * calls createInstance on first use.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class ResourceManager
{
    public static ResourceManager instance;
    /**
     * SRC_IN keeps the source color only where the destination already has pixels, which tints a
     * drawable within its own shape.
     */
    public static final android.graphics.PorterDuff.Mode tintMode;
    public DrawableCache drawableCache;

    public static synchronized ResourceManager getInstance()
    {
        if(instance == null)
        {
            createInstance();
        }
        return instance;
    }

    /**
     * Creates a color filter for the given color and mode.
     *
     * @param color Packed color value.
     * @param mode  Porter-Duff blending mode.
     * @return Corresponding color filter.
     */
    public static synchronized PorterDuffColorFilter createColorFilter(int color, PorterDuff.Mode mode) {
        return DrawableCache.colorFilter(color, mode);
    }

    public static synchronized void createInstance()
    {
        if(instance == null)
        {
            instance = new ResourceManager();
            instance.drawableCache = DrawableCache.getInstance();

            CodecArgs codecargs = new CodecArgs((byte)2);
            instance.drawableCache.register(codecargs);
        }
    }

    /**
     * drawableCache is assigned only in createInstance, so call this on the object returned by
     * getInstance.
     */
    public final synchronized Drawable getDrawable(Context context, int resId) {
        return drawableCache.get(context, resId);
    }

    static 
    {
        instance = null;
        tintMode = android.graphics.PorterDuff.Mode.SRC_IN;
    }
}
