package org.telegram.messenger;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class MediaControllerSpeedTest {

    private static MessageObject message(int id) {
        TLRPC.Message message = new TLRPC.TL_message();
        message.id = id;
        message.peer_id = new TLRPC.TL_peerUser();
        message.peer_id.user_id = 5;
        return new MessageObject(0, message, false, false);
    }

    @Test
    public void speedFollowsOnlyThePlayingMessage() {
        MediaController controller = MediaController.getInstance();
        controller.playingMessageObject = message(1);
        controller.setPlaybackSpeed(message(2), 2f);
        assertEquals(1f, controller.playbackSpeed, 0f);
        controller.setPlaybackSpeed(message(1), 1.5f);
        assertEquals(1.5f, controller.playbackSpeed, 0f);
    }
}
