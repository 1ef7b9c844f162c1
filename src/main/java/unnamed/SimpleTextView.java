package unnamed;

import android.content.Context;
import android.widget.TextView;

/** A text view used by cells and headers. */
public class SimpleTextView extends TextView {

    public SimpleTextView(Context context) {
        super(context);
    }
}
