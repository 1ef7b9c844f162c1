package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A sticker set row with a list, an icon and a text child; VisibilityTask4 hides one of them
 * (View.GONE), chosen by its mode and visible flag.
 */
public class ContextMenuCell extends FrameLayout {
    public View listView;
    public View iconView;
    public View textView;

    public ContextMenuCell(Context context) {
        super(context);
    }
}
