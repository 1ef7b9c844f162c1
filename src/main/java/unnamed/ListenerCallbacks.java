/*
 * Callback contract: one event with a source and two strings, plus five lifecycle notifications.
 */
package unnamed;

public interface ListenerCallbacks {
    public void onEvent(EventSource source, String lifecycleURI, String assetURL);

    public void onStart();

    public void onResume();

    public void onPause();

    public void onStop();

    public void onDestroy();
}
