/*
 * Lays out an avatar row and draws a HighlightEffect over it, centred on the avatar. onLayout
 * sizes the effect's bounds from the avatar's position, and onDraw paints the effect after the
 * layout's own drawing and then invalidates, so a new frame follows each pass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;

public final class HighlightOverlayView extends LinearLayout {
    /**
     * The constructor leaves every field null. view and avatarImageView must be assigned before
     * layout or drawing, because onLayout and onDraw use them directly.
     */
    public HighlightEffect view;
    public BackupImageView avatarImageView;
    public AvatarDrawable avatarDrawable;
    public TextView titleView;
    public TextView subtitleView;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.view.draw(canvas);
        // Invalidating inside onDraw asks for another frame each time, which keeps the effect
        // animating while the view is shown.
        invalidate();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View avatar = this.avatarImageView;
        float x = avatar.getX();
        float centerX = avatar.getWidth() / 2.0F + x;
        float paddingTop = avatar.getPaddingTop();
        float contentTop = avatar.getY() + paddingTop;
        // X is the avatar's centre. Y is the centre of its content below the top padding, raised
        // by 3 dp. The bounds become a 64 dp square around that point; for example, x 10 and width
        // 100 give centerX 60.
        float centerY = avatar.getHeight() / 2.0F + contentTop - AndroidUtilities.dp(3.0f);
        int radius = AndroidUtilities.dp(32.0f);
        HighlightEffect view = this.view;
        RectF rectF = view.bounds;
        float r = radius;
        rectF.set(centerX - r, centerY - r, centerX + r, centerY + r);
        // The effect restarts only when the layout size or position changed.
        if (changed) {
            view.restart();
        }
    }

    public HighlightOverlayView(Context context) {
        super(context);
    }
}
