package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

/** A context wrapper whose base context may be attached later. */
public abstract class ContextBase extends ContextWrapper {

    protected ContextBase(Context base) {
        super(base);
    }
}
