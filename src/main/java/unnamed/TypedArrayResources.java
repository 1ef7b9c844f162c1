/*
 * Resolves color state lists and drawables from styled attributes. Each method first tries
 * AppCompatResources with the attribute's resource id. It falls back to the array's own getter
 * when the attribute is absent, the id is 0 or the compat lookup returns null. The second method
 * reads the id from the array that a TintTypedArray wraps, but falls back through the holder
 * itself.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

public abstract class TypedArrayResources {

    public static ColorStateList getColorStateList(Context context, TypedArray typedarray, int index) {
        if(typedarray.hasValue(index)) {
            // An id of 0 means the attribute holds an inline value rather than a reference, so
            // only the plain getter can read it.
            int resourceId = typedarray.getResourceId(index, 0);
            if(resourceId != 0) {
                ColorStateList colorstatelist = AppCompatResources.getColorStateList(context, resourceId);
                if(colorstatelist != null)
                    return colorstatelist;
            }
        }
        // Also reached when the attribute is absent, in which case the array's own result is
        // returned as is.
        return typedarray.getColorStateList(index);
    }

    public static android.content.res.ColorStateList getColorStateListFromHolder(Context context, TintTypedArray sharedhelper, int index) {
        // The typed array that the holder wraps.
        TypedArray typedarray = sharedhelper.getWrappedTypeArray();
        if(typedarray.hasValue(index)) {
            int resourceId = typedarray.getResourceId(index, 0);
            if(resourceId != 0) {
                ColorStateList colorstatelist = AppCompatResources.getColorStateList(context, resourceId);
                if(colorstatelist != null)
                    return colorstatelist;
            }
        }
        // The fallback reads through the TintTypedArray rather than the raw array it wraps.
        return sharedhelper.getColorStateList(index);
    }

    public static Drawable getDrawable(Context context, TypedArray typedarray, int index) {
        if(typedarray.hasValue(index)) {
            int resourceId = typedarray.getResourceId(index, 0);
            if(resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if(drawable != null)
                    return drawable;
            }
        }
        // Reached when there is no value, an inline value, or a compat lookup that returned null.
        return typedarray.getDrawable(index);
    }
}
