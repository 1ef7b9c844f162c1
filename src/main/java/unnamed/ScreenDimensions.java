/*
 * Reads a resource value chosen by orientation and returns it in pixels, or -2 when the value is
 * neither a dimension nor a fraction.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public abstract class ScreenDimensions {

    public static int getScreenDimension(Context context) {
        DisplayMetrics displayMetrix = context.getResources().getDisplayMetrics();
        // Counts as portrait only when width is strictly less than height, so a square screen
        // takes the landscape resource.
        int portraitRes = displayMetrix.widthPixels < displayMetrix.heightPixels ? 1 : 0;

        TypedValue av = new TypedValue();
        if(portraitRes != 0) {
            context.getResources().getValue(2131165416, av, true);
        } else {
            context.getResources().getValue(2131165415, av, true);
        }

        int type = av.type;
        int dimen;
        // 5 = TYPE_DIMENSION, 6 = TYPE_FRACTION
        if(type == 5) {
            dimen = (int) av.getDimension(displayMetrix);
        } else {
            if (type != 6) {
                return -2;
            }

            type = displayMetrix.widthPixels;
            // The screen width is used as both base and parent base. For example, a 50% fraction
            // on a screen 1080 pixels wide gives 540.
            dimen = (int) av.getFraction(type, type);
        }
        return dimen;
    }
}
