/*
 * A one-shot pre-draw listener that, after a layout change, slides the chat input and its controls
 * view from their old positions back to their new ones over a short animation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import org.telegram.ui.Components.ChatActivityEnterView;

public final class EnterViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final float startY;
    public final ChatEnterEditText anchorView;
    public final float startX;
    public final ChatActivityEnterView enterView;

    public EnterViewPreDrawListener(ChatActivityEnterView chatActivityEnterView, ChatEnterEditText chatEnterEditText, float startX, float startY) {
        this.enterView = chatActivityEnterView;
        this.anchorView = chatEnterEditText;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public final boolean onPreDraw() {
        // Removed first, so the listener acts on exactly one frame.
        View view2 = this.anchorView;
        view2.getViewTreeObserver().removeOnPreDrawListener(this);
        ChatActivityEnterView chatActivityEnterView = this.enterView;
        View h1 = chatActivityEnterView.controlsView;
        // Animates only if the anchor is still the active input and hiddenView exists and is not
        // VISIBLE (0).
        if (chatActivityEnterView.activeInput == view2) {
            View view = chatActivityEnterView.hiddenView;
            if (view != null && view.getVisibility() != 0) {
                // Offsets are old minus new position. For example, startX 120, left 80 and
                // inputOffsetX 10 give 30. startY is also compared with the controls view's left
                // edge.
                float left = this.startX - view2.getLeft() - chatActivityEnterView.inputOffsetX;
                float left2 = this.startY - h1.getLeft();
                // Runs from 1 to 0 over 150 ms. The animator is stored as hiddenView's tag, and
                // the start offsets are applied at once so the first frame is drawn at the old
                // positions.
                ValueAnimator duration = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(150L);
                duration.setInterpolator(Interpolators2.standard);
                duration.addUpdateListener(new TranslationUpdateListener(this, left, left2, (byte) 0));
                duration.addListener(new CellHolder(this, duration, (byte) 13));
                chatActivityEnterView.hiddenView.setTag(duration);
                chatActivityEnterView.inputTranslationX = left;
                chatActivityEnterView.applyInputTranslation();
                h1.setTranslationX(left2);
                duration.start();
            }
        }
        // Returning true lets this frame draw.
        return true;
    }
}
