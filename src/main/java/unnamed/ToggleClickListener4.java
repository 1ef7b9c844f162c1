/*
 * Click listener that flips one entry of a caller-supplied boolean array and shows the new state,
 * animated, on the clicked CheckBoxCell. The type byte picks the entry: 5 flips index 1, 9 and 11
 * flip index 0 only when the view is enabled, and any other type flips index 0. The constructor
 * stores the array reference, so the caller reads the toggled values from it.
 */
package unnamed;

import android.view.View;

import org.telegram.ui.Cells.CheckBoxCell;

public final class ToggleClickListener4 implements View.OnClickListener {
    public final byte type;
    public final boolean[] checkedStates;

    public ToggleClickListener4(boolean[] checkedStates, byte type) {
        super();
        this.type = type;
        this.checkedStates = checkedStates;
    }

    private void toggleFirst(View view) {
        CheckBoxCell checkBox = (CheckBoxCell) view;
        boolean[] states = this.checkedStates;
        // The view must be a CheckBoxCell; the cast throws otherwise.
        boolean checked = !states[0] ? true : false;
        states[0] = checked;
        checkBox.setChecked(checked, true);
    }

    private void toggleSecond(View view) {
        CheckBoxCell checkBox = (CheckBoxCell) view;
        boolean[] states = this.checkedStates;
        boolean checked = !states[1] ? true : false;
        states[1] = checked;
        checkBox.setChecked(checked, true);
    }

    private void toggleFirstIfEnabled(View view) {
        // Disabled cells ignore the click and leave the array unchanged.
        if (view.isEnabled()) {
            CheckBoxCell checkboxSquare = (CheckBoxCell) view;
            boolean[] states = this.checkedStates;
            Boolean valueOf;
            if (!states[0]) {
                valueOf = true;
            }
            else {
                valueOf = false;
            }
            states[0] = valueOf.booleanValue();
            checkboxSquare.setChecked(states[0], true);
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 5: {
                this.toggleSecond(view);
                break;
            }
            case 9:
            case 11: {
                this.toggleFirstIfEnabled(view);
                break;
            }
            default: {
                this.toggleFirst(view);
            }
        }
    }
}
