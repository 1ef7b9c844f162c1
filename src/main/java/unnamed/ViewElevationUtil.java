package unnamed;

import android.view.View;

/** Reads and sets a view's elevation. */
public class ViewElevationUtil {

    public static float getElevation(View view) {
        return view.getElevation();
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }
}
