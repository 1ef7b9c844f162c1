/*
 * Gathers a service registry, a flag-type dispatcher and a config store into one shared instance,
 * each created once in the constructor.
 */
package unnamed;

public final class AppConfig2 {

    public static final AppConfig2 INSTANCE = new AppConfig2();

    public final ServiceRegistry registry;
    public final FlagTypeDispatcher flagDispatcher;
    public final ConfigStore store;

    public AppConfig2() {
        this.registry = new ServiceRegistry((byte) 5);
        this.flagDispatcher = new FlagTypeDispatcher((byte) 6);
        this.store = new ConfigStore();
    }
}
