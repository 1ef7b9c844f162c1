/*
 * NamedField holding a long in a volatile field and boxing it to Long for the generic value and
 * default accessors.
 */
package unnamed;

public final class LongField extends NamedField {
    public final long defaultValue;
    public volatile long value;

    public LongField(String name, FieldType2 fieldType, long defaultValue) {
        super(name, fieldType);
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object getDefaultValue() {
        return Long.valueOf(this.defaultValue);
    }

    @Override
    public final Object parseValue(String str) {
        // Long.parseLong throws NumberFormatException for text that is not a decimal long.
        return Long.valueOf(Long.parseLong(str));
    }

    @Override
    public final Object castValue(Object obj) {
        return (Long) obj;
    }

    @Override
    public final Object getValue() {
        return Long.valueOf(this.value);
    }

    @Override
    public final void setValue(Object obj) {
        // A non-Long argument throws ClassCastException, and null fails on unboxing.
        this.value = ((Long) obj).longValue();
    }
}
