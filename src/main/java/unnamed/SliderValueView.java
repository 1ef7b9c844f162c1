/*
 * A slider that forwards each value change to its AmountSheet, setting the amount and relabelling
 * the confirm button with the formatted number. When animate is set, it also stores the amount in
 * the sheet's draft and recolors itself from ColorUtils by mode and value.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.LocaleController;

public final class SliderValueView extends AmountSlider {
    public final AmountSheet owner;
    public final boolean animate;
    public final int mode;

    public SliderValueView(AmountSheet owner, Context context, RenderHost resourcesProvider, boolean animated, int mode) {
        super(context, resourcesProvider);
        this.owner = owner;
        this.animate = animated;
        this.mode = mode;
    }

    @Override
    public final void onValueChanged(int value) {
        // Widened to long because both setAmount and formatNumber take this value.
        long actual = value;
        AmountSheet slider = this.owner;
        slider.setAmount(actual);
        // The label is updated only when the confirm button exists.
        if (slider.confirmButton != null) {
            slider.confirmButton.setText(
              TextFormatter.format(false, LocaleController.formatString(2131742942, null, null, LocaleController.formatNumber(actual, ',')), slider.textStyle),
              true,
              true
            );
        }

        if (!this.animate) return;

        // The sheet's own draft object is changed in place and then set into draftRef.
        DraftSnapshot params = slider.draft;
        params.amount = actual;
        slider.draftRef.set(params);
        this.setColors(
          ColorUtils.colorFor(this.mode, value, 3),
          ColorUtils.colorFor(this.mode, value, 4),
          true
        );
    }

    @Override
    public final void setValue(int value) {
        // Values set directly get the same colors that onValueChanged gives.
        super.setValue(value);
        if (this.animate) {
            this.setColors(
              ColorUtils.colorFor(this.mode, value, 3),
              ColorUtils.colorFor(this.mode, value, 4),
              true
            );
        }
    }
}
