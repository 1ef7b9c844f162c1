/*
 * Shows a 72 dp rounded avatar at the bottom centre of a frame whose height is forced to 136 dp,
 * and paints the theme's avatar overlay centred on the avatar after the children draw; the
 * color-key hooks do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public final class AvatarFrameLayout extends FrameLayout implements ColorKeyProvider {

    public final BackupImageView avatar;

    public AvatarFrameLayout(Context context) {
        super(context);

        this.avatar = new BackupImageView(context);
        this.avatar.setRoundRadius(AndroidUtilities.dp(20));
        // 72 dp avatar, centred at the bottom, plus a 28 dp bottom
        // margin.
        this.addView(this.avatar, LayoutHelper.createFrame(72, 72, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 28));
    }

    @Override
    public final void addColorKeys(HashSet keys) {}

    @Override
    public final void updateColors() {}

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Drawable drawable = Theme.avatarOverlayDrawable;
        // Drawing after super.dispatchDraw puts the overlay above the avatar, sized by the avatar
        // height; example: the avatar's top sits at 136 − 28 − 72 = 36 dp, so its centre is 72 dp
        // down.
        DrawableUtils.drawCentered(canvas, drawable, this.avatar.getLeft() + this.avatar.getWidth() / 2.0f, this.avatar.getTop() + this.avatar.getHeight() / 2.0f, this.avatar.getHeight());
    }

    @Override
    public final void onMeasure(int w, int h) {
        // Width keeps the parent's spec, while height is always exactly 136 dp whatever the parent
        // offers.
        super.onMeasure(w, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(136), MeasureSpec.EXACTLY));
    }

}
