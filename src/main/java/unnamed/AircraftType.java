package unnamed;

public final class AircraftType extends EnumLiteBase {
    public static final AircraftType ALPHA;
    public static final AircraftType BETA;
    public static final AircraftType DELTA;
    public static final AircraftType GAMMA;
    public static final AircraftType XWING;

    static {
        AircraftType aircraftType = new AircraftType("", 16);
        ALPHA = aircraftType;
        AircraftType aircraftType2 = new AircraftType("", 17);
        BETA = aircraftType2;
        AircraftType aircraftType3 = new AircraftType("", 18);
        GAMMA = aircraftType3;
        AircraftType aircraftType4 = new AircraftType("", 32);
        DELTA = aircraftType4;
        AircraftType aircraftType5 = new AircraftType("XWING", 25722);
        XWING = aircraftType5;
    }

    public AircraftType(String str, int i) {
        super(str, i);
    }
}
