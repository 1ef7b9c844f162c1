package unnamed;

/** A process of the app as a crash report lists it. */
public abstract class ProcessDetailsBase {
}
