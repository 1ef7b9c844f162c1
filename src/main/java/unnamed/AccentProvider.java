package unnamed;

/** Answers the accent color its owner draws with. */
public interface AccentProvider {
    int getAccent();
}
