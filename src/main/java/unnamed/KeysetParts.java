/*
 * Immutable holder copying the primary key, keyset and metadata out of a builder, casting each to
 * its type; a mismatched field throws ClassCastException.
 */
package unnamed;

public final class KeysetParts
{
    public final KeyEntry primaryKey;
    public final KeysetData keyset;
    public final KeysetMetadata metadata;
    
    public KeysetParts(final KeysetPartsBuilder builder) {
        this.primaryKey = (KeyEntry)builder.primaryKey;
        this.keyset = (KeysetData)builder.keyset;
        this.metadata = (KeysetMetadata)builder.metadata;
    }
}
