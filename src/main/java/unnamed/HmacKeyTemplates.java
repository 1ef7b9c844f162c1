/*
 * Builds, once at class load, the conversion tables and registration entries for HMAC keys
 * identified by a Tink type URL. Two bidirectional converters map output prefix values to variant
 * values and proto hash types to hash algorithms. Four entries then pair a serializer with the
 * parameters or key class, and a parser with the type URL. The class holds no logic beyond these
 * static values.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public abstract class HmacKeyTemplates {
    public static final ParamsSerializerEntry hmacKeyManager;
    public static final KeySerializerEntry primitiveManager;

    public static final Storage hashConverter;
    public static final KeyParserEntry keyFormat;
    public static final ParamsParserEntry keyTypeManager;
    public static final Storage variantConverter;

    static {
        // The same type URL bytes key both parser entries, so the parameters parser and the key
        // parser answer to one identifier.
        TypeUrlBytes typeUrl = KeyTypeUrls.toBytes("type.googleapis.com/google.crypto.tink.HmacKey");
        // Two-way mappings, forward and reverse.
        HashMap forward = new HashMap();
        HashMap reverse = new HashMap();
        OutputPrefix prefixType = OutputPrefix.RAW;
        OutputPrefixType variant = OutputPrefixType.RAW;
        forward.put(prefixType, variant);
        reverse.put(variant, prefixType);
        prefixType = OutputPrefix.TINK;
        variant = OutputPrefixType.TINK;
        forward.put(prefixType, variant);
        reverse.put(variant, prefixType);
        prefixType = OutputPrefix.LEGACY;
        variant = OutputPrefixType.LEGACY;
        forward.put(prefixType, variant);
        reverse.put(variant, prefixType);
        prefixType = OutputPrefix.CRUNCHY;
        variant = OutputPrefixType.CRUNCHY;
        forward.put(prefixType, variant);
        reverse.put(variant, prefixType);
        // Each pair goes into both maps so lookups work in either direction; both maps are made
        // read-only before the converter receives them.
        variantConverter = new Storage(Collections.unmodifiableMap(forward), Collections.unmodifiableMap(reverse), (byte) 13);
        forward = new HashMap();
        reverse = new HashMap();
        // Five hash algorithms are covered, SHA1 through SHA512; any other value has no mapping in
        // either direction.
        ProtoHashType protoHash = ProtoHashType.SHA1;
        HashAlgorithm hash = HashAlgorithm.SHA1;
        forward.put(protoHash, hash);
        reverse.put(hash, protoHash);
        protoHash = ProtoHashType.SHA224;
        hash = HashAlgorithm.SHA224;
        forward.put(protoHash, hash);
        reverse.put(hash, protoHash);
        protoHash = ProtoHashType.SHA256;
        hash = HashAlgorithm.SHA256;
        forward.put(protoHash, hash);
        reverse.put(hash, protoHash);
        protoHash = ProtoHashType.SHA384;
        hash = HashAlgorithm.SHA384;
        forward.put(protoHash, hash);
        reverse.put(hash, protoHash);
        protoHash = ProtoHashType.SHA512;
        hash = HashAlgorithm.SHA512;
        forward.put(protoHash, hash);
        reverse.put(hash, protoHash);
        hashConverter = new Storage(Collections.unmodifiableMap(forward), Collections.unmodifiableMap(reverse), (byte) 13);
        Class parametersClass = HmacParams.class;
        KeyProtoHelper parametersSerializer = new KeyProtoHelper((byte) 1);
        // Serializers are looked up by Java class, parsers by type URL.
        hmacKeyManager = new ParamsSerializerEntry(parametersClass, parametersSerializer);
        TinkKeyManager parametersParser = new TinkKeyManager((byte) 1);
        keyTypeManager = new ParamsParserEntry(typeUrl, parametersParser);
        Class keyClass = HmacKeyData.class;
        KeySerializeHandler keySerializer = new KeySerializeHandler((byte) 1);
        // The key-level entries mirror the parameter-level pair above, using the HmacKeyData class
        // and the same type URL.
        primitiveManager = new KeySerializerEntry(keyClass, keySerializer);
        ProtoKeyHandler keyParser = new ProtoKeyHandler((byte) 1);
        keyFormat = new KeyParserEntry(typeUrl, keyParser);
    }
}
