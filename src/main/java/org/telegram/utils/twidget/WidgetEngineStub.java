/*
 * Binder stub for the widget engine service: onTransact checks the interface token, unpacks each
 * numbered transaction's arguments in a fixed order and calls the matching method here. Most
 * methods forward a widget handle straight to one WidgetSandboxNative call, whose name often
 * differs from the interface method's. startCall creates a widget and counts it in
 * WidgetEngine.activeCount, and discardCall queues a WidgetDestroyTask that undoes that count.
 * destroy() prepares fonts and bundle resources rather than releasing anything, and both startCall
 * and destroy do nothing when WidgetEngineService.seccompMissing is set.
 */
package org.telegram.utils.twidget;

import android.content.res.AssetManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import unnamed.DispatchAdapter;
import unnamed.IRemoteCallService;
import unnamed.IRemoteMediaProcessor;
import unnamed.Logger5;
import unnamed.WidgetEngine;
import unnamed.WidgetEngineCallbackProxy;

public final class WidgetEngineStub extends Binder implements IRemoteCallService {
    public final WidgetEngineService service;

    public WidgetEngineStub(WidgetEngineService service) {
        this.service = service;
        // Registering under the descriptor lets queryLocalInterface return this object to callers
        // in the same process, so they skip parceling.
        attachInterface(this, "org.telegram.utils.twidget.IWidgetEngine");
    }

    @Override
    public boolean onTransact(
        int code,
        Parcel data,
        Parcel reply,
        int flags
    ) throws RemoteException {
        IRemoteMediaProcessor callback;
        long handle;
        // Only user call codes are checked against the interface token; system codes such as the
        // descriptor query below carry no token.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("org.telegram.utils.twidget.IWidgetEngine");
        }
        switch (code) {
            // This code is outside the user call range, so no token was checked; the reply holds
            // only the descriptor string, without writeNoException.
            case 1598968902: {
                reply.writeString("org.telegram.utils.twidget.IWidgetEngine");
                return true;
            }
            case 1: {
                // Arguments must be read in exactly the order the caller wrote them, because a
                // changed order shifts every later read. Booleans travel as ints, and any nonzero
                // value means true.
                byte[] widget = data.createByteArray();
                byte[] engine = data.createByteArray();
                float width = data.readFloat();
                float height = data.readFloat();
                int density = data.readInt();
                byte[] theme = data.createByteArray();
                byte[] safeArea = data.createByteArray();
                byte[] opaque = data.createByteArray();
                byte[] encryptedData = data.createByteArray();
                boolean velvetLogin = data.readInt() != 0;
                IBinder b = data.readStrongBinder();
                if (b == null) {
                    callback = null;
                } else {
                    // A callback in the same process is used directly; one from another process is
                    // wrapped in a proxy that holds its binder.
                    IInterface iin = b.queryLocalInterface("org.telegram.utils.twidget.IWidgetEngineCallback");
                    if (iin != null && iin instanceof IRemoteMediaProcessor) {
                        callback = (IRemoteMediaProcessor) iin;
                    } else {
                        WidgetEngineCallbackProxy analyticsData = new WidgetEngineCallbackProxy();
                        analyticsData.remote = b;
                        callback = analyticsData;
                    }
                }
                // The returned handle identifies the widget in every later transaction; startCall
                // returns 0 when seccomp is missing.
                handle = startCall(widget, engine, width, height, density, theme, safeArea, opaque, encryptedData, velvetLogin, callback);
                reply.writeNoException();
                reply.writeLong(handle);
                return true;
            }
            case 2: {
                // Unlike cases 1 and 14, this case and the handle-based cases after it write
                // nothing to the reply.
                long callPeer = data.readLong();
                discardCall(callPeer);
                return true;
            }
            case 3: {
                long ctx = data.readLong();
                boolean affiliate = data.readInt() != 0;
                setMuted(ctx, affiliate);
                return true;
            }
            case 4: {
                long inviteId = data.readLong();
                byte[] inviteHash = data.createByteArray();
                sendSignalData(inviteId, inviteHash);
                return true;
            }
            case 5: {
                long userId = data.readLong();
                float peerSessionId = data.readFloat();
                setEncryptionKey(userId, peerSessionId);
                return true;
            }
            case 6: {
                long ctx = data.readLong();
                byte[] byteToken = data.createByteArray();
                setAudioData(ctx, byteToken);
                return true;
            }
            case 7: {
                long userIdx = data.readLong();
                byte[] area = data.createByteArray();
                setSafeArea(userIdx, area);
                return true;
            }
            case 8: {
                long idx = data.readLong();
                long callerId = data.readLong();
                int resultCode = data.readInt();
                byte[] payload = data.createByteArray();
                sendPacket(idx, callerId, resultCode, payload);
                return true;
            }
            case 9: {
                long devId = data.readLong();
                stopCall(devId);
                return true;
            }
            case 10: {
                long userId = data.readLong();
                float uidStr = data.readFloat();
                boolean mid = data.readInt() != 0;
                boolean session = data.readInt() != 0;
                boolean isLocal = data.readInt() != 0;
                setVoiceOptions(userId, uidStr, mid, session, isLocal);
                return true;
            }
            case 11: {
                long infoId = data.readLong();
                int infoData = data.readInt();
                float n = data.readFloat();
                float nutrient = data.readFloat();
                int part = data.readInt();
                boolean str = data.readInt() != 0;
                boolean soft = data.readInt() != 0;
                int bodyExtra = data.readInt();
                int lastValue = data.readInt();
                setVideoParams(infoId, infoData, n, nutrient, part, str, soft, bodyExtra, lastValue);
                return true;
            }
            case 12: {
                long callPeer = data.readLong();
                int flags2 = data.readInt();
                float parseKey = data.readFloat();
                float val = data.readFloat();
                int partial = data.readInt();
                setEncoderParams(callPeer, flags2, parseKey, val, partial);
                return true;
            }
            case 13: {
                destroy();
                return true;
            }
            case 14: {
                setListener(data.readStrongBinder());
                reply.writeNoException();
                return true;
            }
            case 15: {
                // the arguments of this transaction are read and ignored
                data.readInt();
                data.readInt();
                data.createByteArray();
                reply.writeNoException();
                return true;
            }
        }
        // Unknown codes, including other system codes, fall back to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public static final int version = 0;

