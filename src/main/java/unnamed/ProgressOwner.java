package unnamed;

/** Redraws itself when an observed transfer reports progress. */
public interface ProgressOwner {
    void refresh();
}
