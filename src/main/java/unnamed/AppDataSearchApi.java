/*
 * Holds one shared tr instance, built once at class load from a new LightweightClientBuilder and a
 * Checks object.
 */
package unnamed;

public abstract class AppDataSearchApi {
    public static final tr lightweightApi;
    static {
        LightweightClientBuilder builder = new LightweightClientBuilder();
        Checks checks = new Checks((byte) 15);
        lightweightApi = new tr("AppDataSearch.LIGHTWEIGHT_API", checks, builder);
    }
    }
