/*
 * Click listener that flips one entry of a shared boolean array and shows the new value on the
 * clicked CheckBoxCell. Every kind, known or unknown, runs the same steps. The cell's Integer tag
 * is the array index, so the tag must be set and within range, or the click throws.
 */
package unnamed;

import android.view.View;

import org.telegram.ui.Cells.CheckBoxCell;

public final class ToggleCheckListener implements View.OnClickListener {
    // Internal identifier to switch logic paths
    public final byte kind;
    /**
     * Each flip writes to the caller's array, so the builder of the listener sees every change.
     */
    public final boolean[] checkedStates;

    public ToggleCheckListener(boolean[] checkedStates, byte kind) {
        this.kind = kind;
        this.checkedStates = checkedStates;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                CheckBoxCell view = (CheckBoxCell) v;
                int tag = (Integer) view.getTag();
                // For example, with tag 2 and states {true, false, false}, a click leaves {true,
                // false, true} and shows the cell as checked.
                checkedStates[tag] = !checkedStates[tag];
                view.setChecked(checkedStates[tag], true);
                return;
            }
            case 1: {
                CheckBoxCell container = (CheckBoxCell) v;
                int pos = (Integer) container.getTag();
                checkedStates[pos] = !checkedStates[pos];
                container.setChecked(checkedStates[pos], true);

                return;
            }
            case 3: {
                CheckBoxCell cell = (CheckBoxCell) v;
                int index = (Integer) cell.getTag();
                checkedStates[index] = !checkedStates[index];
                cell.setChecked(checkedStates[index], true);

                return;
            }
            case 2: {
                CheckBoxCell renderer2 = (CheckBoxCell) v;
                int position = (Integer) renderer2.getTag();
                checkedStates[position] = !checkedStates[position];
                renderer2.setChecked(checkedStates[position], true);
                return;
            }
            default: {
                // An unknown kind toggles exactly like the named cases.
                CheckBoxCell item = (CheckBoxCell) v;
                int itemIndex = (Integer) item.getTag();
                checkedStates[itemIndex] = !checkedStates[itemIndex];
                item.setChecked(checkedStates[itemIndex], true);
                return;
            }
        }
    }
}
