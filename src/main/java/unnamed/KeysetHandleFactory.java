/*
 * Creates a Primitive from a key format. The XWING KEM goes to LegacyKeyFactory. For any other
 * KEM, ParamsValidator checks the KEM, KDF and AEAD ids in that order, and any
 * GeneralSecurityException it throws escapes before a new KeysetHandleFactory is returned.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeysetHandleFactory implements Primitive {
    public static Primitive create(KeyTemplateHolder keyFormat) throws GeneralSecurityException {
        HybridKeyParams keyTemplate = keyFormat.parameters;
        OutputPrefixType2 kemId = keyTemplate.kemId;
        if (kemId == OutputPrefixType2.XWING) {
            return LegacyKeyFactory.create(keyFormat);
        }
        ByteArrayHolder2 publicKeyBytes = keyFormat.publicKeyBytes;
        ParamsValidator.validateKem(kemId);
        ParamsValidator.validateKdf(keyTemplate.kdfId);
        ParamsValidator.validateAead(keyTemplate.aeadId);
        ByteArrayHolder2 privateKeyBytes = keyFormat.privateKeyBytes;
        KeysetHandleFactory factory = new KeysetHandleFactory();
        publicKeyBytes.copyBytes();
        privateKeyBytes.copyBytes();
        return factory;
    }
}
