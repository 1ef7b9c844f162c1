/*
 * Gives each instance its own VisitableAcceptor, returned as its store.
 */
package unnamed;

public final class ProviderHolder extends BaseDelegate {
    public final VisitableAcceptor store = new VisitableAcceptor();

    @Override
    public final Payload2 getStore() {
        return this.store;
    }
}
