package org.telegram.tgnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.telegram.tgnet.tl.TL_stars;

/** Requests go through ConnectionsManager to the server stand-in and come back on the network thread. */
public class ConnectionsManagerTest {

    private static final class Answer {
        TLObject response;
        TLRPC.TL_error error;
        String thread;
    }

    private static Answer send(ConnectionsManager manager, TLObject request) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Answer> result = new AtomicReference<>();
        manager.sendRequest(request, (response, error) -> {
            Answer a = new Answer();
            a.response = response;
            a.error = error;
            a.thread = Thread.currentThread().getName();
            result.set(a);
            done.countDown();
        });
        assertTrue("no answer", done.await(5, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void storedValueIsReadBackByLaterRequest() throws InterruptedException {
        ConnectionsManager manager = ConnectionsManager.getInstance(7);

        TLRPC.TL_messages_sendReaction react = new TLRPC.TL_messages_sendReaction();
        react.msg_id = 4242;
        Answer first = send(manager, react);
        assertNull(first.error);
        assertTrue(first.response instanceof TLRPC.Updates);
        assertTrue(first.thread.startsWith("networkQueue"));

        TL_stars.getSavedStarGift get = new TL_stars.getSavedStarGift();
        Answer second = send(manager, get);
        assertNull(second.error);
        assertTrue(second.response instanceof TL_stars.SavedStarGift);
        assertEquals(4242, ((TL_stars.SavedStarGift) second.response).msg_id);
    }

    @Test
    public void unanswerableRequestGetsError() throws InterruptedException {
        TL_stars.createStarGiftCollection request = new TL_stars.createStarGiftCollection();
        request.title = "mine";
        Answer answer = send(ConnectionsManager.getInstance(8), request);
        assertNull(answer.response);
        assertNotNull(answer.error);
        assertEquals(400, answer.error.code);
    }
}
