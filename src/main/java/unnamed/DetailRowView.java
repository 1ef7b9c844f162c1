package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

/**
 * A settings row of two lines: a title and a smaller detail line under it, with an optional
 * divider below.
 */
public class DetailRowView extends LinearLayout {

    public final TextView titleView;
    public final TextView detailView;
    public boolean needDivider;

    public DetailRowView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (64 * density));
        int side = (int) (21 * density);
        int vertical = (int) (10 * density);
        setPadding(side, vertical, side, vertical);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        detailView = new TextView(context);
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        detailView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2));
        addView(detailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setMultilineText(false);
        setMultilineDetail(false);
        setWillNotDraw(false);
    }

    /** Whether the title wraps onto more lines or stays on one, cut with an ellipsis. */
    public void setMultilineText(boolean multiline) {
        setLines(titleView, multiline);
    }

    /** Whether the detail line wraps onto more lines or stays on one, cut with an ellipsis. */
    public void setMultilineDetail(boolean multiline) {
        setLines(detailView, multiline);
    }

    private static void setLines(TextView view, boolean multiline) {
        view.setSingleLine(!multiline);
        view.setMaxLines(multiline ? Integer.MAX_VALUE : 1);
        view.setEllipsize(multiline ? null : TextUtils.TruncateAt.END);
    }

    public void setTitleAndDetail(String title, String detail, boolean divider) {
        titleView.setText(title);
        detailView.setText(detail);
        needDivider = divider;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            canvas.drawLine(getPaddingLeft(), getHeight() - 1, getWidth(), getHeight() - 1, Theme.dividerPaint);
        }
    }
}
