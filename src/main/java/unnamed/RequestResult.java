/*
 * Immutable holder of a config, a client, a key manager and a code, exposed through the ResultBase
 * getters. The client is stored but has no getter here.
 */
package unnamed;

public final class RequestResult extends ResultBase {
    public final KeyConfig config;
    public final Client request;
    public final KeyManager2 source;
    public final Integer code;

    public RequestResult(KeyConfig progressState, Client query, KeyManager2 frameManager, Integer workSource) {
        this.config = progressState;
        this.request = query;
        this.source = frameManager;
        this.code = workSource;
    }

    @Override
    public final KeyDataBase getConfig() {
        // Returns the KeyConfig as its KeyDataBase supertype.
        return this.config;
    }

    @Override
    public final Integer getCode() {
        return this.code;
    }

    @Override
    public final KeyManager2 getSource() {
        return this.source;
    }
}
