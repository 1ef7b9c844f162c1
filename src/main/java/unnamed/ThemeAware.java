package unnamed;

import java.util.HashSet;

/** Something drawn in theme colors: names the color keys it uses and repaints when they change. */
public interface ThemeAware {
    default void addColorKeys(HashSet keys) {
    }

    default void updateColors() {
    }
}
