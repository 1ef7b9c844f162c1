/*
 * Collects a component spec, a scope spec, feature settings and a named value, then builds one of
 * two component types chosen by the kind byte given at construction. Component and scope are
 * checked for null before anything is built. Provider and module are passed on as they are. Each
 * build creates new RefreshTask and DispatchHandler instances, so repeated calls give separate
 * components that share the same field values and parent.
 */
package unnamed;

public final class ComponentBuilder {

    public final SdkConfig parent;
    public ComponentSpec component;
    public ScopeSpec scope;
    public FeatureSettings provider;
    public NamedValue module;

    public ComponentBuilder(SdkConfig parent, byte type) {
        this.kind = type;
        this.parent = parent;
    }

    public final byte kind;

    public final PrimaryComponent createPrimary() {
        // The checks run first, so a missing component or scope fails before any helper objects
        // are created.
        WireReader.checkNotNullClass(component, ComponentSpec.class);
        WireReader.checkNotNullClass(scope, ScopeSpec.class);
        RefreshTask refreshTask = new RefreshTask((byte) 18);
        ComponentSpec component = this.component;
        ScopeSpec scope = this.scope;
        DispatchHandler dispatchHandler = new DispatchHandler((byte) 2);
        FeatureSettings provider = this.provider;
        NamedValue module = this.module;
        SdkConfig parent = this.parent;
        return new PrimaryComponent(parent, refreshTask, component, scope, dispatchHandler, provider, module);
    }

    public final SecondaryComponent createSecondary() {
        WireReader.checkNotNullClass(component, ComponentSpec.class);
        WireReader.checkNotNullClass(scope, ScopeSpec.class);
        RefreshTask refreshTask = new RefreshTask((byte) 18);
        ComponentSpec component = this.component;
        ScopeSpec scope = this.scope;
        DispatchHandler dispatchHandler = new DispatchHandler((byte) 2);
        FeatureSettings provider = this.provider;
        NamedValue module = this.module;
        SdkConfig parent = this.parent;
        return new SecondaryComponent(parent, refreshTask, component, scope, dispatchHandler, provider, module);
    }

    /**
     * Kind 0 builds a PrimaryComponent and any other kind builds a SecondaryComponent. The return
     * type is Object, so callers must cast to the type matching the kind they passed.
     */
    public final Object build() {
        switch (kind) {
            case 0 -> {
                return createPrimary();
            }
            default -> {
                return createSecondary();
            }
        }
    }
}
