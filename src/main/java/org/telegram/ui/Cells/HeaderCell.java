/*
 * A single-line bold title placed at the top of a FrameLayout, with margins given in dp and
 * converted by density, and its colour resolved from a theme key through an optional
 * resourcesProvider. The three short constructors delegate to the full one with the blue header
 * key, 15dp top margin and no bottom margin, two of them with 21dp side padding. setHeight can
 * later fix the cell's height and shrink the text view to fit between its margins.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

import unnamed.RenderHost;

/**
 * A section title over a list group, in the accent colour.
 */
public class HeaderCell extends FrameLayout {

    public final TextView textView;
    public final RenderHost resourcesProvider;

    public HeaderCell(Context context) {
        // A bottom margin of 0 is raised to 8dp by the full constructor, so the default cell gets
        // 15dp above and 8dp below the title.
        this(context, Theme.keyWindowBackgroundWhiteBlueHeader, 21, 15, 0, false, false, null);
    }

    public HeaderCell(Context context, int padding) {
        this(context, Theme.keyWindowBackgroundWhiteBlueHeader, padding, 15, 0, false, false, null);
    }

    public HeaderCell(Context context, RenderHost resourcesProvider) {
        this(context, Theme.keyWindowBackgroundWhiteBlueHeader, 21, 15, 0, false, false, resourcesProvider);
    }

    public HeaderCell(Context context, int textColorKey, int padding, int topMargin, int bottomMargin, boolean text2, boolean bigTitle, RenderHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        float density = context.getResources().getDisplayMetrics().density;
        textView = new TextView(context);
        // bigTitle picks 20dp text, otherwise 15dp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigTitle ? 20 : 15);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setTextColor(Theme.getColor(textColorKey, resourcesProvider));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP);
        lp.leftMargin = lp.rightMargin = (int) (padding * density);
        lp.topMargin = (int) (topMargin * density);
        // The bottom margin is at least 8dp: 0 gives 8dp, 12 stays 12dp.
        lp.bottomMargin = (int) (Math.max(bottomMargin, 8) * density);
        addView(textView, lp);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextSize(float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /** Makes the cell this tall, in dp, its text centred in it. */
    public void setHeight(int height) {
        float density = getResources().getDisplayMetrics().density;
        LayoutParams lp = (LayoutParams) textView.getLayoutParams();
        // The text view gets the height left after its margins, so its centred gravity centres the
        // text in that band. With the defaults, height 48 at density 2 gives 96 - 30 - 16 = 50px.
        lp.height = (int) (height * density) - lp.topMargin - lp.bottomMargin;
        textView.setLayoutParams(lp);
        // Sets the cell's own minimum to the full height in pixels, which equals the text view's
        // height plus its margins.
        setMinimumHeight((int) (height * density));
    }

    public TextView getTextView() {
        return textView;
    }
}
