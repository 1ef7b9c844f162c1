package unnamed;

import android.content.Context;
import android.os.Bundle;

/** Holds what a fragment is built from: context, name, arguments, id and data. */
public abstract class BundleFragmentBase {

    public final Context context;
    public final String name;
    public final Bundle args;
    public final int id;
    public final String data;

    public BundleFragmentBase(Context context, String name, Bundle args, int id, String data) {
        this.context = context;
        this.name = name;
        this.args = args;
        this.id = id;
        this.data = data;
    }
}
