package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * A number label whose text colour is animated: it keeps the colour last set, which the animation
 * reads back.
 */
public class ColoredNumberTextView extends TextView {
    /** Read only to have the class set up before its colour is animated. */
    public static final int DEFAULT_VALUE = 0;

    public int textColor;

    public ColoredNumberTextView(Context context) {
        super(context);
        textColor = getCurrentTextColor();
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        super.setTextColor(color);
    }
}
