/*
 * Runnable that forwards its stored index to owner.delegate.dispatch when run. Both switch
 * branches make the same call, so kind does not change the outcome.
 */
package unnamed;

public final class DispatchRunnable5 implements Runnable
{
    public final byte kind;
    public final DispatchOwner owner;
    public final int index;

    public DispatchRunnable5(DispatchOwner owner, int index, byte kind)
    {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run()
    {
        byte kind = this.kind;
        int index = this.index;
        DispatchOwner owner = this.owner;
        switch (kind) {
            case 0:
                owner.delegate.dispatch(index);
                return;
            default:
                owner.delegate.dispatch(index);
                return;
        }
    }
}
