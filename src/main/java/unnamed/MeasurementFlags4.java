package unnamed;

/** Measurement flag group handed out by MeasurementFlagsSupplier. */
public final class MeasurementFlags4 {
}
