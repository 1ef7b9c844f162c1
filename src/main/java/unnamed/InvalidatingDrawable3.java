/*
 * Avatar drawable that, whenever it invalidates itself, also invalidates the image view of the
 * cell that hosts it.
 */
package unnamed;

import android.widget.FrameLayout;

import org.telegram.ui.Components.AvatarDrawable;

public final class InvalidatingDrawable3 extends AvatarDrawable {

   public final FrameLayout host;

   public final byte type;
    public InvalidatingDrawable3(FrameLayout host, RenderHost themeDelegate, byte type) {
        super(themeDelegate);
        this.type = type;
        this.host = host;
    }

    @Override
    public final void invalidateSelf() {
        // Type 0 expects a DialogCellView host and any other type an ImageCellView; a host of
        // another class throws ClassCastException.
        switch (type){
            case 0:
                super.invalidateSelf();
                ((DialogCellView) host).imageView.invalidate();
                return;
            default: super.invalidateSelf();
                ((ImageCellView) host).imageView.invalidate();
        }
    }
}
