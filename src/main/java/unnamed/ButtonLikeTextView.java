/*
 * A TextView that reports Button as its accessibility class name, so accessibility services
 * announce it as a button.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

public final class ButtonLikeTextView extends TextView {
    public ButtonLikeTextView(Context context) {
        super(context);
    }

    @Override
    public final CharSequence getAccessibilityClassName() {
        return Button.class.getName();
    }
}
