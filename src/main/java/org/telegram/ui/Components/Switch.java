/*
 * Tints the platform switch's track and thumb from theme colours, which are resolved each time
 * setColors runs. It takes neither clicks nor focus itself, so its state changes only through
 * setChecked.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.content.res.ColorStateList;

import org.telegram.ui.ActionBar.Theme;

import unnamed.RenderHost;

/**
 * An on/off switch coloured by theme keys.
 */
public class Switch extends android.widget.Switch {

    public final RenderHost resourcesProvider;

    public Switch(Context context, RenderHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        setClickable(false);
        setFocusable(false);
        setColors(Theme.keySwitchTrack, Theme.keySwitchTrackChecked, Theme.keyWindowBackgroundWhite, Theme.keyWindowBackgroundWhite);
    }

    public Switch(Context context) {
        this(context, null);
    }

    /** Track colours when off and on, and thumb colours when off and on, by theme key. */
    public void setColors(int trackKey, int trackCheckedKey, int thumbKey, int thumbCheckedKey) {
        // ColorStateList takes the first matching state set, and the empty set matches everything,
        // so it must come after the checked set.
        int[][] states = {{android.R.attr.state_checked}, {}};
        // The colours are fixed when this runs; later theme changes need another setColors call.
        setTrackTintList(new ColorStateList(states, new int[]{Theme.getColor(trackCheckedKey), Theme.getColor(trackKey)}));
        setThumbTintList(new ColorStateList(states, new int[]{Theme.getColor(thumbCheckedKey), Theme.getColor(thumbKey)}));
    }

    public void setChecked(boolean checked, boolean animated) {
        setChecked(checked);
        if (!animated) {
            // Jumping the drawables skips the thumb's slide to its new side.
            jumpDrawablesToCurrentState();
        }
    }

    public void setDrawIconType(int type) {
    }
}
