/*
 * Image receiver that tints its cell's background when a bitmap arrives. It draws a rounded
 * rectangle in the bitmap's dominant color, or in a themed default color if none is usable, and
 * then continues with normal image handling.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;

public final class TintedImageReceiver
extends ImageReceiver {
    public final TintedCell holder;
    public final RenderHost resourceTheme;

    public TintedImageReceiver(TintedCell tintedCell, RenderHost renderHost) {
        super(null);
        this.holder = tintedCell;
        this.resourceTheme = renderHost;
    }

    @Override
    public final boolean h0(Drawable drawable, String string, int n, boolean bl, int n2) {
        TintedCell cell = this.holder;
        View view = cell.backgroundView;
        // A backgroundColor of 0 means the color has not been computed yet, so it is derived at
        // most once while it stays nonzero. Non-bitmap drawables skip tinting.
        if (drawable instanceof BitmapDrawable && cell.backgroundColor == 0) {
            int color = UiUtils.getDominantColor(((BitmapDrawable)drawable).getBitmap());
            cell.backgroundColor = color;
            // Both -1 and 0 from getDominantColor count as unusable and take the themed path.
            if (color != -1 && color != 0) {
                view.setBackground(ThemeHelper.createRoundRect(AndroidUtilities.dp(12.0f), cell.backgroundColor));
            } else {
                // No usable color in the bitmap: fall back to the themed default
                int key = ThemeHelper.defaultCardColorKey;
                RenderHost theme = this.resourceTheme;
                cell.backgroundColor = ThemeHelper.getColor(key, theme);
                ThemeUtils3.bindBackground(view, ThemeHelper.createRoundRect(AndroidUtilities.dp(12.0f), cell.backgroundColor), ThemeUtils3.colorsFor(key), null, theme);
            }
            this.invalidate();
        }
        // The superclass call runs on every path, whether the cell was tinted or not.
        return super.h0(drawable, string, n, bl, n2);
    }
}
