/*
 * Builds a consent form from the resources held in formReference and hands it to the main thread.
 * loadForm reads the stored resources and wires providers from the request fields of the
 * configured component. It then resolves the form through a ListenerAdapter2 whose target is set
 * once, marks the form ready, and posts it in a DispatchTask2 with this loader via
 * MainThread.handler. When no resources are stored, it only logs an error.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormLoader {
    public final AtomicReference formReference;
    public final AtomicReference pendingReference;
    public final MultiListener configProvider;
    public final ExecutorHolder executor;

    public ConsentFormLoader(MultiListener configProvider, ExecutorHolder executor) {
        super();
        this.formReference = new AtomicReference();
        this.pendingReference = new AtomicReference();
        this.configProvider = configProvider;
        this.executor = executor;
    }

    public final void loadForm() {
        FormResources resources = (FormResources)this.formReference.get();
        if(resources != null) {
            ConsentRequest request = (ConsentRequest)((ConsentComponent)this.configProvider.provide()).request;
            FlushAction flushAction = ((FlushAction)request.flushAction);
            // The same sharedProvider is passed to both the inner CodecArgs and the form provider.
            Provider2 sharedProvider = Provider2.memoize(new SingleDependencyFactory(flushAction, (byte)13));
            FlushAction resourcesAction = new FlushAction(resources, (byte)18);
            ListenerAdapter2 adapter = new ListenerAdapter2((byte)29);
            CodecArgs innerArgs = new CodecArgs(((FlushAction)request.flushAction), sharedProvider, ((Provider2)request.contextProvider), ((MultiRoleHolder2)request.roleHolder), adapter, ((Provider2)request.resourceProvider), (byte)21);
            Provider2 formProvider = Provider2.memoize(new CodecArgs(((FlushAction)request.flushAction), ((Provider2)request.loaderProvider), sharedProvider, ((Provider2)request.resourceProvider), resourcesAction, new PairDependencyFactory(sharedProvider, innerArgs, (byte)22), (byte)19));
            // The adapter is created just above, so its target starts null; a target that is
            // already set goes to StateChecks.fail() and no form is built.
            if(adapter.target == null) {
                adapter.target = formProvider;
                CachedConsentForm form = (CachedConsentForm)adapter.provide();
                // The ready flag is set before the post, so the main-thread task receives a form
                // already marked ready.
                form.ready = true;
                MainThread.handler.post(new DispatchTask2(this, form, false, (byte)22));
            }
            else {
                StateChecks.fail();
            }
            return;
        }

        Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
    }
}
