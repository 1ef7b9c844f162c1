package unnamed;

/**
 * Describes the view model class to create.
 */
public interface ModelDescriptor {
    /** The view model's class. */
    Class rawClass();
}
