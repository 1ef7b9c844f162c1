package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

/**
 * A bar that fills from the left by its progress (0 to 1), which an animation sets and reads.
 */
public class ProgressBarView extends View {
    public float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressBarView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Theme.getColor(Theme.key_featuredStickers_addButton));
        float fill = Math.max(0.0f, Math.min(1.0f, progress));
        canvas.drawRect(0, 0, getWidth() * fill, getHeight(), paint);
    }
}
