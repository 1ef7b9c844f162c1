/*
 * Stores a WorkConfig and a MultiTypeHolder2 from its constructor, together with a HashMap that
 * starts empty.
 */
package unnamed;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = AesGcmCipher.createTag("DelayedWorkTracker");
    public final HashMap c;
    public final MultiTypeHolder2 b;
    public final WorkConfig a;

    public DelayedWorkTracker(WorkConfig scheduler, MultiTypeHolder2 clock) {
        this.a = scheduler;
        this.b = clock;
        this.c = new HashMap();
    }
}
