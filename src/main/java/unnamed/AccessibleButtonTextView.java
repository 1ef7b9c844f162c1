/*
 * A TextView that reports Button as its accessibility class name, so accessibility services
 * describe it as a button.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

public final class AccessibleButtonTextView extends TextView {
    @Override
    public final CharSequence getAccessibilityClassName() {
        return Button.class.getName();
    }

    public AccessibleButtonTextView(Context context) {
        super(context);
    }
}
