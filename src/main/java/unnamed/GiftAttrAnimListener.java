/*
 * Runs when a gift attribute animation ends. It commits currentIndex as the selected index and
 * applies the target's state. It then stores the model from modelHolder in the mirrored slot,
 * loads that model's document into the matching view and starts the pattern's emoji cache if there
 * is a pattern. Last, it reschedules pendingTask.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.tl.TL_stars;

public final class GiftAttrAnimListener extends AnimatorListenerAdapter {
    public final GiftAttrAnimator target;

    public GiftAttrAnimListener(GiftAttrAnimator giftAttrAnimator) {
        this.target = giftAttrAnimator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        GiftAttrAnimator target = this.target;
        TaskRunnable12 pendingTask = target.pendingTask;

        // Copied before applyState is called, so the new index is already in place during that
        // call.
        target.selectedIndex = target.currentIndex;
        target.applyState(target.state);

        TL_stars.starGiftAttributeModel[] modelsArray = target.models;
        // Mirrored slot: currentIndex 0 writes slot 2, 1 writes slot 1 and 2 writes slot 0.
        int animIndex = 2 - target.currentIndex;
        modelsArray[animIndex] = (TL_stars.starGiftAttributeModel) target.modelHolder.value;

        // Reads the same mirrored slot just written and loads its document, passing 160, into the
        // matching view's image receiver.
        DocumentImageLoader.loadDocument(target.views[animIndex].getImageReceiver(), modelsArray[2 - target.currentIndex].document, 160);

        TL_stars.starGiftAttributePattern pattern = (TL_stars.starGiftAttributePattern) target.patternHolder.value;
        if (pattern != null) {
            // Skipped when patternHolder holds null; otherwise the cache for the pattern document
            // is set to autoplay and started.
            EmojiCache emojiCache = EmojiCache.of(UserConfig.selectedAccount, 7, pattern.document);
            emojiCache.autoplay = true;
            emojiCache.start();
        }

        // pendingTask was read before applyState ran; it goes to cancelRunOnUIThread, then to runOnUIThread with 2500 ms.
        AndroidUtilities.cancelRunOnUIThread(pendingTask);
        AndroidUtilities.runOnUIThread(pendingTask, 2500L);
    }
}
