package unnamed;

/** A library's build id for one CPU architecture, as a crash report lists it. */
public abstract class AutoValueBase {
}
