/*
 * Draws a sticker icon and an animated layer over it, driven entirely by the state of a
 * StickerItem and its StickerPanel, which draw reads and mutates. Each draw can set up both
 * ImageReceivers, start or stop their animations to match the animated and iconPlaying flags, and
 * step two alpha values toward their targets. It keeps calling invalidate until the targets are
 * reached, then positions and draws both layers at the right edge.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.Theme;

public final class StickerIconView extends View {
    public final StickerItem host;

    public StickerIconView(StickerItem item, Context context) {
        this.host = item;
        super(context);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        StickerItem item = this.host;
        StickerPanel panel = item.panel;
        ImageReceiver iconImage = item.iconImage;
        ImageReceiver animatedImage = item.animatedImage;
        // needsImageUpdate is not cleared here, so both image setups repeat on every draw while it
        // stays set. The thumbnail call on animatedImage runs only when the document has a thumb.
        if (item.needsImageUpdate) {
            iconImage.d0(ImageLocation.getForDocument(item.document), null, SvgThumbs.getSvgThumb(item.document, Theme.placeholderColorKey, 0.5f, null), "webp", null, 1);
            if (MessageObject.hasThumb(item.document)) {
                animatedImage.b0(ImageLocation.getForThumb(MessageObject.getThumb(item.document), item.document), "140_140", null, null, "tgs", null, 1);
            }
        }
        if (item.animated) {
            // Entering the animated state from alpha 0 jumps straight to 1, so the animated layer
            // appears without the fade that is used when leaving that state.
            if (item.animatedAlpha == 0.0f) {
                item.animatedAlpha = 1.0f;
                if (animatedImage.getAnimation() != null) {
                    animatedImage.getAnimation().I(0, false, false);
                }
            }
            if (animatedImage.getAnimation() != null) {
                animatedImage.getAnimation().start();
            }
            // Cancelling before posting leaves at most one pending advanceRunnable, which is
            // posted with no delay.
            if (animatedImage.getAnimation() != null && animatedImage.getAnimation().v() && panel.autoAdvance) {
                AndroidUtilities.cancelRunOnUIThread(panel.advanceRunnable);
                AndroidUtilities.runOnUIThread(panel.advanceRunnable, 0L);
            }
        } else if (animatedImage.getAnimation() != null) {
            animatedImage.getAnimation().stop();
        }
        if (item.iconPlaying) {
            if (iconImage.getAnimation() != null) {
                iconImage.getAnimation().start();
            }
        } else if (iconImage.getAnimation() != null) {
            iconImage.getAnimation().stop();
        }
        // alpha step per frame
        if (item.iconPlaying) {
            float iconAlpha = item.iconAlpha;
            if (iconAlpha != 1.0f) {
                item.iconAlpha = iconAlpha + 0.10666667f;
                invalidate();
            }
        } else {
            float iconAlpha = item.iconAlpha;
            if (iconAlpha != 0.0f) {
                item.iconAlpha = iconAlpha - 0.10666667f;
                invalidate();
            }
        }
        // The clamp is what ends the fade. From 0, the tenth step reaches about 1.067, and without
        // pulling it back to 1 the exact != 1.0f check would keep invalidating forever. A full
        // fade therefore takes 10 frames.
        item.iconAlpha = Utilities.clamp(item.iconAlpha, 1.0f, 0.0f);
        float animatedAlpha = item.animatedAlpha;
        if (item.animated) {
            if (animatedAlpha != 1.0f) {
                item.animatedAlpha = animatedAlpha + 0.10666667f;
                invalidate();
            }
        } else if (animatedAlpha != 0.0f) {
            item.animatedAlpha = animatedAlpha - 0.10666667f;
            invalidate();
        }
        item.animatedAlpha = Utilities.clamp(item.animatedAlpha, 1.0f, 0.0f);
        // A square of side size is right-aligned and vertically centred, and the icon sits inside
        // it, inset from the right by 2% of size and centred vertically. Example: itemSize 100
        // gives iconSize 45 and size about 67.5. In a 200-wide view the box then starts near x
        // 132.5, and the icon spans about x 153.7 to 198.7.
        float iconSize = panel.itemSize * 0.45f;
        float size = 1.499267f * iconSize;
        float left = getMeasuredWidth() - size;
        float top = (getMeasuredHeight() - size) / 2.0f;
        iconImage.setImageCoords(left + ((size - iconSize) - (size * 0.02f)), top + (((size - iconSize) - 0.0f) / 2.0f), iconSize, iconSize);
        // Maps iconAlpha 0..1 onto 0.3..1.0, so the icon stays partly visible even when it is not
        // playing.
        iconImage.setAlpha((item.iconAlpha * 0.7f) + 0.3f);
        iconImage.draw(canvas, null);
        // The animated image is drawn over the icon across the full box, and is skipped entirely
        // once its alpha reaches 0.
        if (item.animatedAlpha != 0.0f) {
            animatedImage.setImageCoords(left, top, size, size);
            animatedImage.setAlpha(item.animatedAlpha);
            animatedImage.draw(canvas, null);
        }
    }
}
