/*
 * Bundles many small callbacks in one class. They cover key and parameter conversions between Tink
 * objects and their protobuf form for AES-GCM-SIV, AES-SIV, HMAC, XChaCha20-Poly1305 and ECIES,
 * plus a Mac lookup, a version comparison, a binder call to the SMS retriever service and message
 * dispatch. kind is read only by serializeKey and accept2 to pick a branch; the other methods
 * ignore it. Parsers check the type URL first, and the HMAC and XChaCha20-Poly1305 parsers also
 * require version 0. Failures are reported through the loggers' raise methods, and the parser then
 * returns null.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.crypto.tink.proto.KeyData.KeyMaterialType;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Map;

import javax.crypto.Mac;

public final class KeyProtoHelper implements KeyFactory2, ProtoKeyParser,
        ProtoKeySerializer, ComponentFactory, ParametersParser, ResultCallback17, ViewFactory2, EngineFactory,
        ParametersSerializer, PrimitiveFactory3, ExecuteParam {
    /**
     * Read only by serializeKey, where 4 selects AES-GCM-SIV and anything else AES-SIV, and by
     * accept2, where 5 and 6 send a message. The constructor taking two arrays fixes it at 12.
     */
    public final byte kind;

    @Override
    public final void accept(Object a, Object b) {
        // Calls transaction code 1 on the SMS retriever service binder of client a. It passes a
        // TaskCompletionCallback built around the task source b.
        try {
            GmsClientBase client = (SmsRetrieverClient) a;
            TaskCompletionSource tcs = (TaskCompletionSource) b;
            BinderProxy5 binderProxy5 = (BinderProxy5) client.getServiceInterface();
            TaskCompletionCallback callback = new TaskCompletionCallback(tcs, (byte) 3);
            Parcel parcel3 = Parcel.obtain();
            parcel3.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
            int marker = ParcelHelper.initMarker;
            parcel3.writeStrongBinder(callback);
            Parcel parcel4 = Parcel.obtain();
            try {
                binderProxy5.binder.transact(1, parcel3, parcel4, 0);
                // readException rethrows any exception the remote side wrote into the reply
                // parcel.
                parcel4.readException();
            } finally {
                // Both parcels are returned to the pool even when the transaction throws.
                parcel3.recycle();
                parcel4.recycle();
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves as the original throwable.
            throw sneakyThrow(thrown);
        }
    }

    public KeyProtoHelper(byte kind) {
        this.kind = kind;
    }

    public KeyProtoHelper(Object ignore, byte kind) {
        this.kind = kind;
    }

    public KeyProtoHelper(byte[] first, byte[] second) {
        this.kind = (byte) 12;
    }

    @Override
    public final Object wrapPrimitive(KeyWrapperBase key) {
        // Wraps the key, which must be a ResponseWrapper, in a KeyPrimitive.
        ResponseWrapper response = (ResponseWrapper) key;
        return new KeyPrimitive(response);
    }

    @Override
    public final KeyParams serializeKey(KeyWrapperBase key) throws GeneralSecurityException {
        switch (kind) {
            case 4: {
                ResultWrapper keyData = (ResultWrapper) key;
                BaseWrapper builder = AesGcmSivKeyMessage.newBuilder();
                // The secret bytes are copied out of their holder and set as the proto's key
                // value.
                byte[] keyBytes = ((ByteArrayHolder2) keyData.request.bytes).copyBytes();
                ArrayByteString3 keyValue = ByteString3.fromBytes(0, keyBytes.length, keyBytes);
                builder.ensureMutable();
                AesGcmSivKeyMessage.setKeyValue((AesGcmSivKeyMessage) builder.instance, keyValue);
                // The output prefix comes from the key's variant, and the id requirement comes
                // from its statusCode field.
                return KeyParams.create("type.googleapis.com/google.crypto.tink.AesGcmSivKey",
                        ((AesGcmSivKeyMessage) builder.build()).toByteString(), KeyMaterialType.SYMMETRIC,
                        AesGcmSivVariants.toPrefixType(keyData.response.variant), keyData.statusCode);
            }
            default: {
                AesSivKeyData keyData = (AesSivKeyData) key;
                BaseWrapper builder = AesSivKeyMessage.newBuilder();
                byte[] keyBytes = ((ByteArrayHolder2) keyData.keyMaterial.bytes).copyBytes();
                ArrayByteString3 keyValue = ByteString3.fromBytes(0, keyBytes.length, keyBytes);
                builder.ensureMutable();
                AesSivKeyMessage.setKeyValue((AesSivKeyMessage) builder.instance, keyValue);
                ArrayByteString3 serialized = ((AesSivKeyMessage) builder.build()).toByteString();
                KeyMaterialType codec = KeyMaterialType.SYMMETRIC;
                KeyVariant2 variant = keyData.parameters.variant;
                // A variant missing from PREFIX_TYPES has no output prefix, so serialization fails
                // with a message naming that variant.
                Map prefixTypes = AesSivVariants.PREFIX_TYPES;
                if (!prefixTypes.containsKey(variant)) {
                    throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
                }
                return KeyParams.create("type.googleapis.com/google.crypto.tink.AesSivKey", serialized, codec,
                        (OutputPrefixType) prefixTypes.get(variant), keyData.idRequirement);
            }
        }
    }

    @Override
    public final KeyWrapperBase createPrimitive(KeyParams params) throws GeneralSecurityException {
        // The type URL must match the HMAC key exactly. On a mismatch the error is raised and null
        // is returned.
        if (!((String) params.typeUrl).equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            Logger5.raise("Wrong type URL in call to HmacProtoSerialization.parseKey");
            return null;
        } else {
            try {
                UserSettingsMessage keyMessage = UserSettingsMessage.parseFrom((ByteString3) params.value, ProtoExtensions.EMPTY);
                // The version field must be 0, and any other value is rejected with
                // GeneralSecurityException.
                if (keyMessage.getIntValue() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                } else {
                    MediaSpecBuilder specBuilder = MediaSpec.builder();
                    // Key size is the byte length of the stored key, so a 32-byte key gives
                    // keySize 32. Tag size and hash type come from the nested parameters.
                    specBuilder.keySize = keyMessage.getHashBytes().size();
                    specBuilder.tagSize = keyMessage.getInnerMessage().getDigestSize();
                    specBuilder.hashType = (DigestAlgorithm) HmacProtoConverters.HASH_TYPES.fromProto(keyMessage.getInnerMessage().getHashType());
                    specBuilder.variant = HmacProtoConverters.toVariant((OutputPrefixType) params.outputPrefixType);
                    MediaSpec spec = specBuilder.build();
                    // The holder collects the spec, the wrapped key bytes and the id requirement.
                    // Its fields are cleared first and then filled, and build() produces the key
                    // object.
                    TripleHolder holder = new TripleHolder((byte) 24, false);
                    holder.third = null;
                    holder.second = null;
                    holder.first = spec;
                    byte[] keyBytes = keyMessage.getHashBytes().toByteArray();
                    holder.third = new ListenerAdapter2(ByteArrayHolder2.wrap(keyBytes), (byte) 19);
                    holder.second = (Integer) params.idRequirement;
                    return holder.build();
                }
            } catch (InvalidProtocolException | IllegalArgumentException e) {
                // Malformed bytes and rejected arguments both end in the same parse error.
                ErrorLogger.raise("Parsing HmacKey failed");
                return null;
            }
        }
    }

    @Override
    public final Object getMacInstance(String a, Provider b) throws NoSuchAlgorithmException {
        String hash = (String) a;
        Provider provider = (Provider) b;

        if (provider == null) {
            // With no provider, the JCA default provider order picks the Mac implementation;
            // otherwise only the given provider is asked.
            return Mac.getInstance(hash);
        } else {
            return Mac.getInstance(hash, provider);
        }
    }

    @Override
    public final HmacKeyTypeHolder create(RequestSource source) throws GeneralSecurityException {
        if (!((String) source.typeUrl).equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            Logger5.raise("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey");
            return null;
        } else {
            try {
                ProtoByteString value = (ProtoByteString) source.value;
                LazyInstance instance = LazyInstance.instance;
                ProtoRegistry registry = ProtoRegistry.shared;
                SettingsMessage8 message = SettingsMessage8.parseFrom(value, LazyInstance.defaultInstance);
                // Non-zero version flags are rejected.
                if (message.getFlags() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                } else {
                    // The variant comes from the output prefix type and the key bytes from the
                    // message detail. The id requirement is passed through unchanged.
                    return XChaChaKeyFactory.create(XChaChaVariants.fromProto((ProtoPrefixType) source.prefixType),
                            SecretBytesUtil.wrap(message.getDetail().toBytes()), (Integer) source.idRequirement);
                }
            } catch (ProtoParseException e) {
                ErrorLogger.raise("Parsing XChaCha20Poly1305Key failed");
                return null;
            }
        }
    }

    @Override
    public final Object createFromRegistry(AppComponents2 components) {
        // Supplies a SourceHolder2 around the registry's provider of TypedCodecHandler.
        return new SourceHolder2(components.getProviderOf(TypedCodecHandler.class));
    }

    @Override
    public final MultiRoleAdapter serializeXChaChaKey(ParametersBase parameters) throws GeneralSecurityException {
        // Builds a serialized HmacKey template. Digest size and hash type go into DigestParams,
        // which becomes the settings of a PageQuery alongside spec.limit. The bytes of that query
        // become the key data value, and the variant becomes the output prefix.
        HmacParametersSpec spec = (HmacParametersSpec) parameters;
        KeyDataBuilder keyData = KeyDataMessage.newBuilder();
        keyData.setTypeUrl("type.googleapis.com/google.crypto.tink.HmacKey");
        MessageBuilder7 queryBuilder = PageQuery.newBuilder();
        MessageBuilder7 digestBuilder = DigestParams.newBuilder();
        int digestSize = spec.digestSize;
        // Each direct write to a builder's instance here is preceded by ensureMutable; keep that
        // pairing when adding fields.
        digestBuilder.ensureMutable();
        DigestParams.setDigestSize((DigestParams) digestBuilder.instance, digestSize);
        HashTypeMessage hashType = (HashTypeMessage) HmacKeyTemplates.hashConverter.convert(spec.hashType);
        digestBuilder.ensureMutable();
        DigestParams.setHashType((DigestParams) digestBuilder.instance, hashType);
        DigestParams digestParams = (DigestParams) digestBuilder.build();
        queryBuilder.ensureMutable();
        PageQuery.setSettings((PageQuery) queryBuilder.instance, digestParams);
        int limit = spec.limit;
        queryBuilder.ensureMutable();
        PageQuery.setLimit((PageQuery) queryBuilder.instance, limit);
        keyData.setValue(((PageQuery) queryBuilder.build()).toByteString());
        keyData.setPrefix((ProtoPrefixType) HmacKeyTemplates.variantConverter.convert(spec.variant));
        return MultiRoleAdapter.of((KeyDataMessage) keyData.build());
    }

    @Override
    public final LineStats resolveVersions(Context context, String moduleId, ResourceLookup2 res) {
        LineStats result = new LineStats();
        // Local and remote versions are looked up for the same module, and the comparison below
        // turns them into a selection.
        result.localVersion = res.findId(context, moduleId);
        result.remoteVersion = res.resolveId(context, moduleId, true);
        int local = result.localVersion;
        // 0 when neither version is present, -1 when the remote one is older, else 1
        int selection = !((local == 0) && (result.remoteVersion == 0))
                ? (!(result.remoteVersion < local) ? 1 : -1) : 0;
        // For example, local 5 and remote 3 give -1, local 0 and remote 2 give 1, and equal
        // nonzero versions give 1.
        result.selection = selection;

        return result;
    }

    @Override
    public final void accept2(Object a) {
        // Kinds 5 and 6 send messages 14 and 13 to the dispatcher's current target, each with a
        // new handler object. Kinds 10, 11 and all others only cast the argument, which fails with
        // ClassCastException for any other type.
        switch (kind) {
            case 10:
                DispatchEvent event4 = (DispatchEvent) a;
            break;

            case 11:
                DispatchEvent event3 = (DispatchEvent) a;
            break;

            case 5:
                MessageDispatcher dispatcher = (MessageDispatcher) a;
                int code = DispatcherConfig.defaultCode;
                dispatcher.send(dispatcher.currentTarget(), 14,
                        new TinkKeyAdapter((byte) 13));
            break;

            case 6:
                MessageDispatcher dispatcher2 = (MessageDispatcher) a;
                dispatcher2.send(dispatcher2.currentTarget(), 13,
                        new MultiTypeCryptoHandler((byte) 10));
            break;

            default:
                DispatchEvent event2 = (DispatchEvent) a;
        }
    }

    @Override
    public final KeyDataBase parseEciesParameters(TripleHolder holder) throws GeneralSecurityException {
        // The holder carries the type URL in third, the serialized parameters in first and the
        // output prefix in second.
        String typeUrl = (String) holder.third;
        if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey")) {
            Logger5.raise(AlertPresenter.concatTwo("Wrong type URL in call to EciesProtoSerialization.parseParameters: ", typeUrl));
            return null;
        } else {
            PayloadMessage payload;
            try {
                payload = PayloadMessage.parseFrom((ByteString3) holder.first, ProtoExtensions.EMPTY);
            } catch (InvalidProtocolException e) {
                // Parse errors are raised with their cause attached, and null is returned.
                ErrorLogger.raiseWithCause("Parsing EciesParameters failed: ", e);
                return null;
            }

            // Conversion of the nested parameters and prefix is left to EciesParametersConverter.
            return EciesParametersConverter.fromProto((OutputPrefixType) holder.second, payload.getParams());
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
