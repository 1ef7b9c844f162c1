/*
 * Pairs a required, non-null CacheOwner with its own fresh, empty HashMap.
 */
package unnamed;

import java.util.HashMap;
import java.util.Objects;

public final class CacheHolder
{
    public final CacheOwner owner;
    public final HashMap cache;
    
    public CacheHolder(final CacheOwner owner) {
        Objects.requireNonNull(owner);
        this.owner = owner;
        this.cache = new HashMap();
    }
}
