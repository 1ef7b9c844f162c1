package unnamed;

import android.view.View;

public final class ToggleCheckListener implements View.OnClickListener {
    // Internal identifier to switch logic paths
    public final byte kind;
    public final boolean[] checkedStates;

    public ToggleCheckListener(boolean[] checkedStates, byte kind) {
        this.kind = kind;
        this.checkedStates = checkedStates;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                OverlayRenderer2 view = (OverlayRenderer2) v;
                int tag = (Integer) view.getTag();
                checkedStates[tag] = !checkedStates[tag];
                view.setChecked(checkedStates[tag], true);
                return;
            }
            case 1: {
                OverlayRenderer2 container = (OverlayRenderer2) v;
                int pos = (Integer) container.getTag();
                checkedStates[pos] = !checkedStates[pos];
                container.setChecked(checkedStates[pos], true);

                return;
            }
            case 3: {
                OverlayRenderer2 cell = (OverlayRenderer2) v;
                int index = (Integer) cell.getTag();
                checkedStates[index] = !checkedStates[index];
                cell.setChecked(checkedStates[index], true);

                return;
            }
            case 2: {
                OverlayRenderer2 renderer2 = (OverlayRenderer2) v;
                int position = (Integer) renderer2.getTag();
                checkedStates[position] = !checkedStates[position];
                renderer2.setChecked(checkedStates[position], true);
                return;
            }
            default: {
                OverlayRenderer2 item = (OverlayRenderer2) v;
                int itemIndex = (Integer) item.getTag();
                checkedStates[itemIndex] = !checkedStates[itemIndex];
                item.setChecked(checkedStates[itemIndex], true);
                return;
            }
        }
    }
}
