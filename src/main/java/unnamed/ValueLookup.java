/*
 * Single-method lookup taking a key and a default string; may throw ArtifactException.
 */
package unnamed;

public interface ValueLookup {
    Object lookup(String key, String defaultValue) throws ArtifactException;
}