    @Override
    public final long startCall(byte[] widgetId, byte[] engineId, float resourceSize, float opaque, int resources, byte[] width, byte[] safeArea, byte[] packageName, byte[] packageSignature, boolean seccompFailed, IRemoteMediaProcessor opaqueParams) {
        // Without a seccomp filter no widget is created: the caller gets 0 and the active count is
        // left unchanged.
        if (WidgetEngineService.seccompMissing) {
            Logger5.log("Widget engine: no seccomp filter on this device");
            return 0L;
        }
        SystemClock.uptimeMillis();
        AssetManager resourceManager = this.service.getAssets();
        DispatchAdapter resourceDispatcher = new DispatchAdapter(resourceManager, (byte) 23);
        // The bundle directory comes from WidgetEngineService.registerBundles over the service's
        // assets and reaches native create as UTF-8 bytes.
        String resourceDir = WidgetEngineService.registerBundles(resourceDispatcher);
        SystemClock.uptimeMillis();
        // The raw callback is wrapped, together with the second float argument, in a
        // WidgetEngineBackend, and native code receives that wrapper as its backend.
        long rustHandler = WidgetSandboxNative.create(resourceDir.getBytes(StandardCharsets.UTF_8), widgetId, engineId, resourceSize, opaque, resources, width, safeArea, packageName, packageSignature, seccompFailed, new WidgetEngineBackend(opaqueParams, opaque));
        Object lock = WidgetEngine.lock;
        // The count rises after create returns, whatever handle it gave, and notifyAll wakes any
        // thread waiting on the lock for the count to change.
        synchronized (lock) {
            WidgetEngine.activeCount = WidgetEngine.activeCount + 1;
            lock.notifyAll();
        }
        return rustHandler;
    }

