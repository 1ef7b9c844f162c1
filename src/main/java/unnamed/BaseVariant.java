package unnamed;

/**
 * A list row's model: its view type (read as kind, type or viewType) and whether it can be
 * selected. Rows are the same item when their view types match and they are equal.
 */
public class BaseVariant {

    public final int kind;
    public final int type;
    public final int viewType;
    public final boolean selectable;

    public BaseVariant() {
        this(0, false);
    }

    public BaseVariant(int kind, boolean selectable) {
        this.kind = kind;
        this.type = kind;
        this.viewType = kind;
        this.selectable = selectable;
    }

    public boolean isSameItem(BaseVariant other) {
        return other != null && viewType == other.viewType && equals(other);
    }
}
