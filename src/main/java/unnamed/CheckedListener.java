/*
 * One listener class serves two kinds of owner, picked by kLimit. With 0, vValue is a ChipGroup
 * and check changes update the group's recorded checked id. With any other value, vValue is a
 * ConfirmDialog whose confirm button is enabled only while the box is checked.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;

public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final byte kLimit;
    /**
     * Must match kLimit's branch; a mismatched pair fails with ClassCastException on the first
     * check change.
     */
    public final KeyEvent.Callback vValue;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        KeyEvent.Callback callback;
        switch (this.kLimit) {
            case 0:
                callback = this.vValue;
                ChipGroup chipGroup = (ChipGroup)callback;

                boolean ignoreChange = chipGroup.s;

                // When the group's s field is true, the change is dropped and r is left as it was.
                if (ignoreChange) {
                    return;
                }
                int id = buttonView.getId();
                int checkedId = chipGroup.r;
                if (isChecked) {
                    // The earlier id is handed to b with false only when the group's f flag is
                    // set. Example: r=5, button 7 checked, f true gives b(5,false) and then
                    // a(group,7).
                    if (checkedId != -1 && checkedId != id && chipGroup.f) {
                        chipGroup.b(checkedId, false);
                    }
                    ChipGroup.a(chipGroup, id);
                } else if (checkedId == id) {
                    ChipGroup.a(chipGroup, -1);
                }
                return;
            default:
                callback = this.vValue;
                ConfirmDialog dialog = (ConfirmDialog) callback;

                dialog.views.confirmButton.setEnabled(isChecked);
                return;
        }
    }

    public CheckedListener(KeyEvent.Callback clp, byte limit) {
        this.kLimit = limit;
        this.vValue = clp;
    }
}
