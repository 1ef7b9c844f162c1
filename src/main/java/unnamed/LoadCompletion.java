package unnamed;

/** Run once when an awaited image has finished loading. */
public interface LoadCompletion {
    void run();
}
