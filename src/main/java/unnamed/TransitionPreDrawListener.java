/*
 * Pre-draw listener that starts one of two message-cell entry animations the first time the cell
 * is about to draw, then removes itself so it fires once. Kind 0 morphs the chat fragment's
 * instant camera preview onto the cell's photo. It hides the cell, scales and translates the
 * camera container onto the photo's screen position, fades the camera controls and hands the
 * photo's ImageReceiver to the container. Any other kind animates the message's greeting image,
 * when there is one, onto the cell over 460 ms, plus a short delayed animation. Both kinds return
 * true, so the pending frame still draws.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MediaController;

public final class TransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final byte kind;
    public final FragmentHolder holder;
    public final MessageCell cell;

    public TransitionPreDrawListener(FragmentHolder fragmentHolder, MessageCell messageCell, byte kind) {
        this.kind = kind;
        this.holder = fragmentHolder;
        this.cell = messageCell;
    }

    @Override
    public final boolean onPreDraw() {
        FragmentHolder fragmentHolder = this.holder;
        MessageCell messageCell = this.cell;
        float f = 0.0f;
        switch (this.kind) {
            case 0:
                MediaController.getInstance().setVideoVisible(false);
                // Removed before any work, so later frames do not restart the animation.
                messageCell.getViewTreeObserver().removeOnPreDrawListener(this);
                ImageReceiver photoImage = messageCell.getPhotoImage();
                float imageWidth = photoImage.imageWidth;
                ChatFragment chatFragment = fragmentHolder.chatFragment;
                org.telegram.ui.Components.InstantCameraView cameraView = chatFragment.instantCameraView;
                RectF cameraRect = cameraView.getCameraRect();
                float width = cameraRect.width();
                int[] location = new int[2];
                // The scale makes the camera rect's width match the photo's width. A 200px photo
                // and a 400px camera rect give 0.5.
                float scale = imageWidth / width;
                messageCell.getTransitionParams().inTransition = true;
                messageCell.setAlpha(0.0f);
                messageCell.setTimeAlpha(0.0f);
                messageCell.getLocationOnScreen(location);
                // Screen x of the photo is the cell's x plus imageX minus the animation offset.
                // Screen y adds imageY and top padding and removes the cell's current
                // translationY.
                location[0] = (int) (location[0] + (photoImage.imageX - messageCell.getAnimationOffsetX()));
                location[1] = (int) (location[1] + (photoImage.imageY + messageCell.getPaddingTop() - messageCell.getTranslationY()));
                ImageReceiverLayout cameraContainer = cameraView.getCameraContainer();
                int[] containerLocation = new int[2];
                cameraContainer.getLocationOnScreen(containerLocation);
                // The pivot is the camera rect's top-left corner relative to the container, so
                // scaling keeps that corner fixed while the translations move it onto the photo.
                cameraContainer.setPivotX(cameraRect.left - containerLocation[0]);
                cameraContainer.setPivotY(cameraRect.top - containerLocation[1]);
                AnimatorSet animatorSet = new AnimatorSet();
                cameraContainer.setImageReceiver(photoImage);
                AnimatorSet animatorSet2 = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(cameraContainer, View.SCALE_X, scale), ObjectAnimator.ofFloat(cameraContainer, View.SCALE_Y, scale), ObjectAnimator.ofFloat(cameraContainer, View.TRANSLATION_Y, location[1] - cameraRect.top), ObjectAnimator.ofFloat(cameraView.getButtonsLayout(), View.ALPHA, 0.0f), ObjectAnimator.ofInt(cameraView.getPaint(), PaintProperties.ALPHA, 0), ObjectAnimator.ofFloat(cameraView.getMuteImageView(), View.ALPHA, 0.0f));
                animatorSet.setInterpolator(Interpolators2.SMOOTH);
                // X is animated with its own ease-out curve, while scale, Y and the fades share
                // the smooth curve. Both sets run together for 300 ms.
                ObjectAnimator animX = ObjectAnimator.ofFloat(cameraContainer, View.TRANSLATION_X, location[0] - cameraRect.left);
                animX.setInterpolator(Interpolators2.EASE_OUT);
                animatorSet2.playTogether(animX, animatorSet);
                animatorSet2.setDuration(300L);
                if (cameraView != null) {
                    cameraView.setIsMessageTransition(true);
                }
                animatorSet2.addListener(new CellHolder(this, cameraContainer, (byte) 8));
                animatorSet2.start();
                return true;
            default:
                ChatFragment chatFragment2 = fragmentHolder.chatFragment;
                messageCell.getViewTreeObserver().removeOnPreDrawListener(this);
                GreetingImage magicGreetingImageView = messageCell.getMessageObject().greetingImage;
                // Without a greeting image nothing is animated, but the listener has already been
                // removed.
                if (magicGreetingImageView != null) {
                    chatFragment2.transitioningCells.add(messageCell);
                    ImageReceiver photoImage2 = messageCell.getPhotoImage();
                    float f4 = photoImage2.imageWidth;
                    // The start scale is 1 for a full-size image and size / photo width otherwise.
                    // For example, size 100 on a 250px photo gives 0.4, which then animates up to
                    // 1.
                    float f5 = magicGreetingImageView.fullSize ? 1.0f : magicGreetingImageView.size / f4;
                    int[] location2 = new int[2];
                    messageCell.getTransitionParams().inTransition = true;
                    messageCell.getLocationInWindow(location2);
                    // Removes the cell's current translationY from its window y. When topPanel is
                    // shown, a further 48dp is added.
                    location2[1] = (int) (location2[1] - messageCell.getTranslationY());
                    if (chatFragment2.topPanel.isShown()) {
                        location2[1] = location2[1] + AndroidUtilities.dp(48.0f);
                    }
                    AnimatorSet animatorSet3 = new AnimatorSet();
                    ThemeKeys scaleProperty = new ThemeKeys("", (byte) 8);
                    FloatStateProperty floatProperty = new FloatStateProperty(this, (byte) 0);
                    AnimatorSet setFieldAnimator = new AnimatorSet();
                    setFieldAnimator.playTogether(ObjectAnimator.ofFloat(magicGreetingImageView, scaleProperty, f5, 1.0f), ObjectAnimator.ofFloat(magicGreetingImageView, new FloatStateProperty(this, (byte) 1), 0.0f, 1.0f));
                    float startX = magicGreetingImageView.x;
                    if (!magicGreetingImageView.fullSize) {
                        // A non-full-size image's target x also includes the photo's image offset.
                        // A full-size image lands at the cell's window x.
                        f = photoImage2.getImageOffsetX();
                    }
                    // X runs from the image's current x to the target while the scale and a second
                    // property animate alongside it. All of them share the smooth curve and last
                    // 460 ms.
                    animatorSet3.playTogether(ObjectAnimator.ofFloat(magicGreetingImageView, floatProperty, startX, location2[0] + f), setFieldAnimator);
                    animatorSet3.setInterpolator(Interpolators2.SMOOTH);
                    animatorSet3.setDuration(460L);
                    animatorSet3.addListener(new TaggedAnimatorListener(this, (byte) 9));
                    animatorSet3.start();
                    FloatStateProperty floatProperty2 = new FloatStateProperty(this, (byte) 2);
                    AnimatorSet animatorSet4 = new AnimatorSet();
                    animatorSet4.playTogether(ObjectAnimator.ofFloat(magicGreetingImageView, floatProperty2, 0.0f, 1.0f));
                    animatorSet4.setDuration(100L);
                    // A separate 100 ms animation of a third property, from 0 to 1, starts 150 ms
                    // after launch with a decelerating curve.
                    animatorSet4.setStartDelay(150L);
                    animatorSet4.setInterpolator(new DecelerateInterpolator());
                    animatorSet4.start();
                }
                return true;
        }
    }
}
