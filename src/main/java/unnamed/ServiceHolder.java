/*
 * Shared DEFAULT instance, created when the class loads, that holds a cpg built around a new rmj.
 */
package unnamed;

public final class ServiceHolder {
    public static final ServiceHolder DEFAULT = new ServiceHolder();
    public final cpg service;

    public ServiceHolder() {
        this.service = new cpg(new rmj());
    }
}
