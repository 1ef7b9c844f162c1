/*
 * Key wrapper whose ID requirement is whatever its delegate reports.
 */
package unnamed;

public abstract class DelegatingIntegerSource extends KeyWrapperBase {

    public abstract KeyWrapperBase getDelegate();

    @Override
    public final Integer getIdRequirement() {
        return getDelegate().getIdRequirement();
    }
}
