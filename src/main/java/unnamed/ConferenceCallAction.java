/*
 * Holds a ConferenceCall and a kind code so one Runnable class can run any of three static
 * ConferenceCall methods on that call, chosen when run executes.
 */
package unnamed;

import org.telegram.messenger.voip.ConferenceCall;

public final class ConferenceCallAction implements Runnable {

    public final byte kind;

    public final ConferenceCall call;

    public ConferenceCallAction(ConferenceCall call, byte kind) {
        this.kind = kind;
        this.call = call;
    }

    @Override
    public final void run() {
        // Kind 0 calls e and 1 calls c; every other value, negatives included, falls to a.
        switch (kind) {
            case 0: {
                ConferenceCall.e(call);
                break;
            }

            case 1: {
                ConferenceCall.c(call);
                break;
            }

            default: {
                ConferenceCall.a(call);
                break;
            }
        }
    }
}
