/*
 * End listener for a dynamic animation that sets the holder's content to the given translation
 * once the animation stops. It hides the holder's divider unless keepPopupVisible is set. The
 * stored values are applied whatever value the animation reports at its end.
 */
package unnamed;

import androidx.dynamicanimation.animation.DynamicAnimation;

import android.view.View;

public final class TranslationCallback3 implements DynamicAnimation.OnAnimationEndListener {
    public final ContentHolder owner;
    public final float translationX, translationY;
    public final boolean keepPopupVisible;

    public TranslationCallback3(ContentHolder owner, float translationX, float translationY, boolean keepPopupVisible) {
        this.owner = owner;
        this.translationX = translationX;
        this.translationY = translationY;
        this.keepPopupVisible = keepPopupVisible;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation controller, boolean sequent, float value, float velocity) {
        ContentFrameLayout2 content = owner.content;
        content.setTranslationX(translationX);
        content.setTranslationY(translationY);
        if (!keepPopupVisible)
            owner.divider.setVisibility(View.GONE);
    }
}
