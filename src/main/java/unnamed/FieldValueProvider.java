/*
 * Each get reads the field at call time rather than caching it, and every kind except 1 casts
 * holder.config to AdConfig. Kind 0 and any kind above 4 pass their id through
 * NullChecks.checkNotNull before returning it.
 */
package unnamed;

import javax.inject.Provider;

// Returns one value of the holder or its ad config, chosen by kind.
public final class FieldValueProvider implements Provider {

    public final byte kind;
    public final AlertDialogBuilder holder;

    public FieldValueProvider(AlertDialogBuilder holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:  { String r = ((AdConfig) holder.config).primaryId; NullChecks.checkNotNull(r); return r; }
            case 1:  return holder.payload;
            case 2:  return ((AdConfig) holder.config).contentData;
            // Bundle.getBoolean returns false when the "is_gbid" key is absent; the result is
            // boxed.
            case 3:  return ((AdConfig) holder.config).extras.getBoolean("is_gbid");
            case 4:  return ((AdConfig) holder.config).priorData;
            default: { String r = ((AdConfig) holder.config).secondaryId; NullChecks.checkNotNull(r); return r; }
        }
    }
}
