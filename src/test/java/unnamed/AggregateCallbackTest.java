package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class AggregateCallbackTest {

    /** The group's listener hears the first stop of a round, and one reset once every callback has reset, which starts a new round. */
    @Test
    public void resetWaitsForTheWholeGroup() {
        StringBuilder heard = new StringBuilder();
        CallbackGroup group = new CallbackGroup();
        group.listener = new NoOpListener3() {
            @Override public void onStop() { heard.append('s'); }
            @Override public void onReset() { heard.append('r'); }
        };
        AggregateCallback callback = new AggregateCallback(group);
        group.callbacks.add(callback);
        group.callbacks.add(callback);
        group.started = true;
        callback.onStop();
        callback.onStop();
        callback.onReset();
        assertEquals("s", heard.toString());
        callback.onReset();
        assertEquals("sr", heard.toString());
        assertFalse(group.started);
        callback.onStop();
        callback.onReset();
        callback.onReset();
        assertEquals("srsr", heard.toString());
    }
}
