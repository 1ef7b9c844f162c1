/*
 * Turns each lifecycle callback into a dispatch object and passes it to notifyListeners from
 * EventDispatcher2, so listeners in the set given to the constructor receive pause, resume, stop,
 * destroy, progress and refresh events. Every callback is synchronized on this instance, so two
 * events never reach notifyListeners at once.
 */
package unnamed;

import java.util.Set;

public final class ActionQueue extends EventDispatcher2 implements LifecycleListener {
    public ActionQueue(Set set) {
        super(set);
    }

    @Override
    public final synchronized void onPause() {
        notifyListeners(new TypeDispatcher((byte) 13));
    }

    @Override
    public final synchronized void onResume() {
        notifyListeners(new ResumeDispatcher((byte) 13));
    }

    @Override
    public final synchronized void onStop() {
        notifyListeners(new StopDispatcher((byte) 13));
    }

    @Override
    public final synchronized void onDestroy() {
        notifyListeners(new DestroyDispatcher((byte) 13));
    }

    @Override
    public final synchronized void onProgress(int progress) {
        notifyListeners(new AesGcmCipher(progress, (byte) 5));
    }

    @Override
    public final synchronized void onRefresh() {
        notifyListeners(new KeyTypeDispatcher((byte) 13));
    }
}
