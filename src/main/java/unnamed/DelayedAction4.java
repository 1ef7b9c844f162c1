/*
 * Runnable that, depending on its action code, either fails the key parameters with a
 * CodedException2 or notifies the codec state's listener.
 */
package unnamed;

public final class DelayedAction4 implements Runnable {
    public final byte action;
    public final KeyParams params;

    public DelayedAction4(KeyParams keyParams, byte b) {
        this.action = b;
        this.params = keyParams;
    }

    @Override
    public final void run() {
        byte b = this.action;
        KeyParams keyParams = this.params;
        switch (b) {
            case 0:
                keyParams.setError(new CodedException2(3));
                return;
            // Every nonzero action notifies; the casts throw if args, state or listener have other
            // types.
            default:
                ((StateListener) ((CodecState) ((CodecArgs) keyParams.args).state).listener).onStateChanged();
                return;
        }
    }
}
