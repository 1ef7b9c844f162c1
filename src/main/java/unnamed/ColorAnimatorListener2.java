/*
 * Puts an AnimatedHolder into its end state when a colour animation finishes. It stores the target
 * progress and sets the matching text colour, computed by ColorUtils2.blend from the target and
 * the theme's start and end colours.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

public final class ColorAnimatorListener2 extends AnimatorListenerAdapter {

    public final AnimatedHolder holder;
    public final float targetValue;

    /**
     * 0 selects the first text and its progress; every other value selects the second.
     */
    public final byte mode;

    public ColorAnimatorListener2(AnimatedHolder holder, float targetValue, byte mode) {
        this.holder = holder;
        this.targetValue = targetValue;
        this.mode = mode;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0 -> {
                TextView pirate = holder.firstText;
                // Theme colours are read only when the animation ends, so the final colour uses
                // the values current at that moment.
                int zebra = Theme.getColor(null, Theme.startColorKey, false);
                int lion = Theme.getColor(null, Theme.endColorKey, false);

                holder.firstProgress = targetValue;
                pirate.setTextColor(ColorUtils2.blend(targetValue, zebra, lion));
            }
            default -> {
                TextView pirate = holder.secondText;
                int zebra = Theme.getColor(null, Theme.startColorKey, false);
                int lion = Theme.getColor(null, Theme.endColorKey, false);

                holder.secondProgress = targetValue;
                pirate.setTextColor(ColorUtils2.blend(targetValue, zebra, lion));
            }
        }
    }



}
