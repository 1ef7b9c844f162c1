package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/** An empty list row of a set height in pixels (6dp until set, the height MessageInfoAdapter gives its first one). */
public class SpacerView extends View {

    private int cellHeight;

    public SpacerView(Context context) {
        super(context);
        cellHeight = AndroidUtilities.dp(6);
    }

    public void setHeight(int height) {
        if (cellHeight != height) {
            cellHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), cellHeight);
    }
}
