/*
 * Bundles small cryptographic and platform callbacks in one class, and the type byte picks the
 * behaviour of some methods. createPrimitive builds either an AES-GCM key object (type 0) or an
 * HMAC primitive. parseKey reads either an X-AES-GCM key (type 5) or an HPKE private key.
 * serializeKey and the two parameter parsers convert between Tink proto messages and key or
 * parameter objects. The remaining methods are unrelated one-liners: MAC computation,
 * MessageDigest lookup, a random token, Cast status mapping and a version comparison. Parsers log
 * and return null on a wrong type URL or an unreadable proto; apart from parseAesGcmSivParameters,
 * they throw GeneralSecurityException on an unsupported version or size.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.crypto.tink.proto.KeyData.KeyMaterialType;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class SharedCallbacks implements KeyManagerBase, ParametersParser, KeySerializer, OnSuccessListener, KeyDeserializer, PrimitiveConstructor, ModuleSelectionPolicy, ResultCallback, PrimitiveSource, KeyFormatValidator, ValueSupplier, KeyVerifier{

    /**
     * Read only by createPrimitive, parseKey and accept; every other method behaves the same for
     * all values.
     */
    public final byte type;

    public SharedCallbacks(byte type){
        this.type = type;
    }

    public SharedCallbacks(ServiceHolder serviceHolder){
        // The holder is not kept; only the type value 3 is recorded.
        type = 3;
    }

    @Override
    public final byte[] computeMac(byte[] array, byte[] array2) throws InvalidKeyException{
        // Delegates to MacUtil.compute with both arrays in the same order.
        return MacUtil.compute(array, array2);
    }

    @Override
    public final Object createPrimitive(KeyWrapperBase keyWrapperBase) throws NoSuchAlgorithmException, NoSuchPaddingException{
        switch(type){
            case 0:
                KeyCreationArgs keyCreationArgs = (KeyCreationArgs)keyWrapperBase;
                ImmutableByteArray extraBytes = keyCreationArgs.extraBytes;
                TaggedHolder secret = keyCreationArgs.secret;
                Object result;
                // Both branches pass copyBytes() of the secret and of the extra bytes; only the
                // FIPS branch also hands over the provider of the cipher that FipsUtil creates.
                if(FipsUtil.isAvailable()){
                    Cipher createCipher = FipsUtil.createCipher();
                    byte[] copyBytes = ((ImmutableByteArray)secret.value).copyBytes();
                    byte[] copyBytes2 = extraBytes.copyBytes();
                    result = new FipsAesGcmKey(copyBytes, copyBytes2, createCipher.getProvider());
                }else{
                    byte[] copyBytes = ((ImmutableByteArray)secret.value).copyBytes();
                    byte[] copyBytes2 = extraBytes.copyBytes();
                    result = new AesGcmKey(copyBytes, copyBytes2, (byte)0);
                }
                return result;
            default:
                ResponseWrapper responseWrapper = (ResponseWrapper)keyWrapperBase;
                HmacPrimitive hmacPrimitive = new HmacPrimitive();
                // When BundleUtils.isAvailable(2) is false, the HMAC primitive is dropped: an
                // error is logged and null is returned, so callers must handle null.
                if(!BundleUtils.isAvailable(2)){
                    ErrorLogger.logError("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
                    return null;
                }
                return hmacPrimitive;
        }
    }

    /* Serialize key */
    @Override
    public final KeyParams serializeKey(KeyWrapperBase keyWrapperBase) throws GeneralSecurityException{
        // The params proto is fully built from the request's version and hash type and attached to
        // the key builder, and only then are the client key bytes copied in. Each setter on a
        // builder is preceded by that builder's copyOnWrite() call.
        ResponseWrapper responseWrapper = (ResponseWrapper)keyWrapperBase;
        BaseWrapper keyBuilder = HmacKeyProto.newBuilder();
        MediaSpec mediaSpec = responseWrapper.request;
        final BaseWrapper paramsBuilder = HmacParamsProto.newBuilder();
        final int version = mediaSpec.version;
        paramsBuilder.copyOnWrite();
        HmacParamsProto.setVersion((HmacParamsProto)paramsBuilder.message, version);
        HashType hashType = (HashType)ProtoEnumConverters.hashTypeConverter.fromProto(mediaSpec.hashType);
        paramsBuilder.copyOnWrite();
        HmacParamsProto.setHashType((HmacParamsProto)paramsBuilder.message, hashType);
        HmacParamsProto hmacParamsProto = (HmacParamsProto)paramsBuilder.build();
        keyBuilder.copyOnWrite();
        HmacKeyProto.setParams((HmacKeyProto)keyBuilder.message, hmacParamsProto);
        byte[] copyBytes = ((ImmutableByteArray)responseWrapper.client.value).copyBytes();
        // Offset 0 with length copyBytes.length takes the whole key; a 32-byte key gives bytes 0
        // to 31.
        LiteralByteString copyFrom = ProtoByteString.copyFrom(0, copyBytes.length, copyBytes);
        keyBuilder.copyOnWrite();
        HmacKeyProto.setKeyValue((HmacKeyProto)keyBuilder.message, copyFrom);
        // The result is SYMMETRIC material under the HmacKey type URL. The output prefix is mapped
        // to an id requirement, and responseWrapper.code is passed along as it is.
        return KeyParams.create("type.googleapis.com/google.crypto.tink.HmacKey", ((HmacKeyProto)keyBuilder.build()).toByteString(), KeyMaterialType.SYMMETRIC, ProtoEnumConverters.toIdRequirement(responseWrapper.request.outputPrefix), responseWrapper.code);
    }

    @Override
    public final KeyWrapperBase parseKey(KeyParams keyParams) throws GeneralSecurityException{
        // Any type other than 5 parses an HPKE private key.
        final byte type = this.type;
        KeyWrapperBase create2 = null;
        switch(type){
            default:
                final String s = (String)keyParams.typeUrl;
                if(s.equals("type.googleapis.com/google.crypto.tink.HpkePrivateKey")){
                    try{
                        final HpkePrivateKeyProto hpkePrivateKeyProto = HpkePrivateKeyProto.parseFrom((ProtoByteString)keyParams.value, ExtensionRegistry.EMPTY_REGISTRY);
                        // Both the outer key version and the inner private key status must be 0;
                        // if either check fails, the method throws rather than returning null.
                        if(hpkePrivateKeyProto.getVersion() != 0){
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        final HpkeKeyMessage privateKey = hpkePrivateKeyProto.getPrivateKey();
                        if(privateKey.getStatus() != 0){
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // The template's prefixType is used both to build the private key and to
                        // re-encode the stored public key, so both are read with the same KEM.
                        final KeyTemplate template = HpkeKeyTemplates.templateFor((OutputPrefixType)keyParams.outputPrefixType, privateKey.getConfig());
                        final HpkeKem prefixType = template.prefixType;
                        final KeyTemplateHolder create = KeyTemplateHolder.create(template, HpkeKeyTemplates.keyFor(prefixType, privateKey.getKeyBytes().toByteArray()), (Integer)keyParams.idRequirement);
                        final byte[] encoded = HpkeKeyEncoding.encode(HpkeKeyEncoding.decode(hpkePrivateKeyProto.getPublicKey().toByteArray()), HpkeKeyUtils.publicKeyFor(prefixType));
                        create2 = HpkePrivateKeyCreator.create(create, new TaggedHolder(ImmutableByteArray.wrap(encoded), (byte)19));
                    }catch(InvalidProtocolException ex){
                        ErrorLogger.logError("Parsing HpkePrivateKey failed");
                    }
                }else{
                    WarningLog.logWarning(StringJoin.concatTwo("Wrong type URL in call to HpkeProtoSerialization.parsePrivateKey: ", s));
                }
                return create2;
            case 5:
                if(((String)keyParams.typeUrl).equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")){
                    try{
                        final XAesGcmKeyProto byteString = XAesGcmKeyProto.parseFrom((ProtoByteString)keyParams.value, ExtensionRegistry.EMPTY_REGISTRY);
                        if(byteString.getVersion() != 0){
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // Only 32-byte payloads pass; a 16-byte payload, for example, throws "Only
                        // 32 byte key size is accepted".
                        if(byteString.getPayload().size() == 32){
                            final OutputPrefixType prefixType3 = (OutputPrefixType)keyParams.outputPrefixType;
                            KeyPrefix keyPrefix;
                            // TINK maps to KeyPrefix.TINK_THIRD and RAW maps to NO_PREFIX_THIRD;
                            // any other output prefix type throws.
                            if(prefixType3 == OutputPrefixType.TINK){
                                keyPrefix = KeyPrefix.TINK_THIRD;
                            }else{
                                if(prefixType3 != OutputPrefixType.RAW){
                                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(String.valueOf(prefixType3)));
                                }
                                keyPrefix = KeyPrefix.NO_PREFIX_THIRD;
                            }
                            // The key id from the proto config and the chosen prefix form the
                            // parameters. The payload bytes become the secret, wrapped in a
                            // TaggedHolder in the same way as the HPKE public key.
                            final XAesGcmFactory create3 = XAesGcmFactory.create(byteString.getConfig().getKeyId(), keyPrefix);
                            final Integer n = (Integer)keyParams.idRequirement;
                            final byte[] byteArray = byteString.getPayload().toByteArray();
                            final ImmutableByteArray immutableByteArray = ImmutableByteArray.wrap(byteArray);
                            final TaggedHolder taggedHolder = new TaggedHolder(immutableByteArray, (byte)19);
                            create2 = AesGcmKeyCreator.create(create3, taggedHolder, n);
                        }else{
                            throw new GeneralSecurityException("Only 32 byte key size is accepted");
                        }
                    }catch(InvalidProtocolException ex2){
                        ErrorLogger.logError("Parsing XAesGcmKey failed");
                    }
                }else{
                    WarningLog.logWarning("Wrong type URL in call to XAesGcmProtoSerialization.parseKey");
                }
                return create2;
        }
    }

    @Override
    public final Object getMessageDigest(String s, Provider provider) throws NoSuchAlgorithmException{
        // A null provider falls back to MessageDigest's default provider lookup; otherwise only
        // the given provider is asked. NoSuchAlgorithmException propagates in both cases.
        if(provider == null){
            return MessageDigest.getInstance(s);
        }
        return MessageDigest.getInstance(s, provider);
    }

    @Override
    public final HmacKeyParameters parseParameters(TransactionsCallbackHolder transactionsCallbackHolder) throws GeneralSecurityException{
        final SerializedKey c = (SerializedKey)transactionsCallbackHolder.secondary;
        // Only HmacKey parameters are accepted; any other type URL is logged as a warning and
        // yields null.
        if(c.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.HmacKey")){
            PageQuery pageQuery;
            try{
                final Object params = c.getParams();
                LazyInstance emptyInstance = LazyInstance.EMPTY_INSTANCE;
                SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
                // pageQuery is read as HMAC parameters: its offset must be 0 and its limit is the
                // key size, while its settings give the tag size (limit) and the hash (offset).
                pageQuery = PageQuery.parseFrom(c.getParams(), LazyInstance.DEFAULT_INSTANCE);
            }catch(ParseFailure parseFailure){
                ErrorLogger.logException("Parsing HmacParameters failed: ", parseFailure);
                return null;
            }
            if(pageQuery.getOffset() != 0){
                // A nonzero offset throws, with the offset in the message, instead of returning
                // null as a parse failure does.
                throw new GeneralSecurityException(StringFormat.format(pageQuery.getOffset(), "Parsing HmacParameters failed: unknown Version "));
            }
            final EvalContext builder = new EvalContext((byte)4);
            builder.setKeySize(pageQuery.getLimit());
            builder.setTagSize(pageQuery.getSettings().getLimit());
            builder.hashAlgorithm = (HashAlgorithm)HmacKeyTemplates.hashConverter.fromProto(pageQuery.getSettings().getOffset());
            // The variant comes from the serialized key, not from pageQuery.
            builder.variant = (OutputPrefixType)HmacKeyTemplates.variantConverter.fromProto(c.getVariant());
            return builder.build();
        }
        WarningLog.logWarning("Wrong type URL in call to HmacProtoSerialization.parseParameters: ".concat(String.valueOf(c.getTypeUrl())));
        return null;
    }

    @Override
    public final LineStats create(Context context, String s, ModuleVersionLookup moduleVersionLookup){
        // Compares the two ids for s: the result is 0 when both are 0, otherwise -1 when localId
        // is at least remoteId and 1 when it is smaller. For example, local 3 and remote 5 give 1,
        // local 5 and remote 5 give -1, and local 0 and remote 2 give 1.
        LineStats lineStats = new LineStats();
        lineStats.localId = moduleVersionLookup.findId(context, s);
        lineStats.remoteId = moduleVersionLookup.resolveId(context, s, true);
        final int localId = lineStats.localId;
        if(localId == 0 && lineStats.remoteId == 0){
            lineStats.comparison = 0;
        }else{
            final int localId2 = lineStats.localId;
            final int remoteId = lineStats.remoteId;
            int comparison;
            if(localId2 >= remoteId){
                comparison = -1;
            }else{
                comparison = 1;
            }
            lineStats.comparison = comparison;
        }
        return lineStats;
    }

    @Override
    public final HmacKeyProtoWrapper parseAesGcmSivParameters(ParametersWrapper parametersWrapper) throws GeneralSecurityException{
        final String s = (String)parametersWrapper.typeUrl;
        if(s.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")){
            AesGcmSivParamsProto parseFrom;
            try{
                parseFrom = AesGcmSivParamsProto.parseFrom((ProtoByteString)parametersWrapper.bytes, ExtensionRegistry.EMPTY_REGISTRY);
            }catch(InvalidProtocolException ex){
                ErrorLogger.logException("Parsing AesGcmSivParameters failed: ", ex);
                return null;
            }
            // Unlike the other parsers, this one logs a nonzero version and returns null instead
            // of throwing.
            if(parseFrom.getVersion() == 0){
                final AdSessionFactory builder = AesGcmSivParams.builder();
                builder.setKeySize(parseFrom.getKeySize());
                // The variant comes from the wrapper's output prefix, not from the parsed proto.
                builder.variant = VariantConverter.fromPrefix((OutputPrefixType)parametersWrapper.prefix);
                return builder.build();
            }
            ErrorLogger.logError("Only version 0 parameters are accepted");
        }else{
            WarningLog.logWarning(StringJoin.concatTwo("Wrong type URL in call to AesGcmSivProtoSerialization.parseParameters: ", s));
        }
        return null;
    }

    @Override
    public final void onSuccess(Object o){
        // o must be a Bundle, or the cast throws; the Bundle is handed on together with the fixed
        // Cast mapping key.
        CastReasonMapper.mapCodes("com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES", (Bundle)o);
    }

    @Override
    public final Object supplyValue(){
        // 12 random bytes encode to exactly 16 Base64 characters with no padding. Flag 10 is
        // URL_SAFE | NO_WRAP, so the token uses - and _ and has no line break.
        final byte[] array = new byte[12];
        SecureRandomHolder.RANDOM.nextBytes(array);
        return Base64.encodeToString(array, 10);
    }

    @Override
    public final void accept(Object o){
        final byte type = this.type;
        // Both branches only cast o to StreamListener, so the call does nothing except throw
        // ClassCastException for any other object.
        switch(type){
            case 9:
                final StreamListener streamListener = (StreamListener)o;
                break;
            default:
                final StreamListener streamListener2 = (StreamListener)o;
                break;
        }
    }

}
