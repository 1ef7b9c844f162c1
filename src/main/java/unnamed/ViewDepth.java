package unnamed;

import android.view.View;

/** A view's depth: its elevation plus its translation on z. */
public class ViewDepth {

    public static float getZ(View view) {
        return view.getZ();
    }
}
