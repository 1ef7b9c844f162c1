/*
 * A plain View whose measured width is the parent's width scaled by a factor, but only when a gift
 * is set.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.tgnet.tl.TL_stars;

public final class StarGiftView2 extends View {
    public final TL_stars.StarGift gift;
    public final float scale;

    public StarGiftView2(Context context, TL_stars.StarGift starGift, float scale) {
        super(context);
        this.gift = starGift;
        this.scale = scale;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a gift the default measuring is used. With one, the width is made exact at the
        // parent size times scale, truncated toward zero, so 300px at 0.5 gives 150px. The height
        // spec passes through unchanged.
        if (this.gift == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(widthMeasureSpec) * this.scale), View.MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
