/*
 * The identity under which a cache lookup keys an ad config (StringIdentity, the config's identifier
 * as text, is one); no file in the tree uses its members (so it declares none).
 */
package unnamed;

public interface CacheIdentity {
}
