package unnamed;

/**
 * Holds one shared instance; reading it makes the class initialise.
 */
public final class StaticHolder {
    public static final StaticHolder instance = new StaticHolder();
}
