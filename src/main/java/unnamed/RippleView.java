/*
 * A view that draws the shared CardStickerView's previous and current RippleLayer through
 * state.drawPattern. It derives a progress value, a per-layer factor and a horizontal offset from
 * dragFactor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public final class RippleView extends View {
    public final CardStickerView state;

    public RippleView(CardStickerView cardStickerView, Context context) {
        super(context);
        this.state = cardStickerView;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn until the card has a positive width.
        if (this.state.cardWidth <= 0.0f) {
            return;
        }
        boolean committing = this.state.committing;
        float drag = this.state.dragFactor;
        float progress;
        if (committing) {
            progress = MiscUtils.scaleReverseOffset(drag, 2.0f, 3.0f, drag * drag);
        } else {
            // A quartic ease-out. For example, a drag of 0.5 gives 1 - 0.0625 = 0.9375.
            progress = 1.0f - (float) Math.pow(1.0f - drag, 4.0d);
        }
        // The offset is -1 while committing or once progress reaches 1. Otherwise it grows to 1.2
        // card widths: width 100 at progress 0.5 gives 60.
        float offset = committing || progress >= 1.0f ? -1.0f : this.state.cardWidth * 1.2f * progress;
        RippleLayer previousSticker = this.state.previousSticker;
        // The previous layer is drawn only while progress is below 1. While committing it gets 1 -
        // progress and the current layer gets progress. Otherwise both get 1.
        if (previousSticker != null && progress < 1.0f) {
            this.state.drawPattern(canvas, previousSticker, committing ? 1.0f - progress : 1.0f, offset, true);
        }
        RippleLayer currentSticker = this.state.currentSticker;
        if (currentSticker != null) {
            this.state.drawPattern(canvas, currentSticker, committing ? progress : 1.0f, offset, false);
        }
    }
}
