/*
 * Round-trips a TLContactBirthdayVector through SerializedData. The buffer is sized with
 * getObjectSize, and serializeToStream writes the constructor id, then the vector magic, a count
 * and the items. readParams expects the constructor id to be consumed already, so the test reads
 * it separately. With its flag true, readParams throws on a wrong magic; with the flag false, it
 * leaves the list empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.tl.TL_account;

public class TLContactBirthdayVectorTest {

    /** The list is framed as its id, the vector magic and a count; a wrong magic throws or, when not asked to, leaves it empty. */
    @Test
    public void readsBackItsItemsAndChecksTheVectorMagic() {
        TLContactBirthdayVector vector = new TLContactBirthdayVector();
        TL_account.TL_contactBirthday known = new TL_account.TL_contactBirthday();
        known.contact_id = 42;
        known.birthday = new TL_account.TL_birthday();
        known.birthday.day = 3;
        known.birthday.month = 7;
        TL_account.TL_contactBirthday unknown = new TL_account.TL_contactBirthday();
        unknown.contact_id = 43;
        vector.items.add(known);
        vector.items.add(unknown);
        SerializedData out = new SerializedData(vector.getObjectSize());
        vector.serializeToStream(out);
        SerializedData in = new SerializedData(out.toByteArray());
        // Consumes the leading constructor id so readParams starts at the vector magic.
        assertEquals(0x114ff30d, in.readInt32(true));
        TLContactBirthdayVector back = new TLContactBirthdayVector();
        back.readParams(in, true);
        assertEquals(2, back.items.size());
        assertEquals(42, back.items.get(0).contact_id);
        assertEquals(7, back.items.get(0).birthday.month);
        // unknown had no birthday set, and it reads back as null.
        assertNull(back.items.get(1).birthday);
        TLContactBirthdayVector wrong = new TLContactBirthdayVector();
        // A fresh buffer starts at the constructor id, not the magic, so the check fails. With the
        // flag false, no items are read and nothing is thrown.
        wrong.readParams(new SerializedData(out.toByteArray()), false);
        assertTrue(wrong.items.isEmpty());
        try {
            wrong.readParams(new SerializedData(out.toByteArray()), true);
            fail();
        } catch (RuntimeException expected) {
        }
    }
}
