/*
 * Mutable holder for the fields of a media request.
 */
package unnamed;

import android.net.Uri;

import java.util.UUID;

public final class MediaRequest2 {
    public boolean cached;
    public boolean paused;

    public boolean enabled;
    public UUID requestId;
    public Uri uri;
    public byte[] key;
    public AbstractImmutableMap encryption;
    public ImmutableList2 priority;

    public MediaRequest2() {
        this.encryption = HashedImmutableMap.EMPTY;
        this.enabled = true;

        ListCursor emptyCursor = ImmutableList2.EMPTY_CURSOR;
        this.priority = EmptyList.INSTANCE;
    }

    /**
     * Leaves every field at its Java default (null or false), unlike the no-argument constructor,
     * which sets enabled and non-null defaults.
     */
    public MediaRequest2(int unused) {}
}
