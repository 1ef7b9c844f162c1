package unnamed;

import android.view.View;

/** Reads and writes the color a view draws with, so the color can be animated. */
public interface ViewColorAccessor {
    int getViewColor(View view);

    void setViewColor(int color, View view);
}
