/*
 * Boolean setting that keeps its live value in a volatile field and a fixed default, both returned
 * boxed through the NamedField accessors.
 */
package unnamed;

public final class BooleanConfigItem extends NamedField {
    public volatile boolean enabled;
    public final boolean defaultValue;

    public BooleanConfigItem(String name, FieldType2 fieldType, boolean defaultValue) {
        super(name, fieldType);
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object getDefaultValue() {
        return Boolean.valueOf(this.defaultValue);
    }

    @Override
    public final Object getValue() {
        return Boolean.valueOf(this.enabled);
    }

    @Override
    public final void setValue(Object value) {
        // A non-Boolean value throws ClassCastException and null throws NullPointerException.
        this.enabled = ((Boolean) value).booleanValue();
    }
}
