/*
 * Resolves attributes against a context's theme. A missing attribute gives null from
 * resolveThemeAttribute. getThemeAttributeOrDefault instead passes an error message to
 * MultiTaskHandler.throwIllegalArgumentFormatted, naming the requiring class and the attribute's
 * resource name, and returns 0 if that call returns. getThemeAttributeFor takes both the context
 * and the class name from a view.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils {

    public static TypedValue resolveThemeAttribute(Context context, int attributeResId) {
        TypedValue typedValue = new TypedValue();
        // Passing true follows references, so an attribute that points at another resource yields
        // the final value.
        if (context.getTheme().resolveAttribute(attributeResId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static int getThemeAttributeFor(int attrId, View view) {
        return getThemeAttributeOrDefault(view.getContext(), view.getClass().getCanonicalName(), attrId);
    }

    public static int getThemeAttributeOrDefault(Context context, String className, int attrResId) {
        TypedValue value = resolveThemeAttribute(context, attrResId);
        if (value != null) {
            return value.data;
        }
        MultiTaskHandler.throwIllegalArgumentFormatted("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{className, context.getResources().getResourceName(attrResId)});
        return 0;
    }
}
