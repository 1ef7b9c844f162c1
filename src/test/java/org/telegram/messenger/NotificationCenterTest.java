package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

    @Test
    public void observerReceivesPostedEventUntilRemoved() {
        ArrayList<Object[]> received = new ArrayList<>();
        NotificationCenter.NotificationCenterDelegate observer = (id, account, args) -> received.add(args);
        NotificationCenter center = NotificationCenter.getInstance(0);
        center.addObserver(observer, NotificationCenter.walletUpdated);
        center.postNotificationName(NotificationCenter.walletUpdated, 5L, "x");
        center.postNotificationName(NotificationCenter.callEnded);
        center.removeObserver(observer, NotificationCenter.walletUpdated);
        center.postNotificationName(NotificationCenter.walletUpdated, 6L);
        assertEquals(1, received.size());
        assertArrayEquals(new Object[]{5L, "x"}, received.get(0));
    }
}
