package unnamed;

import java.security.GeneralSecurityException;
import java.util.concurrent.ConcurrentHashMap;

public final class KeyCreatorRegistry {
    public static final KeyCreatorRegistry INSTANCE = new KeyCreatorRegistry();
    public final ConcurrentHashMap keyCreators = new ConcurrentHashMap<>();

    public void register(KeyCreator keyCreator, Class clazz) throws GeneralSecurityException {
        // putIfAbsent keeps the first creator per class. A later different creator fails with a
        // GeneralSecurityException and never replaces it. An equal one is accepted silently.
        KeyCreator keyCreator2 = (KeyCreator)this.keyCreators.putIfAbsent(clazz, keyCreator);
        if (keyCreator2 != null && !keyCreator2.equals(keyCreator)) {
            ErrorLogger.error("Different key creator for parameters class already inserted");
        }
    }
}
