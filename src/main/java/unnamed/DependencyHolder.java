/*
 * Holds a config store, service locator and render host together in final fields so they travel as
 * one object.
 */
package unnamed;

public final class DependencyHolder {
    public final ConfigStore config;
    public final ServiceLocator serviceLocator;
    public final RenderHost renderHost;

    public DependencyHolder(ConfigStore config, ServiceLocator serviceLocator, RenderHost renderHost) {
        this.config = config;
        this.serviceLocator = serviceLocator;
        this.renderHost = renderHost;
    }
}
