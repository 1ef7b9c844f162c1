/*
 * Animatable property whose kind byte picks the target. Kind 0 is a View's translationY as a
 * rounded Integer, 1 a chat cell's X offset, 2 an OffsetHolder's offset and 3 a ViewHolderBase
 * transition. Any other kind is a RadialRevealImageView's radius. The last four kinds use Floats.
 */
package unnamed;

import android.util.Property;
import android.view.View;

public final class TypedProperty extends Property {
    public final byte propertyKind;

    public TypedProperty(Class cls, String str, byte b) {
        super(cls, str);
        this.propertyKind = b;
    }

    @Override
    public final Object get(Object obj) {
        byte b = this.propertyKind;
        if (b != 0) {
            return b != 1 ? b != 2 ? b != 3 ? Float.valueOf(((RadialRevealImageView) obj).radius) : Float.valueOf(((ViewHolderBase) obj).transitionProgress) : Float.valueOf(((OffsetHolder) obj).offset) : Float.valueOf(((ChatMessageCell) obj).animationOffsetX);
        }
        // Math.round turns 12.6 into 13, and set writes the whole-pixel value back.
        return Integer.valueOf(Math.round(((View) obj).getTranslationY()));
    }

    @Override
    public final void set(Object obj, Object obj2) {
        byte b = this.propertyKind;
        if (b == 0) {
            ((View) obj).setTranslationY(((Integer) obj2).intValue());
        } else if (b == 1) {
            ((ChatMessageCell) obj).setAnimationOffsetX(((Float) obj2).floatValue());
        } else if (b != 2) {
            if (b != 3) {
                RadialRevealImageView radialRevealImageView = (RadialRevealImageView) obj;
                // The field is written directly, so invalidate is needed to redraw with the new
                // radius.
                radialRevealImageView.radius = ((Float) obj2).floatValue();
                radialRevealImageView.invalidate();
            } else {
                ((ViewHolderBase) obj).setTransitionProgress(((Float) obj2).floatValue());
            }
        } else {
            ((OffsetHolder) obj).setOffset(((Float) obj2).floatValue());
        }
    }
}
