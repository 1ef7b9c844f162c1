package unnamed;

import android.animation.ValueAnimator;

import org.telegram.ui.Components.ChatActivityEnterView;

public final class EnterViewAnimListener2 implements ValueAnimator.AnimatorUpdateListener {
   public final byte type;
   public final int offset;
   public final ChatActivityEnterView enterView;

   public EnterViewAnimListener2(ChatActivityEnterView enterView, int offset, byte type) {
      this.type = type;
      this.enterView = enterView;
      this.offset = offset;
   }

   /**
    * Stores translationY divided by -(expandedPanelHeight - offset). For example, a translation of -50 with expandedPanelHeight -
    * offset of 100 gives 0.5. Type 0 takes the absolute value, so it is never negative.
    */
   public final void onAnimationUpdate(ValueAnimator animator) {
      byte type = this.type;
      int offset = this.offset;
      ChatActivityEnterView view = this.enterView;
      int p8;
      switch (type) {
         case 0:
            p8 = ChatActivityEnterView.p8;
            view.panelExpandProgress = Math.abs(view.getTranslationY() / -(view.expandedPanelHeight - offset));
            view.sizeNotifierLayout.invalidate();
            break;
         default:
            p8 = ChatActivityEnterView.p8;
            view.panelExpandProgress = view.getTranslationY() / -(view.expandedPanelHeight - offset);
            view.sizeNotifierLayout.invalidate();
      }

   }
}
