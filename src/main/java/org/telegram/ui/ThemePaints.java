package org.telegram.ui;

import android.graphics.Paint;

import org.telegram.ui.ActionBar.Theme;

/** Paints that views share, coloured from the theme. */
public class ThemePaints {
    /** The small drag handle drawn at the top of sheets, in the divider colour. */
    public static final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        handlePaint.setColor(Theme.getColor(Theme.key_divider));
    }
}
