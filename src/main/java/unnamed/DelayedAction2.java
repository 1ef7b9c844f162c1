/*
 * Runs one of two ActionController operations, chosen by the action byte. Code 1 applies the
 * owner's state with both flags set, and every other code calls update.
 */
package unnamed;

public final class DelayedAction2 implements Runnable {
    public final byte field$action;
    public final ActionController field$owner;

    public DelayedAction2(ActionController owner, byte action) {
        field$action = action;
        field$owner = owner;
    }

    @Override public void run() {
        byte action = field$action;
        ActionController owner = field$owner;
        switch (action) {
            case 0:

                owner.update();
                break;
            case 1:

                ActionController.applyState(owner.state, true, true);
                break;
            // Codes other than 0 and 1 behave the same as code 0.
            default:

                owner.update();
                break;
        }
    }
}
