/*
 * Builds the single ClientKey named "Wearable.API" once, when the class initializes.
 */
package unnamed;

public abstract class WearableConstants {
    public static final ClientKey WEARABLE_API;

    static {
        ClientBuilder clientBuilder = new ClientBuilder();
        WEARABLE_API = new ClientKey("Wearable.API", new Checks((byte) 18), clientBuilder);
    }

}
