/*
 * Interface for finding a RawMessageInfo3 by model class and for checking whether one exists.
 */
package unnamed;

public interface ClassRegistry {
    RawMessageInfo3 findInstance(Class modelClass);

    boolean hasInstance(Class modelClass);
}
