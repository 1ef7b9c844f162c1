package unnamed;

import android.content.Context;
import android.widget.TextView;

/** The text view a summary row shows its value in. */
public class ValueTextView extends TextView {
    public ValueTextView(Context context) {
        super(context);
    }
}
