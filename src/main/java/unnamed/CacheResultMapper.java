/*
 * Turns the outcome of a cache-key lookup into a CacheLookupResult, stores it in owner.result and
 * returns that same object.
 */
package unnamed;

public final class CacheResultMapper implements Transformer3 {
    public final byte kind;
    public final CacheKeyResolver owner;

    public CacheResultMapper(final CacheKeyResolver owner, final byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            // Any kind other than 0 treats the input as an AdConfig and keys the result by a
            // StringIdentity built from its identifier.
            default: {
                final AdConfig adConfig = (AdConfig)o;
                return this.owner.result = new CacheLookupResult(adConfig, new StringIdentity(adConfig.identifier));
            }
            // Kind 0 receives a CacheKeyFailure: it logs it, then falls back to a result with no
            // config and the owner's legacy identity.
            case 0: {
                AdLog.warn("", (CacheKeyFailure)o);
                AdLog.debug("Failed to get a cache key, reverting to legacy flow.");
                return this.owner.result = new CacheLookupResult(null, this.owner.legacyIdentity());
            }
        }
    }
}
