/*
 * Shared property descriptor named "seconds", bound to the JVM signature of a no-argument long
 * getter.
 */
package unnamed;

public final class SecondsProperty extends ReflectiveProperty {
    public static final SecondsProperty SECONDS = new SecondsProperty("seconds", "getSeconds()J");

    public SecondsProperty(String name, String signature) {
        super(name, signature);
    }
}
