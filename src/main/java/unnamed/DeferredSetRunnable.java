/*
 * Runnable that later hands a stored float to a dictation session's callback, unless the session
 * has been cancelled by then.
 */
package unnamed;

public final class DeferredSetRunnable implements Runnable {

    public final byte id;
    public final DictationSession3 dictationSession3;
    public final float v;

    public DeferredSetRunnable(DictationSession3 dictationSession3, float v, byte id) {
        this.id = id;
        this.dictationSession3 = dictationSession3;
        this.v = v;
    }

    @Override
    public final void run() {
        // Every id, 0 or otherwise, takes the same path; cancelled is checked when run executes,
        // not when the runnable is built.
        switch (id) {
            case 0:
                if (!dictationSession3.cancelled) {
                    dictationSession3.callback.onValue(v);
                }
                break;

            default:
                if (!dictationSession3.cancelled) {
                    dictationSession3.callback.onValue(v);
                }
                break;
        }
    }
}
