/*
 * Gson adapter that converts a JSON array of integers to and from an AtomicIntegerArray, writing
 * the slots in index order.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class AtomicIntegerArrayAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader in) throws IOException {
        // Elements are buffered in a list because the atomic array's length is fixed at creation,
        // and the count is known only after the whole JSON array is read.
        ArrayList list = new ArrayList();
        in.beginArray();
        while (in.hasNext()) {
            try {
                list.add(Integer.valueOf(in.nextInt()));
            } catch (NumberFormatException e) {
                // nextInt throws NumberFormatException for a non-integer or out-of-range number,
                // so such input surfaces as a Gson syntax error.
                throw new JsonSyntaxException(e);
            }
        }
        in.endArray();
        int length = list.size();
        AtomicIntegerArray array = new AtomicIntegerArray(length);
        for (int i = 0; i < length; i++) {
            array.set(i, ((Integer) list.get(i)).intValue());
        }
        return array;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        AtomicIntegerArray array = (AtomicIntegerArray) value;
        out.beginArray();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            out.value(array.get(i));
        }
        out.endArray();
    }
}
