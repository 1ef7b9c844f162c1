package unnamed;

public final class TypedKey extends BaseVariant {
    public final VisibleReaction key;

    public TypedKey(int i, VisibleReaction reaction) {
        super(i, false);
        this.key = reaction;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TypedKey.class != obj.getClass()) {
            return false;
        }
        TypedKey audioPreviewServiceKey = (TypedKey) obj;
        int i = this.kind;
        int i2 = audioPreviewServiceKey.kind;
        if (i == i2 && (i == 0 || i == 3)) {
            VisibleReaction visibleReaction = this.key;
            if (visibleReaction != null && visibleReaction.equals(audioPreviewServiceKey.key)) {
                return true;
            }
            return false;
        } else if (i == i2) {
            return true;
        } else {
            return false;
        }
    }
}
