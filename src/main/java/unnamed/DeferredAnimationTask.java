/*
 * Runnable that performs one of four deferred actions on a ResponseHandler, chosen by the kind
 * byte given at construction.
 */
package unnamed;

public final class DeferredAnimationTask implements Runnable
{
    public final byte kind;
    public final ResponseHandler owner;
    
    public DeferredAnimationTask(final ResponseHandler owner, final byte kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        // Any kind other than 0, 1 or 2 lands in default: it marks the owner as closing, submits
        // the input text only when it is non-empty, then finishes. Kind 1 does the same without
        // submitting.
        switch (kind) {
            default: {
                final ResponseHandler owner = this.owner;
                owner.closing = true;
                if (owner.inputField.length() > 0) {
                    owner.submitInput(owner.inputField.getText().toString());
                }
                owner.finishAction();
                return;
            }
            case 2: {
                final ResponseHandler owner2 = this.owner;
                // Kind 2 clears the query, result and selection state and zeroes progress before
                // refreshing views, so the header shows the placeholder and the animation restarts
                // from frame 0.
                owner2.currentResult = null;
                owner2.currentResponse = null;
                owner2.pendingQuery = null;
                owner2.pendingResult = null;
                owner2.selectedOption = null;
                owner2.selectedValue = null;
                owner2.progress = 0.0;
                owner2.updateViews(false, true);
                owner2.headerCell.setContent(null, null, owner2.placeholder, null);
                owner2.animationView.setAnimation(owner2.animationDrawable);
                owner2.animationDrawable.setCurrentFrame(0);
                return;
            }
            case 1: {
                final ResponseHandler owner3 = this.owner;
                owner3.closing = true;
                owner3.finishAction();
                return;
            }
            case 0: {
                this.owner.updateState(true);
            }
        }
    }
}
