package unnamed;

/** Takes the text that a share to forum topics ends with (ForumTopicsDialog), to show it to the user. */
public interface TopicsCallback {
    void show(CharSequence text);
}
