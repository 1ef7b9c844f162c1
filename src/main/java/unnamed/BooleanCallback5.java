package unnamed;

/** Told when the app moves between foreground (true) and background (false). */
public interface BooleanCallback5 {
    void onStateChanged(boolean isForeground);
}
