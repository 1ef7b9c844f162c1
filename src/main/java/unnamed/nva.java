package unnamed;

/**
 * A representation of a media stream that content entries belong to.
 */
public interface nva {
}
