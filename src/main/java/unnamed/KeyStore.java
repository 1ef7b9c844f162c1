/*
 * Looks up, stores and checks CacheEntry values by string key.
 */
package unnamed;

/**
 * Key/value store of {@link CacheEntry} items.
 */
public interface KeyStore {
    CacheEntry get(String key);
    
    void put(String key, CacheEntry entry);
    
    boolean contains(String key);
}
