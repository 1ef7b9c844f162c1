package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.lang.reflect.Field;

import org.junit.Test;

public class KeyFormatProtoTest {

    /** Stores a field as a parsed message would (the setters cover only some values). */
    private static void store(KeyFormatProto message, String name, int value) throws Exception {
        Field field = KeyFormatProto.class.getDeclaredField(name);
        field.setAccessible(true);
        field.setInt(message, value);
    }

    /** Stored status 0..3 reads as 2..5 and anything else as 1; an unset key and an unknown prefix fall back. */
    @Test
    public void mapsStatusAndFallsBackForUnsetFields() throws Exception {
        KeyFormatProto message = new KeyFormatProto();
        assertEquals(2, message.getKeyFormatNumber());
        KeyFormatProto.setDefaultKeyFormat(message);
        assertEquals(3, message.getKeyFormatNumber());
        store(message, "keyFormat", 2);
        assertEquals(4, message.getKeyFormatNumber());
        store(message, "keyFormat", 3);
        assertEquals(5, message.getKeyFormatNumber());
        store(message, "keyFormat", 7);
        assertEquals(1, message.getKeyFormatNumber());

        assertFalse(message.hasKeyTemplate());
        assertSame(KeyData.getDefaultInstance(), message.getKeyTemplate());

        KeyFormatProto.setOutputPrefixType(message, OutputPrefixType.TINK);
        assertEquals(OutputPrefixType.TINK, message.getOutputPrefixType());
        store(message, "outputPrefixType", 99);
        assertEquals(OutputPrefixType.UNRECOGNIZED, message.getOutputPrefixType());
    }
}
