/*
 * Sets one of a ChatItem2's three indicators to INVISIBLE (4), chosen by mode. Modes 0 and 1 act
 * only when hide is false; any other mode acts only when hide is true.
 */
package unnamed;

public final class VisibilityHider2 implements Runnable {
    public final byte mode;
    public final ChatItem2 owner;
    public final boolean hide;

    public VisibilityHider2(ChatItem2 owner, boolean hide, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.hide = hide;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        ChatItem2 owner = this.owner;
        boolean hide = this.hide;
        switch (mode) {
            case 0:
                if (!hide) {
                    // There is no else branch, so when hide is true the indicator's visibility
                    // stays as it was.
                    owner.firstIndicator.setVisibility(4);
                }
                return;
            case 1:
                if (!hide) {
                    owner.secondIndicator.setVisibility(4);
                }
                return;
            default:
                if (hide) {
                    owner.thirdIndicator.setVisibility(4);
                }
        }
    }
}
