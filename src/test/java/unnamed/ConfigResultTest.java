package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import io.grpc.Status;
import org.junit.Test;

public class ConfigResultTest {

    /** An error result refuses an OK status; results compare by config and error. */
    @Test
    public void errorResultRefusesOkStatus() {
        assertThrows(IllegalArgumentException.class, () -> new ConfigResult(Status.OK));
        ConfigResult failed = new ConfigResult(Status.UNAVAILABLE);
        assertEquals(failed, new ConfigResult(Status.UNAVAILABLE));
        assertNotEquals(failed, new ConfigResult((Object) "cfg"));
        assertEquals(new ConfigResult((Object) "cfg"), new ConfigResult((Object) "cfg"));
    }
}
