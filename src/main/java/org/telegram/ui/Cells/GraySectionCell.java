package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

/**
 * A grey band with a small title that starts a section of a list.
 */
public class GraySectionCell extends FrameLayout {

    public final TextView textView;

    public GraySectionCell(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (32 * density));
        lp.leftMargin = lp.rightMargin = (int) (16 * density);
        addView(textView, lp);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
