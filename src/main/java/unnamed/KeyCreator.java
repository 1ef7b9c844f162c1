package unnamed;

/**
 * The crypto library's creator of new keys for one kind of key parameters, as the key-creator
 * registries hold it by parameters class. No caller here asks it for a key.
 */
public interface KeyCreator {
}
