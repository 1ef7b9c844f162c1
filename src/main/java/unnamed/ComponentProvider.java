/*
 * Supplies a DataProvider, a SerializableMarker and an AccountStore through three getters.
 */
package unnamed;

public interface ComponentProvider {
    DataProvider getDataProvider();

    SerializableMarker getSessionProvider();

    AccountStore getConfigProvider();
}
