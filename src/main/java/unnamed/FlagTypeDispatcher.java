/*
 * One class stands in for many single-method interfaces, and the type byte chooses each method's
 * behaviour. It covers key primitives and key data for AES key types, a task continuation for RPC
 * results, numbered flag lookups, and handlers that call one lifecycle method on their argument.
 * The twelve constants include every type get2 reads plus 2 and 4. Types 13, 15, 18 and 27 appear
 * in the switches but have no constant here. Each method casts its argument to the type its case
 * expects, so an instance must only be used through the interface its type was made for.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;

import javax.crypto.Cipher;

public final class FlagTypeDispatcher implements KeyDataWriter, LegacyPrimitiveMaker, LongMapper, Continuation, Disposable, FlagReader, ErrorListener, PrimitiveBuilder, ValueSupplier4, KeyConverter, PrimitiveFactory {
    public static final FlagTypeDispatcher KEY_TYPE_2 = new FlagTypeDispatcher((byte) 2);
    public static final FlagTypeDispatcher KEY_TYPE_4 = new FlagTypeDispatcher((byte) 4);
    public static final FlagTypeDispatcher KEY_TYPE_8 = new FlagTypeDispatcher((byte) 8);
    public static final FlagTypeDispatcher KEY_TYPE_10 = new FlagTypeDispatcher((byte) 10);
    public static final FlagTypeDispatcher KEY_TYPE_14 = new FlagTypeDispatcher((byte) 14);
    public static final FlagTypeDispatcher KEY_TYPE_17 = new FlagTypeDispatcher((byte) 17);
    public static final FlagTypeDispatcher KEY_TYPE_19 = new FlagTypeDispatcher((byte) 19);
    public static final FlagTypeDispatcher KEY_TYPE_20 = new FlagTypeDispatcher((byte) 20);
    public static final FlagTypeDispatcher KEY_TYPE_21 = new FlagTypeDispatcher((byte) 21);
    public static final FlagTypeDispatcher KEY_TYPE_23 = new FlagTypeDispatcher((byte) 23);
    public static final FlagTypeDispatcher KEY_TYPE_24 = new FlagTypeDispatcher((byte) 24);
    public static final FlagTypeDispatcher KEY_TYPE_25 = new FlagTypeDispatcher((byte) 25);
    public final byte type;

    public FlagTypeDispatcher(byte id) {
        this.type = id;
    }

    /**
     * Opens the named preferences file. An IllegalStateException from getSharedPreferences is
     * logged and turned into null, so callers must handle a null result.
     */
    public static final SharedPreferences getFlagPreferences(Context context) {
        try {
            return context.getSharedPreferences("google_ads_flags", 0);
        } catch (IllegalStateException e) {
            AdLog.logError("", e);
            return null;
        }
    }

    /**
     * Type 27 builds a KeyDataB from the key bytes and the parameters' output prefix. Every other
     * type builds a KeyDataA from the key bytes, the parameters and the stored prefix value. Both
     * read the bytes through toByteArray.
     */
    @Override
    public final Object newPrimitive(RangeChecks keyA) {
        switch (type) {
            case 27: {
                CipherParamsB p = (CipherParamsB) keyA;
                return new KeyDataB(((ByteStringSource) p.keyBytes.value).toByteArray(), p.parameters.outputPrefix());
            }
            default: {
                CipherParamsA p = (CipherParamsA) keyA;
                return new KeyDataA(((ByteStringSource) p.keyBytes.value).toByteArray(), p.parameters, p.prefix.value);
            }
        }
    }

    /**
     * Wraps the raw key bytes in a KeyProto through the builder, then returns a KeyDataResult for
     * the AES-GCM type URL. It carries the serialized proto, the constant 2, the prefix converted
     * to its proto form and the ID requirement.
     */
    @Override
    public final KeyDataResult createKeyData(RangeChecks keyB) throws GeneralSecurityException {
        KeyParamsB p = (KeyParamsB) keyB;
        MessageBuilder7 builder = KeyProto.newBuilder();
        byte[] bytes = ((ByteStringSource) p.keyBytes.value).toByteArray();
        ByteStringWrapper keyValue = ByteStringHelper.copyFrom(0, bytes.length, bytes);
        builder.copyOnWrite();
        KeyProto.setKeyValue((KeyProto) builder.instance, keyValue);
        return KeyDataResult.create("type.googleapis.com/google.crypto.tink.AesGcmKey", ((KeyProto) builder.build()).toByteString(), 2, KeyIdHelper.toProtoOutputPrefix(p.prefix.value), p.idRequirement);
    }

    /**
     * Type 18 validates the key parameters, gets the inner primitive from the global key manager
     * for the key's type URL, and pairs it with the prefix bytes derived from the prefix type and
     * ID. Other types use CipherBuilder with the cipher's provider when
     * CipherBuilder.isSupported(), and otherwise a PrimitiveHandle. Both take the auth key bytes
     * first and the encryption key bytes second.
     */
    @Override
    public final Object createPrimitive(KeyWrapperBase keyset) throws GeneralSecurityException {
        switch (type) {
            case 18: {
                OutputPrefixKeyWrapper outer = (OutputPrefixKeyWrapper) keyset;
                OutputPrefixKeyWrapper.validateParams(outer.keyParams, com.google.crypto.tink.InsecureSecretKeyAccess.get());
                KeyParams kp = outer.keyParams;
                PrimitiveKey inner = (PrimitiveKey) KeyRegistry.GLOBAL.getKeyManager(PrimitiveKey.class, (String) kp.typeUrl).getPrimitive((ByteString3) kp.value);
                byte[] prefix = OutputPrefixHelper.getOutputPrefix((PrefixKind) kp.outputPrefixType, (Integer) kp.idRequirement).toByteArray();
                return new PrimitiveHandle(inner, prefix);
            }
            default: {
                KeyWrapperAlt kw = (KeyWrapperAlt) keyset;
                ByteArrayHolder2 encKey = kw.encryptionKey;
                ListenerAdapter2 authKey = kw.authKeyHolder;
                if (CipherBuilder.isSupported()) {
                    Cipher cipher = CipherBuilder.getCipher();
                    return new CipherBuilder(((ByteArrayHolder2) authKey.target).copyBytes(), encKey.copyBytes(), cipher.getProvider());
                } else {
                    return new PrimitiveHandle(((ByteArrayHolder2) authKey.target).copyBytes(), encKey.copyBytes(), (byte) 4);
                }
            }
        }
    }

    /**
     * Returns the value unchanged for every type.
     */
    @Override
    public final long mapLong(long value) {
        return value;
    }

    /**
     * A successful task's Bundle is passed through unchanged. A failed task becomes an IOException
     * with message SERVICE_NOT_AVAILABLE and the task's exception as its cause. It is logged with
     * Log.d first when the Rpc tag is loggable at level 3.
     */
    @Override
    public final Object then(Task task) throws IOException {
        if (task.isSuccessful()) {
            Bundle result = (Bundle) task.getResult();
            return result;
        }
        if (Log.isLoggable("Rpc", 3)) {
            Log.d("Rpc", "Error making request: " + task.getException());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }

    /**
     * Each type reads one flag and returns its current value. Types 8 and 23 read fixed flag
     * objects, and types 10 to 25 look flags up by number and name. The measurement cases first
     * call MeasurementFlagSupplier.INSTANCE.get() and discard the result. Any type without a case,
     * including 2 and 4, throws IllegalStateException.
     */
    @Override
    public final Object get2() {
        switch (this.type) {
            case 8: {
                List flags = FlagSource.ALL;
                StringFlagFactory f = StringFlagFactory.INSTANCE;
                StringFlag f2 = (StringFlag) f.holder.value;
                String val = (String) StringFlag.VALUE.get();
                return val;
            }
            case 10: {
                List flags = FlagSource.ALL;
                MeasurementFlagSupplier.INSTANCE.get();
                String val = (String) MeasurementFlagStore.INSTANCE.stringFlag(45, "measurement.sgtm.upload.backoff_http_codes", "").get();
                return val;
            }
            case 14: {
                List flags = FlagSource.ALL;
                MeasurementFlagSupplier.INSTANCE.get();
                Long val = (Long) MeasurementFlagStore.INSTANCE.longFlag(53, "measurement.upload.stale_data_deletion_interval", 86400000L).get();
                return val;
            }
            case 17: {
                List flags = FlagSource.ALL;
                MeasurementFlagSupplier.INSTANCE.get();
                Long val = (Long) MeasurementFlagStore.INSTANCE.longFlag(36, "measurement.service_client.idle_disconnect_millis", 5000L).get();
                return val;
            }
            case 19: {
                List flags = FlagSource.ALL;
                MeasurementFlagSupplier.INSTANCE.get();
                // The long value is narrowed to int, keeping only its low 32 bits. The result is
                // boxed as Integer, unlike the Long returned by the other long cases.
                int val = (int) ((Long) MeasurementFlagStore.INSTANCE.longFlag(67, "measurement.upload.max_bundles", 100L).get()).longValue();
                return val;
            }
            case 20: {
                List flags = FlagSource.ALL;
                MeasurementFlagSupplier.INSTANCE.get();
                Long val = (Long) MeasurementFlagStore.INSTANCE.longFlag(12, "measurement.session.engagement_interval", 3600000L).get();
                return val;
            }
            case 21: {
                List flags = FlagSource.ALL;
                MeasurementFlagSupplier.INSTANCE.get();
                int val = (int) ((Long) MeasurementFlagStore.INSTANCE.longFlag(25, "measurement.rb.attribution.max_trigger_uris_queried_at_once", 0L).get()).longValue();
                return val;
            }
            case 23: {
                List flags = FlagSource.ALL;
                BooleanFlagFactory f = BooleanFlagFactory.INSTANCE;
                BooleanFlag f2 = (BooleanFlag) f.holder.value;
                Boolean val = (Boolean) BooleanFlag.VALUE.get();
                return val;
            }
            case 24: {
                List flags = FlagSource.ALL;
                BooleanFlagProvider.INSTANCE.get();
                Boolean val = (Boolean) BooleanFlagHolder.INSTANCE.booleanFlag(4, "measurement.rb.attribution.service.enable_max_trigger_uris_queried_at_once", true).get();
                return val;
            }
            case 25: {
                List flags = FlagSource.ALL;
                MeasurementFlagSupplier.INSTANCE.get();
                Long val = (Long) MeasurementFlagStore.INSTANCE.longFlag(0, "measurement.ad_id_cache_time", 10000L).get();
                return val;
            }
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public final void dispose() {
    }

    /**
     * Type 13 resumes and 15 starts; any other type calls onTarget. The argument must implement
     * the interface its case casts to.
     */
    @Override
    public final void handle(Object o) {
        switch (this.type) {
            case 13:
                ((ListenerCallbacks) o).onResume();
                return;
            case 15:
                ((StartableHandler) o).start();
                return;
            default:
                ((TargetHandler) o).onTarget();
        }
    }
}
