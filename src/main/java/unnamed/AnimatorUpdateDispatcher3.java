/*
 * Routes ValueAnimator updates to one of twelve kinds of UI target, chosen by a kind code fixed at
 * construction, so one listener class serves many different animations. Each branch casts target
 * to the type that kind expects, reads the animated value as a Float, stores or applies it, and
 * invalidates the affected views. The reverse flag adds extra work in some branches and suppresses
 * an alpha update in others. A kind that does not match the target's real type fails with a
 * ClassCastException on the first update.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.Utilities;
import org.telegram.ui.Components.BackupImageView;

public final class AnimatorUpdateDispatcher3 implements ValueAnimator.AnimatorUpdateListener {
   /**
    * Selects the branch in onAnimationUpdate: values 0 to 10 each have their own case, and any
    * other value falls through to the text switch branch.
    */
   public final byte kind;
   public final Object target;
   /**
    * Meaning depends on the branch: it adds work in some cases (offset, parent invalidation,
    * relayout, label crossfade) and skips an alpha update in others.
    */
   public final boolean reverse;

   public AnimatorUpdateDispatcher3(Object target, boolean reverse, byte kind) {
      this.kind = kind;
      this.target = target;
      this.reverse = reverse;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      byte kind = this.kind;
      boolean reverse = this.reverse;
      Object target = this.target;
      switch(kind) {
      case 0: {
         View avatar = (BackupImageView)target;
         // The animator must produce Float values; an int or object animator would fail this cast.
         float scale = (Float)animator.getAnimatedValue();
         avatar.setScaleX(scale);
         avatar.setScaleY(scale);
         // Alpha follows the animated fraction rather than the value, so a scale running from 0.5
         // to 1 still fades from fully transparent to opaque.
         if (!reverse) {
            avatar.setAlpha(animator.getAnimatedFraction());
         }
         break;
      }
      case 1: {
         ExpandableController controller = (ExpandableController)target;
         float value = (Float)animator.getAnimatedValue();
         // The first argument to applyProgress is always false here; reverse only decides whether
         // the view's offset tracks the same value.
         controller.applyProgress(false, value);
         if (reverse) {
            ExpandableView expandableView = controller.view;
            expandableView.offset = value;
            expandableView.invalidate();
         }
         break;
      }
      case 2: {
         MessageCell cell = (MessageCell)target;
         cell.progress = (Float)animator.getAnimatedValue();
         cell.invalidate();
         // Reverse also redraws the parent view; the null check covers a cell with no parent.
         if (reverse && cell.getParent() != null) {
            ((View)cell.getParent()).invalidate();
         }
         break;
      }
      case 3: {
         PreviewModel preview = (PreviewModel)target;
         // The pending transition reference is cleared on every frame before the new progress is
         // applied.
         preview.transition = null;
         preview.enterProgress = (Float)animator.getAnimatedValue();
         preview.refreshState();
         preview.refreshViews();
         // Utilities.clamp takes the maximum before the minimum, which keeps the emoji progress
         // within 0..1 even if the animator overshoots.
         preview.emojiView.setCustomEmojiEnterProgress(Utilities.clamp(preview.enterProgress, 1.0F, 0.0F));
         preview.view.invalidate();
         preview.container.invalidateOutline();
         if (preview.animated) {
            preview.applyProgress(reverse, preview.enterProgress);
         }
         break;
      }
      case 4: {
         ActionItemView item = (ActionItemView)target;
         float progress = item.animationProgress = (Float)animator.getAnimatedValue();
         if (!reverse) {
            // The primary icon fades opposite to the progress: at 0.25 it gets alpha 0.75.
            item.primaryIcon.setAlpha(1.0F - progress);
         }

         item.iconContainer.invalidate();
         break;
      }
      case 5: {
         ProgressLayoutView layoutView = (ProgressLayoutView)target;
         layoutView.progress = (Float)animator.getAnimatedValue();
         layoutView.invalidate();
         if (reverse) {
            layoutView.requestLayout();
         }
         break;
      }
      case 6: {
         ChatPendingTask task = (ChatPendingTask)target;
         task.progress = (Float)animator.getAnimatedValue();
         task.primaryView.setAlpha(task.progress);
         task.secondaryView.setAlpha(task.progress);
         if (!reverse) {
            View extraView = task.extraView;
            // extraView is optional and is faded only when reverse is false.
            if (extraView != null) {
               extraView.setAlpha(task.progress);
            }
         }

         task.firstContainer.invalidate();
         task.secondContainer.invalidate();
         break;
      }
      case 7: {
         ProgressHolder holder = (ProgressHolder)target;
         float progress = holder.progress = (Float)animator.getAnimatedValue();
         if (!reverse) {
            holder.iconView.setAlpha(1.0F - progress);
         }

         holder.container.invalidate();
         break;
      }
      case 8: {
         MediaPreviewDialog dialog = (MediaPreviewDialog)target;
         dialog.progress = (Float)animator.getAnimatedValue();
         dialog.root.invalidate();
         dialog.contentView.invalidate();
         if (dialog.isSimpleLayout) {
            dialog.contentHost.invalidate();
         }

         dialog.applyPosition();
         View titleView = dialog.titleView;
         if (titleView != null) {
            titleView.setAlpha(dialog.progress);
         }

         if (!dialog.isSimpleLayout) {
            MessageCell contentHost = dialog.contentHost;
            if (contentHost != null && contentHost.getSeekBarWaveform() != null) {
               WaveformDrawable waveform = dialog.contentHost.getSeekBarWaveform();
               // The 1.25 factor makes the waveform reach full interpolation once dialog progress
               // hits 0.8, since 0.8 * 1.25 = 1, and clamp holds it at 1 after that; reverse picks
               // the expand curve, otherwise the collapse curve is used.
               waveform.waveInterpolation = (reverse ? Interpolators2.expandInterpolator : Interpolators2.collapseInterpolator)
                     .getInterpolation(Utilities.clamp(dialog.progress * 1.25F, 1.0F, 0.0F));
               MessageCell waveformView = waveform.view;
               if (waveformView != null) {
                  waveformView.invalidate();
               }
            }
         }
         break;
      }
      case 9: {
         ProgressContainer progressContainer = (ProgressContainer)target;
         progressContainer.progress = (Float)animator.getAnimatedValue();
         progressContainer.invalidate();
         if (reverse) {
            progressContainer.requestLayout();
         }
         break;
      }
      case 10: {
         // The target is cast to the chat-specific host and then used through its SelectionHost
         // fields.
         SelectionHost host = (ChatSelectionHost)target;
         host.selectionProgress = (Float)animator.getAnimatedValue();
         SelectionOverlay overlay = host.overlay;
         if (overlay != null) {
            overlay.invalidate();
         }

         SelectableItem item = host.item;
         // Only message cells outside a messages group get the inverse background progress, and
         // only when reversing.
         if (item != null && ((MessageCell)item).getCurrentMessagesGroup() == null && reverse) {
            ((MessageCell)host.item).setSelectedBackgroundProgress(1.0F - host.selectionProgress);
         }
         break;
      }
      default: {
         // Any kind above 10 or below 0 treats target as a text switch.
         TextSwitchView switchView = (TextSwitchView)target;
         TextView[] labels = switchView.labels;
         switchView.switchProgress = (Float)animator.getAnimatedValue();
         switchView.invalidate();
         if (reverse) {
            // Reversing fades and scales the two labels in opposite directions: at progress 0.3,
            // labels[0] sits at 0.7 and labels[1] at 0.3, so labels must hold at least two views.
            labels[0].setAlpha(1.0F - switchView.switchProgress);
            labels[0].setScaleX(1.0F - switchView.switchProgress);
            labels[0].setScaleY(1.0F - switchView.switchProgress);
            labels[1].setAlpha(switchView.switchProgress);
            labels[1].setScaleX(switchView.switchProgress);
            labels[1].setScaleY(switchView.switchProgress);
         }
      }
      }

   }
}
