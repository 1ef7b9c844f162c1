package unnamed;

/** Listener of a remote session's lifecycle, events and contexts; implementors supply every callback. */
public abstract class RemoteListenerBase {

    public abstract void onCreate(RequestContext context);

    public abstract void onDestroy(RequestContext context);

    public abstract RequestContext get(String key);

    public abstract void onPause(RequestContext context);

    public abstract void onError(RequestContext context, String message);

    public abstract void onEvent(DataSink sink, int code);

    public abstract void onReady();

    public abstract void onStart(RequestContext context);

    public abstract void onSessionEvent(DataBlock block);
}
