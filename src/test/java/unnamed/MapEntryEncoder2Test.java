/*
 * Checks two groups of MapEntryEncoder2 constants. Four write a map entry's key and value to a
 * ValueHolder2 under ProtobufEncoder.KEY and VALUE. The other four refuse a StringBuilder with an
 * EncodingException naming its class. A recording ValueHolder2 captures what the encoders write.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.firebase.encoders.EncodingException;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MapEntryEncoder2Test {

    /**
     * Records each add call as its field then its value, in order. The typed encode methods throw
     * AssertionError, so the test fails if an entry encoder takes any path other than add.
     */
    private static final class Recorder implements ValueHolder2 {
        final List<Object> written = new ArrayList<>();

        @Override public ValueHolder2 add(FieldDescriptor field, Object value) { written.add(field); written.add(value); return this; }
        @Override public ValueHolder2 encodeBoolean(FieldDescriptor field, boolean value) { throw new AssertionError(); }
        @Override public ValueHolder2 encodeInt(FieldDescriptor field, int value) { throw new AssertionError(); }
        @Override public ValueHolder2 encodeDouble(FieldDescriptor field, double value) { throw new AssertionError(); }
        @Override public ValueHolder2 encodeLong(FieldDescriptor field, long value) { throw new AssertionError(); }
    }

    /** Entry encoders write key then value under their fields; the others refuse naming the type. */
    @Test
    public void entriesWriteKeyThenValueAndUnknownTypesFail() throws Exception {
        MapEntryEncoder2[] entryEncoders = {MapEntryEncoder2.MAP_ENTRY_ENCODER_A, MapEntryEncoder2.MAP_ENTRY_ENCODER_B,
                MapEntryEncoder2.MAP_ENTRY_ENCODER_C, MapEntryEncoder2.MAP_ENTRY_ENCODER_D};
        for (MapEntryEncoder2 encoder : entryEncoders) {
            Recorder recorder = new Recorder();
            encoder.encode(new AbstractMap.SimpleEntry<>("k", 7), recorder);
            // The key comes before the value, each preceded by its descriptor, and the boxed 7
            // goes through add rather than encodeInt.
            assertEquals(List.of(ProtobufEncoder.KEY, "k", ProtobufEncoder.VALUE, 7), recorder.written);
        }
        MapEntryEncoder2[] unknown = {MapEntryEncoder2.UNKNOWN_ENCODER_A, MapEntryEncoder2.UNKNOWN_ENCODER_B,
                MapEntryEncoder2.UNKNOWN_ENCODER_C, MapEntryEncoder2.UNKNOWN_ENCODER_D};
        for (MapEntryEncoder2 encoder : unknown) {
            try {
                // The expected message names the value's runtime class, java.lang.StringBuilder
                // here.
                encoder.encode(new StringBuilder(), new Recorder());
                fail();
            } catch (EncodingException e) {
                assertEquals("Couldn't find encoder for type java.lang.StringBuilder", e.getMessage());
            }
        }
    }
}
