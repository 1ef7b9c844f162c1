package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A container holding its banner rows in one vertical layout; InvalidateRunnable2 redraws the
 * container, the rows layout and each row.
 */
public class BannerContainer extends FrameLayout {
    public final LinearLayout rows;

    public BannerContainer(Context context) {
        super(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }
}
