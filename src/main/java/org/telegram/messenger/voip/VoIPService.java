package org.telegram.messenger.voip;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.IBinder;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

/**
 * The ongoing call, as a service: while it runs it is the shared instance. It is started with the
 * account and the chat of the group call in the extras "account" and "chat_id"; listeners hear of
 * its state changes on the thread that makes them.
 */
public class VoIPService extends Service {

    /** Call states: 1 while the service starts (our own number), 11 ended (the callers read 11 as over). */
    private static final int STATE_STARTED = 1;
    private static final int STATE_ENDED = 11;

    /** Audio routes: the earpiece, the loudspeaker, a bluetooth headset. */
    private static final int AUDIO_ROUTE_EARPIECE = 0;
    private static final int AUDIO_ROUTE_SPEAKER = 1;
    private static final int AUDIO_ROUTE_BLUETOOTH = 2;

    private static volatile VoIPService sharedInstance;

    public interface StateListener {
        void onStateChanged(int state);

        void onSignalBarsCountChanged(int count);

        void onAudioSettingsChanged();

        void onMediaStateUpdated(int audioState, int videoState);

        void onVideoAvailableChange(boolean isAvailable);

        void onCameraSwitch(boolean isFrontFace);

        void onCameraFirstFrameAvailable();

        void onScreenOnChange(boolean screenOn);
    }

    private final ArrayList<StateListener> stateListeners = new ArrayList<>();
    private int currentAccount = UserConfig.selectedAccount;
    private long chatId;
    private int currentState;
    private boolean hangingUp;
    private boolean frontFaceCamera = true;
    private final CallEngine engine = new CallEngine();

    /** The name of the connected bluetooth headset, or null. */
    public String currentBluetoothDeviceName;

    public static VoIPService getSharedInstance() {
        return sharedInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sharedInstance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            currentAccount = intent.getIntExtra("account", currentAccount);
            chatId = intent.getLongExtra("chat_id", 0);
        }
        setState(STATE_STARTED);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (!hangingUp) {
            engine.stop();
            setState(STATE_ENDED);
        }
        if (sharedInstance == this) {
            sharedInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The chat whose group call this is, or null for a private call. */
    public TLRPC.Chat getChat() {
        return chatId == 0 ? null : MessagesController.getInstance(currentAccount).getChat(chatId);
    }

    public int getAccount() {
        return currentAccount;
    }

    /** The own participant id in the group call: the account's user. */
    public long getSelfId() {
        return UserConfig.getInstance(currentAccount).getClientUserId();
    }

    public int getCallState() {
        return currentState;
    }

    public boolean isHangingUp() {
        return hangingUp;
    }

    public void hangUp() {
        hangUp(0);
    }

    /** Ends the call: the engine stops, listeners hear the end and the service stops. */
    public void hangUp(int reason) {
        if (hangingUp) {
            return;
        }
        hangingUp = true;
        engine.stop();
        setState(STATE_ENDED);
        stopSelf();
    }

    public boolean isMicMute() {
        return engine.isMicrophoneMuted();
    }

    public void setMicMute(boolean mute, boolean hold, boolean send) {
        engine.setMuteMicrophone(mute);
        for (StateListener listener : new ArrayList<>(stateListeners)) {
            listener.onAudioSettingsChanged();
        }
    }

    /** The own video of the camera or of the screen: 0 off, 1 paused, 2 sending. */
    public int getVideoState(boolean screencast) {
        return engine.getVideoState(screencast);
    }

    public void setVideoState(boolean screencast, int state) {
        engine.setVideoState(screencast, state);
    }

    public boolean isScreencast() {
        return engine.getVideoState(true) != 0;
    }

    public void stopScreenCapture() {
        setVideoState(true, 0);
    }

    public int getRemoteVideoState() {
        return engine.getRemoteVideoState();
    }

    public boolean isVideoAvailable() {
        return engine.isVideoAvailable();
    }

    public boolean isFrontFaceCamera() {
        return frontFaceCamera;
    }

    public void switchCamera() {
        frontFaceCamera = !frontFaceCamera;
        for (StateListener listener : new ArrayList<>(stateListeners)) {
            listener.onCameraSwitch(frontFaceCamera);
        }
    }

    private AudioManager getAudioManager() {
        return (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean hasEarpiece() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public boolean isHeadsetPlugged() {
        return getAudioManager().isWiredHeadsetOn();
    }

    public boolean isBluetoothHeadsetConnected() {
        for (AudioDeviceInfo device : getAudioManager().getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                currentBluetoothDeviceName = String.valueOf(device.getProductName());
                return true;
            }
        }
        currentBluetoothDeviceName = null;
        return false;
    }

    public int getCurrentAudioRoute() {
        AudioManager am = getAudioManager();
        if (am.isBluetoothScoOn()) {
            return AUDIO_ROUTE_BLUETOOTH;
        }
        return am.isSpeakerphoneOn() ? AUDIO_ROUTE_SPEAKER : AUDIO_ROUTE_EARPIECE;
    }

    public void setAudioOutput(int route) {
        AudioManager am = getAudioManager();
        if (route == AUDIO_ROUTE_BLUETOOTH) {
            am.setSpeakerphoneOn(false);
            am.startBluetoothSco();
            am.setBluetoothScoOn(true);
        } else {
            if (am.isBluetoothScoOn()) {
                am.setBluetoothScoOn(false);
                am.stopBluetoothSco();
            }
            am.setSpeakerphoneOn(route == AUDIO_ROUTE_SPEAKER);
        }
        for (StateListener listener : new ArrayList<>(stateListeners)) {
            listener.onAudioSettingsChanged();
        }
    }

    /** A new listener hears the current state at once. */
    public void registerStateListener(StateListener listener) {
        if (stateListeners.contains(listener)) {
            return;
        }
        stateListeners.add(listener);
        if (currentState != 0) {
            listener.onStateChanged(currentState);
        }
    }

    public void unregisterStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    private void setState(int state) {
        currentState = state;
        for (StateListener listener : new ArrayList<>(stateListeners)) {
            listener.onStateChanged(state);
        }
    }

    /** Updates answered to a call request go to the account's updates; the time is when they came. */
    public static void processCallUpdates(VoIPService service, TLRPC.Updates updates, long timestamp) {
        MessagesController.getInstance(service.currentAccount).processUpdates(updates, false);
    }

    /** Updates answered to a group call request go to the account's updates, as a call's do. */
    public static void processGroupCallUpdates(VoIPService service, TLRPC.Updates updates, long timestamp) {
        MessagesController.getInstance(service.currentAccount).processUpdates(updates, false);
    }
}
