/*
 * Fetches an overlay-related object from a target whose concrete class is chosen by the type byte
 * given at construction. Types 0 and 4 read getSimpleMenuOverlay, 1 and 3 getOverlayContainer, 2
 * getCloseIntoObject and 5 the menuOverlay field.
 */
package unnamed;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.ProfileActivity;

public final class SwitchSupplier2 implements ResultSupplier {
    public final byte type;
    public final Object target;
    public SwitchSupplier2(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Object run() {
        switch (this.type) {
            case 0:
                return ((BaseFragment) this.target).getSimpleMenuOverlay();
            case 1:
                return ((EditTextBoldCursor) this.target).getOverlayContainer();
            case 2:
                return ((UploadListener) this.target).getCloseIntoObject();
            case 3:
                return ((OffsetView) this.target).getOverlayContainer();
            case 4:
                return ((ProfileActivity) this.target).getSimpleMenuOverlay();
            case 5:
                return ((GroupCallDialog) this.target).menuOverlay;
            // Every type outside 0 to 5 is treated as a ChatActivityBase; a target of the wrong
            // class for its type throws ClassCastException.
            default:
                return ((ChatActivityBase) this.target).getOverlayContainer();
        }
    }
}
