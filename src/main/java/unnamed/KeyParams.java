package unnamed;

import com.google.crypto.tink.proto.KeyData.KeyMaterialType;
import java.security.GeneralSecurityException;

/**
 * The crypto library's serialized key: the key proto's type URL and bytes, its key material type,
 * its output prefix type and, where the output carries a key id, that id.
 */
public final class KeyParams {
    public final String typeUrl;
    public final ByteString3 value;
    public final KeyMaterialType codec;
    public final OutputPrefixType outputPrefixType;
    public final Integer idRequirement;

    private KeyParams(String typeUrl, ByteString3 value, KeyMaterialType codec, OutputPrefixType outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.codec = codec;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    /**
     * A RAW key must come without an id requirement, every other output prefix type with one.
     */
    public static KeyParams create(String typeUrl, ByteString3 value, KeyMaterialType codec, OutputPrefixType outputPrefixType, Integer idRequirement) throws GeneralSecurityException {
        if (outputPrefixType == OutputPrefixType.RAW) {
            if (idRequirement != null) {
                throw new GeneralSecurityException("Keys with output prefix type raw should not have an id requirement.");
            }
        } else if (idRequirement == null) {
            throw new GeneralSecurityException("Keys with output prefix type different from raw should have an id requirement.");
        }
        return new KeyParams(typeUrl, value, codec, outputPrefixType, idRequirement);
    }
}
