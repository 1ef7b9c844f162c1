/*
 * Value provider whose invoke builds a new view on each call, its shape chosen by the kind byte.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.telegram.ui.Components.LayoutHelper;

// Builds either the bottom frame that holds the row, or the horizontal row itself.
public final class LayoutSupplier implements ValueProvider {
    public final byte kind;
    public final OptionsSheet holder;

    public LayoutSupplier(OptionsSheet chatFragment, byte b) {
        this.kind = b;
        this.holder = chatFragment;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        OptionsSheet chatFragment = this.holder;
        switch (b) {
            default:
                LinearLayout row = new LinearLayout(chatFragment.activity);
                // Orientation 0 makes the row horizontal, and a weight sum of 1 lets child weights
                // share its width as fractions.
                row.setOrientation(0);
                row.setWeightSum(1.0f);
                return row;
            case 0:
                FrameLayout frameLayout = new FrameLayout(chatFragment.activity);
                frameLayout.setBackgroundColor(chatFragment.accountId);
                chatFragment.rootLayout.addView(frameLayout, LayoutHelper.create(-1, 50, 83));
                // The frame is attached to rootLayout before the row is added to it; the row comes
                // from bottomSheet.getValue() and must be a LinearLayout or the cast throws.
                frameLayout.addView((LinearLayout) chatFragment.bottomSheet.getValue(), LayoutHelper.create(-2, -1, 53));
                return frameLayout;
        }
    }
}
