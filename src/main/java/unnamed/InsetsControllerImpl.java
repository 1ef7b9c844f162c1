/*
 * Shows, hides or insets system bars by turning an insets mask into a platform bar type and
 * passing it to the inherited controller. It can be built with or without root insets.
 */
package unnamed;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsControllerImpl extends BaseInsetsController {

    public InsetsControllerImpl() {}

    public InsetsControllerImpl(WindowInsetsCompat rootInsets) {
        super(rootInsets);
    }

    @Override
    public void setInsets(int insetsMask, Insets contentInsets) {
        int systemBarType = InsetsTypeMapper.map(insetsMask);
        // The androidx Insets is converted to platform Insets first, because the platform
        // controller takes the platform type.
        controller.setInsets(systemBarType, contentInsets.toPlatformInsets());
    }

    @Override
    public void setVisible(int systemBarsMask, boolean visibility) {
        int systemBarType = InsetsTypeMapper.map(systemBarsMask);
        controller.setVisible(systemBarType, visibility);
    }
}
