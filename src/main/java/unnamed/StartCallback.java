package unnamed;

/** Told when something starts. */
public interface StartCallback {

    void onStart();
}
