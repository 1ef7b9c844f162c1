package unnamed;

/** An action kept to be run later; the holder calls run() when its moment comes. */
public interface PendingAction2 {
    void run();
}
