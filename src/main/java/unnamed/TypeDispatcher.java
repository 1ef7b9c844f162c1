/*
 * Implements many small callback and factory interfaces in one class, and the byte kind picks the
 * branch taken in release, both create overloads and getFlagValue; methods without a switch act
 * the same for every kind. The static instances fix the kinds that getFlagValue maps to typed flag
 * reads. Other members parse Tink key parameters and keys from serialized protos (KMS envelope
 * AEAD, AES-EAX, ChaCha20-Poly1305), build an AES-EAX cipher and obtain a Signature. Several
 * callbacks are empty or return fixed values.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.List;

public final class TypeDispatcher implements PrimitiveBuilder, CipherFactory2, OutputSink, ClockSource, TrackFactory, ErrorListener, UpdateListener2, ReleaseCallback, Continuation, CallbackHolder, ParameterParser, KeyCreator, KeyFactory2 {
    /**
     * Shared instances for getFlagValue; bundleSizeFlag uses kind 21, which has no case there and
     * reads through the default branch.
     */
    public static final TypeDispatcher booleanFlag = new TypeDispatcher((byte) 6);
    public static final TypeDispatcher stringFlag = new TypeDispatcher((byte) 7);
    public static final TypeDispatcher backoffFlag = new TypeDispatcher((byte) 11);
    public static final TypeDispatcher queueTimeFlag = new TypeDispatcher((byte) 16);
    public static final TypeDispatcher cachedLongFlag = new TypeDispatcher((byte) 17);
    public static final TypeDispatcher attributionFlag = new TypeDispatcher((byte) 19);
    public static final TypeDispatcher bundleSizeFlag = new TypeDispatcher((byte) 21);
    public final byte kind;

    public TypeDispatcher(byte t) {
        kind = t;
    }

    /**
     * The argument is ignored and kind becomes 23, which takes the default branch of every switch:
     * ClientHandle.shutdown in release, ContextHolder4 in create, the ChaCha20-Poly1305 path in
     * key parsing and the max bundle size flag.
     */
    public TypeDispatcher(int ignored) {
        kind = 23;
    }

    /**
     * setCallback, setOffsetMillis, onUpdate, init and flush ignore their arguments and do nothing
     * for any kind.
     */
    @Override
    public void setCallback(NetworkCallbackHolder holder) {
    }

    @Override
    public void setOffsetMillis(long offsetUs) {
    }

    @Override
    public long read(InputReader input) {
        // Returns -1 for every input without reading from it.
        return -1;
    }

    @Override
    public StreamCallbacks createHandler(int id, int type) {
        // Every id and type gets a new DiscardingSampleSink.
        return new DiscardingSampleSink();
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void init(boolean testOnly, Context ctx, ResultCallback25 listener) {

    }

    @Override
    public void release(Object result) {
        // The kind picks the release action; kinds other than 12, 13 and 14 treat the object as a
        // ClientHandle, so the caller must pass the type that matches the kind.
        switch (kind) {
            case 12: {
                Releasable resource = (Releasable) result;
                resource.release();
                return;
            }
            case 13: {
                ManagedReference reference = (ManagedReference) result;
                reference.close();
                return;
            }
            case 14: {
                ServiceConnectionHandle service = (ServiceConnectionHandle) result;
                service.disconnect();
                return;
            }
            default: {
                ClientHandle client = (ClientHandle) result;
                client.shutdown();
                return;
            }
        }
    }

    @Override
    public Object then(Task task) {
        // Returns the boxed result of isSuccessful, so a failed or cancelled task maps to false
        // instead of throwing.
        return task.isSuccessful();
    }

    @Override
    public Object create(MultiRoleHolder3 container) {
        // Kinds 1 and 5 build a fresh object without touching the container; only the default path
        // reads ComponentDependency from the container before returning a new ContextHolder4.
        switch (kind) {
            case 1: {
                return new BaseDelegate();
            }
            case 5: {
                return new ThreadLocalHolder();
            }
            default: {
                ComponentDependency dependency = (ComponentDependency) container.get(ComponentDependency.class);
                return new ContextHolder4(0);
            }
        }
    }

    @Override
    public KeyParameters parseParameters(SerializedParameters serialized) throws GeneralSecurityException {
        KeyTemplateData keyFormat = (KeyTemplateData) serialized.format;
        // Only the KmsEnvelopeAeadKey type URL is accepted; any other URL goes to Logger5.fail,
        // followed by a null return.
        if (!keyFormat.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
            Logger5.fail("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ".concat(String.valueOf(keyFormat.getTypeUrl())));
            return null;
        }
        ProtoConfig4 envelopeAeadKeyFormat;
        try {
            ProtoBytes value = keyFormat.getValue();
            LazyInstance registryInstance = LazyInstance.instance;
            SchemaRegistry schemas = SchemaRegistry.instance;
            // The key format bytes are parsed against LazyInstance.emptyRegistry; a parse error is
            // logged and yields null, otherwise the format and output prefix type are converted by
            // EnvelopeParameterConverter.
            envelopeAeadKeyFormat = ProtoConfig4.parseFrom(value, LazyInstance.emptyRegistry);
        } catch (ProtoParseException e2) {
            ErrorLogger.logErrorWithCause("Parsing KmsEnvelopeAeadKeyFormat failed: ", e2);
            return null;
        }
        return EnvelopeParameterConverter.fromProto(envelopeAeadKeyFormat, keyFormat.getOutputPrefixType());
    }

    @Override
    public KeyDataBase parseProtoParameters(ProtoParametersData structWithMessage) throws GeneralSecurityException {
        String typeUrl = (String) structWithMessage.typeUrl;
        // Applies the same type URL check as parseParameters, but takes the URL, bytes and prefix
        // type from ProtoParametersData fields and parses with EnvelopeKeyFormat and
        // RegistryHolder.empty.
        if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
            Logger5.fail(MathUtils2.concatTwo("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ", typeUrl));
            return null;
        }
        EnvelopeKeyFormat envelopeAeadKeyFormat;
        try {
            envelopeAeadKeyFormat = EnvelopeKeyFormat.parseFrom((ByteString3) structWithMessage.value, RegistryHolder.empty);
        } catch (InvalidProtocolException e2) {
            ErrorLogger.logErrorWithCause("Parsing KmsEnvelopeAeadKeyFormat failed: ", e2);
            return null;
        }
        return EnvelopeParameterMapper.fromProto(envelopeAeadKeyFormat, (PrefixType) structWithMessage.prefixType);
    }

    @Override
    public RangeChecks create(SerializedKey keySerialization) throws GeneralSecurityException {
        // Kind 28 parses AES-EAX keys and every other kind parses ChaCha20-Poly1305 keys; each
        // path checks the type URL first and then requires proto version 0.
        switch (this.kind) {
            case 28: {
                if (((String) keySerialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    try {
                        ProtoBytes serializedKey = (ProtoBytes) keySerialization.value;
                        LazyInstance registryInstance = LazyInstance.instance;
                        SchemaRegistry schemas = SchemaRegistry.instance;
                        ProtoConfig2 format = ProtoConfig2.parseFrom(serializedKey, LazyInstance.emptyRegistry);
                        // This GeneralSecurityException is not caught by the ProtoParseException
                        // handler, so a nonzero version reaches the caller.
                        if (format.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // Key size comes from the length of the key bytes (16 bytes gives 16), IV
                        // size from the stored params, the tag size is the default, and the
                        // variant follows the output prefix.
                        ParametersBuilder builder = new ParametersBuilder((byte) 3);
                        builder.setKeySize(format.getKeyValue().size());
                        builder.setIvSize(format.getParams().getIvSize());
                        builder.setDefaultTagSize();
                        builder.variant = VariantConverter.toVariant((OutputPrefixKind) keySerialization.outputPrefix);
                        EaxParameters parameters = builder.build();
                        KeyBuilder keyBuilder = new KeyBuilder((byte) 19, false);
                        keyBuilder.parameters = parameters;
                        keyBuilder.keyBytes = SecretData.fromBytes(format.getKeyValue().toByteArray());
                        // The key carries the parameters, the key bytes wrapped in SecretData and
                        // the id requirement taken from the serialization.
                        keyBuilder.idRequirement = (Integer) keySerialization.idRequirement;
                        return keyBuilder.build();
                    } catch (ProtoParseException e) {
                        ErrorLogger.logError("Parsing AesEaxcKey failed");
                        return null;
                    }
                } else {
                    Logger5.fail("Wrong type URL in call to AesEaxProtoSerialization.parseKey");
                    return null;
                }
            }
            default: {
                if (((String) keySerialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    try {
                        ProtoBytes serializedKey2 = (ProtoBytes) keySerialization.value;
                        LazyInstance registryInstance2 = LazyInstance.instance;
                        SchemaRegistry schemas2 = SchemaRegistry.instance;
                        ProtoBaseMessage format2 = ProtoBaseMessage.parseFrom(serializedKey2, LazyInstance.emptyRegistry);
                        if (format2.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // The variant follows the output prefix, and the key bytes and id
                        // requirement come straight from the serialization.
                        return ChaChaKeyFactory.create(ChaChaVariantConverter.toVariant((OutputPrefixKind) keySerialization.outputPrefix), SecretData.fromBytes(format2.getKeyValue().toByteArray()), (Integer) keySerialization.idRequirement);
                    } catch (ProtoParseException e2) {
                        ErrorLogger.logError("Parsing ChaCha20Poly1305Key failed");
                        return null;
                    }
                }
                Logger5.fail("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey");
                return null;
            }
        }
    }

    @Override
    public Object buildPrimitive(RangeChecks key) {
        // The cipher is built only when FipsPolicy.isCompatible(1) is true, from the raw key
        // bytes, the IV size and the output prefix bytes; otherwise the error is logged and null
        // is returned.
        EaxKeyHolder eaxKey = (EaxKeyHolder) key;
        FipsMode fipsMode = AesEaxCipher.fipsMode;
        if (FipsPolicy.isCompatible(1)) {
            return new AesEaxCipher(((ByteArrayWrapper) eaxKey.secret.value).toBytes(), eaxKey.params.ivSize, eaxKey.prefix.toByteArray());
        }
        ErrorLogger.logError("Can not use AES-EAX in FIPS-mode.");
        return null;
    }

    @Override
    public Object createCipher(String string, Provider provider) throws NoSuchAlgorithmException {
        // A null provider uses the default lookup of Signature.getInstance; otherwise the named
        // provider is used, and NoSuchAlgorithmException reaches the caller.
        if (provider == null) {
            return Signature.getInstance(string);
        }
        return Signature.getInstance(string, provider);
    }

    @Override
    public Object getFlagValue() {
        // Each case reads one flag defined by a name and a default value; case 6 reads
        // BooleanFlagSource.flag, cases 7 and 19 return Strings, cases 11, 16 and 17 return Longs,
        // and the default returns an int.
        switch (this.kind) {
            case 6: {
                BooleanFlagSource flagSource = (BooleanFlagSource) FlagRegistry.instance.supplier.value;
                boolean isEnabled = ((Boolean) BooleanFlagSource.flag.get()).booleanValue();
                return Boolean.valueOf(isEnabled);
            }
            case 7: {
                List measurementDataStore = FlagDefaults.entries;
                MeasurementFlags.supplier.get();
                String source = (String) MeasurementFlagStore.store.createStringFlag(4, "measurement.gbraid_campaign.campaign_params_triggering_info_update", "gclid,gbraid,gad_campaignid").get();
                return source;
            }
            case 11: {
                List measurementDataStore2 = FlagDefaults.entries;
                MeasurementFlags.supplier.get();
                Long value = (Long) MeasurementFlagStore.store.createLongFlag(63, "measurement.upload.backoff_period", 43200000L).get();
                return value;
            }
            case 16: {
                List measurementDataStore3 = FlagDefaults.entries;
                MeasurementFlags.supplier.get();
                Long value2 = (Long) MeasurementFlagStore.store.createLongFlag(15, "measurement.upload.google_signal_max_queue_time", 605000L).get();
                return value2;
            }
            case 17: {
                List measurementDataStore4 = FlagDefaults.entries;
                TestFlags.supplier.get();
                // This flag comes from TestFlagStore rather than MeasurementFlagStore, with a
                // default of -1.
                Long value3 = (Long) TestFlagStore.store.createLongFlag(1, "measurement.test.cached_long_flag", -1L).get();
                return value3;
            }
            case 19: {
                List measurementDataStore5 = FlagDefaults.entries;
                MeasurementFlags.supplier.get();
                String value4 = (String) MeasurementFlagStore.store.createStringFlag(56, "measurement.rb.attribution.uri_authority", "google-analytics.com").get();
                return value4;
            }
            default: {
                List measurementDataStore6 = FlagDefaults.entries;
                MeasurementFlags.supplier.get();
                // The Long is narrowed by an int cast, so the result is boxed as an Integer, not a
                // Long.
                int resolved = (int) ((Long) MeasurementFlagStore.store.createLongFlag(66, "measurement.upload.max_bundle_size", 65536L).get()).longValue();
                return resolved;
            }
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public NetworkCallbackHolder getSettings() {
        // Each call returns a new NonSeekableMap with the fixed values Long.MIN_VALUE + 1 and 0.
        return new NonSeekableMap(-9223372036854775807L, 0L);
    }
}
