/*
 * Variant key that carries a VisibleReaction on top of the kind from BaseVariant.
 */
package unnamed;

public final class TypedKey extends BaseVariant {
    public final VisibleReaction key;

    public TypedKey(int kind, VisibleReaction reaction) {
        super(kind, false);
        this.key = reaction;
    }

    /**
     * Requires the exact same class. For kinds 0 and 3, both the kinds and the reactions must
     * match, and a null key is never equal, not even to another null key. For other kinds, equal
     * kinds are enough and the keys are ignored. For example, two kind 1 keys with different
     * reactions are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TypedKey.class != obj.getClass()) {
            return false;
        }
        TypedKey other = (TypedKey) obj;
        int kind = this.kind;
        int otherKind = other.kind;
        if (kind == otherKind && (kind == 0 || kind == 3)) {
            VisibleReaction visibleReaction = this.key;
            if (visibleReaction != null && visibleReaction.equals(other.key)) {
                return true;
            }
            return false;
        } else if (kind == otherKind) {
            return true;
        } else {
            return false;
        }
    }
}
