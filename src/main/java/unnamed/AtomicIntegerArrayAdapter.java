package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class AtomicIntegerArrayAdapter extends z4e {
    @Override
    public final Object a(JsonReader2 in) {
        ArrayList list = new ArrayList();
        in.beginArray();
        while (in.hasNext()) {
            try {
                list.add(Integer.valueOf(in.nextInt()));
            } catch (NumberFormatException e) {
                throw new cx6(e, (byte) 5);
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
    public final void b(jx6 out, Object value) throws IOException {
        AtomicIntegerArray array = (AtomicIntegerArray) value;
        out.d();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            out.z(array.get(i));
        }
        out.j();
    }
}
