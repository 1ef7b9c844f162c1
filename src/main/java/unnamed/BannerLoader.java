/*
 * Supplies three ways to build a banner for one request through the RemoteCreationTask base. It
 * can build from a local client, from the remote creator held by the manager, or fall back to a
 * no-op listener after recording the fallback under "banner". The context, request, placement and
 * params given to the constructor are passed unchanged to whichever path runs.
 */
package unnamed;

import android.content.Context;

public final class BannerLoader extends RemoteCreationTask {
    public final Context context;
    public final RequestPayload request;
    public final String placement;
    public final RemoteService params;
    public final CodecArgs manager;

    public BannerLoader(CodecArgs manager, Context context, RequestPayload request, String placement, RemoteService params) {
        this.context = context;
        this.request = request;
        this.placement = placement;
        this.params = params;
        this.manager = manager;
    }

    @Override
    public final Object fallback() {
        CodecArgs.recordFallback(this.context, "banner");
        return new NoOpAdListener();
    }

    @Override
    public final Object fromClient(LocalClient dispatcher) {
        // The local client gets the context wrapped in a ContextHandle, while fromRemote passes
        // the raw context.
        ContextHandle eventCallback = new ContextHandle(this.context);
        RequestPayload payload = this.request;
        RemoteService params = this.params;
        return dispatcher.createBanner(eventCallback, payload, this.placement, params, 244410000);
    }

    @Override
    public final Object fromRemote() {
        // The manager's creator is cast to RemoteCreator, so any other type stored there throws
        // ClassCastException here.
        RemoteCreator dispatcher = (RemoteCreator) this.manager.creator;
        RemoteService params = this.params;
        return dispatcher.createBanner(this.context, this.request, this.placement, params, 1);
    }
}
