package unnamed;

/** State that several parts of the app keep in static fields and share. */
public final class SharedState {
}
