/*
 * Groups several key-handling routines in one class, with the type byte choosing the branch in
 * createPrimitive and serializeKey while the other methods ignore it. The parsing paths check that
 * the type URL is the expected one and that the key version is 0. They then rebuild parameters
 * from the stored proto and its output prefix, and wrap the key material with the id requirement.
 * The serializing paths go the other way, writing key or parameter protos and pairing them with a
 * type URL and output prefix. Helpers also pick a key pair generator, fetch a cached AES-GCM-SIV
 * cipher and choose between local and remote module versions.
 */
package unnamed;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;

public final class TinkKeyAdapter implements PrimitiveFactory, KeyFactory2, KeySerializer, ViewFactory2, KeyCreator, PrimitiveFactory3, ResultCallback17 {
    public final byte type;

    public TinkKeyAdapter(byte type) {
        this.type = type;
    }

    @Override
    public final KeyParams newPrimitive(RangeChecks rangeChecks) throws GeneralSecurityException {
        // The argument must be a ParamsHolder, whose key bytes are written into the proto below.
        ParamsHolder keyHolder = (ParamsHolder) rangeChecks;
        MessageBuilder7 builder = SettingsMessage8.newBuilder();
        byte[] keyBytes = ((KeyMaterial) keyHolder.keyBytes.bytes).toByteArray();
        // Offset 0 and the full length mean the whole array is used.
        KeyBytes key = ByteInput.copyFrom(0, keyBytes.length, keyBytes);
        // copyOnWrite is called before each setter so that the builder's message can be modified.
        builder.copyOnWrite();
        SettingsMessage8.setKeyValue((SettingsMessage8) builder.instance, key);
        // The result is symmetric key data whose prefix type comes from the parameters' variant
        // and whose id requirement is passed through unchanged.
        return KeyParams.create("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", ((SettingsMessage8) builder.build()).toByteString(), com.google.crypto.tink.proto.KeyData.KeyMaterialType.SYMMETRIC, OutputPrefixHelper.toProto(keyHolder.parameters.variant), keyHolder.idRequirement);
    }

    @Override
    public final void accept2(Object proto) {
        byte type = this.type;
        switch (type) {
            case 9: {
                StreamListener listener = (StreamListener) proto;
                break;
            }
            case 10: {
                StreamListener listener = (StreamListener) proto;
                break;
            }
            case 11: {
                StreamListener listener = (StreamListener) proto;
                break;
            }
            case 12: {
                StreamListener listener = (StreamListener) proto;
                break;
            }
            default: {
                StreamListener listener = (StreamListener) proto;
                break;
            }
        }
    }

    @Override
    public final LineStats create(Context context, String resourceName, ResourceLookup2 lookup) {
        LineStats stats = new LineStats();
        // A local module wins; otherwise fall back to the remote one if present.
        if ((stats.localVersion = lookup.getLocalVersion(context, resourceName)) != 0) {
            stats.selection = -1;
        } else if ((stats.remoteVersion = lookup.getRemoteVersion(context, resourceName, true)) != 0) {
            stats.selection = 1;
        }
        return stats;
    }

    @Override
    public final Object getKeyPairGenerator(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider asks the default provider list for the algorithm; otherwise only the
        // given provider is used.
        if (provider == null) {
            return KeyPairGenerator.getInstance(algorithm);
        }
        return KeyPairGenerator.getInstance(algorithm, provider);
    }

    public static Cipher getCipher() throws GeneralSecurityException {
        try {
            Cipher cachedCipher = (Cipher) AesGcmSivCipherCache.threadCipher.get();
            // A null cached cipher counts as invalid and throws. An IllegalStateException from the
            // cache is logged and turned into a null return, so callers must handle null.
            if (cachedCipher == null) {
                throw new GeneralSecurityException("AES GCM SIV cipher is invalid.");
            }
            return cachedCipher;
        } catch (IllegalStateException e) {
            ErrorLogger.logErrorWithCause("AES GCM SIV cipher is not available or is invalid.", e);
            return null;
        }
    }

