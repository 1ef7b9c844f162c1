/*
 * Serializes and parses keys through the key registry held in RegistryHolder.INSTANCE. When the
 * registry has no parser for a key's type URL, the key is wrapped instead of parsed.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class RegistryKeyManager implements KeyCodec {

    @Override
    public KeyParams serializeKey(final KeyWrapperBase Type) throws GeneralSecurityException {
        return ((KeyRegistry) RegistryHolder.INSTANCE.registryState.get()).serialize(Type);
    }

    @Override
    public KeyWrapperBase parseKey(final KeyParams serializedKey) throws GeneralSecurityException {
        final com.google.crypto.tink.SecretKeyAccess access = com.google.crypto.tink.InsecureSecretKeyAccess.get();
        final RegistryHolder holder = RegistryHolder.INSTANCE;
        // Unknown type URLs are not rejected: they are wrapped as OutputPrefixKeyWrapper together
        // with InsecureSecretKeyAccess.
        if (!((KeyRegistry) holder.registryState.get()).parsers.containsKey((String) serializedKey.typeUrl)) {
            return new OutputPrefixKeyWrapper(serializedKey, access);
        }
        return ((KeyRegistry) holder.registryState.get()).parse(serializedKey);
    }
}
