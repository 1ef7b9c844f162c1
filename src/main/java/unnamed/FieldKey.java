/*
 * Wraps a ListPath as a field reference. It caches the path's string form and describes itself as
 * fld(path). It resolves to a FirestoreValue built with that string as its field path, ignoring
 * the context argument. Equality and hash code use only the path, so keys for equal paths are
 * interchangeable in maps and sets.
 */
package unnamed;

import java.util.Objects;

public final class FieldKey extends TypeResolver {

    public final ListPath field;
    public final String fieldName;

    public static final FieldKey DEFAULT = new FieldKey(Objects.requireNonNull(ListPath.DEFAULT_PATH));

    static {
        new FieldKey(Objects.requireNonNull(ListPath.SECONDARY_PATH));
        new FieldKey(Objects.requireNonNull(ListPath.TERTIARY_PATH));
    }

    public FieldKey(ListPath field) {
        this.field = field;
        this.fieldName = this.field.asString();
    }

    @Override
    public final String describe() {
        return "fld(" + this.field.asString() + ")";
    }

    @Override
    public final FirestoreValue resolve(SplitterBase context) {
        var builder = FirestoreValue.newBuilder();
        var path = this.field.asString();
        builder.ensureMutable();
        var msg = (FirestoreValue) builder.instance;
        msg.setFieldPath(path);
        return (FirestoreValue) builder.build();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so this check only accepts FieldKey itself.
        if (!(o instanceof FieldKey)) {
            return false;
        }
        ListPath other = ((FieldKey) o).field;
        return this.field.equals(other);
    }

    @Override
    public final int hashCode() {
        return this.field.hashCode();
    }
}
