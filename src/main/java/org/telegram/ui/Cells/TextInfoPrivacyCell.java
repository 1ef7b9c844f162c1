package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

/**
 * A grey band with a small explanatory text under a group of list rows.
 */
public class TextInfoPrivacyCell extends FrameLayout {

    public final TextView textView;

    public TextInfoPrivacyCell(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText4));
        textView.setPadding((int) (21 * density), (int) (10 * density), (int) (21 * density), (int) (17 * density));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public TextView getTextView() {
        return textView;
    }
}
