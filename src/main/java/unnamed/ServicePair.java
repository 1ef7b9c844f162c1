/*
 * Holder with final fields that keeps one Flags2 service together with one ServiceListener.
 */
package unnamed;

public final class ServicePair {
    public final ServiceListener listener;
    public final Flags2 service;

    public ServicePair(Flags2 service, ServiceListener listener) {
        this.service = service;
        this.listener = listener;
    }
}
