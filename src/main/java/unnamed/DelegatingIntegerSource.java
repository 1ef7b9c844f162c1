package unnamed;

public abstract class DelegatingIntegerSource extends KeyWrapperBase {

    public abstract KeyWrapperBase getDelegate();

    @Override
    public final Integer getValueKey() {
        return ((ValueSource) getDelegate()).getValueKey();
    }
}
