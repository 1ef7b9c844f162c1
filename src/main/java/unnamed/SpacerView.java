package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/** An empty list row of a set height in pixels (8dp until set). */
public class SpacerView extends View {

    private int cellHeight;

    public SpacerView(Context context) {
        super(context);
        cellHeight = AndroidUtilities.dp(8);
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
