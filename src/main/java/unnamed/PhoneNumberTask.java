/*
 * Builds a phone-number string for a user on demand through the StringSupplier interface.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class PhoneNumberTask implements StringSupplier {
    public PhoneNumberTask(TLRPC.User user, byte type) {
        this.kind = type;
        this.user = user;
    }

    @Override
    public final String run() {
        // Case 0 and every other kind make the same call.
        switch (kind) {
            case 0: {
                PhoneFormatter formatter = PhoneFormatter.getInstance();
                // Passes a builder seeded with "+", the user's phone field and the shared
                // PhoneFormatter instance to MiscUtils.appendAndHash.
                return MiscUtils.appendAndHash(new StringBuilder("+"), user.phone, formatter);
            }
        }
        PhoneFormatter formatter = PhoneFormatter.getInstance();
        return MiscUtils.appendAndHash(new StringBuilder("+"), user.phone, formatter);
    }

    public final byte kind;
    public final TLRPC.User user;
}
