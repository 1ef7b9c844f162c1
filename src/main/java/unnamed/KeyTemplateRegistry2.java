/*
 * One class that implements several key, parameter and primitive function interfaces, with a
 * variant byte chosen at construction deciding which branch some methods take. The crypto methods
 * convert between key or parameter objects and serialized protobuf forms identified by a type URL:
 * AES-CTR-HMAC keys are built into nested messages, and ChaCha20Poly1305 keys and XAesGcm and
 * AesCmac parameters are parsed back. The parsers log and return null on a wrong type URL or
 * malformed bytes rather than throwing. getKeyTemplates gathers a fixed set of AEAD parameter
 * objects. The class also holds Android helpers: a guarded CookieManager lookup, a
 * notification-settings intent, and hooks with fixed results.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;

import com.google.crypto.tink.proto.KeyData.KeyMaterialType;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashSet;

public class KeyTemplateRegistry2 implements KeySerializerFunction, ParametersSerializerFunction, KeyParserFunction,
        ParametersParserFunction, PrimitiveFactory3, TemplateParametersParser, ResultCallback17,
        PrimitiveConstructorFunction {
    /**
     * Chooses the branch taken by createKey, accept2 and serializeKeyData; it is final, so one
     * instance keeps one role for its lifetime.
     */
    public final byte variant;

    public KeyTemplateRegistry2(byte variant) {
        this.variant = variant;
    }

    /**
     * Callers must handle null, which comes back both for the excluded uids and when the lookup
     * fails; config is read but plays no part in the result.
     */
    public static CookieManager getCookieManager() {
        AppContext appContext = AppContext.instance;
        AdConfig config = appContext.config;
        int myUid = android.os.Process.myUid();
        // Root and system processes get no CookieManager.
        if (myUid != 0 && myUid != 1000) {
            // Throwable is caught, not just Exception, so any error from the WebView layer becomes
            // a logged and reported null instead of escaping to the caller.
            try {
                return CookieManager.getInstance();
            } catch (Throwable t) {
                Logger3.error("Failed to obtain CookieManager.", t);
                appContext.exceptionReporter.report("ApiLevelUtil.getCookieManager", t);
                return null;
            }
        } else {
            return null;
        }
    }

    // Replaces an immutable list at the given field offset with a mutable copy of larger capacity.
    public static final TailList getMutableList(long offset, Object message) {
        TailList mutableList = (TailList) UnsafeFields.getObject(offset, message);
        if (!((MutableListBase) mutableList).mutable) {
            int size = mutableList.size();
            // New capacity is 10 for an empty list and double the size otherwise: a list of 7
            // elements yields a copy with room for 14.
            mutableList = mutableList.sliceFrom(size == 0 ? 10 : size << 1);
            // The copy is written back at the same offset, so later reads through this offset see
            // the mutable list and skip this branch.
            UnsafeFields.putObject(offset, message, mutableList);
        }
        return mutableList;
    }

    @Override
    public final Object createPrimitive(RangeChecks wrapper) {
        TypedKey wrapper2 = (TypedKey) wrapper;
        return new KeyPrimitive(wrapper2);
    }

    @Override
    public final Object createKey(BaseResult wrapper) throws GeneralSecurityException {
        switch (variant) {
            case 9:
                OutputPrefixKeyWrapper keyWrapper = (OutputPrefixKeyWrapper) wrapper;
                com.google.crypto.tink.SecretKeyAccess keyManager = com.google.crypto.tink.InsecureSecretKeyAccess.get();
                KeyParams p = keyWrapper.keyParams;
                OutputPrefixKeyWrapper.validateParams(p, keyManager);
                PrimitiveParams primitive = (PrimitiveParams) PrimitiveRegistry.INSTANCE
                        .getCreator(PrimitiveParams.class, (String) p.typeUrl).create((ByteString3) p.value);
                OutputPrefixUtil.getOutputPrefix((OutputPrefixType) p.outputPrefixType, (Integer) p.idRequirement).toByteArray();
                return new KeysetHandleFactory();
            // Unlike variant 9, this path also runs OutputPrefixUtil.validate on the prefix type
            // before building the prefix bytes, and asks the registry for a PrimitiveParams2
            // creator.
            case 7:
                OutputPrefixKeyWrapper keyWrapper2 = (OutputPrefixKeyWrapper) wrapper;
                com.google.crypto.tink.SecretKeyAccess keyManager2 = com.google.crypto.tink.InsecureSecretKeyAccess.get();
                KeyParams p2 = keyWrapper2.keyParams;
                OutputPrefixKeyWrapper.validateParams(p2, keyManager2);
                PrimitiveParams2 primitive2 = (PrimitiveParams2) PrimitiveRegistry.INSTANCE
                        .getCreator(PrimitiveParams2.class, (String) p2.typeUrl).create((ByteString3) p2.value);
                OutputPrefixType outputPrefixType = (OutputPrefixType) p2.outputPrefixType;
                OutputPrefixUtil.validate(outputPrefixType);
                OutputPrefixUtil.getOutputPrefix(outputPrefixType, (Integer) p2.idRequirement).toByteArray();
                return new NullImageLoader();
            default:
                KeyTemplateHolder keyTemplateHolder = (KeyTemplateHolder) wrapper;
                return KeysetHandleFactory.create(keyTemplateHolder);
        }
    }

    @Override
    public final KeyParams serializeKey(BaseResult wrapper) throws GeneralSecurityException {
        ResultWrapper2 wrapper2 = (ResultWrapper2) wrapper;

        BaseWrapper currentVersion3 = ContentMessage.newBuilder();
        BaseWrapper currentTime3 = SettingsMessage12.newBuilder();
        BaseWrapper currentStatus3 = AesCtrParamsMessage.newBuilder();
        int currentStatus2 = wrapper2.status.size;
        // Every write to a builder's message follows an ensureMutable call on that same builder;
        // keep that pairing when adding or reordering setters.
        currentStatus3.ensureMutable();
        AesCtrParamsMessage.setSize((AesCtrParamsMessage) currentStatus3.message, currentStatus2);
        AesCtrParamsMessage currentStatus4 = (AesCtrParamsMessage) currentStatus3.build();
        currentTime3.ensureMutable();
        SettingsMessage12.setConfig((SettingsMessage12) currentTime3.message, currentStatus4);
        byte[] payload3 = ((KeyManager2) wrapper2.successHandler.secret).copyBytes();
        // copyFrom takes the whole array, starting at index 0 and spanning its full length.
        ByteString3 payload = ByteString3.copyFrom(0, payload3.length, payload3);
        currentTime3.ensureMutable();
        SettingsMessage12.setPayload((SettingsMessage12) currentTime3.message, payload);
        SettingsMessage12 currentVersion4 = (SettingsMessage12) currentTime3.build();
        currentVersion3.ensureMutable();
        // The inner message must be built before it is set on the outer builder, so the nesting
        // order runs from the innermost message out.
        ContentMessage.setTitle((ContentMessage) currentVersion3.message, currentVersion4);
        BaseWrapper settings3 = UserSettingsMessage.newBuilder();
        AesCtrHmacParams status3 = wrapper2.status;
        DigestParams result3 = AesCtrHmacConverter.toHmacParams(status3);
        settings3.ensureMutable();
        UserSettingsMessage.setInnerMessage((UserSettingsMessage) settings3.message, result3);
        byte[] keyBytes4 = ((KeyManager2) wrapper2.failureHandler.secret).copyBytes();
        ByteString3 credits4 = ByteString3.copyFrom(0, keyBytes4.length, keyBytes4);
        settings3.ensureMutable();
        UserSettingsMessage.setHashBytes((UserSettingsMessage) settings3.message, credits4);
        UserSettingsMessage timestamp2 = (UserSettingsMessage) settings3.build();
        currentVersion3.ensureMutable();
        ContentMessage.setCredits((ContentMessage) currentVersion3.message, timestamp2);
        ContentMessage title2 = (ContentMessage) currentVersion3.build();
        return KeyParams.create("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey", title2.serialize(),
                KeyMaterialType.SYMMETRIC, AesCtrHmacConverter.toOutputPrefixType(status3.variant), wrapper2.code);
    }

    @Override
    public final BaseResult createPrimitive(KeyParams serialized) throws GeneralSecurityException {
        if (!((String) serialized.typeUrl).equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            Logger5.report("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey");
            return null;
        }
        try {
            ChaCha20Poly1305KeyProto chachaPolyKey = ChaCha20Poly1305KeyProto.parseFrom((ByteString3) serialized.value, ExtensionRegistry.EMPTY);
            if (chachaPolyKey.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            KeyPrefix variant = ChaCha20Poly1305Keys.parseVariant((OutputPrefixType) serialized.outputPrefixType);
            // The proto's raw key bytes are wrapped in a KeyManager2 and then a Client before the
            // key is assembled with the parsed variant and id requirement.
            KeyManager2 copy = KeyManager2.fromBytes(chachaPolyKey.getKeyValue().toByteArray());
            Client key4 = new Client(copy, (byte) 19);
            return ChaCha20Poly1305KeyFactory.create(variant, key4, (Integer) serialized.idRequirement);
        } catch (InvalidProtoException unused) {
            ErrorLogger.report("Parsing ChaCha20Poly1305Key failed");
            return null;
        }
    }

    @Override
    public final JobBase parseParameters(AnimationController3 wrapper) throws GeneralSecurityException {
        if (!((KeyTemplateProto) wrapper.proto).getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
            Logger5.report("Wrong type URL in call to XAesGcmProtoSerialization.parseParameters: " + ((KeyTemplateProto) wrapper.proto).getTypeUrl());
            return null;
        } else {
            XAesGcmParamsProto params;
            try {
                ProtoBytes value = ((KeyTemplateProto) wrapper.proto).getValue();
                LazyInstance lazyInstance = LazyInstance.DEFAULT;
                ConfigHolder2 registry = ConfigHolder2.INSTANCE;
                params = XAesGcmParamsProto.parseFrom(value, LazyInstance.EMPTY);
            } catch (InvalidProtoException2 e) {
                ErrorLogger.report("Parsing XAesGcmParameters failed: ", e);
                return null;
            }
            if (params.getVersion() == 0) {
                // The variant comes from the template's output prefix type and the size from the
                // nested params of the parsed proto.
                return XAesGcmParamsFactory.create(OutputPrefixConverter.toVariant(((KeyTemplateProto) wrapper.proto).getOutputPrefixType()), params.getParams().getSize());
            }
            ErrorLogger.report("Only version 0 parameters are accepted");
            return null;
        }
    }

    @Override
    public final void accept2(Object wrapper) {
        switch (variant) {
            case 12:
                StreamListener keyBytes5 = (StreamListener) wrapper;
                break;
            case 10:
                StreamListener keyBytes4 = (StreamListener) wrapper;
                break;
            default:
                StreamListener keyBytes3 = (StreamListener) wrapper;
                break;
        }
    }

    /**
     * Six parameter objects go in: AES-GCM with 16- and 32-byte keys, AES-CTR-HMAC with 16- and
     * 32-byte AES keys (HMAC key 32, IV 16, tag 16), XChaCha20Poly1305, and AES-SIV with a 64-byte
     * key. Because a HashSet is used, equal objects would collapse to one entry. The result is
     * read-only.
     */
    public final Object getKeyTemplates() throws GeneralSecurityException {
        HashSet set = new HashSet();

        AesGcmParamsBuilder key = AesGcmParams.builder();
        key.useDefaultIvSize();
        key.setKeySize(16);
        key.useDefaultTagSize();
        // The assignment both sets this builder's variant and keeps the value in params, so the
        // 32-byte builder below gets the same one.
        SimpleQuery params = (SimpleQuery) (key.variant = SimpleQuery.DEFAULT);
        set.add(key.build());

        AesGcmParamsBuilder key2 = AesGcmParams.builder();
        key2.useDefaultIvSize();
        key2.setKeySize(32);
        key2.useDefaultTagSize();
        key2.variant = params;
        set.add(key2.build());

        CodecArgs keyParams3 = AesCtrHmacParams.builder();
        keyParams3.setAesKeySize(16);
        keyParams3.setHmacKeySize(32);
        keyParams3.setIvSize(16);
        keyParams3.setTagSize(16);
        // The local named variant3 holds the hash type and hashType2 holds the variant; both are
        // reused unchanged for the 32-byte builder.
        HashType variant3 = (HashType) (keyParams3.hashType = HashType.DEFAULT);
        KeyVariant2 hashType2 = (KeyVariant2) (keyParams3.variant = KeyVariant2.DEFAULT);
        set.add(keyParams3.build());

        CodecArgs keyParams4 = AesCtrHmacParams.builder();
        keyParams4.setAesKeySize(32);
        keyParams4.setHmacKeySize(32);
        keyParams4.setIvSize(16);
        keyParams4.setTagSize(16);
        keyParams4.hashType = variant3;
        keyParams4.variant = hashType2;
        set.add(keyParams4.build());

        XChaCha20Poly1305Parameters parameters = new XChaCha20Poly1305Parameters(Variant.DEFAULT);
        set.add(parameters);

        AesSivParamsBuilder args15 = AesSivParams.builder();
        args15.setKeySize(64);
        // Only this template uses the PREFIXED variant; the others use their type's DEFAULT.
        args15.variant = KeyVariant2.PREFIXED;
        set.add(args15.build());

        return Collections.unmodifiableSet(set);
    }

    @Override
    public final ResultConverterBase serializeKeyData(KeyDataBase wrapper) throws GeneralSecurityException {
        switch (variant) {
            case 6:
                XChaCha20Poly1305Parameters keyData = (XChaCha20Poly1305Parameters) wrapper;
                return ResultConverterBase.create(
                        "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key",
                        XChaCha20Poly1305Registry.toOutputPrefixType(keyData.variant),
                        XChaChaKeyFormatMessage.getDefaultInstance().serialize()
                );
            case 4:
                AesGcmParams keyData2 = (AesGcmParams) wrapper;
                AesGcmConverter.validate(keyData2);
                OutputPrefixType outputPrefixType2 = AesGcmConverter.toOutputPrefixType(keyData2.variant);
                BaseWrapper height = AesGcmKeyFormatMessage.newBuilder();
                int keySize = keyData2.keySize;
                height.ensureMutable();
                AesGcmKeyFormatMessage.setKeySize((AesGcmKeyFormatMessage) height.instance, keySize);
                AesGcmKeyFormatMessage keyFormat = (AesGcmKeyFormatMessage) height.build();
                return ResultConverterBase.create(
                        "type.googleapis.com/google.crypto.tink.AesGcmKey",
                        outputPrefixType2,
                        keyFormat.serialize()
                );
            default:
                return ((SerializedParameters) wrapper).serialization;
        }
    }

    @Override
    public final KeyDataBase parseKeyData(ResultConverterBase serialized) throws GeneralSecurityException {
        if (!((String) serialized.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            Logger5.report(StringUtil.concat("Wrong type URL in call to AesCmacProtoSerialization.parseParameters: ", (String) serialized.typeUrl));
            return null;
        }
        AdFormat keyProto;
        try {
            keyProto = AdFormat.parseFrom((ByteString3) serialized.value, ExtensionRegistry.EMPTY);
        } catch (InvalidProtoException e2) {
            ErrorLogger.report("Parsing AesCmacParameters failed: ", e2);
            return null;
        }
        AdSessionQueue keyParamsBuilder = Profile.builder();
        keyParamsBuilder.setKeySize(keyProto.getKeySize());
        keyParamsBuilder.setTagSize(keyProto.getParams().getTagSize());
        OutputPrefixType outputPrefix = (OutputPrefixType) serialized.outputPrefixType;
        keyParamsBuilder.variant = AbstractFutureBase.toVariant(outputPrefix);
        return keyParamsBuilder.build();
    }

    public void onActivityCreated(Activity activity) {}

    /**
     * Always returns false, whatever the activity or configuration.
     */
    public boolean handleConfigurationChange(Activity activity, Configuration configuration) {
        return false;
    }

    /**
     * The package name and uid extras identify this app to the system notification settings
     * screen.
     */
    public Intent getNotificationSettingsIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        return intent;
    }

    public void onContextCreated(Context context) {}

    public int getDefaultNetworkType(Context context, TelephonyManager telephonyManager) {
        return 3;
    }

    public int getAudioMode(AudioManager audioManager) {
        return 0;
    }

    public boolean isAvailable(Context context) {
        return false;
    }

    /**
     * Unlike getDefaultNetworkType, this asks the TelephonyManager registered under the "phone"
     * service name for the current network type.
     */
    public int getNetworkType2(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService("phone");
        return tm.getNetworkType();
    }
}
