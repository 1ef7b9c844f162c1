/*
 * Draws a one-pixel divider line at the bottom of a strip that is exactly dp(6) plus one pixel
 * tall. The line's color comes from Theme.key_divider, looked up with colorScheme; it is set in
 * the constructor and again on each updateColors call, and addColorKeys reports that key.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class ColorStripView extends View implements ColorKeyProvider {
    public final Paint paint;
    public PageBlockHolder row;
    public final RenderHost colorScheme;
    public ColorStripView(Context context, RenderHost renderHost) {
        super(context);
        this.paint = new Paint();
        this.colorScheme = renderHost;
        // The color has to be set here because onDraw may run before any theme change calls
        // updateColors.
        updateColors();
    }

    @Override
    public final void addColorKeys(HashSet hashSet) {
        hashSet.add(Theme.key_divider);
    }

    public PageBlockHolder getRow() {
        return this.row;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The rectangle runs from dp(6) to dp(6)+1, which is the last pixel row of the height set
        // in onMeasure. At density 2 that is 12 to 13 px.
        canvas.drawRect(0.0f, AndroidUtilities.dp(6.0f), getMeasuredWidth(), AndroidUtilities.dp(6.0f) + 1, this.paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), AndroidUtilities.dp(6.0f) + 1);
    }

    @Override
    public final void updateColors() {
        this.paint.setColor(Theme.getColor(Theme.key_divider, this.colorScheme));
    }
}
