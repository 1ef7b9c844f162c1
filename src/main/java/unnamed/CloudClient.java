/*
 * Submits one string as a Play services Task: submitRequest wraps the value in a Codec, builds a
 * GmsTaskOperation and passes it to the inherited enqueue with 0 as the first argument.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class CloudClient extends ItemListener {
    public static final int API_VERSION = 0;

    static {
        Pair.create(new ResultKey((byte) 7), Tasks.forResult(null));
    }

    public CloudClient(Context context, ClientKey clientKey, ConstantsHolder3 constantsHolder3, RecognizerOptions options) {
        super(context, clientKey, constantsHolder3, options);
    }

    public final Task submitRequest(String value) {
        ExecuteBuilder builder = GmsTaskOperation.create();
        builder.codec = new Codec(value, (byte) 7);
        return enqueue(0, builder.build());
    }
}
