package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.tgnet.tl.TL_stars;

public final class StarGiftView2 extends View {
    public final TL_stars.StarGift gift;
    public final float scale;

    public StarGiftView2(Context context, TL_stars.StarGift starGift, float f) {
        super(context);
        this.gift = starGift;
        this.scale = f;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        if (this.gift == null) {
            super.onMeasure(i, i2);
        } else {
            // With a gift, the width becomes exactly the available width times scale, truncated.
            // 400px at 0.5 gives 200px. The height spec is passed through unchanged.
            super.onMeasure(View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(i) * this.scale), View.MeasureSpec.EXACTLY), i2);
        }
    }
}
