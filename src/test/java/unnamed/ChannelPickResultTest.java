package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import io.grpc.Status;
import org.junit.Test;

public class ChannelPickResultTest {

    /** An error pick needs a failing status and carries no subchannel; a subchannel pick needs a subchannel. */
    @Test
    public void errorPickRefusesOkAndSubchannelPickRefusesNull() {
        assertThrows(IllegalArgumentException.class, () -> ChannelPickResult.errorResult(Status.OK));
        ChannelPickResult error = ChannelPickResult.errorResult(Status.UNAVAILABLE);
        assertNull(error.subchannel);
        assertEquals(Status.UNAVAILABLE, error.status);
        assertThrows(NullPointerException.class, () -> ChannelPickResult.withSubchannel(null, null));
    }
}
