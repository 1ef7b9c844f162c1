/*
 * Picker of 14 items that reports selections to the owner's delegate, cast to ChartData.
 * Deselection calls b.S(). A selection searches A0 for the first TypedToken of kind 11 whose count
 * equals the selected index and passes that token's position to b.L. If nothing matches, b.S() is
 * called instead.
 */
package unnamed;

import android.content.Context;

public final class ItemSelectionPicker extends PickerView {
    public final SelectionHost owner;

    public ItemSelectionPicker(SelectionHost selectionHost, Context context) {
        super(context, 14, PickerView.defaultItems, 0, PickerView.defaultIds);
        this.owner = selectionHost;
    }

    @Override
    public final void onItemSelected(int i, boolean z) {
        ChartData chartData = (ChartData) owner.delegate;
        if (!z) {
            chartData.b.S();
            return;
        }
        int i2 = -1;
        // Index 8 is remapped to -1, so choosing it matches a token with count -1.
        if (i == 8) {
            i = -1;
        }
        int i3 = 0;
        while (true) {
            if (i3 >= chartData.A0.size()) {
                break;
            }
            TypedToken typedToken = (TypedToken) chartData.A0.get(i3);
            if (typedToken != null && typedToken.kind == 11 && typedToken.count == i) {
                i2 = i3;
                break;
            }
            i3++;
        }
        if (i2 >= 0) {
            chartData.b.L(new MultiFunctionAdapter(i2, (byte) 2), 0, true);
        } else {
            chartData.b.S();
        }
    }
}
