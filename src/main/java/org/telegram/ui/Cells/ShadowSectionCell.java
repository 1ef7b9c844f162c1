package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

import unnamed.RenderHost;

/**
 * The grey gap between two groups of list rows.
 */
public class ShadowSectionCell extends View {

    public final int size;

    public ShadowSectionCell(Context context) {
        this(context, 12, Theme.getColor(Theme.key_windowBackgroundGray));
    }

    public ShadowSectionCell(Context context, RenderHost resourcesProvider) {
        this(context, 12, Theme.getColor(Theme.key_windowBackgroundGray, resourcesProvider));
    }

    /** A gap of the given height in dp, filled with the colour. */
    public ShadowSectionCell(Context context, int size, int backgroundColor) {
        super(context);
        this.size = size;
        setBackgroundColor(backgroundColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(size * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
