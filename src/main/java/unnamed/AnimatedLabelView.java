/*
 * Builds a title row whose icon is an AnimatedDrawable3 and drives that drawable from the view's
 * transition callbacks: the end of an enter transition stamps its startTime with the current
 * clock, and the end of an exit transition sets it to -1.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;

public final class AnimatedLabelView extends IconTextRow {
    public final AnimatedDrawable3 drawable;

    public AnimatedLabelView(Activity activity, String text) {
        super(activity, null);

        titleView.setText(text);
        this.titleView.setTranslationY(-1.0F);

        ImageView iconView = this.iconView;
        this.drawable = new AnimatedDrawable3();
        iconView.setImageDrawable(this.drawable);
    }

    @Override
    public void onEnterTransitionEnd() {
        super.onEnterTransitionEnd();
        AnimatedDrawable3 drawable = this.drawable;
        drawable.startTime = System.currentTimeMillis();
        // invalidateSelf follows each startTime change so the drawable redraws with the new value.
        drawable.invalidateSelf();
    }

    @Override
    public void onExitTransitionEnd() {
        super.onExitTransitionEnd();
        AnimatedDrawable3 drawable = this.drawable;
        drawable.startTime = -1L;
        drawable.invalidateSelf();
    }
}
