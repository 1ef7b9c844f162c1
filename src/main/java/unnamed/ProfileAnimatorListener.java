/*
 * Reacts to the end, start and cancel of several `ProfileActivity` animations, using one listener
 * class and choosing the behavior by the `type` byte given at construction. Each callback switches
 * on `type`. Types without a case in start or cancel fall back to the adapter's behavior, while
 * `onAnimationEnd` gives every type not listed the branch that clears `pendingHeader`. Types 4 and
 * 5 detach themselves from `transitionAnimator` when they finish.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;

import org.telegram.messenger.ImageReceiver;
import org.telegram.ui.ProfileActivity;

	public final class ProfileAnimatorListener extends AnimatorListenerAdapter {

		public final byte type;
		public final ProfileActivity profile;

		public ProfileAnimatorListener(ProfileActivity profile, byte type) {
			this.type = type;
			this.profile = profile;
		}

		private void ignoreAnimation(Animator animator) {
			// nothing
		}

		@Override
		public final void onAnimationCancel(Animator animator) {
			ProfileActivity ctx = profile;
			switch (type) {
			case 1: {
				// Android's animators call end after cancel, so clearing `currentAnimator` here
				// makes the type-1 end branch skip its follow-up blur animation.
				ctx.currentAnimator = null;
				break;
			}
			case 4: {
				// A cancelled fling resets the same flags as a finished one.
				ctx.isFlinging = false;
				ctx.listView.canStopFlinger = true;
				break;
			}
			default: {
				super.onAnimationCancel(animator);
				break;
			}
			}
		}

		@Override
		public final void onAnimationStart(Animator animator) {
			switch (type) {
			case 0: {
				break;
			}
			case 4: {
				RectF bounds = ProfileActivity.tempRect;
				ProfileActivity ctx = profile;
				// Before the transition runs, the avatar's current animation is handed to
				// `avatarImageView`, which starts playing it.
				ctx.setOverlayVisible(false);
				ctx.avatarImageView
					.setAnimatedFileMaybe(ctx.avatarView.getImageReceiver().getAnimation());
				ctx.avatarImageView.startAnimation();
				break;
			}
			default: {
				super.onAnimationStart(animator);
			}
			}
		}

		@Override
		public final void onAnimationEnd(Animator animator) {
			ProfileActivity ctx = profile;

			switch (type) {
			case 0: {
				ProfileActivity.getHeaderHolder(ctx).reset();
				// Compact and custom-header layouts use fixed colors; otherwise the themed header
				// color applies.
				int btnColor = ctx.isCompact
					? 1090519039
					: (ctx.headerView != null
					? 553648127
					: ThemeColors.getColor(
					ThemeColors.headerColorKey,
					ctx.resourceProvider
				)
				);
				ProfileActivity.getActionButton(ctx).setHeaderColor(btnColor, false);

				AvatarView av = ctx.avatarView;

				ImageReceiver imageReceiver = av.imageReceiver;
				ImageAnimation drawableBase = imageReceiver.getAnimation();
				if (drawableBase != null) {
					// The avatar stops observing its animation before the image is cleared, then
					// any pending load is cancelled and progress reset.
					drawableBase.removeObserver(av);
				}
				imageReceiver.clearImage();
				ItemView2 pendingCancel = av.pendingLoad;
				if (pendingCancel != null) {
					pendingCancel.cancel();
					av.pendingLoad = null;
				}
				av.progress = 0f;
				av.invalidate();

				ctx.isAvatarAnimating = false;
				ctx.updateHeaderVisibility(false);
				break;
			}
			case 4: {
				ctx.isFlinging = false;
				ctx.listView.canStopFlinger = true;
				// The listener is removed so it doesn't fire again on later runs of the shared
				// animator.
				ctx.transitionAnimator.removeListener(this);
				ctx.backgroundView.setBackgroundColor(Color.BLACK);
				ctx.placeholderView.setVisibility(View.GONE);
				ctx.avatarImageView.setVisibility(View.VISIBLE);
				ctx.avatarImageView.setAlpha(1.0F);
				break;
			}
			case 5: {
				ctx.transitionAnimator.removeListener(this);
				ctx.avatarImageView.setVisibility(View.GONE);
				ctx.avatarImageView.setAlpha(1.0F);
				break;
			}
			case 2: {
				super.onAnimationEnd(animator);
				RectF bounds = ProfileActivity.tempRect;
				ctx.setHeaderExpanded(true);
				break;
			}
			case 1: {
				// A null here means the animation was cancelled, so the views are left as they are
				// and no blur is started.
				if (ctx.currentAnimator != null) {
					if (ctx.isSearching && ctx.isForeground) {
						ctx.topView.setVisibility(View.GONE);
						if (ctx.hasSecondary) {
							ctx.secondaryView.setVisibility(View.GONE);
						}
						ctx.linkView.setVisibility(View.GONE);
						ctx.infoView.setVisibility(View.GONE);
					}

					if (!ctx.isSearching) {
						// A 100 ms set drives `headerProgressProperty` to 1, with its own listener
						// of type 24.
						ctx.blurAnimator = new AnimatorSet();
						ctx.blurAnimator
							.playTogether(
							ObjectAnimator.ofFloat(
								ctx,
								ctx.headerProgressProperty,
								new float[]{1.0F}
							));
						ctx.blurAnimator.setDuration(100L);
						ctx.blurAnimator
							.addListener(
							new RevealAnimatorListener(
								this,
								(byte) 24
							));
						ctx.blurAnimator.start();
					}
				}
				// Runs whether or not the animation was cancelled.
				ctx.updateHeaderVisibility(false);
				ctx.currentAnimator = null;
				break;
			}
			case 3: {
				AnimatorSet animator1 = ctx.mainAnimator;
				if (animator1 != null) {
					// `mainAnimator` is cleared only if it is the animator that ended, so a newer
					// one stored there is kept.
					if (animator1.equals(animator)) {
						ctx.mainAnimator = null;
					}
				}
				break;
			}
			default: {
				// Every other type drops the pending header and redraws the fragment.
				ctx.pendingHeader = null;
				ctx.fragmentView.invalidate();
			}
			}
		}
	}
