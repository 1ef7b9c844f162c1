package unnamed;

/**
 * Name, code and address of a location.
 */
public final class LocationData extends Location2 {
    public final String name;
    public final String code;
    public final int address;

    public LocationData(String name, String code, int address) {
        this.name = name;
        this.code = code;
        this.address = address;
    }
}
