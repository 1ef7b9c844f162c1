package unnamed;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * Parameters kept as a map from field index to value. toString gives the map serialized and
 * Base64-encoded; parse turns such a string back into the map.
 */
public abstract class ParamsBase {

    public static HashMap parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded.getBytes(), Base64.DEFAULT)));
            return (HashMap) in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException | ClassCastException e) {
            return null;
        }
    }

    public HashMap toMap() {
        return new HashMap();
    }

    @Override
    public String toString() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(toMap());
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            return null;
        }
    }
}
