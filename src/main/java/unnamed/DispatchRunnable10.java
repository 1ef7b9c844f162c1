/*
 * Runnable that passes its stored ConsentRequest to its ConsentHandler when run.
 */
package unnamed;

public final class DispatchRunnable10 implements Runnable {
    public final byte action;

    public final ConsentHandler handler;
    public final ConsentRequest item;

    public DispatchRunnable10(ConsentHandler consentHandler, ConsentRequest consentRequest, byte b) {
        this.action = b;
        this.handler = consentHandler;
        this.item = consentRequest;
    }

    @Override
    public final void run() {
        // The action byte picks a switch branch, but both branches make the same handle call, so
        // every action value behaves the same way.
        switch (this.action) {
            case 0:
                ConsentHandler consentHandler = this.handler;
                consentHandler.handle(this.item);
                break;
            default:
                ConsentHandler consentHandler2 = this.handler;
                consentHandler2.handle(this.item);
                break;
        }
    }
}
