package unnamed;

import static org.junit.Assert.assertNull;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.ui.Components.Bulletin;

@RunWith(RobolectricTestRunner.class)
public class ShowAlertRunnableTest {

    /** A chat screen no longer on a window has nowhere to show the notice: nothing is shown, and nothing fails. */
    @Test
    public void theNoticeForAScreenThatIsGoneIsDroppedQuietly() {
        ChatFragment3 closed = new ChatFragment3(new Bundle());
        GiftDepositHost host = new GiftDepositHost(RuntimeEnvironment.getApplication(), 0, 0L, null, null);
        Bulletin.current = null;
        new ShowAlertRunnable(host, closed, 0L, (byte) 0).run();
        assertNull(Bulletin.current);
    }
}
