/*
 * Holds a TL vector of TL_contactBirthday items. readParams starts at the vector magic and reads a
 * count followed by that many boxed items, adding them to items. serializeToStream writes the
 * constructor id 0x114ff30d ahead of the vector magic, count and items.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.tl.TL_account;

public final class TLContactBirthdayVector extends TLObject {
    public static final int VERSION = 0;

    public ArrayList<TL_account.TL_contactBirthday> items = new ArrayList<>();

    @Override
    public void readParams(InputSerializedData stream, boolean exception) {
        // check vector magic
        int magic = stream.readInt32(exception);
        // With exception false, a wrong magic returns quietly and leaves items unchanged.
        if (magic != 0x1cb5c415) {
            if (exception) {
                throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
            }
            return;
        }

        int size = stream.readInt32(exception);
        for (int i = 0; i < size; i++) {
            // Each element is boxed: its constructor id is read first and passed to TLdeserialize,
            // and items are appended without clearing the list.
            items.add(TL_account.TL_contactBirthday.TLdeserialize(stream, stream.readInt32(exception), exception));
        }
    }

    @Override
    public void serializeToStream(OutputSerializedData stream) {
        stream.writeInt32(0x114ff30d);

        stream.writeInt32(0x1cb5c415); // vector magic
        int size = items.size();
        stream.writeInt32(size);
        for (int i = 0; i < size; i++) {
            items.get(i).serializeToStream(stream);
        }
    }
}
