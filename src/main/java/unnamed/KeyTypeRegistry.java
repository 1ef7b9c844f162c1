/*
 * Builds, once when the class loads, a serializer and parser pair for parameters and another pair
 * for keys. Both parsers are tied to the Tink KmsAeadKey type URL. Also maps an output-prefix-type
 * value to a vrh constant.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class KeyTypeRegistry {
    public static final b1j parametersSerializer;
    public static final z0j parametersParser;
    public static final b0j keySerializer;
    public static final zzi keyParser;

    static {
        i8j typeUrl = z1j.b("type.googleapis.com/google.crypto.tink.KmsAeadKey");
        parametersSerializer = new b1j(lxi.class, new ConverterFunction((byte) 27));
        parametersParser = new z0j(typeUrl, new RefreshTask((byte) 27));
        keySerializer = new b0j(kxi.class, new Options((byte) 27));
        keyParser = new zzi(typeUrl, new ParserFunction((byte) 27));
    }

    /**
     * Only ordinal 1 (mapped to vrh.h) and ordinal 3 (mapped to vrh.i) are accepted. Any other
     * ordinal throws a GeneralSecurityException whose text includes the value's zza().
     */
    public static vrh outputPrefixTypeOf(w6j outputPrefixType) throws GeneralSecurityException {
        int ordinal = outputPrefixType.ordinal();
        if (ordinal == 1) {
            return vrh.h;
        }
        if (ordinal == 3) {
            return vrh.i;
        }
        throw new GeneralSecurityException(StringFormat.concat(outputPrefixType.zza(), "Unable to parse OutputPrefixType: "));
    }
}
