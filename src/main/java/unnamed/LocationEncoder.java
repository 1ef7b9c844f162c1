/*
 * A shared encoder that writes a location's name and code as fields, and its address as an int
 * field, into the given value holder.
 */
package unnamed;

import java.io.IOException;

public final class LocationEncoder implements Encoder {
    public static final LocationEncoder INSTANCE = new LocationEncoder();
    public static final FieldDescriptor NAME_KEY = FieldDescriptor.of("name");
    public static final FieldDescriptor CODE_KEY = FieldDescriptor.of("code");
    public static final FieldDescriptor ADDRESS_KEY = FieldDescriptor.of("address");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts throw ClassCastException when the value is not a LocationData or the context
        // is not a ValueHolder2.
        Location2 location2 = (Location2) value;
        ValueHolder2 valueHolder2 = (ValueHolder2) context;
        valueHolder2.add(NAME_KEY, ((LocationData) location2).name);
        valueHolder2.add(CODE_KEY, ((LocationData) location2).code);
        valueHolder2.addInt(ADDRESS_KEY, ((LocationData) location2).address);
    }
}
