/*
 * resolve returns source.secondary when kind is 0. For any other kind it returns source.primary
 * after passing it to WireReader.checkNotNullReturn. Each value is cast first, so a field of the
 * wrong type throws ClassCastException.
 */
package unnamed;

public final class ValueSupplier implements SessionFactoryInterface {

    public final byte kind;
    public final MultiRoleHolder2 source;

    public ValueSupplier(MultiRoleHolder2 source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object resolve() {
        switch (kind) {
            case 0:
                return (SecondaryDependency) source.secondary;
            default:
                PrimaryDependency result = (PrimaryDependency) source.primary;
                WireReader.checkNotNullReturn(result);
                return result;
        }
    }
}
