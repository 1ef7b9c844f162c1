/*
 * Holds four static key-handling objects for the XChaCha20Poly1305 key type, all built once in the
 * static block. It converts between variant values and OutputPrefixType, and supplies a hash that
 * mixes an object's hashCode with two multiplications and a rotation.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class XChaCha20Poly1305Registry {

    public static final akk keySerializer;
    public static final iok keyTypeManager;

    public static final KeyTemplateParser keyTemplateParser;

    public static final LegacyKeyManager legacyKeyManager;

    public static int hashOf(Object object) {
        // A null object hashes as 0 before mixing, and mixHash(0) is 0, so null yields 0.
        int v = object == null ? 0 : object.hashCode();
        return mixHash(v);
    }

    public static int mixHash(int input) {
        // The multiplications wrap around on overflow under Java int arithmetic, so any input maps
        // to a full 32-bit result without error.
        int k1 = input * 0xcc9e2d51;
        k1 = Integer.rotateLeft(k1, 15);
        k1 *= 0x1b873593;
        return k1;
    }

    static {
        legacyKeyManager = new LegacyKeyManager(j3j.class, new KeyTemplateRegistry2((byte) 6));
        keyTypeManager = new iok("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key",
                new ProtoKeyHandler2((byte) 5));
        keyTemplateParser = new KeyTemplateParser(tzi.class, new MultiTypeCryptoHandler((byte) 6));
        keySerializer = new akk("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key",
                new KeySerializerFactory((byte) 6));
    }

    public static OutputPrefixType toOutputPrefixType(Level2 variant) throws GeneralSecurityException {
        if (variant == Level2.TINK) {
            return OutputPrefixType.TINK;
        }
        if (variant == Level2.CRUNCHY) {
            return OutputPrefixType.CRUNCHY;
        }
        if (variant == Level2.RAW) {
            return OutputPrefixType.RAW;
        }
        // Any other variant, null included, throws with the value in the message.
        throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }

    public static Level2 toVariant(OutputPrefixType outputPrefixType)
            throws GeneralSecurityException {
        if (outputPrefixType == OutputPrefixType.TINK) {
            return Level2.TINK;
        }
        if (outputPrefixType == OutputPrefixType.CRUNCHY) {
            return Level2.CRUNCHY;
        }
        // LEGACY also maps to CRUNCHY, so a LEGACY prefix comes back as CRUNCHY, not LEGACY, when
        // converted back through toOutputPrefixType.
        if (outputPrefixType == OutputPrefixType.LEGACY) {
            return Level2.CRUNCHY;
        }
        if (outputPrefixType == OutputPrefixType.RAW) {
            return Level2.RAW;
        }
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType);
    }

}
