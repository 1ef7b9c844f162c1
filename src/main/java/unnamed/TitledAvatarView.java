/*
 * Draws a 36dp avatar centred 40dp from the left edge, with a title and subtitle starting 80dp in.
 * onMeasure places the avatar at its base size. When progress is positive, onDraw enlarges the
 * avatar, fills a rounded background and scales the text around the view's centre.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class TitledAvatarView extends View {
    public final DrawableView2 avatarDrawable;
    public final Paint shadowPaint;
    public final TextPaint subtitlePaint;
    public final TextPaint titlePaint;
    public final Rect bounds = new Rect();

    public float progress;
    public final String title;
    public final String subtitle;
    public final RectF rect;

    public TitledAvatarView(Context paramContext, int photoId, String title, String subtitle) {
        super(paramContext);
        this.title = title;
        this.subtitle = subtitle;

        avatarDrawable = new DrawableView2(photoId, AndroidUtilities.dp(36.0F), AndroidUtilities.dp(36.0F), true, null);
        avatarDrawable.setMode(1);
        avatarDrawable.setParentView(this);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Any alpha in this colour is replaced on each highlighted draw, where progress sets it.
        shadowPaint.setColor(383310040);

        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(-1);
        // The text sizes are given in dip and converted to pixels for the current display.
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, getResources().getDisplayMetrics()));
        titlePaint.setTypeface(AndroidUtilities.getMediumTypeface());

        subtitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        subtitlePaint.setColor(-1761607681);
        subtitlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0F, getResources().getDisplayMetrics()));

        rect = new RectF();
    }

    @Override
    public final void onDraw(Canvas paramCanvas) {
        super.onDraw(paramCanvas);

        int i = AndroidUtilities.dp(40.0F);
        int j = getMeasuredHeight() / 2;
        float base = AndroidUtilities.dp(36.0F);
        // With progress at 0.5 the side is dp(8) × 0.5 + dp(36), which is 40px at density 1. Half
        // of that, 20, centres the avatar on (40, mid-height).
        int k = (int) (AndroidUtilities.dp(8.0F) * progress + base);
        int m = k / 2;
        avatarDrawable.setBounds(i - m, j - m, i - m + k, j - m + k);
        avatarDrawable.draw(paramCanvas);

        if (progress > 0.0F) {
            // The inset shrinks from 4dp at progress 0 to nothing at progress 1, so the background
            // grows out to the view's edges.
            float f1 = AndroidUtilities.dpf(4.0F) * (1.0F - progress);
            RectF rectF = rect;
            rectF.set(f1, f1, getMeasuredWidth() - f1, getMeasuredHeight() - f1);
            // Alpha is progress × 30, so at progress 1 it is 30 out of 255.
            shadowPaint.setAlpha((int)(progress * 30.0F));
            paramCanvas.drawRoundRect(rectF, AndroidUtilities.dpf(12.0F), AndroidUtilities.dpf(12.0F), shadowPaint);

            paramCanvas.save();
            // The scaling is applied after the avatar is drawn, so only the text grows, by up to
            // 5% at progress 1.
            paramCanvas.scale(1.0F + progress * 0.05F, 1.0F + progress * 0.05F, getMeasuredWidth() / 2.0F, getMeasuredHeight() / 2.0F);
        }

        // The title baseline sits 4dp above the vertical middle, and the subtitle's baseline sits
        // 18dp below it.
        paramCanvas.drawText(title, AndroidUtilities.dpf(80.0F), getMeasuredHeight() / 2.0F - AndroidUtilities.dpf(4.0F), titlePaint);

        float f = AndroidUtilities.dpf(80.0F);
        paramCanvas.drawText(subtitle, f, getMeasuredHeight() / 2.0F + AndroidUtilities.dpf(18.0F), subtitlePaint);

        // This test matches the save above, and progress does not change in between, so the save
        // and restore always pair up.
        if (progress > 0.0F) {
            paramCanvas.restore();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Progress is ignored here, and the next draw recomputes the bounds with it.
        int i = AndroidUtilities.dp(40.0F);
        int j = getMeasuredHeight() / 2;
        int k = AndroidUtilities.dp(36.0F);
        int m = k / 2;
        avatarDrawable.setBounds(i - m, j - m, i - m + k, j - m + k);
    }
}
