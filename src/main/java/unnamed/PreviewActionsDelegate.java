package unnamed;

/** The actions of a chat preview's menu: close now or after a delay, mute for a duration, toggle mute and sound, dismiss. */
public interface PreviewActionsDelegate {

    void onDelayedClose();

    void onClosed();

    void setMuteDuration(int i);

    void toggleMute();

    void toggleSound();

    void dismiss();
}
