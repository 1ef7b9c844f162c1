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

    /** Shows an animation made elsewhere. */
    public void setAnimation(DrawableView2 drawable) {
        animatedDrawable = drawable;
        if (drawable != null) {
            drawable.setParentView(this);
        }
        setImageDrawable(drawable);
    }

    /** Shows the animation resource as the view's icon. */
    public void setIconResource(int resourceId, int width, int height, int[] colorReplacement) {
        setAnimation(resourceId, width, height, colorReplacement);
    }

    public void setAutoRepeat(boolean autoRepeat) {
        if (animatedDrawable != null) {
            animatedDrawable.setAutoRepeat(autoRepeat ? 1 : 0);
        }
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

    /** Plays the animation from its first frame. */
    public void play() {
        if (animatedDrawable != null) {
            animatedDrawable.restart(true);
        }
    }

    public void start() {
        playAnimation();
    }

    /** Stops and goes back to the first frame. */
    public void reset() {
        if (animatedDrawable != null) {
            animatedDrawable.stop();
            animatedDrawable.setCurrentFrame(0);
        }
    }
}
