/*
 * Runs one action on an AnimatingPanel, chosen by the state byte. State 0 applies state false and
 * resets the controller. State 1 raises the limit to Integer.MAX_VALUE, refreshes and clears
 * pending. State 3 checks state and then zeroes lastTime. State 2 and any other value only call
 * checkState.
 */
package unnamed;

public final class StateRunnable implements Runnable
{
    public final byte state;
    public final AnimatingPanel owner;

    public StateRunnable(final AnimatingPanel owner, final byte state)
    {
        this.state = state;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        final byte state = this.state;
        final AnimatingPanel owner = this.owner;
        switch (state)
        {
            case 1:
                owner.limit = Integer.MAX_VALUE;
                owner.refresh();
                owner.pending = null;
                break;
            case 2:
                owner.checkState();
                break;
            case 0:
                owner.applyState(false);
                owner.controller.reset();
                break;
            case 3:
                owner.checkState();
                owner.lastTime = 0;
                break;
            default:
                owner.checkState();
        }
    }
}
