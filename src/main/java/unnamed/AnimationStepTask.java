/*
 * Runs one of three steps for a position of the owner's step layout: mode 0 reposts itself as mode
 * 1 on the UI thread, mode 1 calls showStep, and any other mode sets that step's progress to 1.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;

public final class AnimationStepTask implements Runnable {
    public final byte mode;
    public final AuthFragment owner;
    public final int position;

    public AnimationStepTask(AuthFragment authFragment, int position, byte mode) {
        this.mode = mode;
        owner = authFragment;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AndroidUtilities.runOnUIThread(new AnimationStepTask(owner, position, (byte) 1));
                return;
            case 1:
                owner.showStep(position);
                return;
            default:
                owner.stepLayout.steps[position].setProgress(1.0f);
                return;
        }
    }
}
