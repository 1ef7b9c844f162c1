/*
 * Holds two untyped slots, first and second, and a kind byte, so one class can play several
 * unrelated roles. The roles are an elliptic-curve HPKE KEM, a class-to-consumer registry,
 * preference storage, primitive lookup, interstitial display, listener-queue callbacks and
 * factories. The constructor used decides what the slots hold, and kind picks the branch in
 * onFailure, onReady and create. Each method casts the slots to the types its role needs, so
 * calling it on an instance built for another role fails with ClassCastException.
 * createChildHolder builds the kind 9 holder that createOverlay expects, with an Application in
 * first.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.Mac;

// Multi-purpose holder: "kind" selects which of the implemented roles an instance plays.
public final class DualSlotHolder implements Lifecycle, Registry, Handler2, Lifecycler, Initializer, PrimitiveProvider, Closeable2 {
    /**
     * Branch selector for onFailure, onReady and create; in the code shown, forCurve sets 10,
     * createChildHolder sets 9 and the Context constructor sets 7.
     */
    public final byte kind;
    /**
     * The contents depend on the constructor: the three-argument constructor keeps argument order,
     * and the four-argument one swaps it.
     */
    public Object first;
    public Object second;

    private final void handleError(Throwable t) {
    }

    /**
     * Kind 12 leaves both slots null; any other kind gets two fresh HashMaps, which register
     * requires.
     */
    public DualSlotHolder(byte b) {
        this.kind = b;
        switch (b) {
            case 12:
                return;
            default:
                this.first = new HashMap();
                this.second = new HashMap();
                return;
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        // Kind 3 reports only while the flag is on, and kind 4 ignores the failure. Other kinds
        // clear the queue's current task without putting it back, unlike onReady.
        switch (this.kind) {
            case 3:
                ConfigFlag flag = Flags.omidNativeDisplayErrorReporting;
                Object obj = FlagRegistry.instance.values.get(flag);
                // Unboxing throws NullPointerException if the registry has no value for this flag.
                if (((Boolean) obj).booleanValue()) {
                    ServiceRegistry.instance.errorReporter.report("omid native display exp", (Throwable) t);
                    return;
                }
                return;
            case 4:
                return;
            default:
                // Locks the same queue monitor as onReady, so clearing current never interleaves
                // with requeueing.
                synchronized (((ListenerQueue) this.second)) {
                    ((ListenerQueue) this.second).current = null;
                }
                return;
        }
    }

    @Override
    public final byte[] getKemId() {
        // Switching on a null curve throws NullPointerException before the default branch runs;
        // null is returned only if Assertions.fail returns.
        switch ((EllipticCurve) this.first) {
            case NIST_P256:
                return HpkeConstants.kemIdP256;
            case NIST_P384:
                return HpkeConstants.kemIdP384;
            case NIST_P521:
                return HpkeConstants.kemIdP521;
            default:
                Assertions.fail("Could not determine HPKE KEM ID");
                return null;
        }
    }

    // ECDH with the recipient's private key, then labeled HKDF extract and expand into the shared secret.
    @Override
    public final byte[] decapsulate(byte[] bArr, HpkeRecipientKeys hpkeRecipientKeys) throws GeneralSecurityException {
        byte[] privateKeyBytes = ((KeyBytes) hpkeRecipientKeys.privateKey).toByteArray();
        ECParameterSpec privateSpec = EcUtil.curveSpec((EllipticCurve) this.first);
        // Turns the raw private key bytes into the scalar for an ECPrivateKeySpec on the curve
        // held in first.
        BigInteger privateValue = BigIntegerCodec.fromUnsignedBytes(privateKeyBytes);
        ECPrivateKey eCPrivateKey = (ECPrivateKey) ((KeyFactory) CryptoEngineFactory.keyFactory.engine.getInstance("EC")).generatePrivate(new ECPrivateKeySpec(privateValue, privateSpec));
        ECParameterSpec publicSpec = EcUtil.curveSpec((EllipticCurve) this.first);
        // bArr is the sender's encapsulated key and must be an uncompressed point on the same
        // curve.
        ECPoint point = EcUtil.decodePoint(publicSpec.getCurve(), PointFormat.UNCOMPRESSED, bArr);
        byte[] dhSecret = EcUtil.sharedSecret(eCPrivateKey, (ECPublicKey) ((KeyFactory) CryptoEngineFactory.keyFactory.engine.getInstance("EC")).generatePublic(new ECPublicKeySpec(point, publicSpec)));
        // The KEM context is the encapsulated key followed by the recipient's public key; swapping
        // them changes the derived secret.
        byte[] kemContext = ByteArrays.concat(bArr, ((KeyBytes) hpkeRecipientKeys.publicKey).toByteArray());
        // The suite id ties both labels below to this curve's KEM id.
        byte[] suiteId = ByteArrays.concat(HpkeConstants.kemSuitePrefix, getKemId());
        MacAlgorithm macAlgorithm = (MacAlgorithm) this.second;
        // The secret is as long as one MAC output, for example 32 bytes for a SHA-256 HMAC.
        int length = Mac.getInstance(macAlgorithm.algorithm).getMacLength();
        // Extracts with a null salt over version label, suite id, "eae_prk" and the DH secret. It
        // then expands to length bytes with info made of the length in 2 bytes, the label, the
        // suite id, "shared_secret" and the KEM context.
        return macAlgorithm.expand(macAlgorithm.extract(ByteArrays.concat(HpkeConstants.versionLabel, suiteId, "eae_prk".getBytes(Encodings.charset), dhSecret), null), length, ByteArrays.concat(HpkeConstants.intToBytes(2, length), HpkeConstants.versionLabel, suiteId, "shared_secret".getBytes(Encodings.charset), kemContext));
    }

    /**
     * Pairs each curve with an HMAC of matching size. The boolean constructor swaps its arguments,
     * so first is the curve and second the MacAlgorithm, with kind 10. A null curve throws
     * NullPointerException.
     */
    public static DualSlotHolder forCurve(EllipticCurve ellipticCurve) throws GeneralSecurityException {
        switch (ellipticCurve) {
            case NIST_P256:
                return new DualSlotHolder(new MacAlgorithm("HmacSha256", (byte) 8), EllipticCurve.NIST_P256, false, (byte) 10);
            case NIST_P384:
                return new DualSlotHolder(new MacAlgorithm("HmacSha384", (byte) 8), EllipticCurve.NIST_P384, false, (byte) 10);
            case NIST_P521:
                return new DualSlotHolder(new MacAlgorithm("HmacSha512", (byte) 8), EllipticCurve.NIST_P521, false, (byte) 10);
            default:
                throw new GeneralSecurityException("invalid curve type: " + String.valueOf(ellipticCurve));
        }
    }

    /**
     * Registering a class moves it into the first map and drops it from the second, so a class is
     * in at most one map; registering again replaces the consumer.
     */
    @Override
    public final Registry register(Class cls, Consumer2 consumer2) {
        ((HashMap) this.first).put(cls, consumer2);
        ((HashMap) this.second).remove(cls);
        return this;
    }

    public static DualSlotHolder sharedInstance;

    @Override
    public final void onReady(Object obj) {
        // Kind 3 binds the view in first to the request. Kind 4 marks the impression recorded
        // before dispatching the string in first. Other kinds put the task in first back at the
        // head of the queue.
        switch (this.kind) {
            case 3:
                ((ViewBinder) this.second).bind((View) this.first, (AdRequest2) obj);
                return;
            case 4:
                ((ImpressionEvent) obj).recorded = true;
                ((EventBus) this.second).dispatcher.dispatch((String) this.first);
                return;
            default:
                Void result = (Void) obj;
                synchronized (((ListenerQueue) this.second)) {
                    ((ListenerQueue) this.second).current = null;
                    ((ListenerQueue) this.second).queue.addFirst((ListenerTask) this.first);
                    // processNext runs only when state is 1; otherwise the returned task waits at
                    // the head.
                    if (((ListenerQueue) this.second).state == 1) {
                        ((ListenerQueue) this.second).processNext();
                    }
                }
                return;
        }
    }

    /**
     * Sends with code 0 the ad unit of the wrapper in first and the listener config in second.
     */
    @Override
    public final void applyTo(Object obj) {
        ((EventSink) obj).send(0, (AdUnitConfig) ((AdHolderWrapper) this.first).adUnit, (ListenerConfig) this.second);
    }

    public final DualSlotHolder createChildHolder() {
        // second must be a ContextWrapper whose context is an Application, or the cast fails.
        Application application = (Application) ((ContextWrapper) this.second).context;
        return new DualSlotHolder(application, (SecondaryConfig) ((Supplier2) this.first).get(), (byte) 9);
    }

    public final AdDisplay createOverlay(Activity activity, ActivityCallback activityCallback) {
        DeviceCheckInput checkInput = new DeviceCheckInput((Application) this.first, (byte) 5);
        // Short-circuits: the device-id list is searched only when debug state is off.
        boolean allowed = DebugState.isEnabled() || ((ArrayList) checkInput.entries).contains(DeviceIds.forContext((Context) checkInput.context));
        return AdDisplayFactory.build(new AdDisplayFactory(this, activity, new DeviceCheckResult(allowed, checkInput), activityCallback));
    }

    @Override
    public final Object getPrimitive(KeysetRequest keysetRequest) throws GeneralSecurityException {
        PrimitiveRegistry primitiveRegistry = (PrimitiveRegistry) this.first;
        KeyTypeInfo keyTypeInfo = (KeyTypeInfo) this.second;
        KeyData keyData = keysetRequest.key;
        Class primitiveClass;
        // Kinds 0 to 4 map to specific primitive classes; any other value falls through to the
        // signature primitive.
        switch (keyTypeInfo.kind) {
            case 0:
                primitiveClass = AeadPrimitive.class;
                break;
            case 1:
                primitiveClass = DeterministicAeadPrimitive.class;
                break;
            case 2:
                primitiveClass = MacPrimitive.class;
                break;
            case 3:
                primitiveClass = StreamingAeadPrimitive.class;
                break;
            case 4:
                primitiveClass = HybridPrimitive.class;
                break;
            default:
                primitiveClass = SignaturePrimitive.class;
                break;
        }
        PrimitiveKey primitiveKey = new PrimitiveKey(keyData.getClass(), primitiveClass);
        // A constructor is looked up by the pair of key data class and primitive class; a missing
        // pair throws GeneralSecurityException.
        if (primitiveRegistry.constructors.containsKey(primitiveKey)) {
            return ((PrimitiveEntry) primitiveRegistry.constructors.get(primitiveKey)).constructor.construct(keyData);
        }
        String valueOf = String.valueOf(primitiveKey);
        throw new GeneralSecurityException(StringFormat.concat("No PrimitiveConstructor for ", valueOf, " available, see https://developers.google.com/tink/faq/registration_errors"));
    }

    /**
     * Chooses the typed setter by the value's runtime type, and commit writes synchronously and
     * returns false on failure. Each failed write leads to exactly one report. A null value
     * reaches obj.getClass() in the last branch and throws NullPointerException.
     */
    public final void putPreference(Object obj, String str) {
        if (obj instanceof String) {
            if (((SharedPreferences) this.second).edit().putString(str, (String) obj).commit()) {
                return;
            }
        } else if (obj instanceof Long) {
            if (((SharedPreferences) this.second).edit().putLong(str, ((Long) obj).longValue()).commit()) {
                return;
            }
        } else if (obj instanceof Boolean) {
            if (((SharedPreferences) this.second).edit().putBoolean(str, ((Boolean) obj).booleanValue()).commit()) {
                return;
            }
        } else if (obj instanceof Integer) {
            if (((SharedPreferences) this.second).edit().putInt(str, ((Integer) obj).intValue()).commit()) {
                return;
            }
        } else {
            // Unsupported types are never written; they are logged and reported, then the method
            // returns.
            Log.e("GpidLifecycleSPHandler", "Unexpected object class " + String.valueOf(obj.getClass()) + " for app " + ((String) this.first));
            ErrorHandler.report(StringFormat.concat("Failed to store ", str, " for app ", (String) this.first));
            return;
        }
        // Reached only when one of the commits above returned false.
        ErrorHandler.report(StringFormat.concat("Failed to store ", str, " for app ", (String) this.first));
    }

    public final void removePreference(String str) {
        // Same commit-then-report pattern as putPreference.
        if (((SharedPreferences) this.second).edit().remove(str).commit()) {
            return;
        }
        ErrorHandler.report(StringFormat.concat("Failed to remove ", str, " for app ", (String) this.first));
    }

    @Override
    public final void showInterstitial(boolean immersive, Context context, LoadCallback loadCallback) throws InterstitialException {
        AdState adState = (AdState) this.first;
        Object obj = ((AdHolder) this.second).adapter;
        try {
            ((InterstitialAd) obj).setImmersiveMode(immersive);
            // Older versions cannot take the context, so they are shown without it.
            boolean legacyShow = ((ConfigInfo) adState.config).version < ((Integer) FlagRegistry.instance.values.get(Flags.minContextShowVersion)).intValue();
            if (!legacyShow) {
                try {
                    ((InterstitialAd) obj).delegate.showWithContext(new BinderHelper(context));
                } catch (Throwable e) {
                    // Both show paths wrap their errors, so the outer catch turns either into
                    // InterstitialException carrying the original cause; a failure in
                    // setImmersiveMode is not wrapped.
                    throw new WrappedException(e);
                }
            } else {
                try {
                    ((InterstitialAd) obj).delegate.show();
                } catch (Throwable e) {
                    throw new WrappedException(e);
                }
            }
        } catch (WrappedException e) {
            AdLogger.error("Cannot show interstitial.");
            throw new InterstitialException(e.getCause());
        }
    }

    @Override
    public final Object create() {
        // Kind 0 builds a ConsentHolder from the supplied source, the main-thread handler and the
        // player controller; every other kind returns a child holder.
        switch (this.kind) {
            case 0:
                ConsentSource consentSource = (ConsentSource) ((Supplier2) this.first).get();
                Handler handler = MainThread.handler;
                // Checked before use so a missing main-thread handler fails here, not inside
                // ConsentHolder.
                Checks.checkNotNull(handler);
                PlayerController playerController = ((AppContext) this.second).getPlayerController();
                return new ConsentHolder(consentSource, handler, playerController);
            default:
                return createChildHolder();
        }
    }

    /**
     * The boolean is ignored; it only selects this overload, which stores the arguments swapped.
     */
    public DualSlotHolder(Object obj, Object obj2, boolean z, byte b) {
        this.kind = b;
        this.first = obj2;
        this.second = obj;
    }

    public DualSlotHolder(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Preference role: first is the package name used in failure reports, and second is a private
     * preferences file.
     */
    public DualSlotHolder(Context context) {
        this.kind = 7;
        this.first = context.getPackageName();
        this.second = context.getSharedPreferences("paid_storage_sp", 0);
    }
}
