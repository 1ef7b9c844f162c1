/*
 * Abstract base that forwards list, value, registration, start and clear calls to the
 * DelegatingBase from getDelegate(), which is looked up again on every call.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import java.util.List;

public abstract class DelegatingWrapper5 extends DelegatingBase {

    @Override
    public final List getItems() {
        return getDelegate().getItems();
    }

    @Override
    public final Registration register() {
        return getDelegate().register();
    }

    @Override
    public String toString() {
        // The string form shows only the delegate, as SimpleName{delegate=...}.
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("delegate", getDelegate());
        return helper.toString();
    }

    @Override
    public final Object getValue() {
        return this.getDelegate().getValue();
    }

    @Override
    public final void clear() {
        this.getDelegate().clear();
    }

    /**
     * Every forwarding method dereferences this, so a subclass must return a non-null target.
     */
    public abstract DelegatingBase getDelegate();

    @Override
    public void start() {
        this.getDelegate().start();
    }

    @Override
    public void setItems(List list) {
        this.getDelegate().setItems(list);
    }
}
