package unnamed;

/**
 * A named, typed setting with a default value; subclasses hold the value.
 */
public abstract class NamedField {
    public final String name;
    public final FieldType2 fieldType;

    public NamedField(String name, FieldType2 fieldType) {
        this.name = name;
        this.fieldType = fieldType;
    }

    public abstract Object getDefaultValue();

    public abstract Object getValue();

    public abstract void setValue(Object value);

    /** Reads a value from its string form; plain strings stay as they are. */
    public Object parseValue(String value) {
        return value;
    }

    /** Casts a stored value to the field's type. */
    public Object castValue(Object value) {
        return value;
    }
}
