/*
 * Holds a scoped component's collaborators, which the constructor unpacks from an
 * ActionClickListener17 argument object by casting each of its fields. release resets the load
 * control and unregisters this component from the dispatcher, while dispose only cancels the
 * scheduler's tasks.
 */
package unnamed;

public abstract class ScopedComponent implements Releasable {

    public final SourceHandlerPair primaryManager;
    public final AdRequestParams playlist;
    public final SourceHandle mediaSource;
    public final AccountState2 loadControl;
    public final RenderTarget renderer;
    public final CompositeListener clockHolder;
    public final PlaybackListener eventListener;
    public final EventDispatcher dispatcher;
    public final TaskScheduler scheduler;

    public ScopedComponent(ActionClickListener17 args) {
        // An argument field of the wrong type throws ClassCastException here, so a mismatched
        // argument object fails at construction.
        this.primaryManager = (SourceHandlerPair) args.kind;
        this.playlist = (AdRequestParams) args.ints;
        this.mediaSource = (SourceHandle) args.container;
        this.loadControl = (AccountState2) args.parent;
        this.renderer = (RenderTarget) args.source;
        this.eventListener = (PlaybackListener) args.view;
        this.clockHolder = (CompositeListener) args.listeners;
        this.dispatcher = (EventDispatcher) args.extra;
        this.scheduler = (TaskScheduler) args.scheduler;
    }

    /**
     * Not final, so subclasses may override it; the load control is reset before this component is
     * unregistered from the dispatcher.
     */
    public void release() {
        this.loadControl.reset();
        this.dispatcher.unregister(this);
    }

    @Override
    public final void dispose() {
        this.scheduler.cancelAll();
    }
}
