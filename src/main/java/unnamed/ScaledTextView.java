/*
 * Text view whose item count and item view types are both routed through the sticker view's remap.
 * The mode field is stored, but every mode takes the same path.
 */
package unnamed;

import android.content.Context;

public final class ScaledTextView extends BaseTextView {
    public final byte mode;
    public final StickerView3 stickerView;
    
    public ScaledTextView(StickerView3 view, Context context, RenderHost host, byte mode) {
        super(context, host);
        this.mode = mode;
        this.stickerView = view;
    }
    
    @Override
    public int getItemCount() {
        switch (this.mode) {
            default:
                return this.stickerView.remap(super.getItemCount());
        }
    }
    
    @Override
    public int getItemViewType(int i) {
        switch (this.mode) {
            default:
                return this.stickerView.remap(i);
        }
    }
}
