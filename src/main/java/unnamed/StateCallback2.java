package unnamed;

/** Told when a state changes, and when its flag changes. */
public interface StateCallback2 {

    void onStateChanged();

    void onFlagChanged(boolean z);
}
