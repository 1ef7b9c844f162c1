package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.ui.Components.CheckBoxSquare;

/**
 * Row with a square checkbox and a text label, always exactly 48dp tall (plus one pixel when
 * hasExtraHeight is set).
 */
public final class ActionRowView extends FrameLayout {
    public CheckBoxSquare checkBox;
    public Drawable icon;
    public TextView label;
    public boolean hasExtraHeight;

    public ActionRowView(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored and only the width spec is passed through, so the
        // row height never depends on the label.
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(AppUtils.dp((float) 48.0) +
                        (hasExtraHeight ? 1 : 0), MeasureSpec.EXACTLY));
    }

    public void setChecked(boolean c) {
        checkBox.setChecked(c, true);
    }

    public void setIconColor(int color) {
        TextView textView = label;
        try {
            // Only the left compound drawable is recolored. If none is set, the null access throws
            // and the failure is only logged.
            Drawable drawable = textView.getCompoundDrawables()[0];
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } catch (Throwable e) {
            Logger2.logException(e);
        }
    }

    public void setText(String s) {
        TextView textView = label;
        textView.setText(s);
        final LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        // -1 is MATCH_PARENT, so the label fills the row height with no top offset.
        layoutParams.height = -1;
        layoutParams.topMargin = 0;
        textView.setLayoutParams(layoutParams);
        setWillNotDraw(true);
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
    }


}
