/*
 * Runs one action on target: mode 0 calls performPrimaryAction, and any other mode calls
 * performSecondaryAction.
 */
package unnamed;

public final class DispatchRunnable8 implements Runnable
{
    public final byte mode;
    public final ChatFragment5 target;

    public DispatchRunnable8(ChatFragment5 target, byte mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch (this.mode) {
            case 0:
                this.target.performPrimaryAction();
                break;
            default:
                this.target.performSecondaryAction();
        }
    }
}
