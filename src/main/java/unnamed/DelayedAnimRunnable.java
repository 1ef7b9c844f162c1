/*
 * A Runnable whose mode byte picks one of four actions on a shared AnimationHost. Mode 0 clears
 * the frame-0 callbacks and shows the idle animation, and mode 1 plays a randomly chosen frame
 * range of the segment animation. Mode 2 clears the pending and active flags around a listener
 * notification, and any other value calls refresh(true). All state lives in the host, so each
 * runnable only reads and writes the host's fields.
 */
package unnamed;

import org.telegram.messenger.Utilities;

public final class DelayedAnimRunnable implements Runnable {

    public final byte mode;
    public final AnimationHost owner;

    public DelayedAnimRunnable(AnimationHost owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                owner.segmentAnimation.setFrameCallback(0, null);
                FrameAnimation idle = owner.idleAnimation;
                idle.setFrameCallback(0, null);
                AnimatedImageView imageView = owner.imageView;
                // The image view may be null, but both callbacks are cleared before this check
                // either way.
                if (imageView != null) {
                    imageView.setAnimation(idle);
                }
                break;
            }
            case 1: {
                FrameAnimation animation = owner.segmentAnimation;
                // pick a random frame range of the animation to play
                int roll = Utilities.random.nextInt(100);
                int startFrame;
                int endFrame;
                if (roll < 32) {
                    startFrame = 0;
                    endFrame = 120;
                } else if (roll < 64) {
                    startFrame = 120;
                    endFrame = 240;
                } else if (roll < 97) {
                    startFrame = 240;
                    endFrame = 420;
                } else if (roll < 99) {
                    startFrame = 420;
                    endFrame = 540;
                } else {
                    startFrame = 540;
                    endFrame = 720;
                }
                animation.setEndFrame(endFrame);
                // The callback goes one frame before endFrame, so the 0 to 120 range registers
                // owner.finishCallback at frame 119.
                animation.setFrameCallback(endFrame - 1, owner.finishCallback);
                animation.setCurrentFrame(startFrame);
                AnimatedImageView imageView = owner.imageView;
                if (imageView != null) {
                    imageView.setAnimation(animation);
                    owner.imageView.playAnimation();
                }
                break;
            }
            case 2: {
                // pending is cleared before the listener runs, while active stays true until
                // onFinished() has returned.
                owner.pending = false;
                SequenceListener listener = owner.listener;
                if (listener != null) {
                    listener.onFinished();
                }
                owner.active = false;
                break;
            }
            default:
                // Any mode other than 0, 1 or 2 ends up here.
                owner.refresh(true);
                break;
        }
    }

}
