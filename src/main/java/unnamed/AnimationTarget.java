package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A view animated by AnimatorUpdateAdapter and ViewInvalidatingListener: one animator drives
 * progress (then refresh() redraws), another fades contentView.
 */
public class AnimationTarget extends FrameLayout {
    public float progress;
    public View contentView;

    public AnimationTarget(Context context) {
        super(context);
    }

    public void refresh() {
        invalidate();
    }
}