    @Override
    public final KeyWrapperBase createPrimitive(KeyParams keyParams) throws GeneralSecurityException {
        byte type = this.type;
        KeyWrapperBase result = null;
        switch (type) {
            case 7:
                if (((String) keyParams.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
                    try {
                        AesSivProto proto = AesSivProto.parseFrom((ByteString3) keyParams.value, ProtoExtensionRegistry.empty);
                        // The version check throws GeneralSecurityException, which the catch below
                        // does not handle, so it reaches the caller.
                        if (proto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        MultiRoleHolder2 builder = AesSivParams.builder();
                        // The key size is taken from the stored key value, so a 64-byte value
                        // gives 64.
                        builder.setKeySizeBytes(proto.getKeyValue().size());
                        builder.variant = AesSivVariants.fromOutputPrefixType((OutputPrefixType) keyParams.outputPrefixType);
                        AesSivParams parameters = builder.build();
                        ProfileBuilder factoryBuilder = new ProfileBuilder((byte) 22);
                        factoryBuilder.keyBytes = null;
                        factoryBuilder.idRequirement = null;
                        factoryBuilder.parameters = parameters;
                        byte[] keyBytes = proto.getKeyValue().toByteArray();
                        factoryBuilder.keyBytes = new ListenerAdapter2(ByteArrayHolder2.copyOf(keyBytes), (byte) 19);
                        factoryBuilder.idRequirement = (Integer) keyParams.idRequirement;
                        // buildAesSivKey combines the parameters, key bytes and id requirement set
                        // above.
                        result = factoryBuilder.buildAesSivKey();
                    } catch (InvalidProtocolException e) {
                        // A parse failure is logged and leaves result null.
                        ErrorLogger.logError("Parsing AesSivKey failed");
                    }
                } else {
                    // With any other type URL, result is still null at the return.
                    Logger5.reportError("Wrong type URL in call to AesSivParameters.parseParameters");
                }
                return result;
            default:
                String typeUrl = (String) keyParams.typeUrl;
                if (typeUrl.equals("type.googleapis.com/google.crypto.tink.HpkePublicKey")) {
                    try {
                        SettingsMessage13 publicKey = SettingsMessage13.parseFrom((ByteString3) keyParams.value, ProtoExtensionRegistry.empty);
                        if (publicKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // The parameters come from the proto's params and the output prefix, and
                        // the public key bytes are then decoded for the KEM those parameters name.
                        KeyTemplate parameters = HpkeSerialization.toParameters((OutputPrefixType) keyParams.outputPrefixType, publicKey.getParams());
                        result = KeyTemplateHolder.create(parameters, HpkeSerialization.decodePublicKey(parameters.kem, publicKey.getPublicKey().toByteArray()), (Integer) keyParams.idRequirement);
                    } catch (InvalidProtocolException e2) {
                        ErrorLogger.logError("Parsing HpkePublicKey failed");
                    }
                } else {
                    Logger5.reportError(MathUtils2.concatTwo("Wrong type URL in call to HpkeProtoSerialization.parsePublicKey: ", typeUrl));
                }
                return result;
        }
    }

    @Override
    public final RangeChecks create(KeyParams keyData) throws GeneralSecurityException {
        if (((String) keyData.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            try {
                ByteInput serialized = (ByteInput) keyData.value;
                LazyInstance instance = LazyInstance.defaultInstance;
                ProtoRegistry registry = ProtoRegistry.instance;
                ProtoConfig3 proto = ProtoConfig3.parseFrom(serialized, LazyInstance.emptyRegistry);
                // As in the other parsers, a non-zero version throws past the catch.
                if (proto.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                CmacParamsBuilder keyBuilder = new CmacParamsBuilder((byte) 18);
                keyBuilder.setKeySizeBytes(proto.getData().size());
                // The tag size comes from the proto's detail message and the key size from the key
                // data length.
                keyBuilder.setTagSizeBytes(proto.getDetail().getTagSize());
                keyBuilder.variant = CmacKeyTemplates.toVariant((Variant) keyData.outputPrefixType);
                CmacKey key = keyBuilder.build();
                ProfileBuilder factoryBuilder = new ProfileBuilder((byte) 20, false);
                factoryBuilder.parameters = key;
                factoryBuilder.keyBytes = SecretBytesFactory.copyOf(proto.getData().toByteArray());
                factoryBuilder.idRequirement = (Integer) keyData.idRequirement;
                return factoryBuilder.buildAesCmacKey();
            } catch (ProtoParseException | IllegalArgumentException e) {
                ErrorLogger.logError("Parsing AesCmacKey failed");
                return null;
            }
        }
        Logger5.reportError("Wrong type URL in call to AesCmacProtoSerialization.parseKey");
        return null;
    }

    @Override
    public final ProtobufTagImpl serializeKey(KeyDataBase keyDataBase) throws GeneralSecurityException {
        // Switches on the instance's type byte: 4 serializes AES-GCM-SIV parameters, 5 X-AES-GCM
        // parameters, and any other value HMAC parameters.
        switch (type) {
            case 4: {
                AesGcmSivParams params = (AesGcmSivParams) keyDataBase;
                // Only the key size and output prefix are written here, with no key bytes.
                OutputPrefixType prefixType = OutputPrefixHelper2.toProto(params.variant);
                BaseWrapper builder = GcmSivKeyFormat.newBuilder();
                int keySize = params.keySize;
                builder.copyOnWrite();
                GcmSivKeyFormat.setKeySize((GcmSivKeyFormat) builder.instance, keySize);
                GcmSivKeyFormat built = (GcmSivKeyFormat) builder.build();
                return ProtobufTagImpl.create("type.googleapis.com/google.crypto.tink.AesGcmSivKey", prefixType, built.toByteString());
            }
            case 5: {
                XAesGcmParams params = (XAesGcmParams) keyDataBase;
                KeyPrefix prefix = params.variant;
                OutputPrefixType prefixType;
                // Only the TINK and NO_PREFIX variants map to output prefix types, TINK and RAW,
                // and any other variant throws.
                if (prefix == KeyPrefix.TINK) {
                    prefixType = OutputPrefixType.TINK;
                } else if (prefix == KeyPrefix.NO_PREFIX) {
                    prefixType = OutputPrefixType.RAW;
                } else {
                    throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(prefix)));
                }
                BaseWrapper builder = ProtoMessageData.newBuilder();
                BaseWrapper paramBuilder = XAesGcmParamsMessage.newBuilder();
                // The salt size goes into a nested params message, which is then set on the outer
                // key format.
                int saltSize = params.saltSize;
                paramBuilder.copyOnWrite();
                XAesGcmParamsMessage.setSaltSize((XAesGcmParamsMessage) paramBuilder.instance, saltSize);
                XAesGcmParamsMessage paramsMessage = (XAesGcmParamsMessage) paramBuilder.build();
                builder.copyOnWrite();
                ProtoMessageData.setParams((ProtoMessageData) builder.instance, paramsMessage);
                ProtoMessageData built = (ProtoMessageData) builder.build();
                return ProtobufTagImpl.create("type.googleapis.com/google.crypto.tink.XAesGcmKey", prefixType, built.toByteString());
            }
            default: {
                MediaSpec spec = (MediaSpec) keyDataBase;
                OutputPrefixType prefixType = OutputPrefixHelper3.toOutputPrefixType(spec.variant);
                BaseWrapper builder = ConfigMessage16.newBuilder();
                BaseWrapper hashParamBuilder = HashParams.newBuilder();
                int tagSize = spec.tagSize;
                hashParamBuilder.copyOnWrite();
                HashParams.setTagSize((HashParams) hashParamBuilder.instance, tagSize);
                // The hash type is mapped to its proto enum through a shared table. The tag size
                // and hash go into HashParams, which is set on the config together with the key
                // size.
                HashType hashType = (HashType) OutputPrefixHelper3.HASH_TYPES.toProto(spec.hashType);
                hashParamBuilder.copyOnWrite();
                HashParams.setHash((HashParams) hashParamBuilder.instance, hashType);
                HashParams hashParams = (HashParams) hashParamBuilder.build();
                builder.copyOnWrite();
                ConfigMessage16.setParams((ConfigMessage16) builder.instance, hashParams);
                int keySize = spec.keySize;
                builder.copyOnWrite();
                ConfigMessage16.setKeySize((ConfigMessage16) builder.instance, keySize);
                ConfigMessage16 config = (ConfigMessage16) builder.build();
                return ProtobufTagImpl.create("type.googleapis.com/google.crypto.tink.HmacKey", prefixType, config.toByteString());
            }
        }
    }
}
