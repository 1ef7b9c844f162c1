package org.telegram.messenger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.telegram.tgnet.TLRPC;

public class MessageObjectTest {

    @Test
    public void onlySelfDestructingPhotosAreKeptEncrypted() {
        TLRPC.Message message = new TLRPC.Message();
        message.media = new TLRPC.TL_messageMediaPhoto();
        assertFalse(MessageObject.shouldEncryptPhotoOrVideo(message));
        message.ttl = 10;
        assertTrue(MessageObject.shouldEncryptPhotoOrVideo(message));
        message.media = new TLRPC.TL_messageMediaEmpty();
        assertFalse(MessageObject.shouldEncryptPhotoOrVideo(message));
    }
}
