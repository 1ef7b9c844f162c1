/*
 * Keeps a card's background drawable in step with its CardView settings and derives the shadow
 * padding from it. It also decodes multi-byte UTF-8 sequences into UTF-16 chars. Each decoder
 * takes bytes already read, checks every continuation byte with isMalformed plus range rules for
 * the lead byte, and writes into the caller's array at the given index. Any rejected sequence
 * throws InvalidProtocolException.invalidUtf8.
 */
package unnamed;

import androidx.cardview.widget.CardView;

public abstract class CardViewHelper {
    public static void applyCardPadding(ViewHolder2 holder, float cornerRadius) {
        CardBackgroundDrawable background = (CardBackgroundDrawable) holder.background;
        CardView cardView = (CardView) holder.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // Fields are rewritten, bounds recomputed and the drawable invalidated only when a value
        // changed, so repeated calls with the same settings cause no redraw.
        if (cornerRadius != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
            background.padding = cornerRadius;
            background.insetForPadding = useCompatPadding;
            background.insetForRadius = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        if (!cardView.getUseCompatPadding()) {
            holder.setShadowPadding(0, 0, 0, 0);
            return;
        }
        CardBackgroundDrawable drawable = (CardBackgroundDrawable) holder.background;
        float padding = drawable.padding;
        float radius = drawable.radius;
        boolean preventOverlap = cardView.getPreventCornerOverlap();
        // 0.2928932188134524 is 1 - cos(45 degrees), the share of the corner radius kept clear
        int horizontal = (int) Math.ceil(preventOverlap ? (float) (radius * 0.2928932188134524 + padding) : padding);
        // Example: radius 10 and padding 4 with overlap prevention give horizontal ceil(2.93 + 4)
        // = 7 and vertical ceil(2.93 + 6) = 9. The vertical sides always get 1.5 times the
        // padding.
        int vertical = (int) Math.ceil(cardView.getPreventCornerOverlap() ? (float) (0.2928932188134524 * radius + padding * 1.5F) : padding * 1.5F);
        holder.setShadowPadding(horizontal, vertical, horizontal, vertical);
    }

    public static void decodeUtf8FourByte(byte b, byte b2, byte b3, byte b4, char[] destination, int i) throws InvalidProtocolException {
        // The shift test folds the lead and second bytes together. Lead 0xF0 with second 0x9F
        // gives (15 + 0) >> 30 = 0 and passes, while second 0x80 gives -16 >> 30 = -1 and is
        // rejected as overlong.
        if (isMalformed(b2) || ((b2 + 112) + (b << 28)) >> 30 != 0 || isMalformed(b3) || isMalformed(b4)) {
            throw InvalidProtocolException.invalidUtf8();
        }
        int codePoint = ((b & 7) << 18) | ((b2 & 63) << 12) | ((b3 & 63) << 6) | (b4 & 63);
        // Split the supplementary code point into a high and a low surrogate
        destination[i] = (char) ((codePoint >>> 10) + 55232);
        destination[i + 1] = (char) ((codePoint & 1023) + 56320);
    }

    public static void decodeUtf8ThreeByte(byte b, byte b2, byte b3, char[] destination, int i) throws InvalidProtocolException {
        // Lead 0xE0 needs a second byte of at least 0xA0 to avoid an overlong form, and lead 0xED
        // must stay below 0xA0 so no surrogate code point is produced.
        if (isMalformed(b2) || ((b == -32 && b2 < -96) || ((b == -19 && b2 >= -96) || isMalformed(b3)))) {
            throw InvalidProtocolException.invalidUtf8();
        }
        destination[i] = (char) (((b & 15) << 12) | ((b2 & 63) << 6) | (b3 & 63));
    }

    public static void decodeUtf8TwoByte(byte b, byte b2, char[] destination, int i) throws InvalidProtocolException {
        // Lead bytes below 0xC2 (signed, under -62) are rejected, which excludes the overlong
        // leads 0xC0 and 0xC1.
        if (b < -62 || isMalformed(b2)) {
            throw InvalidProtocolException.invalidUtf8();
        }
        destination[i] = (char) (((b & 31) << 6) | (b2 & 63));
    }

    public static boolean isMalformed(byte b) {
        // Continuation bytes span 0x80 to 0xBF, which is -128 to -65 as signed bytes, so any
        // larger value is not one.
        return b > -65;
    }
}
