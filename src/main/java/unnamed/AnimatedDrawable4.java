package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image view that shows a frame-animated drawable and plays it on request.
 */
public class AnimatedDrawable4 extends ImageView {

    private DrawableView2 animatedDrawable;

    public AnimatedDrawable4(Context context) {
        super(context);
    }

    public void setAnimation(int resourceId, int width, int height, int[] colorReplacement) {
        animatedDrawable = new DrawableView2(resourceId, width, height, false, colorReplacement);
        animatedDrawable.setParentView(this);
        setImageDrawable(animatedDrawable);
    }

    public DrawableView2 getAnimatedDrawable() {
        return animatedDrawable;
    }

    public boolean isAnimationRunning() {
        return animatedDrawable != null && animatedDrawable.isRunning();
    }

    public void playAnimation() {
        if (animatedDrawable != null) {
            animatedDrawable.start();
        }
    }
}
