/*
 * A grey band 32dp high with a bold title at the start and a second text at the end, both coloured
 * from Theme through the optional resourcesProvider stored at construction. The background and
 * both text colours are set once in the constructor, and setTextColor later recolours both texts
 * through the same provider.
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
 * A grey band with a small title that starts a section of a list.
 */
public class GraySectionCell extends FrameLayout {

    public final TextView textView;
    /** A second text at the end of the band. */
    public final TextView rightTextView;
    /**
     * Passed to every Theme.getColor call, in the constructor and in setTextColor; the
     * one-argument constructor leaves it null.
     */
    public final RenderHost resourcesProvider;

    public GraySectionCell(Context context) {
        this(context, null);
    }

    public GraySectionCell(Context context, RenderHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        float density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray, resourcesProvider));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider));
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // The title fills the width at 32dp high with 16dp on each side; at density 3 that is 96px
        // tall with 48px margins.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (32 * density));
        lp.leftMargin = lp.rightMargin = (int) (16 * density);
        addView(textView, lp);
        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        rightTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider));
        rightTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Pinned to the top end with the same 32dp height, so it shares the title's line; the
        // title's full width puts both in the same space.
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (32 * density), Gravity.END | Gravity.TOP);
        rp.rightMargin = (int) (16 * density);
        addView(rightTextView, rp);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
    }

    /** Colours both texts by a theme key. */
    public void setTextColor(int key) {
        // key is a theme key, not a colour; it is resolved once and the result given to both
        // texts.
        int color = Theme.getColor(key, resourcesProvider);
        textView.setTextColor(color);
        rightTextView.setTextColor(color);
    }
}
