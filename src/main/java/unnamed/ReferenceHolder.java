/*
 * Keeps two shared static atomic references, a shared instance, a shared helper and one atomic
 * reference per instance. Each reference starts out holding null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
    public static final AtomicReference first = new AtomicReference<>();
    public static final AtomicReference second = new AtomicReference<>();
    public static final ReferenceHolder INSTANCE = new ReferenceHolder();
    public static final ReferenceHolderHelper HELPER = new ReferenceHolderHelper();

    public final AtomicReference reference = new AtomicReference();

    public ReferenceHolder() {
    }
}
