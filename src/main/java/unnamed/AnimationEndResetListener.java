/*
 * When a page-switch animation ends, this listener puts the host's views back to rest and rotates
 * the host's two-slot view arrays so the incoming views take slot 0. First it clears the
 * translation, alpha and scale left by the animation. Then, for each array pair, the old front
 * view drops to slot 1 and is hidden. Last, it clears `host.currentAnimation[0]` and
 * `host.animating` so the host can see the transition has finished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import org.telegram.ui.Components.BackupImageView;

public final class AnimationEndResetListener extends AnimatorListenerAdapter {
    public final ChatActivity2 host;
    public final ShadowTextView primary;
    public final boolean keepPrimary;
    public final sac secondary;
    public final boolean keepSecondary;
    public final TertiaryPage tertiary;
    public final boolean clearImages;
    public AnimationEndResetListener(ChatActivity2 host, ShadowTextView primary,
                              boolean keepPrimary, sac secondary,
                              boolean keepSecondary, TertiaryPage tertiary,
                              boolean clearImages) {
        this.host = host; this.primary = primary; this.keepPrimary = keepPrimary;
        this.secondary = secondary; this.keepSecondary = keepSecondary;
        this.tertiary = tertiary; this.clearImages = clearImages;
    }
    @Override public final void onAnimationEnd(Animator animation) {
        ShadowTextView[] texts = host.textViews;
        sac[] hints = host.hintViews;
        BackupImageView[] photos = host.avatarViews;
        // A non-null tag on `pageSelector` picks the branch that hides it and repositions it
        // without animation. The position is clamped to the range 1 to count-1. With count 5 and
        // offset 1 it becomes min(4, max(1, 4)) = 4; with offset 10 it becomes max(1, -5) = 1;
        // with count 1 the min wins and gives 0.
        boolean pop = host.pageSelector.getTag() != null;
        if (pop) {host.pageSelector.setVisibility(View.INVISIBLE);
            int count = host.getPageCount();
            host.pageSelector.setPosition(Math.min(count - 1,
                Math.max(1, count - host.positionOffset[0])), false);
        } else {host.pageSelector.setAlpha(1f);}
        host.pageSelector.setTranslationY(0f); hints[0].setTranslationX(0f);
        hints[1].setTranslationX(0f); host.pageSelector.setTranslationX(host.baseTranslationX + 0f);
        primary.setTranslationY(0f);
        if (!keepPrimary) {primary.setTranslationY(0f); secondary.setTranslationY(0f);}
        if (!keepSecondary) {tertiary.setTranslationY(0f);}
        texts[0].setTranslationX(0f); texts[1].setTranslationX(0f);
        // Both avatars are reset before the swap below, so whichever one lands in either slot
        // starts from full alpha and unit scale.
        photos[1].setAlpha(1f);
        photos[1].setScaleX(1f); photos[1].setScaleY(1f);
        photos[0].setAlpha(1f);
        photos[0].setScaleX(1f); photos[0].setScaleY(1f);
        // Переносим контейнеры верстки и их содержимое в ссылках.
        hints[1] = hints[0];
        hints[0] = secondary; hints[1].setVisibility(View.INVISIBLE);
        TertiaryPage[] pages = host.pageViews;
        pages[1] = pages[0]; pages[0] = tertiary; pages[1].setVisibility(View.INVISIBLE);
        // When `primary` is already in slot 0, the rotation is skipped. Otherwise both slots would
        // hold the same view and the visible view would be hidden.
        if (primary != texts[0]) {texts[1] = texts[0];
            texts[0] = primary; texts[1].setVisibility(View.INVISIBLE);}
        if (clearImages) {
            photos[1].setImageBitmap(null);
            photos[1].setVisibility(View.INVISIBLE);}
        // Unlike the other pairs, the avatars only trade slots, so the former slot-1 view is
        // reused as the front view. If `clearImages` was set, that view arrives without a bitmap
        // and hidden.
        BackupImageView photo = photos[1];
        photos[1] = photos[0]; photos[0] = photo;
        photos[1].setAlpha(1f); photos[1].setScaleX(1f);
        photos[1].setScaleY(1f); photos[1].setVisibility(View.INVISIBLE);
        host.currentAnimation[0] = null;
        host.animating = false;
    }
}
