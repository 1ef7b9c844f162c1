package unnamed;

/**
 * The entity a profile belongs to.
 */
public interface ProfileEntity {
}
