/*
 * Listener that ignores both arguments it receives and forwards its captured text view, two long
 * values, mode, setting, sink and callback to FileUtils.show, with null in the second position.
 */
package unnamed;

public final class DelayedCall implements Listener {
    public final StyledTextView textView;
    public final long firstValue;
    public final long secondValue;
    public final byte mode;
    public final IntSetting setting;
    public final Sink sink;
    public final Callback4 callback;

    public DelayedCall(StyledTextView textView, long firstValue, long secondValue, int mode, IntSetting setting, Sink sink, Callback4 callback) {
        this.textView = textView;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        // The mode is narrowed to a byte, so only its low 8 bits ever reach FileUtils.show.
        this.mode = (byte) mode;
        this.setting = setting;
        this.sink = sink;
        this.callback = callback;
    }

    @Override
    public final void invoke(IntSetting setting, int i) {
        FileUtils.show(this.textView, null, this.firstValue, this.secondValue, this.mode, this.setting, this.sink, this.callback);
    }
}
