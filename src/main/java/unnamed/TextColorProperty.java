package unnamed;

import android.view.View;

/**
 * The text colour of a view as an animatable property: read it and set it.
 */
public interface TextColorProperty {
    int getTextColor(View view);

    void applyColor(int color, View view);
}
