package org.telegram.messenger.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VoIPServiceTest {

    @Test
    public void aStartedCallIsSharedAndEndsForItsListeners() {
        TLRPC.Chat chat = new TLRPC.Chat();
        chat.id = 77;
        MessagesController.getInstance(0).putChat(chat, false);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoIPService.class)
                .putExtra("account", 0).putExtra("chat_id", 77L);
        ServiceController<VoIPService> controller = Robolectric.buildService(VoIPService.class, intent);
        VoIPService service = controller.create().startCommand(0, 1).get();
        assertSame(service, VoIPService.getSharedInstance());
        assertSame(chat, service.getChat());

        ArrayList<Integer> states = new ArrayList<>();
        service.registerStateListener(new VoIPService.StateListener() {
            @Override public void onStateChanged(int state) { states.add(state); }
            @Override public void onSignalBarsCountChanged(int count) { }
            @Override public void onAudioSettingsChanged() { }
            @Override public void onMediaStateUpdated(int audioState, int videoState) { }
            @Override public void onVideoAvailableChange(boolean isAvailable) { }
            @Override public void onCameraSwitch(boolean isFrontFace) { }
            @Override public void onCameraFirstFrameAvailable() { }
            @Override public void onScreenOnChange(boolean screenOn) { }
        });

        controller.destroy();
        assertNull(VoIPService.getSharedInstance());
        assertEquals(11, (int) states.get(states.size() - 1));
    }
}
