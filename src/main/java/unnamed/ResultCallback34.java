package unnamed;

/**
 * Receives what the instant view page reports (or null when no page could be read) as the end of
 * a traced load step, and hands it on unless the load was cancelled.
 */
public final class ResultCallback34 implements Acceptor {
    public final LoadRequest step;
    public final boolean[] cancelled;
    public final MessageSendParams owner;
    public final Acceptor callback;
    public final byte kind;

    public ResultCallback34(LoadRequest step, boolean[] cancelled, MessageSendParams owner, HtmlUtils pageSource, Acceptor callback, byte kind) {
        this.step = step;
        this.cancelled = cancelled;
        this.owner = owner;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 7:
                // Like the step before it: the step is ended first, and a cancelled load hands
                // nothing on.
                MessageSendParams.end(step);
                if (cancelled[0]) {
                    return;
                }
                callback.accept(result);
                break;
            default:
                // The other kinds (built only by the left-out AndroidCheck) are not written; nothing runs.
                break;
        }
    }
}
