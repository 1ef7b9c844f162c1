/*
 * Runs a font load as a Callable, for either a single family or a list of families, as chosen by
 * the kind byte. Kind 0 wraps its one family in an unmodifiable single-element list. Any other
 * kind passes the stored list through and turns any thrown error into a FontResult with code -3.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final byte kind;
    public final Context context;
    public final String name;
    public final Object request;
    public final int style;

    public ResultCallable(String str, Context context, Object obj, int i, byte b) {
        this.kind = b;
        this.name = str;
        this.context = context;
        this.request = obj;
        this.style = i;
    }

    @Override
    public final Object call() {
        FontResult load;
        byte b = this.kind;
        int i = this.style;
        Object obj = this.request;
        Context context = this.context;
        String str = this.name;
        switch (b) {
            case 0:
                Object[] families = {(FontRequestFamily) obj};
                ArrayList list = new ArrayList<>(1);
                Object family = families[0];
                // A null family fails here with NullPointerException before any load starts;
                // unlike the other branch, kind 0 lets loader errors propagate to the caller.
                Objects.requireNonNull(family);
                list.add(family);
                return FontRequestLoader.load(str, context, Collections.unmodifiableList(list), i);
            default:
                try {
                    load = FontRequestLoader.load(str, context, (List) obj, i);
                    return load;
                } catch (Throwable unused) {
                    return new FontResult(-3);
                }
        }
    }
}
