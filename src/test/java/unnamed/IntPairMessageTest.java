package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

public class IntPairMessageTest {

    @Test
    public void aMessageBuiltThroughItsBuilderKeepsItsValue() {
        ForwardingWrapper4 builder = IntPairMessage.newBuilder();
        builder.copyOnWrite();
        IntPairMessage.setFirstValue((IntPairMessage) builder.instance, 7);
        IntPairMessage built = (IntPairMessage) builder.build();
        assertEquals(7, built.getFirstValue());

        // A write after build goes into a copy: the built message and the default instance keep theirs.
        builder.copyOnWrite();
        IntPairMessage.setFirstValue((IntPairMessage) builder.instance, 9);
        assertNotSame(built, builder.instance);
        assertEquals(7, built.getFirstValue());
        assertEquals(9, ((IntPairMessage) builder.build()).getFirstValue());
        assertEquals(0, ((IntPairMessage) IntPairMessage.newBuilder().build()).getFirstValue());
    }
}
