/*
 * Profile screen launched from a bottom sheet. When this screen is destroyed, it shows the given
 * sheet again unless keepOpen was set.
 */
package unnamed;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ProfileActivity;

public final class DismissingProfileActivity extends ProfileActivity {
    public final BottomSheet dialog;
    public final boolean keepOpen;

    public DismissingProfileActivity(BottomSheet sheet, Bundle bundle, boolean keepOpen) {
        super(bundle, null);
        this.dialog = sheet;
        this.keepOpen = keepOpen;
    }

    @Override
    public final void onFragmentDestroy() {
        super.onFragmentDestroy();
        if (this.keepOpen) {
            return;
        }
        this.dialog.show();
    }
}