    @Override
    public final void discardCall(long callPeer) {
        // Destruction runs on the service executor rather than the binder thread; the matching
        // count decrement happens in WidgetDestroyTask.
        WidgetEngineService.executor.execute(new WidgetDestroyTask(callPeer));
    }

    @Override
    public final void setMuted(long ctx, boolean muted) {
        // Transaction 3: the boolean is passed on as the widget's visibility flag.
        WidgetSandboxNative.visible(ctx, muted);
    }

    @Override
    public final void setSafeArea(long widget, byte[] area) {
        WidgetSandboxNative.safeArea(widget, area);
    }

    @Override
    public final void setListener(IBinder binder) {
        // File gating runs only when a seccomp filter is present and the API level is 29 or
        // higher; otherwise the binder is ignored.
        if (!WidgetEngineService.seccompMissing && Build.VERSION.SDK_INT >= 29) {
            WidgetEngineService.gateFiles(binder);
        }
    }

    @Override
    public final void setEncryptionKey(long callPeer, float d) {
        // Transaction 5: the float goes to the native width setter.
        WidgetSandboxNative.width(callPeer, d);
    }

    @Override
    public final void sendSignalData(long ctx, byte[] token) {
        // Transaction 4: the bytes become the widget's theme data.
        WidgetSandboxNative.theme(ctx, token);
    }

    @Override
    public final void setAudioData(long callPeer, byte[] data) {
        WidgetSandboxNative.data(callPeer, data);
    }

    @Override
    public final void sendPacket(long idx, long peer_id, int prefix, byte[] encryptedData) {
        // Transaction 8: both longs, the code and the bytes reach answerRequest unchanged and in
        // order.
        WidgetSandboxNative.answerRequest(idx, peer_id, prefix, encryptedData);
    }

    @Override
    public final void stopCall(long peer_id) {
        // Transaction 9 only requests a repaint and does not release the widget; releasing is
        // discardCall's job.
        WidgetSandboxNative.repaint(peer_id);
    }

    @Override
    public final void setVoiceOptions(long callPeer, float id, boolean uid, boolean mid, boolean session) {
        // Transaction 10 maps onto tick, with the float and the three flags in order.
        WidgetSandboxNative.tick(callPeer, id, uid, mid, session);
    }

    @Override
    public final void setVideoParams(long callPeer, int cursorPos, float urlUsername, float hashedPassword, int password, boolean encPassword, boolean cursorPosition, int dp, int extra) {
        // Transaction 11 maps onto touch, and all nine values keep their order.
        WidgetSandboxNative.touch(callPeer, cursorPos, urlUsername, hashedPassword, password, encPassword, cursorPosition, dp, extra);
    }

    @Override
    public final void setEncoderParams(long callPeer, int deviceId, float motionSensitivity, float touchSensitivity, int budget) {
        // Transaction 12 maps onto hover.
        WidgetSandboxNative.hover(callPeer, deviceId, motionSensitivity, touchSensitivity, budget);
    }

    @Override
    public final void destroy() {
        // The three steps below run in order. A RuntimeException in any of them is logged here
        // instead of going back over the binder, and a failure in an earlier step skips the later
        // ones.
        if (WidgetEngineService.seccompMissing) {
            return;
        }
        SystemClock.uptimeMillis();
        try {
            AssetManager resourceManager = this.service.getAssets();
            DispatchAdapter resourceDispatcher = new DispatchAdapter(resourceManager, (byte) 23);
            String resourceDir = WidgetEngineService.registerBundles(resourceDispatcher);
            SystemClock.uptimeMillis();
            WidgetEngineBackend.warmFonts(this.service.getResources().getDisplayMetrics().density);
            SystemClock.uptimeMillis();
            WidgetSandboxNative.prepare(resourceDir.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException ex) {
            Log.e("WidgetEngine", "warmup failed", ex);
        }
    }
}
