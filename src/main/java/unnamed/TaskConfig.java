package unnamed;

/**
 * A task's bootstrap configuration, which the files only pass.
 */
public interface TaskConfig {
}
