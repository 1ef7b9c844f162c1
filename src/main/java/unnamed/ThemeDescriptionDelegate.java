package unnamed;

/** Told when a described colour changes; the screens here pass none. */
public interface ThemeDescriptionDelegate {
}
