package org.telegram.messenger.voip;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * The ongoing call, as a service: while it runs it is the shared instance. It is started with the
 * account and the chat of the group call in the extras "account" and "chat_id"; listeners hear of
 * its state changes on the main thread.
 */
public class VoIPService extends Service {

    private static final int STATE_WAIT_INIT = 1;
    private static final int STATE_ENDED = 11;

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
        setState(STATE_WAIT_INIT);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        setState(STATE_ENDED);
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
