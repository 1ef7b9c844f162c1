/*
 * Checks that EncryptedMessageLayer serializes and reads back with its optional file present and
 * absent. The roundTrip helper writes to a buffer, reads the leading constructor id, parses the
 * rest, and asserts that nothing is left unread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;

public class EncryptedMessageLayerTest {

    private static EncryptedMessageLayer roundTrip(EncryptedMessageLayer layer) {
        SerializedData out = new SerializedData(false);
        layer.serializeToStream(out);
        SerializedData in = new SerializedData(out.toByteArray());
        // The first int is the constructor id; readParams expects it already consumed.
        assertEquals(1431655929, in.readInt32(true));
        EncryptedMessageLayer read = new EncryptedMessageLayer();
        read.readParams(in, true);
        // Any bytes left over mean reader and writer disagree on which fields follow the flags.
        assertEquals(0, in.remaining());
        return read;
    }

    @Test
    public void theOptionalFileTravelsBehindItsFlagAndTheFieldsAfterItStayInPlace() {
        EncryptedMessageLayer layer = new EncryptedMessageLayer();
        layer.seqNo = 41;
        layer.layer = new TLRPC.TL_decryptedMessageLayer();
        layer.layer.out_seq_no = 17;
        layer.file = new TLRPC.EncryptedFile();
        layer.isLast = false;
        EncryptedMessageLayer read = roundTrip(layer);
        assertEquals(41, read.seqNo);
        assertEquals(17, read.layer.out_seq_no);
        assertNotNull(read.file);
        assertFalse(read.isLast);

        layer.file = null;
        layer.isLast = true;
        read = roundTrip(layer);
        assertNull(read.file);
        assertTrue(read.isLast);
        // Read again after the file was left out, the layer's sequence number still comes back
        // right, so the missing file shifted no later field.
        assertEquals(17, read.layer.out_seq_no);
    }
}
