/*
 * Provider whose get result depends on a kind byte. Kinds 0 to 2 each pass the Class held in
 * source and the container to ComponentFactory.create. Any other kind takes the first element of a
 * MultiRoleHolder3 source, casts it to DefaultExtractorsFactory and wraps it in a ProviderFactory,
 * creating a new one on every call.
 */
package unnamed;

import javax.inject.Provider;

public final class SwitchingSupplier implements Provider {
    public final byte kind;
    public final Object source;
    public final ComponentContainer context;

    public SwitchingSupplier(Object source, ComponentContainer container, byte kind) {
        this.kind = kind;
        this.source = source;
        this.context = container;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ComponentFactory.create((Class) this.source, this.context);
            case 1:
                return ComponentFactory.create((Class) this.source, this.context);
            case 2:
                return ComponentFactory.create((Class) this.source, this.context);
            default: {
                // For this kind, source must be a MultiRoleHolder3 whose first element is a
                // DefaultExtractorsFactory, or a cast throws.
                MultiRoleHolder3 holder = (MultiRoleHolder3) this.source;
                return new ProviderFactory(this.context, (DefaultExtractorsFactory) holder.first);
            }
        }
    }
}
