package unnamed;

import android.content.Context;

/** A client bound to a context, told apart by its kind. */
public final class ContextClient {

    public final Context context;
    public final byte kind;

    public ContextClient(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }
}
