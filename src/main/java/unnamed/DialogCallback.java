/*
 * Routes an action result and error code to the owning SessionController according to the type
 * byte. Type 1 hands both on unchanged through sendAction. Every other type calls performAction
 * with a fixed action number and a newly wrapped callback, either a MultiCallback or a
 * TypedDispatcher carrying its own byte.
 */
package unnamed;

public final class DialogCallback implements ActionHandler {
    public final byte type;

    public final SessionController owner;

    public DialogCallback(final SessionController owner, final byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void handle(final ActionArgs result, final int errorCode) {
        SessionController target = owner;
        switch (type) {
            case 0: {
                target.performAction(result, errorCode, 11, SessionController.wrap(new MultiCallback((byte) 28)));
                break;
            }
            case 1: {
                target.sendAction(result, errorCode);
                break;
            }
            case 2: {
                target.performAction(result, errorCode, 3, SessionController.wrap(new TypedDispatcher((byte) 3)));
                break;
            }
            case 3: {
                target.performAction(result, errorCode, 12, SessionController.wrap(new TypedDispatcher((byte) 1)));
                break;
            }
            case 4: {
                target.performAction(result, errorCode, 1, SessionController.wrap(new MultiCallback((byte) 27)));
                break;
            }
            case 5: {
                target.performAction(result, errorCode, 9, SessionController.wrap(new TypedDispatcher((byte) 2)));
                break;
            }
            // Every type outside 0 to 5 shares action 7 with MultiCallback 28's neighbour byte 29.
            default: {
                target.performAction(result, errorCode, 7, SessionController.wrap(new MultiCallback((byte) 29)));
                break;
            }
        }
    }
}
