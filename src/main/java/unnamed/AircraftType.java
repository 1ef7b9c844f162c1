/*
 * Defines five fixed constants, each built once in the static block from a name and an integer
 * code that go to the EnumLiteBase constructor.
 */
package unnamed;

public final class AircraftType extends EnumLiteBase {
    public static final AircraftType ALPHA;
    public static final AircraftType BETA;
    public static final AircraftType DELTA;
    public static final AircraftType GAMMA;
    public static final AircraftType XWING;

    static {
        // Codes do not follow declaration order: GAMMA gets 18 and DELTA gets 32.
        ALPHA = new AircraftType("", 16);
        BETA = new AircraftType("", 17);
        GAMMA = new AircraftType("", 18);
        DELTA = new AircraftType("", 32);
        XWING = new AircraftType("XWING", 25722);
    }

    public AircraftType(String name, int number) {
        super(name, number);
    }
}
