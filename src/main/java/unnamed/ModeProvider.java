package unnamed;

/** Answers the mode its owner is currently in. */
public interface ModeProvider {
    int getMode();
}
