/*
 * A holder whose byte kind decides what its two untyped slots, first and second, contain and which
 * of its many callback methods apply. Each constructor fills the slots for one role. Roles include
 * a reusable stream pair for serializing cache entries, a weak set of pending results, auth
 * callback forwarding with logging, a database dependency query, a transport stream section
 * handler, a persisted installation file store and video viewer callbacks. Every method casts the
 * slots to the types its role expects, so calling it on an instance built for another role fails
 * at the cast or acts on unrelated objects. Only the constructor, onResultCode and toString branch
 * on kind directly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.WorkSource;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import androidx.cardview.widget.CardView;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.ads.mediationtestsuite.BatchAdRequestCallbacks;
import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.SerializedData;
import org.telegram.ui.SecretMediaViewer;

/**
 * The class implements many unrelated listener interfaces at once. Which interface an instance is
 * actually handed to depends on how its slots were filled, and no method checks that the slots
 * match.
 */
public final class TaggedHolder3 implements RemoteCallHandler, BatchAdRequestCallbacks, OnSuccessListener, OnCompleteListener, InstanceProvider,
        Continuation, VideoPlayerDelegate, ResultCodeListener, SectionPayloadHandler, Observable, AuthCallbacks, RequestCallback, ErrorMessageListener {
    /**
     * One shared Status, built once when the class loads, with code 8, a fixed message and no
     * resolution attached.
     */
    public static final Status connectionLostStatus = new Status(8, "The connection to Google Play services was lost", null, null);
    /**
     * Set at construction and never changed. The constructor, onResultCode and toString switch on
     * it, while every other method assumes the caller built the matching role.
     */
    public final byte kind;
    /**
     * Role-dependent slot whose type is fixed only by the constructor used; getInstallationFile
     * also fills it lazily.
     */
    public Object first;
    /**
     * Second role-dependent slot, also filled lazily in some roles: by updateWakeLock for the wake
     * lock and by toString kind 3 for the cached matrix.
     */
    public Object second;

    /**
     * Builds default state for a few kinds. Kind 8 gets the stream pair used by serialize, and
     * kind 17 gets the map read by hasPendingEntries. Any other kind gets a weak-keyed
     * synchronized set plus a ResultReleaseCallback pointing back at this holder.
     */
    public TaggedHolder3(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                {
                    // The DataOutputStream writes straight into this buffer, so serialize can
                    // reset the buffer and read back exactly one entry's bytes. The value 512 is
                    // only the starting capacity; the buffer grows as needed.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                    first = stream;
                    second = new DataOutputStream(stream);
                    return;
                }
            case 17:
                second = new HashMap<>();
                return;
            default:
                // Because the set is backed by a WeakHashMap, pending results that nothing else
                // references can drop out without being removed. The synchronized wrapper covers
                // single calls, and cancelPendingResults iterates over an array copy instead of
                // the set.
                first = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
                second = new ResultReleaseCallback(this);
                return;
        }
    }

    /**
     * The single-value constructors differ only in parameter order or an ignored flag, and that
     * difference picks the slot. This one fills first, while the (value, kind, flag) form fills
     * second.
     */
    public TaggedHolder3(Object value, byte kind) {
        this.kind = kind;
        this.first = value;
    }

    public TaggedHolder3(Object value, byte kind, boolean unused) {
        this.kind = kind;
        this.second = value;
    }

    /**
     * Note the argument order: the first argument goes into second and the second into first, the
     * reverse of the (first, second, flag, kind) constructor below.
     */
    public TaggedHolder3(Object secondValue, Object firstValue, byte kind) {
        this.kind = kind;
        this.second = secondValue;
        this.first = firstValue;
    }

    public TaggedHolder3(Object firstValue, Object secondValue, boolean unused, byte kind) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * Leaves both slots null, for roles such as derive that fill them afterwards.
     */
    public TaggedHolder3(byte kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Kind 14 role for toString. The target's simple class name becomes the prefix, and addEntry
     * appends "name=value" strings to the list in first.
     */
    public TaggedHolder3(Object target) {
        this.kind = 14;
        Checks.checkNotNull(target);
        this.second = target;
        this.first = new ArrayList<>();
    }

    /**
     * Kind 27 role. Every report method forwards to the callbacks in first and logs a
     * RemoteException through the logger in second instead of rethrowing it.
     */
    public TaggedHolder3(AuthCallbacks callbacks, AuthLogger logger) {
        this.kind = 27;
        Checks.checkNotNull(callbacks);
        this.first = callbacks;
        Checks.checkNotNull(logger);
        this.second = logger;
    }

    /**
     * Kind 7 role: getDependentIds runs its query against the database kept in first.
     */
    public TaggedHolder3(WorkDatabase_Impl database) {
        this.kind = 7;
        this.first = database;
        this.second = new SystemIdInfoDao(database, (byte) 0);
    }

    /**
     * Kind 23 role. first is a reusable 4-byte bit reader that onSectionData refills for every
     * 4-byte program entry.
     */
    public TaggedHolder3(TsParser parser) {
        this.kind = 23;
        this.second = parser;
        this.first = new BitReader(new byte[4], 4, (byte) 1);
    }

    /**
     * Builds a kind 0 holder: second keeps the source and first keeps a memoized form of its
     * supplier, so repeated reads can reuse one computed value.
     */
    public static TaggedHolder3 wrap(ValueSource source) {
        return new TaggedHolder3(source, Memoizer.memoize(source.supplier()), (byte) 0);
    }

    // Derives the key (first) and IV (second) from the auth key and the message key.
    public static TaggedHolder3 derive(int version, boolean useOffset, byte[] authKey, byte[] msgKey) {
        // The result starts with both slots null. An absent or empty auth key leaves key and IV
        // null, and a version other than 1 or 2 returns the holder untouched, so callers must
        // check for null. With useOffset the auth key is read from offset 8 instead of 0.
        TaggedHolder3 keys = new TaggedHolder3((byte) 13, false);
        if (authKey != null && authKey.length != 0) {
            int offset;
            if (useOffset) {
                offset = 8;
            } else {
                offset = 0;
            }
            if (version != 1) {
                if (version != 2) {
                    return keys;
                }
                // Version 2 uses two SHA-256 digests. With offset x, A hashes msgKey[0..16]
                // followed by authKey[x..x+36], and B hashes authKey[x+40..x+76] followed by
                // msgKey[0..16]. The auth key must therefore hold at least x+76 bytes.
                SerializedData inputA = new SerializedData();
                inputA.writeBytes(msgKey, 0, 16);
                inputA.writeBytes(authKey, offset, 36);
                byte[] bytesA = inputA.toByteArray();
                Pattern pattern = Utilities.pattern;
                byte[] hashA = Utilities.sha256(bytesA.length, bytesA);
                inputA.cleanup();
                SerializedData inputB = new SerializedData();
                // Adding 40 leaves a 4-byte gap after the 36 bytes read for A, so A and B hash
                // disjoint slices of the auth key.
                offset += 40;
                inputB.writeBytes(authKey, offset, 36);
                inputB.writeBytes(msgKey, 0, 16);
                byte[] bytesB = inputB.toByteArray();
                byte[] hashB = Utilities.sha256(bytesB.length, bytesB);
                inputB.cleanup();
                SerializedData keyData = new SerializedData();
                // The 32-byte key is A[0..8] + B[8..24] + A[24..32]. The IV below mirrors it as
                // B[0..8] + A[8..24] + B[24..32], so each takes exactly the pieces the other
                // leaves out.
                keyData.writeBytes(hashA, 0, 8);
                keyData.writeBytes(hashB, 8, 16);
                keyData.writeBytes(hashA, 24, 8);
                keys.first = keyData.toByteArray();
                keyData.cleanup();
                SerializedData ivData = new SerializedData();
                ivData.writeBytes(hashB, 0, 8);
                ivData.writeBytes(hashA, 8, 16);
                ivData.writeBytes(hashB, 24, 8);
                keys.second = ivData.toByteArray();
                ivData.cleanup();
                return keys;
            }
            // Version 1 uses four SHA-1 digests of 20 bytes each, each mixing the whole msgKey
            // with slices of the auth key. A uses authKey[x..x+32], and B uses [x+32..x+48] and
            // [x+48..x+64] placed around the msgKey. C uses [x+64..x+96] and D uses [x+96..x+128],
            // so the auth key must hold at least x+128 bytes.
            SerializedData inputA = new SerializedData();
            inputA.writeBytes(msgKey);
            inputA.writeBytes(authKey, offset, 32);
            byte[] hashA = Utilities.sha1(inputA.toByteArray());
            inputA.cleanup();
            SerializedData inputB = new SerializedData();
            inputB.writeBytes(authKey, offset + 32, 16);
            inputB.writeBytes(msgKey);
            inputB.writeBytes(authKey, offset + 48, 16);
            byte[] hashB = Utilities.sha1(inputB.toByteArray());
            inputB.cleanup();
            SerializedData inputC = new SerializedData();
            inputC.writeBytes(authKey, offset + 64, 32);
            inputC.writeBytes(msgKey);
            byte[] hashC = Utilities.sha1(inputC.toByteArray());
            inputC.cleanup();
            SerializedData inputD = new SerializedData();
            inputD.writeBytes(msgKey);
            offset += 96;
            inputD.writeBytes(authKey, offset, 32);
            byte[] hashD = Utilities.sha1(inputD.toByteArray());
            inputD.cleanup();
            // The key is A[0..8] + B[8..20] + C[4..16], which is 8 + 12 + 12 = 32 bytes.
            SerializedData keyData = new SerializedData();
            keyData.writeBytes(hashA, 0, 8);
            keyData.writeBytes(hashB, 8, 12);
            keyData.writeBytes(hashC, 4, 12);
            keys.first = keyData.toByteArray();
            keyData.cleanup();
            // The IV is A[8..20] + B[0..8] + C[16..20] + D[0..8], which is 12 + 8 + 4 + 8 = 32
            // bytes. It uses the parts of A and B the key left out, the tail of C, and the start
            // of D.
            SerializedData ivData = new SerializedData();
            ivData.writeBytes(hashA, 8, 12);
            ivData.writeBytes(hashB, 0, 8);
            ivData.writeBytes(hashC, 16, 4);
            ivData.writeBytes(hashD, 0, 8);
            keys.second = ivData.toByteArray();
            ivData.cleanup();
            return keys;
        }
        keys.second = null;
        keys.first = null;
        return keys;
    }

    /**
     * first holds a holder used as the callback target and second the request handler. A non-empty
     * MFA pending credential ends the flow with an MFA failure report. Otherwise the refresh
     * token, access token and expiry become a TokenResponse, and the handler continues with this
     * holder passed as the final argument.
     */
    @Override
    public final void onResponse(ApiResponse response) {
        TaggedHolder3 callbacks = (TaggedHolder3) this.first;
        SignInResponse signIn = (SignInResponse) response;
        if (!TextUtils.isEmpty(signIn.mfaPendingCredential)) {
            callbacks.reportMfaFailure(new MfaFailureInfo(signIn.mfaPendingCredential, signIn.mfaInfo, null));
            return;
        }
        TokenResponse token = new TokenResponse(signIn.refreshToken, signIn.accessToken, Long.valueOf(signIn.expiresIn));
        ((AuthRequestHandler) this.second).continueWithToken(token, null, null, Boolean.FALSE, null, callbacks, this);
    }

    /**
     * Forwards progress unchanged; a null callback in first makes the call a no-op.
     */
    @Override
    public final void onBytesTransferred(String id, long start, long end, long total) {
        RequestCallback callback = (RequestCallback) this.first;
        if (callback != null) {
            callback.onBytesTransferred(id, start, end, total);
        }
    }

    /**
     * second holds the media queue and first the downstream callback. With no callback nothing
     * happens, not even the refetch below. For status 2001 the current sequence number is logged
     * and every queue listener is asked to refetch before the result is forwarded unchanged.
     */
    @Override
    public final void onRequestCompleted(String id, long requestId, int statusCode, RequestResult result, long start, long end) {
        MediaQueue queue = (MediaQueue) this.second;
        if (first != null) {
            if (statusCode == 2001) {
                Object[] args = {queue.sequenceNumber};
                CastLogger logger = queue.logger;
                Log.w(logger.tag,
                        logger.format("Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d",
                        args));
                // The listener list is a CopyOnWriteArrayList, so listeners may register or
                // unregister during this loop without breaking the iteration.
                for (QueueListener listener : (CopyOnWriteArrayList<QueueListener>) ((RemoteClient) queue.client.delegate).listeners) {
                    listener.onRefetchRequested();
                }
                statusCode = 2001;
            }
            ((RequestCallback) first).onRequestCompleted(id, requestId, statusCode, result, start, end);
        }
    }

    /**
     * A section is read only when its first byte is 0 and the next byte has its top bit set;
     * anything else is ignored. After 6 more header bytes are skipped, the rest is read in 4-byte
     * entries. For example, 12 bytes left give 3 entries, and any trailing remainder under 4 bytes
     * is not read.
     */
    @Override
    public final void onSectionData(ByteReader data) {
        TsParser parser = (TsParser) this.second;
        SparseArray readers = parser.readers;
        BitReader bits = (BitReader) this.first;
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() & 0x80) != 0) {
            data.skipBytes(6);
            int programCount = data.bytesLeft() / 4;
            for (int index = 0; index < programCount; index++) {
                // Each entry is copied into the shared 4-byte reader and split into a 16-bit
                // program number, 3 skipped bits and a 13-bit PID. For program number 0 the 13
                // bits are skipped and no reader is created.
                data.readBytes(0, 4, bits.bytes);
                bits.setPosition(0);
                int programNumber = bits.readBits(16);
                bits.skipBits(3);
                if (programNumber == 0) {
                    bits.skipBits(13);
                } else {
                    int pid = bits.readBits(13);
                    // A reader is created only for a PID that has none yet. A repeated section
                    // therefore neither replaces readers nor increments remainingPmtCount twice
                    // for the same PID.
                    if (readers.get(pid) == null) {
                        readers.put(pid, new TableSectionReader(new PmtHandler(parser, pid)));
                        parser.remainingPmtCount++;
                    }
                }
            }
            // Outside mode 2, the reader at key 0 is dropped after one section, so only the first
            // section is handled. In mode 2 it stays and later sections are read too.
            if (parser.mode != 2) {
                readers.remove(0);
            }
        }
    }

    /**
     * Registers location updates: first supplies the listener registration and second the request.
     * The service's feature list decides which of two transactions is sent. The listener map stays
     * locked across lookup, store and send, so registrations for the same key cannot interleave.
     */
    @Override
    public final void accept(Object client, Object completion) {
        ListenerSource source = (ListenerSource) this.first;
        LocationRequest request = (LocationRequest) this.second;
        LocationClient locationClient = (LocationClient) client;
        TaskCompletionSource taskSource = (TaskCompletionSource) completion;
        locationClient.getClass();
        ListenerRegistration registration = source.getRegistration();
        ListenerId key = registration.key;
        key.getClass();
        ApiFeature[] features = locationClient.getAvailableFeatures();
        int supportsCallback;
        // supportsCallback becomes 1 only when a feature named location_updates_with_callback is
        // found with version 1 or higher. A null list, a missing name or a lower version all fall
        // through to 0.
        featureCheck: {
            if (features != null) {
                int length = features.length;
                int index = 0;
                while (true) {
                    ApiFeature feature;
                    if (index < length) {
                        feature = features[index];
                        if (!"location_updates_with_callback".equals(feature.name)) {
                            index++;
                            continue;
                        }
                    } else {
                        feature = null;
                    }
                    if (feature != null && feature.getVersion() >= 1L) {
                        supportsCallback = 1;
                        break featureCheck;
                    }
                    break;
                }
            }
            supportsCallback = 0;
        }
        ListenerMap listeners = locationClient.listeners;
        synchronized (listeners) {
            CallbackBinder previous = (CallbackBinder) locationClient.listeners.get(key);
            CallbackBinder current;
            // Without callback support, an existing binder for this key is reused, pointed at the
            // new registration, and previous is cleared. In every other case a fresh binder
            // replaces the map entry, and previous keeps the old one so it can be sent along.
            if (previous != null && supportsCallback == 0) {
                previous.updateRegistration(registration);
                current = previous;
                previous = null;
            } else {
                current = new CallbackBinder(source);
                locationClient.listeners.put(key, current);
            }
            int identityHashCode = System.identityHashCode(key.listener);
            String type = key.type;
            int typeLength = type.length();
            int hashLength = String.valueOf(identityHashCode).length();
            // The tag is the listener type, "@", and the listener's identity hash; for example,
            // type T and hash 12345 give "T@12345". The builder capacity is computed to fit the
            // tag exactly.
            String tag = new StringBuilder(typeLength + 1 + hashLength).append(type).append("@").append(identityHashCode)
                    .toString();
            if (supportsCallback != 0) {
                BinderProxyBase service = (LocationServiceProxy) locationClient.getService();
                // Sends the old binder (possibly null) alongside the current one, then the request
                // and a status callback that completes the task, as one-way transaction 88.
                CallbackBinder oldBinder = previous == null ? null : previous;
                StatusCallbackBinder statusCallback = new StatusCallbackBinder(null, taskSource);
                Parcel parcel = service.obtainData();
                int marker = ParcelHelper.marker;
                parcel.writeInt(1);
                int header = ParcelWriter.beginObject(parcel, 20293);
                ParcelWriter.writeHeader(parcel, 1, 4);
                parcel.writeInt(2);
                ParcelWriter.writeBinder(parcel, 2, oldBinder);
                ParcelWriter.writeBinder(parcel, 3, current);
                ParcelWriter.writeString(parcel, 6, tag);
                ParcelWriter.finishObject(parcel, header);
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
                ParcelHelper.writeCallback(parcel, statusCallback);
                service.transactOneway(parcel, 88);
            } else {
                BinderProxyBase service = (LocationServiceProxy) locationClient.getService();
                // The other path rebuilds the request field by field and normalizes it before
                // sending with transaction 59.
                int priority = request.a;
                long intervalMillis = request.b;
                long minIntervalMillis = request.c;
                long maxDelayMillis = request.d;
                long durationMillis = request.e;
                int maxUpdates = request.f;
                float minDistance = request.h;
                boolean waitForAccurate = request.n;
                long maxAgeMillis = request.r;
                int granularity = request.s;
                int throttle = request.w;
                String moduleId = request.x;
                boolean bypass = request.y;
                WorkSource workSource = request.N;
                ImpersonationIdentity identity = request.V;
                // The module id is passed on only from API level 30 up; below that it becomes
                // null.
                String effectiveModuleId = Build.VERSION.SDK_INT < 30 ? null : moduleId;
                // A minimum interval of -1 takes the main interval. Otherwise, unless priority is
                // 105, it is capped at the interval; for example, interval 10000 with minimum
                // 20000 gives 10000.
                if (minIntervalMillis == -1L) {
                    minIntervalMillis = intervalMillis;
                } else if (priority != 105) {
                    minIntervalMillis = Math.min(minIntervalMillis, intervalMillis);
                }
                // The max delay is raised to at least the interval, and the following argument is
                // fixed at Long.MAX_VALUE. A max age of -1 becomes the interval, and the
                // WorkSource is copied so later changes to the request's instance do not reach the
                // copy.
                LocationRequest copy = new LocationRequest(priority, intervalMillis, minIntervalMillis,
                        Math.max(maxDelayMillis, intervalMillis), Long.MAX_VALUE, durationMillis, maxUpdates, minDistance,
                        waitForAccurate, maxAgeMillis == -1L ? intervalMillis : maxAgeMillis, granularity, throttle,
                        effectiveModuleId, bypass, new WorkSource(workSource), identity);
                LocationRequestInternal internal = new LocationRequestInternal(copy, null, false, false, null, false, false, null, Long.MAX_VALUE);
                IBinder resultBinder = new ResultCallbackBinder(taskSource, current);
                int binderCode = CallbackBinder.code;
                // If the binder already implements the expected callback interface locally, it is
                // used directly; otherwise it is wrapped in a proxy. The result binder below is
                // handled the same way.
                IInterface localCallback = current.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
                IInterface locationCallback = localCallback instanceof LocationCallbackInterface ? (LocationCallbackInterface) localCallback
                        : new LocationCallbackProxy(current, "com.google.android.gms.location.ILocationCallback", (byte) 5);
                IInterface localFused = resultBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
                IInterface fusedCallback = localFused instanceof FusedCallbackInterface ? (FusedCallbackInterface) localFused
                        : new FusedCallbackProxy(resultBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback",
                        (byte) 5);
                Parcel parcel = service.obtainData();
                int marker = ParcelHelper.marker;
                parcel.writeInt(1);
                int header = ParcelWriter.beginObject(parcel, 20293);
                ParcelWriter.writeHeader(parcel, 1, 4);
                parcel.writeInt(1);
                ParcelWriter.writeParcelable(parcel, 2, internal, 0);
                ParcelWriter.writeBinder(parcel, 5, locationCallback.asBinder());
                ParcelWriter.writeBinder(parcel, 6, fusedCallback.asBinder());
                ParcelWriter.writeString(parcel, 8, tag);
                ParcelWriter.finishObject(parcel, header);
                service.transactOneway(parcel, 59);
            }
        }
    }

    /**
     * All report methods follow this pattern: they forward to the callbacks in first and, on
     * RemoteException, only log through the logger in second, so the caller never sees the
     * failure.
     */
    @Override
    public final void reportFailure(Status status) {
        try {
            ((AuthCallbacks) this.first).reportFailure(status);
        } catch (RemoteException e) {
            ((AuthLogger) this.second).error(e, "RemoteException when sending failure result.");
        }
    }

    /**
     * Has no effect; all three arguments are ignored.
     */
    @Override
    public final void ignore(PtsAdjuster adjuster, TrackOutput output, CaptionReader idGenerator) {
    }

    @Override
    public final void reportMfaFailure(MfaFailureInfo failure) {
        try {
            ((AuthCallbacks) this.first).reportMfaFailure(failure);
        } catch (RemoteException e) {
            ((AuthLogger) this.second).error(e, "RemoteException when sending failure result for mfa");
        }
    }

    /**
     * The code is stored in a static field of ResultStore before the receiver is notified, so it
     * stays recorded even if the receiver throws. Kind 21 stores into gr and notifies the
     * PrimaryReceiver; every other kind uses rs and the SecondaryReceiver. In both cases the
     * String in first is passed along with the code.
     */
    @Override
    public final void onResultCode(int code) {
        switch (kind) {
            case 21:
                ResultStore.gr = code;
                ((PrimaryReceiver) ((CallbackPair) this.second).target).onResult(code, (String) this.first);
                return;
            default:
                ResultStore.rs = code;
                ((SecondaryReceiver) ((CallbackPair) this.second).target).onResult(code, (String) this.first);
                return;
        }
    }

    /**
     * Logs the end of testing and posts the follow-up onto the UI thread of the activity in
     * second.
     */
    @Override
    public final void f() {
        Log.i("gma_test", "Finished Testing");
        ((ConfigurationItemDetailActivity) this.second).runOnUiThread(new DispatchRunnable3(this, (byte) 26));
    }

    @Override
    public final void reportRecaptchaConfig(RecaptchaConfig config) {
        try {
            ((AuthCallbacks) this.first).reportRecaptchaConfig(config);
        } catch (RemoteException e) {
            ((AuthLogger) this.second).error(e, "RemoteException when sending get recaptcha config response.");
        }
    }

    /**
     * Builds a new ContextBoundService on every call, from the context held in first and the
     * provider's current instance in second, so nothing is cached here.
     */
    @Override
    public final Object get() {
        Context context = (Context) ((ContextHolder) this.first).context;
        ProvidedService service = (ProvidedService) ((InstanceProvider) this.second).get();
        return new ContextBoundService(context, service);
    }

    /**
     * Logs the tested config and records an event for it against the activity in second.
     */
    @Override
    public final void h(NetworkConfig config) {
        Log.i("gma_test", "Tested config ");
        EventLogger.log(new DataReader(config, 1, (byte) 13), (ConfigurationItemDetailActivity) this.second);
    }

    @Override
    public final void reportResult(Status status, FailureDetail detail) {
        try {
            ((AuthCallbacks) this.first).reportResult(status, detail);
        } catch (RemoteException e) {
            ((AuthLogger) this.second).error(e, "RemoteException when sending failure result.");
        }
    }

    @Override
    public final void reportToken(TokenResponse token) {
        try {
            ((AuthCallbacks) this.first).reportToken(token);
        } catch (RemoteException e) {
            ((AuthLogger) this.second).error(e, "RemoteException when sending token result.");
        }
    }

    /**
     * Appends "name=value" to the list used by toString kind 14. String.valueOf turns a null value
     * into "null"; for example, addEntry(3, "count") adds "count=3".
     */
    public final void addEntry(Object value, String name) {
        int nameLength = name.length();
        String text = String.valueOf(value);
        int textLength = text.length();
        String entry = StringBuilderUtils.joinInto(name, "=", text, new StringBuilder(nameLength + 1 + textLength));
        ((ArrayList) this.first).add(entry);
    }

    @Override
    public final void reportTokenAndInfo(TokenResponse token, AccountInfo info) {
        try {
            ((AuthCallbacks) this.first).reportTokenAndInfo(token, info);
        } catch (RemoteException e) {
            ((AuthLogger) this.second).error(e, "RemoteException when sending get token and account info user response");
        }
    }

    @Override
    public final void reportCredentialFailure(CredentialFailureInfo failure) {
        try {
            ((AuthCallbacks) this.first).reportCredentialFailure(failure);
        } catch (RemoteException e) {
            ((AuthLogger) this.second).error(e, "RemoteException when sending failure result with credential");
        }
    }

    /**
     * Drops both references. Methods that dereference a slot will then fail until it is set again,
     * except getInstallationFile, which resolves first anew.
     */
    public final void clear() {
        this.first = null;
        this.second = null;
    }

    /**
     * Encodes one entry into the shared buffer as key bytes, a 0 byte, value bytes, a 0 byte,
     * createdAt and expiresAt as 8-byte big-endian longs, then the raw payload. writeBytes keeps
     * only the low byte of each char. For key "ab", value "c" and a 10-byte payload, the result is
     * 2+1+1+1+8+8+10 = 31 bytes. On IOException the error goes to ErrorHandler and null is
     * returned.
     */
    public final byte[] serialize(CacheEntry entry) {
        DataOutputStream output = (DataOutputStream) this.second;
        ByteArrayOutputStream buffer = (ByteArrayOutputStream) this.first;
        // Resetting is required because the buffer is reused between calls. toByteArray returns a
        // copy, so a returned array stays valid after the next reset.
        buffer.reset();
        try {
            output.writeBytes(entry.key);
            output.writeByte(0);
            output.writeBytes(entry.value);
            output.writeByte(0);
            output.writeLong(entry.createdAt);
            output.writeLong(entry.expiresAt);
            output.write(entry.payload);
            output.flush();
            return buffer.toByteArray();
        } catch (IOException e) {
            ErrorHandler.handle(e);
            return null;
        }
    }

    /**
     * When the task completes, successfully or not, starts the sign-in intent from first through
     * the parent activity with request code 200. Any exception, including one from a missing
     * activity, is only logged.
     */
    @Override
    public final void onComplete(Task task) {
        try {
            ((SignInController) this.second).parentFragment.getParentActivity().startActivityForResult(((SignInClient) this.first).getSignInIntent(), 200);
        } catch (Exception e) {
            FileLog.logException(e);
        }
    }

    /**
     * While the viewer's retry count is positive, it is decremented and the same file is retried
     * after 100 ms, so a count of 2 allows two retries. Once the count reaches 0, the error is
     * only logged.
     */
    @Override
    public final void onError(VideoPlayer player, Exception error) {
        SecretMediaViewer viewer = (SecretMediaViewer) this.second;
        int retries = viewer.retryCount;
        if (retries > 0) {
            retries--;
            viewer.retryCount = retries;
            File file = (File) this.first;
            AndroidUtilities.runOnUIThread(new RetryRunnable(this, file, (byte) 5), 100L);
            return;
        }
        FileLog.logException(error);
    }

    /**
     * The flag limits the invalidate to the first rendered frame.
     */
    @Override
    public final void onRenderedFirstFrame() {
        SecretMediaViewer viewer = (SecretMediaViewer) this.second;
        if (!viewer.firstFrameRendered) {
            viewer.firstFrameRendered = true;
            viewer.containerView.invalidate();
        }
    }

    @Override
    public final void onSeekFinished(ExtractorContext context) {
    }

    @Override
    public final void onSeekStarted(ExtractorContext context) {
    }

    /**
     * Does nothing until both a player and a video file are set. Each state change cancels and
     * re-posts the progress runnable, so the older pending post is removed before the new one is
     * queued.
     */
    @Override
    public final void onStateChanged(boolean playWhenReady, int state) {
        SecretMediaViewer viewer = (SecretMediaViewer) this.second;
        UpdateRunnable progressRunnable = viewer.progressRunnable;
        if (viewer.videoPlayer != null && viewer.videoFile != null) {
            AndroidUtilities.cancelRunOnUIThread(progressRunnable);
            AndroidUtilities.runOnUIThread(progressRunnable);
            // States 1 and 4 clear window flag 128, and every other state adds it. Any exception
            // from the window is only logged.
            if (state != 4 && state != 1) {
                try {
                    viewer.parentActivity.getWindow().addFlags(128);
                } catch (Exception e) {
                    FileLog.logException(e);
                }
            } else {
                try {
                    viewer.parentActivity.getWindow().clearFlags(128);
                } catch (Exception e) {
                    FileLog.logException(e);
                }
            }
            // In state 3 the aspect ratio view is made visible (0 is View.VISIBLE) if it was not
            // already.
            if (state == 3 && viewer.aspectRatioView.getVisibility() != 0) {
                viewer.aspectRatioView.setVisibility(0);
            }
            // playing follows the player's state. Only a change from playing into state 4 counts
            // as finishing: it marks the video watched, then either closes the viewer or rewinds
            // to 0 and pauses.
            if (viewer.videoPlayer.isPlaying() && state != 4) {
                if (!viewer.playing) {
                    viewer.playing = true;
                }
            } else if (viewer.playing) {
                viewer.playing = false;
                if (state == 4) {
                    viewer.videoWatched = true;
                    if (viewer.closeAfterWatch) {
                        viewer.close(true, !viewer.keepMedia);
                    } else {
                        viewer.videoPlayer.seekTo(0L, false);
                        viewer.videoPlayer.pause();
                    }
                }
            }
        }
    }

    /**
     * Saves the token from first in the shared preferences file "userconfing", under "pushToken_"
     * plus the account key of the manager's current account. The result argument is ignored, and
     * apply writes asynchronously.
     */
    @Override
    public final void onSuccess(Object result) {
        SyncManager manager = (SyncManager) this.second;
        String token = (String) this.first;
        ApplicationLoader.applicationContext.getSharedPreferences("userconfing", 0).edit()
                .putString("pushToken_" + MessagesController.getInstance(manager.currentAccount).accountKey, token).apply();
    }

    @Override
    public final boolean onSurfaceDestroyed(SurfaceTexture texture) {
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /**
     * The ratio is width times pixel ratio over height; for example, 1920 by 1080 with ratio 1.0
     * gives about 1.78. A height of 0 falls back to 1.0.
     */
    @Override
    public final void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio) {
        AspectRatioView aspectRatioView = ((SecretMediaViewer) this.second).aspectRatioView;
        if (aspectRatioView != null) {
            aspectRatioView.setAspectRatio(height == 0 ? 1.0F : width * pixelRatio / height, 0);
        }
    }

    /**
     * Lazily resolves PersistedInstallation.<key>.json in the no-backup directory, using
     * double-checked locking on this holder. If only an older copy exists in the regular files
     * directory, it is moved over. When that rename fails, that one call returns the old file, but
     * first already holds the new path, so later calls return the new path.
     */
    public final File getInstallationFile() {
        if (this.first == null) {
            synchronized (this) {
                if (this.first == null) {
                    String name = "PersistedInstallation." + ((AppInstance) this.second).getPersistenceKey() + ".json";
                    AppInstance app = (AppInstance) this.second;
                    app.checkNotDeleted();
                    File noBackupFilesDir = app.applicationContext.getNoBackupFilesDir();
                    File file = new File(noBackupFilesDir, name);
                    this.first = file;
                    if (file.exists()) {
                        return (File) this.first;
                    }
                    AppInstance sameApp = (AppInstance) this.second;
                    sameApp.checkNotDeleted();
                    File filesDir = sameApp.applicationContext.getFilesDir();
                    File legacyFile = new File(filesDir, name);
                    // The legacy file is consulted only when the new file does not exist yet, so
                    // an existing new file always wins.
                    if (legacyFile.exists() && !legacyFile.renameTo((File) this.first)) {
                        Log.e("PersistedInstallation", "Unable to move the file from back up to non back up directory",
                                new IOException("Unable to move the file from back up to non back up directory"));
                        return legacyFile;
                    }
                }
            }
        }
        return (File) this.first;
    }

    /**
     * Returns the ids of work specs whose prerequisite is id. A null id is bound as SQL NULL, and
     * since "=" never matches NULL, that query returns an empty list.
     */
    public final ArrayList getDependentIds(String id) {
        RoomDb database = (WorkDatabase_Impl) this.first;
        RoomStatement statement = RoomStatement.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        // The cursor and the statement are released in the finally block, even when reading a row
        // throws.
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(statement);
        ArrayList ids;
        try {
            ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return ids;
    }

    /**
     * Returns true only when the map in second holds a queue for id and that queue is not empty; a
     * missing id, null included, gives false. The map itself is the lock, so other code touching
     * it must lock the same object.
     */
    public final boolean hasPendingEntries(Long id) {
        boolean pending;
        synchronized ((HashMap) this.second) {
            PendingQueue queue = (PendingQueue) ((HashMap) this.second).get(id);
            pending = queue != null && !queue.isEmpty();
        }
        return pending;
    }

    /**
     * Writes the entry as JSON to a temp file in the files directory, then renames it onto the
     * installation file, so the target changes only through a completed rename. Status is stored
     * as its ordinal. JSON and IO errors, including a failed rename, are caught here and never
     * reach the caller.
     */
    public final void writeInstallation(InstallationTokenResult entry) {
        try {
            JSONObject object = new JSONObject();
            object.put("Fid", entry.fid);
            object.put("Status", StringBuilderUtils.ordinalOf(entry.registrationStatus));
            object.put("AuthToken", entry.authToken);
            object.put("RefreshToken", entry.refreshToken);
            object.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            object.put("ExpiresInSecs", entry.expiresInSecs);
            object.put("FisError", entry.fisError);
            AppInstance app = (AppInstance) this.second;
            app.checkNotDeleted();
            File file = File.createTempFile("PersistedInstallation", "tmp", app.applicationContext.getFilesDir());
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(object.toString().getBytes("UTF-8"));
            } catch (IOException e) {
                file.delete();
                throw e;
            }
            if (!file.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
        }
    }

    /**
     * Removes the finished request's key from the deduplicator's pending map under its lock. It
     * then returns the task itself, so the chain continues with the same outcome.
     */
    @Override
    public final Object then(Task task) {
        RequestDeduplicator deduplicator = (RequestDeduplicator) this.first;
        Pair key = (Pair) this.second;
        synchronized (deduplicator) {
            ((PendingMap) deduplicator.pending).remove(key);
        }
        return task;
    }

    /**
     * Kind 3 builds the matrix from first on first use and caches it in second. A MatrixException
     * yields an empty string and leaves the cache unset, so the next call tries again. Kind 14
     * prints the target's class name and the collected entries, e.g. Foo{a=1, b=2}. Other kinds
     * use Object's default.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 3:
                {
                    String text = "";
                    try {
                        BitMatrix matrix = (BitMatrix) this.second;
                        if (matrix == null) {
                            matrix = ((MatrixSource) this.first).build();
                            this.second = matrix;
                        }
                        text = matrix.toString();
                    } catch (MatrixException e) {
                    }
                    return text;
                }
            case 14:
                {
                    StringBuilder builder = new StringBuilder(100);
                    builder.append(this.second.getClass().getSimpleName());
                    builder.append('{');
                    ArrayList entries = (ArrayList) this.first;
                    int size = entries.size();
                    for (int index = 0; index < size; index++) {
                        builder.append((String) entries.get(index));
                        if (index < size - 1) {
                            builder.append(", ");
                        }
                    }
                    return builder.append('}').toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Reuses the single Intent in first, so each call overwrites its data URI before starting it
     * with the options Bundle in second.
     */
    public final void openUri(Context context, Uri uri) {
        Intent intent = (Intent) this.first;
        intent.setData(uri);
        context.startActivity(intent, (Bundle) this.second);
    }

    /**
     * Locks the cache's own lock object, so this put is serialized with other code that locks it.
     */
    public final void cacheFile(long id, File file) {
        synchronized (((FileCache) this.second).lock) {
            ((FileCache) this.second).files.put(id, file);
        }
    }

    /**
     * Reads the installation file in 16 KiB chunks. A missing, unreadable or malformed file yields
     * an empty JSON object, so every field takes its default: null strings, 0 for the times and
     * status index 0.
     */
    public final InstallationTokenResult readInstallation() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[16384];
        JSONObject object;
        try {
            try (FileInputStream input = new FileInputStream(getInstallationFile())) {
                while (true) {
                    int read = input.read(chunk, 0, 16384);
                    if (read < 0) {
                        object = new JSONObject(buffer.toString());
                        break;
                    }
                    buffer.write(chunk, 0, read);
                }
            }
        } catch (IOException | JSONException e) {
            object = new JSONObject();
        }
        String fid = object.optString("Fid", null);
        int statusIndex = object.optInt("Status", 0);
        String authToken = object.optString("AuthToken", null);
        String refreshToken = object.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = object.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = object.optLong("ExpiresInSecs", 0L);
        String fisError = object.optString("FisError", null);
        int defaultStatus = InstallationTokenResult.defaultStatus;
        byte flags = (byte) ((byte) (0 | 2) | 1);
        // The stored ordinal selects the status. Any non-zero status returns the entry, while a
        // status of 0 goes to Logs.throwNullPointer as a null registrationStatus.
        int status = StringBuilderUtils.values(5)[statusIndex];
        if (status != 0) {
            byte setFlags = (byte) ((byte) (flags | 2) | 1);
            if (setFlags == 3 && status != 0) {
                return new InstallationTokenResult(fid, status, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
            }
            StringBuilder missing = new StringBuilder();
            if (status == 0) {
                missing.append(" registrationStatus");
            }
            if ((setFlags & 1) == 0) {
                missing.append(" expiresInSecs");
            }
            if ((setFlags & 2) == 0) {
                missing.append(" tokenCreationEpochInSecs");
            }
            Errors.throwIllegalState(SettingBuilders.concat("Missing required properties:", missing));
            return null;
        }
        Logs.throwNullPointer("Null registrationStatus");
        return null;
    }

    /**
     * Records the requested padding in d, then passes each side plus the matching side of c to
     * CardView.a; for example, left 4 with c.left 2 gives 6.
     */
    public final void setShadowPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) this.second;
        cardView.d.set(left, top, right, bottom);
        Rect padding = cardView.c;
        CardView.a(cardView, left + padding.left, top + padding.top, right + padding.right, bottom + padding.bottom);
    }

    /**
     * The wake lock is created on the first call with enabled set and reused after that. If the
     * permission is missing or there is no PowerManager, the call returns, and the next call tries
     * again. Because the lock is not reference counted, one release undoes any number of acquires.
     * The lock is held only while both enabled and stayAwake are true.
     */
    public final synchronized void updateWakeLock(boolean enabled, boolean stayAwake) {
        if (enabled && (PowerManager.WakeLock) this.second == null) {
            if (((Context) this.first).checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                PlayerLog.warn("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                return;
            }
            PowerManager powerManager = (PowerManager) ((Context) this.first).getSystemService("power");
            if (powerManager == null) {
                PlayerLog.warn("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.");
                return;
            }
            PowerManager.WakeLock lock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
            this.second = lock;
            lock.setReferenceCounted(false);
        }
        PowerManager.WakeLock lock = (PowerManager.WakeLock) this.second;
        if (lock == null) {
            return;
        }
        if (enabled && stayAwake) {
            lock.acquire();
        } else {
            lock.release();
        }
    }

    /**
     * Iterates over an array snapshot so entries can be removed from the set during the loop. Each
     * result is handled while holding its lock object a, and it leaves the set only when f()
     * returns true there.
     */
    public final void cancelPendingResults() {
        Set results = (Set) this.first;
        for (BasePendingResult result : (BasePendingResult[]) results.toArray(new BasePendingResult[0])) {
            result.g.set(null);
            boolean finished;
            synchronized (result.a) {
                if (result.c.get() == null || !result.m) {
                    result.c();
                }
                finished = result.f();
            }
            if (finished) {
                results.remove(result);
            }
        }
    }

    /**
     * Turns the message into a Status and reports it as a failure through the holder in first.
     */
    @Override
    public final void onErrorMessage(String message) {
        Status status = AuthStatusMapper.fromErrorMessage(message);
        ((TaggedHolder3) this.first).reportFailure(status);
    }

    @Override
    public final void onRenderedFirstFrame(ExtractorContext context) {
    }
}
