/*
 * A text view that cross-fades text changes. setTextWithFade records the old text into a Picture,
 * and onDraw then draws that snapshot sliding up and fading out while the new text slides up from
 * below and fades in. fadeAnimator supplies the progress and is handed this view, and
 * onValueChanged drops the snapshot when progress reaches 1. While a snapshot exists, the layer
 * type is forced to none and layer type requests are kept in savedLayerType and savedPaint until
 * the fade ends.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public abstract class PictureFadeView extends BaseTextView implements PointerListener {

    public final PageState fadeAnimator;

    public int savedLayerType;
    public Paint savedPaint;
    public Picture snapshot;
    public float snapshotTranslationX;

    public PictureFadeView(final Context context) {
        super(context);
        this.fadeAnimator = new PageState(0, this, Interpolators2.EASE_OUT, 320L, 1.0f);
        this.savedLayerType = 0;
    }

    @Override
    public final void onValueChanged(final float value, final int id) {
        // At full progress the snapshot is released and the deferred layer type is applied.
        if (value == 1.0f) {
            if (this.snapshot != null) {
                this.snapshot = null;
                super.setLayerType(this.savedLayerType, this.savedPaint);
            }
            this.invalidate();
        }
    }

    /**
     * Reports the requested layer type, even while a fade has forced it to none.
     */
    @Override
    public int getLayerType() {
        return this.savedLayerType;
    }

    public final void drawFaded(final Canvas canvas, final float alpha, final float offsetY) {
        // The fast path skips the offscreen layer; otherwise two saves are paired with two
        // restores.
        if (alpha >= 1.0f && offsetY == 0.0f) {
            super.onDraw(canvas);
        }
        else {
            canvas.save();
            canvas.translate(0.0f, offsetY);
            canvas.saveLayerAlpha(0.0f, 0.0f, this.getWidth(), this.getHeight(), (int)(alpha * 255.0f));
            super.onDraw(canvas);
            canvas.restore();
            canvas.restore();
        }
    }

    public final boolean setTextWithFade(final CharSequence charSequence, final boolean animated) {
        final CharSequence text = this.getText();
        // Unchanged text is set without any fade.
        if (android.text.TextUtils.equals(text, charSequence)) {
            return this.setText(charSequence, false);
        }
        final PageState fadeAnimator = this.fadeAnimator;
        // Fades only when the view is attached, laid out, visible, not fully transparent, non-zero
        // in size and already showing text; otherwise the text swaps at once.
        if (animated && this.isAttachedToWindow() && this.isLaidOut() && this.getVisibility() == View.VISIBLE && this.getAlpha() > 0.0f && this.getWidth() > 0 && this.getHeight() > 0 && !android.text.TextUtils.isEmpty(text)) {
            final Picture snapshot = new Picture();
            // The old text is recorded at full alpha and with no offset.
            this.drawFaded(snapshot.beginRecording(this.getWidth(), this.getHeight()), 1.0f, 0.0f);
            snapshot.endRecording();
            fadeAnimator.setValueImmediately(0.0f);
            this.snapshot = snapshot;
            // Remembers the horizontal translation so the snapshot stays in place on screen if the
            // view moves during the fade.
            this.snapshotTranslationX = this.getTranslationX();
            // Goes through super so that savedLayerType keeps the caller's requested type.
            super.setLayerType(View.LAYER_TYPE_NONE, (Paint)null);
            fadeAnimator.animateTo(1.0f);
        }
        else {
            fadeAnimator.setValueImmediately(1.0f);
            if (this.snapshot != null) {
                this.snapshot = null;
                super.setLayerType(this.savedLayerType, this.savedPaint);
            }
            this.invalidate();
        }
        this.invalidate();
        return this.setText(charSequence, false);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        if (this.snapshot == null) {
            super.onDraw(canvas);
            return;
        }
        final float progress = this.fadeAnimator.currentValue;
        final int offset = AndroidUtilities.dp(6.0f);
        canvas.save();
        // At progress 0.5 with a 6dp offset, the old text sits 3dp up at alpha 127 while the new
        // text is drawn 3dp down at alpha 127.
        canvas.translate(this.snapshotTranslationX - this.getTranslationX(), -offset * progress);
        canvas.saveLayerAlpha(0.0f, 0.0f, (float)this.snapshot.getWidth(), (float)this.snapshot.getHeight(), (int)(255.0f * (1.0f - progress)));
        canvas.drawPicture(this.snapshot);
        canvas.restore();
        canvas.restore();
        this.drawFaded(canvas, progress, offset * (1.0f - progress));
    }

    @Override
    public final void setLayerType(final int savedLayerType, final Paint savedPaint) {
        this.savedLayerType = savedLayerType;
        this.savedPaint = savedPaint;
        // During a fade the request is only stored; onValueChanged or setTextWithFade applies it
        // once the snapshot is gone.
        if (this.snapshot == null) {
            super.setLayerType(savedLayerType, savedPaint);
        }
    }
}
