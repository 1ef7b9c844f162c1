/*
 * Provider whose get builds a new object on every call, chosen by kind. Kind 0 makes a
 * SignInStateStore from the context, a SpanTagHandler and the executor. Any other kind makes a
 * MultiRoleHelper from the context, the second holder's value and a KeyManager. The second
 * holder's value must match the kind, an Executor for kind 0 and an AppOptions otherwise, or the
 * cast fails.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ProviderFactory4 implements Provider6
{
    public final byte kind;
    public final ValueHolder contextHolder;
    public final ValueHolder executorHolder;

    @Override
    public final Object get()
    {
        switch (this.kind)
        {
        case 0:
            {
                Context contextObj = (Context) this.contextHolder.value;
                SignInStateStore signInStateStore = new SignInStateStore(contextObj, new SpanTagHandler((byte) 18), (Executor) this.executorHolder.value);
                return signInStateStore;
            }
        default:
            {
                Context contextObj = (Context) this.contextHolder.value;
                MultiRoleHelper multiRoleHelper = new MultiRoleHelper(contextObj, (AppOptions) this.executorHolder.value, new KeyManager((byte) 21), (byte) 25);
                return multiRoleHelper;
            }
        }
    }

    public ProviderFactory4(ValueHolder contextHolder, ValueHolder executorHolder, byte kind)
    {
        this.kind = kind;
        this.contextHolder = contextHolder;
        this.executorHolder = executorHolder;
    }
}
