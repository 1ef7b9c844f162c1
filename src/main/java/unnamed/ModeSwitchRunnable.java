/*
 * Runnable that calls one of two Callback7 methods, chosen by mode: 0 runs performAction and any
 * other value runs performSecondaryAction.
 */
package unnamed;

public final class ModeSwitchRunnable implements Runnable {
    public final byte mode;
    public final Callback7 target;

    public ModeSwitchRunnable(Callback7 Callback7, byte b) {
        this.mode = b;
        this.target = Callback7;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        Callback7 Callback7 = this.target;
        switch (b) {
            case 0:
                Callback7.performAction();
                break;
            default:
                Callback7.performSecondaryAction();
                break;
        }
    }
}
