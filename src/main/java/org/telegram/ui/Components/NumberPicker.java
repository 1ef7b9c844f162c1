package org.telegram.ui.Components;

import android.content.Context;

/**
 * A wheel that picks a whole number between a minimum and a maximum.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }
}
