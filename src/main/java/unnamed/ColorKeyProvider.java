package unnamed;

import java.util.HashSet;

/** A themed view: re-reads its colours when the theme changes and names the colour keys it reads. */
public interface ColorKeyProvider {

    default void updateColors() {
    }

    /** Adds the theme colour keys this view draws with; views that report none leave the set as it is. */
    default void addColorKeys(HashSet keys) {
    }
}
