/*
 * Implements many callback and factory interfaces in one class. The type byte chosen at
 * construction picks the branch in newPrimitive, getFlagValue and releaseResource, while every
 * other method works the same for all instances. The key methods build or serialize key protos:
 * each builder is changed only after its d() call and finished with c(). The result is then
 * wrapped with a key type URL, an output prefix and an id. The static instances fix type values,
 * mostly for flag lookups.
 */
package unnamed;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class KeyTypeDispatcher implements fi9, cfl, vjf, w43, qlg, qfh,
        bui, tpk, ioh, okk, e1j, c1j, c0j {
    public final byte type;

    public KeyTypeDispatcher(byte type) {
        this.type = type;
    }

    /**
     * Every error passed here is dropped, so nothing reaches the caller.
     */
    @Override
    public final void onError(Throwable t) {}

    @Override
    public final Object createKey(hlj checks) throws InvalidAlgorithmParameterException {
        // checks must be an ewi, otherwise the cast throws ClassCastException. The bytes of key.b
        // feed the r7j cipher, and the bytes of key.c become the HMAC key.
        ewi key = (ewi) checks;
        iwi params = key.a;
        r7j cipher = new r7j(params.c, ((i8j) key.b.b).b());
        String name = String.valueOf(params.f);
        byte[] inputBytes = ((i8j) key.c.b).b();
        SecretKeySpec macKey = new SecretKeySpec(inputBytes, "HMAC");
        // The MAC algorithm is HMAC followed by the string form of params.f; a params.f that
        // prints as SHA256 gives HMACSHA256. params.d is passed to both the mac and the result.
        String macAlgorithm = "HMAC".concat(name);
        h8j mac = new h8j(new yrh(macAlgorithm, macKey, (byte) 4), params.d);
        byte[] b1 = key.d.b();
        return new t7j(cipher, mac, params.d, b1);
    }

    @Override
    public final s1j newPrimitive(hlj checks) throws GeneralSecurityException {
        // Type 28 treats checks as a jwi and builds an AES-EAX key that carries alp1.b and the key
        // bytes. Any other type treats it as an xwi and builds a ChaCha20Poly1305 key from the key
        // bytes alone.
        switch(this.type) {
            case 28: {
                jwi i1 = (jwi) checks;
                v9j a = g4j.w();
                lwi alp1 = i1.a;
                v9j a1 = t4j.w();
                int i = alp1.b;
                a1.d();
                t4j.y((t4j)a1.b, i);
                t4j t1 = (t4j)a1.c();
                a.d();
                g4j.C((g4j)a.b, t1);
                byte[] b1 = ((i8j) i1.b.b).b();
                // copyFrom is given offset 0 and the full array length, so every key byte is
                // included.
                ByteString3 bs = ByteString3.copyFrom(0, b1.length, b1);
                a.d();
                g4j.B((g4j)a.b, bs);
                g4j t2 = (g4j)a.c();
                // Returns the serialized key with its type URL, the value 2, the prefix from
                // lyi.b(i1.a.c) and the id i1.d.
                return s1j.w("type.googleapis.com/google.crypto.tink.AesEaxKey", t2.b(), 2, lyi.b(i1.a.c), i1.d);
            }
            default: {
                xwi ii = (xwi) checks;
                v9j abk = d5j.w();
                byte[] b1 = ((i8j) ii.b.b).b();
                ByteString3 h = ByteString3.copyFrom(0, b1.length, b1);
                abk.d();
                d5j.A((d5j)abk.b, h);
                d5j bb = (d5j)abk.c();
                return s1j.w("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", bb.b(),
                        2, qyi.b(ii.a.a), ii.d);
            }
        }
    }

    @Override
    public final Object parseKey(o9h keyWrapperBase) throws GeneralSecurityException {
        lsh a1 = (lsh) keyWrapperBase;
        return iel.c(a1);
    }

    @Override
    public final n0g createKeyTemplate(o9h keyWrapperBase) throws GeneralSecurityException {
        efi kmsKey = (efi) keyWrapperBase;
        // The string kmsKey.b.a is set on the inner obl message, which is then set on the outer
        // jbl key before serialization.
        hwf builder = jbl.w();
        hwf a1 = obl.t();
        String s = kmsKey.b.a;
        a1.d();
        obl.v((obl)a1.b, s);
        obl t = (obl)a1.c();
        builder.d();
        jbl.v((jbl)builder.b, t);
        jbl t1 = (jbl) builder.c();
        byte[] i1 = t1.a();
        String s1 = "type.googleapis.com/google.crypto.tink.KmsAeadKey";
        return n0g.c(s1, i1, kbh.h, y7j.b(kmsKey.b.b), kmsKey.d);
    }

    @Override
    public final Object createCipher(String str, Provider provider) throws NoSuchAlgorithmException {
        // A null provider uses the default Mac lookup; otherwise only the given provider is asked.
        // NoSuchAlgorithmException propagates in both cases.
        return provider == null ? Mac.getInstance(str) : Mac.getInstance(str, provider);
    }

    @Override
    public final Object getAnalyticsRegistrar(uz3 container) {
        return AnalyticsConnectorRegistrar.zza(container);
    }

    @Override
    public final t1j serializeKey(jvi key) throws GeneralSecurityException {
        oxi parameters = (oxi) key;
        v5j builder = w5j.v();
        builder.g("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
        builder.h(pxi.b(parameters).b());
        ewh e = parameters.a;
        w6j t;
        // Variant ewh.r maps to TINK and ewh.s maps to RAW. Any other variant throws
        // GeneralSecurityException with the variant in its message.
        if(e != ewh.r) {
            if(e == ewh.s) {
                t = w6j.RAW;
            } else {
                String s = String.valueOf(e);
                throw new GeneralSecurityException("Unable to serialize variant: ".concat(s));
            }
        } else {
            t = w6j.TINK;
        }
        builder.f(t);
        w5j keyData = (w5j) builder.c();
        t1j serialized = t1j.W(keyData);

        return serialized;
    }

    @Override
    public final Object getNullValue(kya value) {
        return null;
    }

    @Override
    public final Object getFlagValue() {
        // Each case returns one flag, with the default written in the call. For example, type 8
        // reads measurement.upload.max_conversions_per_day with default 10000 and narrows the Long
        // to an int. Type 6 and the default branch each box the boolean read from a flag holder.
        switch(this.type) {
            case 6: {
                rpf flags = (rpf) epf.b.a.a;
                boolean booleanValue = (Boolean) rpf.b.get();
                return new Boolean(booleanValue);
            }
            case 7: {
                List flagList = upi.a;
                // Each flag lookup first calls get() on a separate holder, xof.b or orf.b for type
                // 23, and discards the result.
                xof.b.get();
                return (Long) zof.a.n(1, "measurement.app_uninstalled_additional_ad_id_cache_time", 3600000L).get();
            }
            case 8: {
                List flagList = upi.a;
                xof.b.get();
                return (int) ((Long) zof.a.n(68, "measurement.upload.max_conversions_per_day", 10000L).get())
                        .longValue();
            }
            case 9: {
                List flagList = upi.a;
                xof.b.get();
                return (String) zof.a.q(16, "measurement.sgtm.google_signal.url", "https://app-measurement.com/s/d")
                        .get();
            }
            case 10: {
                List flagList = upi.a;
                xof.b.get();
                return (Long) zof.a.n(41, "measurement.sgtm.batch.retry_interval", 1800000L).get();
            }
            case 11: {
                List flagList = upi.a;
                xof.b.get();
                return (Long) zof.a.n(5, "measurement.config.cache_time", 86400000L).get();
            }
            case 18: {
                List flagList = upi.a;
                xof.b.get();
                return (Long) zof.a.n(61, "measurement.sdk.attribution.cache.ttl", 604800000L).get();
            }
            case 20: {
                List flagList = upi.a;
                xof.b.get();
                return (Long) zof.a.n(57, "measurement.rb.attribution.max_queue_time", 864000000L).get();
            }
            case 21: {
                List flagList = upi.a;
                xof.b.get();
                return (Long) zof.a.n(11, "45769094", 3600000L).get();
            }
            case 22: {
                // Type 22 passes n8h.b to ylh.a and then wraps it in a new muh, so each call
                // returns a new object.
                hh3 b = n8h.b;
                ylh.a(b);
                return new muh(b);
            }
            case 23: {
                List flagList = upi.a;
                orf.b.get();
                return (Boolean) rrf.a.d(8, "measurement.rb.attribution.uuid_generation", true).get();
            }
            default: {
                krf flags = (krf) yqf.b.a.a;
                boolean booleanValue = (Boolean) krf.a.get();
                return new Boolean(booleanValue);
            }
        }
    }

    @Override
    public final void releaseResource(Object resource) {
        // Types 12 to 15 each cast the resource and call its release method; for type 12 that
        // method is given a kwh built from code 11.
        switch(type) {
            case 12:
                qbh f = (qbh) resource;
                f.s(kwh.d(11, null, null));
                break;
            case 13:
                jtk j = (jtk) resource;
                j.x2();
                break;
            case 14:
                zeh yV = (zeh) resource;
                yV.zzi();
                break;
            case 15:
                ogh g = (ogh) resource;
                g.a();
                break;
            default:
                jfe d = (jfe) resource;
                // Any other type only casts and calls getClass(). A null resource therefore throws
                // NullPointerException, and a resource of the wrong type throws
                // ClassCastException.
                d.getClass();
                break;
        }
    }

    @Override
    public final void destroyResource(Object obj) {
        // Every type casts the object to l0h and destroys it.
        l0h p = (l0h) obj;
        p.destroy();
    }

    public static KeyTypeDispatcher current;

    /**
     * Shared instances for the listed types. For example, KEY_7 makes getFlagValue read
     * measurement.app_uninstalled_additional_ad_id_cache_time with default 3600000. KEY_25 takes
     * the default branches.
     */
    public static final KeyTypeDispatcher KEY_5 = new KeyTypeDispatcher((byte)5);
    public static final KeyTypeDispatcher KEY_6 = new KeyTypeDispatcher((byte)6);
    public static final KeyTypeDispatcher KEY_7 = new KeyTypeDispatcher((byte)7);
    public static final KeyTypeDispatcher KEY_8 = new KeyTypeDispatcher((byte)8);
    public static final KeyTypeDispatcher KEY_9 = new KeyTypeDispatcher((byte)9);
    public static final KeyTypeDispatcher KEY_10 = new KeyTypeDispatcher((byte)10);
    public static final KeyTypeDispatcher KEY_11 = new KeyTypeDispatcher((byte)11);
    public static final KeyTypeDispatcher KEY_18 = new KeyTypeDispatcher((byte)18);
    public static final KeyTypeDispatcher KEY_20 = new KeyTypeDispatcher((byte)20);
    public static final KeyTypeDispatcher KEY_21 = new KeyTypeDispatcher((byte)21);
    public static final KeyTypeDispatcher KEY_23 = new KeyTypeDispatcher((byte)23);
    public static final KeyTypeDispatcher KEY_25 = new KeyTypeDispatcher((byte)25);

}
