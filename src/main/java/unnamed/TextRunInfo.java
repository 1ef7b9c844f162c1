/*
 * Exposes a text run's layout, bounds, prefix, text, row and position.
 */
package unnamed;

import android.graphics.Rect;
import android.text.Layout;

public interface TextRunInfo {

    Layout getLayout();

    Rect getBounds();

    CharSequence getPrefix();

    int getRow();

    CharSequence getText();

    int getX();

    int getY();
}
