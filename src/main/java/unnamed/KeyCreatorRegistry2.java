/*
 * Process-wide registry mapping a parameters class to its key creator. Registration is
 * synchronized. It accepts a first entry or an equal duplicate, and rejects a different creator
 * for a class already registered.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public final class KeyCreatorRegistry2 {
    
    public final HashMap creators = new HashMap<>();
    
    public final synchronized void register(KeyCreator keyCreator,
            Class cls) {
        KeyCreator existing = (KeyCreator) this.creators.get(cls);
        if (existing == null || existing.equals(keyCreator)) {
            this.creators.put(cls, keyCreator);
        }
        else {
            // The checked GeneralSecurityException escapes through rethrow even though register
            // does not declare it.
            throw rethrow(new GeneralSecurityException("Different key creator for parameters class already inserted"));
        }
    }
    
    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    public static final KeyCreatorRegistry2 INSTANCE;
    
    static {
        INSTANCE = new KeyCreatorRegistry2();
    }

}
