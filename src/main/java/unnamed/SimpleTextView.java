package unnamed;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.widget.TextView;

/** A text view used by cells and headers. */
public class SimpleTextView extends TextView {

    public SimpleTextView(Context context) {
        super(context);
    }

    /** Sets the text unless it is the same and force is false; answers whether it was set. */
    public boolean setText(CharSequence value, boolean force) {
        if (!force && TextUtils.equals(value, getText())) {
            return false;
        }
        setText(value);
        return true;
    }

    /** Height in pixels of the laid-out text (one line's height before the first layout). */
    public int getTextHeight() {
        Layout layout = getLayout();
        return layout != null ? layout.getHeight() : getLineHeight();
    }
}
