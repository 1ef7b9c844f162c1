/*
 * Frame layout that measures its children normally and then grows its own height to leave room for
 * the first header cell.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Cells.CheckBoxCell;

public final class HeaderPaddingLayout extends FrameLayout {

    public final byte mode;
    public final CheckBoxCell[] headers;

    public HeaderPaddingLayout(Activity context, CheckBoxCell[] headers, byte mode) {
        super(context);
        this.mode = mode;
        this.headers = headers;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (mode) {
            case 0:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if (headers[0] != null) {
                    // Adds the header's measured height plus 7dp. With a 48px header and 7dp as
                    // 14px at 2x density, 100px of content becomes 162px. A null first header
                    // leaves the height unchanged, and the mode does not change the result.
                    setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + headers[0].getMeasuredHeight() + AndroidUtilities.dp(7));
                }
                break;
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if (headers[0] != null) {
                    setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + headers[0].getMeasuredHeight() + AndroidUtilities.dp(7));
                }
                break;
        }
    }
}
