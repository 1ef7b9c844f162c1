/*
 * Passes an Integer on to the target activity: acceptPrimary when mode is 0, acceptSecondary for
 * any other mode.
 */
package unnamed;

public final class IntegerConsumer implements FloatConsumer {
    public final byte mode;
    public final BaseChatActivity target;

    public IntegerConsumer(BaseChatActivity target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        byte mode = this.mode;

        ChatActivity3 target = this.target;
        // Any argument that is not an Integer fails here with a ClassCastException.
        Integer id = (Integer) o;

        switch (mode) {
            case 0: {
                target.acceptPrimary(id);
                break;
            }
            default: {
                target.acceptSecondary(id);
            }
        }
    }
}
