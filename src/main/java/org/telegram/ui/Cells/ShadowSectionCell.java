package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

import unnamed.RenderHost;

/**
 * The grey gap between two groups of list rows: a row of a fixed height (10dp, our own choice: the
 * callers show none) filled with a colour.
 */
public class ShadowSectionCell extends View {

    private static final int HEIGHT_DP = 10;

    public ShadowSectionCell(Context context) {
        this(context, Theme.getColor(Theme.key_windowBackgroundGray), 0);
    }

    public ShadowSectionCell(Context context, RenderHost resourcesProvider) {
        this(context, Theme.getColor(Theme.key_windowBackgroundGray, resourcesProvider), 0);
    }

    /**
     * A gap filled with the colour, as MultiTypeAdapter makes it (context, colour, 0); no caller
     * shows anything but 0 for the last argument, which is not used.
     */
    public ShadowSectionCell(Context context, int backgroundColor, int unused) {
        super(context);
        setBackgroundColor(backgroundColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(HEIGHT_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
