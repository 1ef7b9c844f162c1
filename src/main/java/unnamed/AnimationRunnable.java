/*
 * Runs one of three steps of a repeating enter/exit animation cycle for a Ticker's cell, chosen by
 * the mode byte. Mode 0 is the periodic tick. While the ticker runs, it may start the enter
 * animation, and it posts ticker.tick again one second later. Mode 1 is set as the enter
 * animation's end action and hops to the UI thread with a mode 2 instance, which plays the exit
 * animation on the same view.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;

public final class AnimationRunnable implements Runnable {
    public final byte mode;
    public final Ticker owner;

    public AnimationRunnable(Ticker owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        Ticker ticker = this.owner;
        switch (b) {
            case 0:
                Cell2 cell = ticker.cell;
                if (ticker.running) {
                    boolean canAnimate = cell.canAnimate;
                    DrawableView2 enterAnimation = cell.enterAnimation;
                    DelegatingView delegatingView = cell.view;
                    // The enter animation starts at most once per 10000 ms, measured from
                    // ticker.lastTime, which is reset right after playback begins; if lastTime was
                    // 5000 ms ago, this tick skips it.
                    if (canAnimate && System.currentTimeMillis() - ticker.lastTime >= 10000) {
                        delegatingView.setAnimation(enterAnimation);
                        enterAnimation.play(0, false, false);
                        enterAnimation.endAction = new AnimationRunnable(ticker, (byte) 1);
                        delegatingView.playAnimation();
                        ticker.lastTime = System.currentTimeMillis();
                    }
                    // This is posted whether or not an animation started, so the check repeats
                    // every second until ticker.running is false.
                    delegatingView.postDelayed(ticker.tick, 1000L);
                    return;
                }
                return;
            case 1:
                AndroidUtilities.runOnUIThread(new AnimationRunnable(ticker, (byte) 2));
                return;
            default:
                Cell2 exitCell = ticker.cell;
                DrawableView2 exitAnimation = exitCell.exitAnimation;
                exitAnimation.play(0, false, false);
                exitCell.view.setAnimation(exitAnimation);
                return;
        }
    }
}
