package unnamed;

/**
 * A value of RemoteConfig as getConfigValue hands it out: the key's JSON value (a string, number,
 * boolean, object or array), or null when the key is absent.
 */
public final class RemoteConfigValue {
    public final Object value;

    public RemoteConfigValue(Object value) {
        this.value = value;
    }
}
