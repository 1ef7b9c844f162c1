/*
 * On completion, runs FileUtils.runBuffered with its stored owner, listener, sink and transform,
 * flagging whether its range is empty.
 */
package unnamed;

public final class BufferedEmitter implements Listener {
    public final Sink sink;
    public final long start;
    public final long end;
    public final StyledTextView owner;
    public final Transform transform;
    public final IntSetting listener;

    public BufferedEmitter(StyledTextView owner, long start, long end, IntSetting listener, Sink sink, Transform transform) {
        this.owner = owner;
        this.start = start;
        this.end = end;
        this.listener = listener;
        this.sink = sink;
        this.transform = transform;
    }

    @Override
    public final void onComplete(IntSetting source, int index) {
        // The completion's source and index are ignored, and only zeros go in place of the stored
        // bounds; the fifth argument is 1 only for an empty range, e.g. start 5 and end 5 give 1.
        FileUtils.runBuffered(owner, null, 0L, 0L, start == end ? 1 : 0, listener, sink, transform);
    }

}
