/*
 * A single AnimatorListenerAdapter whose type byte picks what happens when an animation is
 * cancelled, ends or starts. Each case casts the target object to the class that type expects and
 * acts on it. End cases often clear the target's reference to its finished animator, reset scale,
 * alpha or visibility, or detach a view from its parent. Several clear that reference only when
 * the finished animator is still the current one, so a newer animator is left in place. Types with
 * no case for an event fall back to the adapter's default handling.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.Iterator;
import java.util.Stack;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.SecretMediaViewer;

public final class SwitchAnimatorListener extends AnimatorListenerAdapter {
   public final byte type;
   public final Object target;

   /**
    * This constructor always selects type 17, whose end handler restores the PreDrawAnimator's
    * header view and removes it.
    */
   public SwitchAnimatorListener(PreDrawAnimator preDrawAnimator, androidx.recyclerview.widget.RecyclerView.LayoutManager recyclerHelper) {
      super();
      this.type = 17;
      this.target = preDrawAnimator;
   }

   /**
    * A target of the wrong class for the given type throws ClassCastException only when the
    * matching event fires.
    */
   public SwitchAnimatorListener(Object target, byte type) {
      super();
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      switch (this.type) {
         case 18:
            // Cancel clears animatorSet only when it is the cancelled animator, so cancelling an
            // older set does not drop a newer one.
            AnimatorHost host = (AnimatorHost)this.target;
            if (host.animatorSet == null || !host.animatorSet.equals(animator)) {
               return;
            }

            host.animatorSet = null;
            return;
         default:
            super.onAnimationCancel(animator);
      }
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      switch (this.type) {
         case 0:
            ((Runnable)this.target).run();
            return;
         case 1:
            ((ActionHost)this.target).callback.onComplete();
            return;
         case 2:
            RecyclerListView listView = (RecyclerListView)this.target;
            View overlay;
            // Visibility 8 is View.GONE. The overlay is hidden before the list decides whether to
            // redraw, and no redraw happens when shouldInvalidate is false.
            if ((overlay = listView.overlayView) != null) {
               overlay.setVisibility(8);
            }

            if (listView.shouldInvalidate()) {
               listView.invalidate();
               return;
            }
            break;
         case 3:
            super.onAnimationEnd(animator);
            ((PageButtonView)this.target).pressAnimator = null;
            return;
         case 4:
            // Only a view still attached to a ViewGroup is removed; otherwise the end is ignored.
            View floatingView = (FloatingView)this.target;
            if (floatingView.getParent() instanceof ViewGroup) {
               ((ViewGroup)floatingView.getParent()).removeView(floatingView);
               return;
            }
            break;
         case 5:
            ExpandableView expandableView = (ExpandableView)this.target;
            // finishTransition runs before transitionView is nulled, and all three views are
            // redrawn. When no transition view is set, the end is ignored.
            if (expandableView.transitionView != null) {
               expandableView.finishTransition();
               expandableView.transitionView.invalidate();
               expandableView.containerView.invalidate();
               expandableView.invalidate();
               expandableView.transitionView = null;
               return;
            }
            break;
         case 6:
            ((TabScrollView)this.target).animating = false;
            return;
         case 7:
            ((ReactionHeaderHolder)this.target).progressView.setVisibility(8);
            return;
         case 8:
            ((SecretMediaFade)this.target).viewer.mediaContainer.fadeProgress = 1.0F;
            return;
         case 9:
            SecretMediaViewer viewer = ((SecretMediaFade)this.target).viewer;
            viewer.mediaContainer.setVisibility(4);
            viewer.mediaContainer.fadeProgress = 1.0F;
            return;
         case 10:
            GiftDialogHost dialogHost = (GiftDialogHost)this.target;
            // The pressed cell's progress is reset before the reference to it is dropped, so
            // selectedCell must be non-null when this animation ends.
            dialogHost.owner.selectedCell.pressProgress = 0.0F;
            dialogHost.owner.selectedCell = null;
            dialogHost.owner.listContainer.invalidate();
            return;
         case 11:
            Pending.complete();
            ChatContext chat = (ChatContext)this.target;
            View containerView = chat.listContainer;
            ListContainerLayout container = chat.listContainer;
            // Layer type 0 is View.LAYER_TYPE_NONE. It is applied to every animated view,
            // including the optional bottom and top views when they exist.
            containerView.setLayerType(0, null);
            FadingView fadingView = chat.fadingView;
            fadingView.setLayerType(0, null);
            chat.backgroundView.setLayerType(0, null);
            chat.shadowView.setLayerType(0, null);
            View optionalView = chat.bottomView;
            if (optionalView != null) {
               optionalView.setLayerType(0, null);
            }

            optionalView = chat.topView;
            if (optionalView != null) {
               optionalView.setLayerType(0, null);
            }

            fadingView.finishAnimation();
            chat.tabScrollView.setActive(false);
            int eventId = NotificationCenter.totalEvents;
            NotificationCenter.getInstance().post(100, 512);
            chat.transitionController.onTransitionEnd();
            AndroidUtilities.runOnUIThread(new StepRunnable(NotificationCenter.getInstance(), (byte)3));
            chat.updateViews();
            // Progress is pinned to 1 after observers and the transition controller are notified
            // and the views are updated.
            chat.setTransitionProgress(1.0F);

            // Scales left on the container's children and on every tab are reset to 1, and then
            // the tabs, the pinned view and the container are redrawn.
            for(int childIndex = 0; childIndex < container.getChildCount(); ++childIndex) {
               View child = container.getChildAt(childIndex);
               child.setScaleX(1.0F);
               child.setScaleY(1.0F);
            }

            for(int tabIndex = 0; tabIndex < chat.tabScrollView.tabsContainer.getChildCount(); ++tabIndex) {
               View tab = chat.tabScrollView.tabsContainer.getChildAt(tabIndex);
               tab.setScaleX(1.0F);
               tab.setScaleY(1.0F);
            }

            chat.tabScrollView.tabsContainer.invalidate();
            chat.pinnedView.invalidate();
            container.invalidate();
            return;
         case 12:
            ((ReactionItemView)this.target).scaleAnimator = null;
            return;
         case 13:
            ToggleSwitchView toggle = (ToggleSwitchView)this.target;
            toggle.animator = null;
            toggle.progress = 1.0F;
            toggle.invalidate();
            return;
         case 14:
            ProgressBarView progressBar = (ProgressBarView)this.target;
            // The animator is cleared only if it is still the bar's current one.
            if (animator == progressBar.progressAnimator) {
               progressBar.progressAnimator = null;
               return;
            }
            break;
         case 15:
            ((SplitToggleView)this.target).animator = null;
            return;
         case 16:
            View overlayView = (OverlayView)this.target;
            if (overlayView.getParent() != null) {
               ((ViewGroup)overlayView.getParent()).removeView(overlayView);
               return;
            }
            break;
         case 17:
            PreDrawAnimator preDrawAnimator = (PreDrawAnimator)this.target;
            View header = preDrawAnimator.headerView;
            header.setAlpha(1.0F);
            // The header is released from the layout manager's ignored views before it is removed
            // from the RecyclerView, with its alpha restored to fully opaque.
            preDrawAnimator.recyclerView.getLayoutManager().stopIgnoringView(header);
            preDrawAnimator.recyclerView.removeView(header);
            return;
         case 18:
            AnimatorHost host = (AnimatorHost)this.target;
            if (host.animatorSet == null || !host.animatorSet.equals(animator)) {
               return;
            }

            host.animatorSet = null;
            return;
         case 19:
            SlideMenuView menuView = (SlideMenuView)this.target;
            menuView.menuLayout.animationFinished = true;
            menuView.invalidate();
            return;
         case 20:
            SpringController springController = (SpringController)this.target;
            if (springController.animator == animator) {
               springController.animator = null;
               return;
            }
            break;
         case 21:
            AnimatedSpan span = (AnimatedSpan)this.target;
            Stack pool = span.pool;
            Iterator iterator = span.activeItems.iterator();

            // Recycle finished items into the pool while it has room
            while(iterator.hasNext()) {
               PoolItem item = (PoolItem)iterator.next();
               // With maxPoolSize 2 and five active items, two go back to the pool and three are
               // dropped; every item leaves activeItems either way.
               if (pool.size() < span.maxPoolSize) {
                  pool.push(item);
               }

               iterator.remove();
            }

            // The finish callback runs at most once and is cleared after running, so a callback
            // assigned during that run is discarded too.
            Runnable onFinished = span.onFinished;
            if (onFinished != null) {
               onFinished.run();
               span.onFinished = null;
            }

            span.animator = null;
            span.invalidateSelf();
            return;
         case 22:
            RotatingFaceLayout faceLayout = (RotatingFaceLayout)this.target;
            faceLayout.transition = 1.0F;
            // Transition is pinned to its end value and no face stays highlighted; a pending
            // scroll on the listener is then resumed through runNext.
            faceLayout.highlightedFace = -1;
            FaceScrollHelper scrollHelper;
            if ((scrollHelper = faceLayout.faceListener) != null) {
               boolean scrolling = scrollHelper.scrolling;
               if (scrolling && scrolling) {
                  scrollHelper.scrolling = false;
                  scrollHelper.runNext();
               }
            }

            faceLayout.animator = null;
            return;
         case 23:
            View scaledView = ((ChannelInfo)this.target).scaledView;
            scaledView.setScaleX(1.0F);
            scaledView.setScaleY(1.0F);
            return;
         case 24:
            ((ExpandableRow)this.target).collapsibleView.setVisibility(8);
            return;
         case 25:
            BaseTrackSelector selector = (BaseTrackSelector)this.target;
            // The final animated value is applied before valueAnimator is cleared, because the
            // value is read from that animator.
            BaseTrackSelector.applyAnimatedValue(selector, (Float)selector.valueAnimator.getAnimatedValue());
            selector.valueAnimator = null;
            return;
         case 26:
            HeaderHost headerHost = (HeaderHost)this.target;
            headerHost.previewContainer.setVisibility(8);
            headerHost.previewImage.setImageDrawable(null);
            return;
         case 27:
            int stateIndex = 0;

            ItemState[] states;
            while(true) {
               // Every non-null state in the target array is marked as no longer in progress. Null
               // slots are skipped, and an empty array does nothing.
               states = (ItemState[])this.target;
               if (stateIndex >= states.length) {
                  return;
               }

               ItemState state;
               if ((state = states[stateIndex]) != null) {
                  state.inProgress = false;
               }

               ++stateIndex;
            }
         case 28:
            super.onAnimationEnd(animator);
            ((TransitionOwner)this.target).transitionAnimator = null;
            return;
         default:
            super.onAnimationEnd(animator);
      }

   }

   @Override
   public final void onAnimationStart(Animator animator) {
      switch (this.type) {
         case 6:
            TabScrollView tabScrollView = (TabScrollView)this.target;
            tabScrollView.animating = true;
            // While the tab strip animates, its HorizontalScrollView parent is allowed to
            // intercept touches again.
            if (tabScrollView.getParent() instanceof HorizontalScrollView) {
               ((HorizontalScrollView)tabScrollView.getParent()).requestDisallowInterceptTouchEvent(false);
            }

            return;
         case 29:
            super.onAnimationStart(animator);
            PagerController pager = (PagerController)this.target;
            // The page at currentIndex supplies the avatar drawable, which starts with startMode
            // 2; currentIndex must be a valid index into pages.
            DrawableView2 avatarDrawable = ((TitledAvatar)pager.pages.get(pager.currentIndex)).avatarDrawable;
            avatarDrawable.startMode = 2;
            avatarDrawable.start();
            return;
         default:
            super.onAnimationStart(animator);
      }
   }
}
